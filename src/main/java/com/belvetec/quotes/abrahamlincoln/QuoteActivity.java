/*
 * Main quote screen: it loads every quote through AppDAO, starts at a random one and steps through
 * them with wrap-around next and previous buttons, animating each change in a TextSwitcher. Share
 * sends the current quote as plain text, and the favorite button stores its id through AppDAO and
 * confirms with a dialog. Each button reports an event through the shared GATracker, whose session
 * starts in onCreate and stops in onDestroy; next and previous also request a fresh ad.
 * currentQuoteIndex is the state all the handlers share, and it must stay within listQuote.
 */
package com.belvetec.quotes.abrahamlincoln;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;
import com.belvetec.quotes.abrahamlincoln.apps.AppListActivity;
import com.belvetec.quotes.abrahamlincoln.dao.AppDAO;

import java.util.List;
import java.util.Random;

 public class QuoteActivity extends Activity implements ViewSwitcher.ViewFactory, AdListener {
     
	private ImageView btnNext;
	private ImageView btnPrevious;
	private ImageView btnShare;
	private ImageView btnAddToFavorites;
	
	private TextSwitcher quoteSwitcher;  

	/**
	 * Null until onCreate loads it; every handler checks it before indexing.
	 */
	private List<Quote> listQuote;
	
	private TextView quoteTypeTV = null;
	
	private RelativeLayout bodyRL,bannerRL;
	
	private int listIndex;
	
	AdView adView = null;
	
	/**
	 * Position of the shown quote in listQuote; share and favorite read it, and next and previous
	 * move it.
	 */
	private int currentQuoteIndex = 0;
	
	 AlertDialog messageDialog = null;
	 
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
       
  
    	// All setup sits in one try, so a failure at any step is printed and the screen stays as
    	// far as it got.
    	try{
	        
	        super.onCreate(savedInstanceState);
	        
	        // requestWindowFeature has to run before setContentView, or Android throws.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
		     // keep the status bar visible
		     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, 
		     		WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
	    
	        setContentView(R.layout.home);
	        
	        quoteTypeTV = (TextView) findViewById(R.id.quoteType);
	        
	        bodyRL = (RelativeLayout)findViewById(R.id.bodyRL);
	        
	        
	        // The body area gets the display height minus a fixed 187 pixels, so an 800-pixel-high
	        // display gives 613.
	        int height = getWindowManager().getDefaultDisplay().getHeight();
	        
	        int offSet = 162+25;
	        
	        int bodyHeight = height - offSet;
	        
	        ViewGroup.LayoutParams layoutParams = bodyRL.getLayoutParams();
	        layoutParams.height = bodyHeight;
	        
	       bodyRL.setLayoutParams(layoutParams);
	       
	       adView = (AdView) findViewById(R.id.ad);
	       adView.setAdListener(this);
	       
	       btnNext = (ImageView) findViewById(R.id.nextBtn); 	        
	        btnPrevious = (ImageView) findViewById(R.id.prevBtn);  
	        btnShare = (ImageView) findViewById(R.id.shareBtn);
	        btnAddToFavorites = (ImageView) findViewById(R.id.favoriteBtn);
	        
	        
	        
	        quoteSwitcher = (TextSwitcher) findViewById(R.id.contentSwitcher); 
	        // The factory must be set before any setText, since the TextSwitcher asks makeView for
	        // the two TextViews it alternates between.
	        quoteSwitcher.setFactory(this);
	        quoteSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
	        quoteSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
	        
	     
	        btnNext.setOnClickListener(new View.OnClickListener() {
	                    public void onClick(View v) {
	                    	 
	                    	 if(listQuote!=null){
	                    		 
	                    		 // Wraps past the end: with 5 quotes, index 4 goes to 0.
	                    		 if(currentQuoteIndex == listQuote.size()-1) currentQuoteIndex = 0;
	                    		 else currentQuoteIndex++;
	                    		 
	                    		 updateQuote(listQuote.get(currentQuoteIndex));
	                    		 
	                    	 }
	                    	 GATracker.getInstance(QuoteActivity.this).trackEvent(
		    							"Clicks", "ButtonClicked", "NextQuoteBtn", 1);
	                    	 
	                    	 adView.requestFreshAd();
	                    }
	        });
	        btnPrevious.setOnClickListener(new View.OnClickListener() {
	                    public void onClick(View v) {
	                    	if(listQuote!=null){
	                    		 // Wraps before the start: with 5 quotes, index 0 goes to 4.
	                    		 if(currentQuoteIndex == 0) currentQuoteIndex = listQuote.size()-1;
	                    		 else currentQuoteIndex--;
	                    		 updateQuote(listQuote.get(currentQuoteIndex));
	                    	 }
	                    	
	                    	GATracker.getInstance(QuoteActivity.this).trackEvent(
		    							"Clicks", "ButtonClicked", "RightBtn", 2);
	                    	
	                    	 adView.requestFreshAd();
	                    }
	        });
	        
	        btnShare.setOnClickListener(new View.OnClickListener() {
	        	
                public void onClick(View v) {
               	 
                    	 if(listQuote!=null){
                    		 // Shares the current quote, using the same text format as the
                    		 // favorites screen.
                    		 Quote quote = listQuote.get(currentQuoteIndex);
                    		 
                		     Intent msg=new Intent(Intent.ACTION_SEND);
                		     msg.setType("text/plain");
                		     msg.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
                		     msg.putExtra(Intent.EXTRA_TEXT,replaceHTMLCharacters(quote.getText())+"\n\n"
                		                 +"By : "+quote.getAuthor()+"\nSent using Brightleaf Abraham Lincoln Quotes Android App.");
                		     msg.putExtra(Intent.EXTRA_SUBJECT, "Quote");
                		     startActivity(msg);	                    		 
                    	 }
                    	 GATracker.getInstance(QuoteActivity.this).trackEvent(
		    							"Clicks", "ButtonClicked", "SharetBtn", 3);
                }
	        });
	        
	        btnAddToFavorites.setOnClickListener(new View.OnClickListener() {
	        	
                public void onClick(View v) {
               	
                   	 if(listQuote!=null){
                   		 Quote quote = listQuote.get(currentQuoteIndex);               			
            			 AppDAO.getInstance(QuoteActivity.this).addToFavorites(quote.getId());
                   	 }
                	 GATracker.getInstance(QuoteActivity.this).trackEvent(
            				"Clicks", "ButtonClicked", "AddToFavoritesBtn", 4);
                	 showMessageDialog("Quote has been added to your favorite list successfuly.");
                }
	        });
	        
	        // listQuote is still null here, so this gives 0; the index is picked again once the
	        // quotes are loaded.
	        currentQuoteIndex = getRandomIndex();
	        
		    // getInstance binds the shared tracker to this activity before startTracker uses that
		    // context.
		    GATracker.getInstance(this).startTracker();
		    GATracker.getInstance(this).trackPageView("/Abraham LincolnQuoteActivity");
		    
		    listQuote = AppDAO.getInstance(this).getAllQuotes();
		    
		    
	  	     if(listQuote!=null){
	  	    	
	  	    	currentQuoteIndex = getRandomIndex();
	  	    	 
	  	     	 updateQuote(listQuote.get(currentQuoteIndex));
	  	     	 
	  	     	Log.i("Database", "Databse Imported... and Queried Successfully....");
	  	     }
	    
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    
    
    
    
    /**
     * Shows the trimmed, entity-cleaned text, a blank line and "By : " with the trimmed author; a
     * null text or author throws inside the try and leaves the previous quote on screen.
     */
    private void updateQuote(Quote quote){
    	
    	try{
    		 String quoteText = quote.getText();
	    		quoteText = quoteText.trim();
	    		quoteText = replaceHTMLCharacters(quoteText);
	    		quoteSwitcher.setText(quoteText+"\n\n"
 	                 +"By : "+quote.getAuthor().trim());
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    /**
     * The TextSwitcher calls this to create each of its two centred, white TextViews at size 18.
     */
    public View makeView() {
        TextView t = new TextView(this);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(18);
        t.setTextColor(getResources().getColor(R.color.solid_white));
        return t;
    }


    
   
    @Override
	protected void onDestroy() {
        // Sends any queued tracking data and ends the session started in onCreate.
        GATracker.getInstance(QuoteActivity.this).stopTracker();
		super.onDestroy();
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	// Item ids 1 and 2 are the cases handled in onOptionsItemSelected.
    	MenuItem menuItem = menu.add(Menu.NONE, 1, 1,"Our Work");
    	menuItem.setIcon(getResources().getDrawable(R.drawable.our_work));
    	
    	menuItem = menu.add(Menu.NONE, 2, 2,"Exit");
    	menuItem.setIcon(getResources().getDrawable(R.drawable.close));
    
   
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      
    	 
    	// Any exception while handling an item is dropped; the return value always comes from the
    	// superclass.
    	try{
    		switch (item.getItemId())
         {
            case 1:
                   // Open our Work Page
                    GATracker.getInstance(QuoteActivity.this).trackEvent(
	    					"Clicks", "OptionsItemSelected", "OurWork", 111);
                    Intent ourWorkIntent = new Intent(QuoteActivity.this, AppListActivity.class);
                    this.startActivity(ourWorkIntent);
                    
                break;
            
            case 2:
                this.finish();
            break;
           
        }
    	}catch(Exception e){
    		
    	}
        
        return super.onOptionsItemSelected(item);
    }
	
	
	/**
	 * Scales a random double in [0,1) by the size minus 2 and adds 1. With 10 quotes the range is
	 * 8, the truncated fraction is 0 to 7, and the index is 1 to 8. Returns 0 when listQuote is
	 * null.
	 */
	public int getRandomIndex() {
		 long range = 0;
		 try {
		  if (listQuote != null){
		   range = listQuote.size() - 1 - 1;
		   Random aRandom = new Random();
		   long fraction = (long) (range * aRandom.nextDouble());
		   return (int) (fraction + 1L);
		  }
		 } catch (Exception e) {
		  e.printStackTrace();
		 }
		 return 0;
		}


	
	/**
	 * Replaces only &nbsp; with a space and &apos; with an apostrophe, so "Don&apos;t" becomes
	 * "Don't".
	 */
	public String replaceHTMLCharacters(String text){

		text = text.replace("&nbsp;", " ");
		text = text.replace("&apos;", "\'");
		
		return text;
	}
	
	
	/**
	 * The ad listener callbacks only log; no ad state is kept.
	 */
	public void onFailedToReceiveAd(AdView arg0) {
		System.out.println("Ad is failed to receive....");
	}





	public void onFailedToReceiveRefreshedAd(AdView arg0) {
		Log.i("AdFailed", "Ad is failed to receive refresh ad....");
	}





	public void onReceiveAd(AdView arg0) {
		Log.i("Ad-Received", "Ad is received...");
		
	}





	public void onReceiveRefreshedAd(AdView arg0) {
		
		System.out.println("Ad is rAd is refreshed....efreshed....");
	}
 	
	/**
	 * Builds and shows an Ok-only alert on the UI thread; Ok dismisses it and clears
	 * messageDialog.
	 */
	public void showMessageDialog(final String message){
	 	
	 	runOnUiThread(new Runnable() {
			public void run() {

				

			messageDialog = new AlertDialog.Builder(QuoteActivity.this)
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
