/*
 * Shows the user's favorite quotes in a list and opens a dialog to share a quote or remove it from
 * favorites when a row is tapped. onCreate loads the favorites through AppDAO into a
 * QuoteAdapterView. A row click stores that row's Quote in selectedquote and calls
 * showQuoteDialog, which first inflates and wires the dialog layout and then wraps it in an
 * AlertDialog. The button handlers read selectedquote and the dialog field when clicked, so both
 * are set before any button can be pressed. Removal updates the database first, then the adapter's
 * list on the UI thread.
 */
package com.belvetec.quotes.abrahamlincoln;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.belvetec.quotes.abrahamlincoln.dao.AppDAO;

import java.util.ArrayList;

public class FavoriteListView extends Activity implements DialogInterface.OnCancelListener{
	
	
	private ListView favListView;
	
	
	/**
	 * The quote last tapped in the list; every dialog button acts on it, and each row click
	 * replaces it.
	 */
	private Quote selectedquote;
	/**
	 * Dialog content, inflated again by bindQuoteClickedDialog on every row click and handed to
	 * the AlertDialog in showQuoteDialog.
	 */
	View layout = null;
	/**
	 * The open quote dialog; each button handler dismisses it after acting.
	 */
	AlertDialog dialog = null;
	
	 /**
	  * Confirmation dialog built by showMessageDialog; its Ok handler sets this back to null.
	  */
	 AlertDialog messageDialog = null;
    
 
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
         setContentView(R.layout.fav_list_view);
        
      
    	 // This same list object becomes the adapter's backing list, so removeEntry later edits it
    	 // in place.
    	 ArrayList<Quote> tempList = AppDAO.getInstance(this).getFavoritesQuotes();
         favListView = (ListView) findViewById(R.id.mylist);
        
