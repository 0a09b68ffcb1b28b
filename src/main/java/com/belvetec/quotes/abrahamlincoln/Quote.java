package com.belvetec.quotes.abrahamlincoln;

/**
 * One row of the quotes table: its id, text, author and whether it is a favourite.
 */
public class Quote {

	/**
	 * Row id in the quotes table; the tests expect, for example, id 2 to be the "house divided"
	 * quote.
	 */
	private int id;
	private String text;
	private String author;
	private boolean favorite;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
