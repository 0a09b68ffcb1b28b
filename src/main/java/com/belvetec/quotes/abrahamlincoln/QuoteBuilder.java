/*
 * Every query method returns a new, empty ArrayList, and the two private helpers have empty
 * bodies, so nothing here reads or builds any quote.
 */
package com.belvetec.quotes.abrahamlincoln;

import java.util.ArrayList;
import java.util.List;

public class QuoteBuilder {

	public List<Quote> getAllQuotes(){
		
		List<Quote> list = new ArrayList<Quote>();
		
		return list;
	}
	
	public List<Quote> getQuoteByCategory(){
		
		List<Quote> list = new ArrayList<Quote>();
		
		return list;
	}
	
	
	public List<Quote> getQuoteByAuthor(){
		
		List<Quote> list = new ArrayList<Quote>();
		
		return list;
	}

	
	private void connect(){
		
	}
	
	private void buildQuote(){
		
	}
}