        // Set our custom adapter as the ListView's adapter.
        QuoteAdapterView adapter = new QuoteAdapterView(this, tempList);
        favListView.setAdapter(adapter);
        favListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listadapter, View view, int position,long id) {
               // QuoteAdapterView.getView tags each row with its Quote, so the tag, not the
               // position, identifies the tapped quote.
               selectedquote = (Quote)view.getTag();
             System.out.println("item clicked...." + selectedquote.getId());
            showQuoteDialog();
             
            }
           });
        
        // Create a color drawable to be the divider
        
        ColorDrawable divcolor = new ColorDrawable(Color.DKGRAY);
        favListView.setDivider(divcolor);
        // The height is set after the drawable because setDivider takes the drawable's intrinsic
        // height, which a ColorDrawable does not have.
        favListView.setDividerHeight(2);
    }
    
    
    
    /**
     * Inflates a fresh dialog layout into the layout field and attaches handlers to its share, SMS
     * share and remove buttons; any failure is printed and leaves layout as it was.
     */
    private void bindQuoteClickedDialog(){
    	
    	   
    	try{
    		 LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		        layout = inflater.inflate(R.layout.fav_quote_clicked_dialog,
		                                (ViewGroup) findViewById(R.id.dialog_root));  
		        
		        
		     // set all buttons...
		        
		        Button shareQuoteBtn = (Button) layout.findViewById(R.id.shareFavQuoteBtn);
		        Button shareQuoteSMSBtn = (Button) layout.findViewById(R.id.shareFavSMSQuoteBtn);
		        Button removeFromFavBtn = (Button) layout.findViewById(R.id.removeQuoteFromFavoriteBtn);
		        
		      
		        // Sends the quote through ACTION_SEND as plain text: entity-cleaned text, a blank
		        // line, the author and a signature line.
		        shareQuoteBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	GATracker.getInstance(FavoriteListView.this).trackEvent(
	    							"Clicks", "ButtonClicked", "ShareFromFavoritesBtn", 5);
		                Quote quote = selectedquote;
		                 System.out.println(quote.getText()+"");
		                 Intent msg=new Intent(Intent.ACTION_SEND);
		                 msg.setType("text/plain");
		                 msg.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		                 msg.putExtra(Intent.EXTRA_TEXT,replaceHTMLCharacters(quote.getText())+"\n\n"
		                 +"By : "+quote.getAuthor()+"\nSent using Brightleaf Abraham Lincoln Quotes Android App.");
		                 msg.putExtra(Intent.EXTRA_SUBJECT, "Quote");
		                 startActivity(msg);
		                 
		                 // dialog is assigned in showQuoteDialog right after this method returns,
		                 // which is before the dialog is shown and any button can be pressed.
		                 dialog.dismiss();
                    }
                });
		        // Builds the same share intent as the button above; only the tracking label and
		        // value differ.
		        shareQuoteSMSBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	GATracker.getInstance(FavoriteListView.this).trackEvent(
	    							"Clicks", "ButtonClicked", "ShareFromFavoritesSMSBtn", 75);
		                Quote quote = selectedquote;
		                 System.out.println(quote.getText()+"");
		                 Intent msg=new Intent(Intent.ACTION_SEND);
		                 msg.setType("text/plain");
		                 msg.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		                 msg.putExtra(Intent.EXTRA_TEXT,replaceHTMLCharacters(quote.getText())+"\n\n"
		  		                 +"By : "+quote.getAuthor()+"\nSent using Brightleaf Abraham Lincoln Quotes Android App.");
		                 msg.putExtra(Intent.EXTRA_SUBJECT, "Quote");
		                 startActivity(msg);
		                 
		                 dialog.dismiss();
                    }
                });
		        removeFromFavBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	GATracker.getInstance(FavoriteListView.this).trackEvent(
	    							"Clicks", "ButtonClicked", "RemoveFromFavoritesBtn", 6);
		                Quote quote = selectedquote;
		                 System.out.println(quote.getText()+"");
		                 // The stored favorite is removed by id before the on-screen list changes,
		                 // so the row goes away only after the database call returns.
		                 AppDAO.getInstance(FavoriteListView.this).removeFromFavorites(quote.getId());
		                 showMessageDialog("Quote is successfully removed from favorites.");
		                
		                 
		                 // Removes the quote from the adapter's backing list and refreshes the
		                 // rows; a failure here is printed and leaves the row on screen.
		                 runOnUiThread(new Runnable() {
							public void run() {
								try{
								 
		    			         QuoteAdapterView adapter = (QuoteAdapterView)favListView.getAdapter();
		    			          adapter.removeEntry(selectedquote);
								}catch(Exception e){
									e.printStackTrace();
								}
		    					}
		                 });
		                
		                 dialog.dismiss();
                    }
                });
    		
    	 }catch(Exception e){
    		 e.printStackTrace();
    	 }
    }
    
    
    
 /**
  * The layout must be built first because the AlertDialog takes it as its view; a back press or
  * outside tap cancels the dialog and reaches onCancel.
  */
 public void showQuoteDialog(){
	 
	 bindQuoteClickedDialog();
	 
	 
	 dialog = new AlertDialog.Builder(this)
        .setView(layout)
        .setTitle("")
        .create(); 
	 
	 dialog.setCancelable(true);
	 dialog.setOnCancelListener(this);
	 
	
	 dialog.show();
	
 }

 public void onCancel(DialogInterface dialog) {
 
	 // The parameter hides the dialog field, so this dismisses whichever dialog was cancelled.
	 if(dialog!= null)dialog.dismiss();
	 System.out.println("onCancel dialog");

   
  }
    
    /**
     * Only &nbsp; and &apos; are replaced; all other entities stay as they are. Null text throws.
     */
    public String replaceHTMLCharacters(String text){

		text = text.replace("&nbsp;", " ");
		text = text.replace("&apos;", "\'");
		
		return text;
	}
    
    
    /**
     * Builds and shows an Ok-only alert on the UI thread, so it can be called from any thread; the
     * dialog stays in messageDialog until Ok clears it.
     */
    public void showMessageDialog(final String message){
		 	
		 	runOnUiThread(new Runnable() {
				public void run() {

					

    			messageDialog = new AlertDialog.Builder(FavoriteListView.this)
				.setIcon(
				 android.R.drawable.ic_dialog_alert)
				.setTitle("Abraham Lincoln Quotes")
				.setPositiveButton("Ok",
				  new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog,
				    int whichButton) {
	
				   if (messageDialog != null)
				   messageDialog.dismiss();
	
				   messageDialog = null;
	
				  }
				 }).create();
	
				
			         messageDialog.setMessage(message);
			         messageDialog.show();
    			}
			 });
		}
}
