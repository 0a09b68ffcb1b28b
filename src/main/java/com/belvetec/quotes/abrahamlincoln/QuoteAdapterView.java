package com.belvetec.quotes.abrahamlincoln;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 
 * Adapter that takes Quote objects and displays them in a list, each row showing
 * the quote text and its author.
 * <p>
 * Note: also implements OnClickListener, which removes the clicked quote from the list.
 *
 */
public class QuoteAdapterView
    extends BaseAdapter implements View.OnClickListener {

    /** Remember our context so we can use it when constructing views. */
    private Context context;
    /**
     * Shared with the caller. Removals here change the caller's list as well.
     */
    private List<Quote> listQuote; 

    public QuoteAdapterView(Context context, List<Quote> listQuote) {
        this.context = context;
        this.listQuote = listQuote;
    }

    public int getCount() {
        return listQuote.size();
    }

    public Object getItem(int position) {
        return listQuote.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given. The row is tagged with its Quote so click handlers can read
     * it back.
     */
    public View getView(int position, View convertView, ViewGroup viewGroup) {
    
	Quote entry = listQuote.get(position);
	
	if (convertView == null) {
	    LayoutInflater inflater =
	    (LayoutInflater)context.getSystemService(
	                             Context.LAYOUT_INFLATER_SERVICE);
	    convertView = inflater.inflate(R.layout.quote_row, null);
	}
	
	TextView tvQuote = (TextView)convertView.findViewById(R.id.quoteTV);
	tvQuote.setText(replaceHTMLCharacters(entry.getText()));
	
	TextView tvAuthor = (TextView)convertView.findViewById(R.id.authorTV);
	tvAuthor.setText(entry.getAuthor());
	
	convertView.setTag(entry);
	
	
	
	
	return convertView;
	}

    /**
     * Removes the quote tagged on the clicked view from the list.
     */
    public void onClick(View view) {
	Quote entry = (Quote)view.getTag();
	// List.remove uses equals, so a quote equal to another removes only the first match.
	listQuote.remove(entry);
	System.out.println("hahahahaha");
    notifyDataSetChanged();
    }
    
    
    /**
     * Removes the entry and refreshes the list. It must run on the UI thread.
     */
    public void removeEntry(Quote entry){
    	listQuote.remove(entry);
    	notifyDataSetChanged();
    }
    
    public String replaceHTMLCharacters(String text){

		text = text.replace("&nbsp;", " ");
		text = text.replace("&apos;", "\'");
		
		return text;
	}

}
