/*
 * Tests AppDAO against its quotes table, both through its finder methods and through the
 * provider-style query, insert, update, delete and getType calls keyed by the table URI. Every
 * provider call is expected to refuse a URI with any other path by throwing
 * IllegalArgumentException.
 */
package com.belvetec.quotes.abrahamlincoln.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDAOTest {

	/**
	 * The only URI the provider calls are expected to accept.
	 */
	private static final Uri QUOTES = AppAuthority.AppTable.CONTENT_URI;

	private AppDAO dao;

	@Before
	public void setUp() {
		dao = AppDAO.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void findsQuotesByIdAndAuthor() {
		assertEquals("A house divided against itself cannot stand.", dao.getQuoteById(2).getText());
		// An id with no row gives null rather than an exception.
		assertNull(dao.getQuoteById(999));
		assertEquals(24, dao.getQuotesByAuthor("Abraham Lincoln").size());
		assertEquals(0, dao.getQuotesByAuthor("Nobody").size());
		// Here isAlreadyAddedExists is given an author name. It is expected to be true when any
		// row has that author.
		assertTrue(dao.isAlreadyAddedExists("Abraham Lincoln"));
		assertFalse(dao.isAlreadyAddedExists("Nobody"));
	}

	@Test
	public void providerCallsWorkOnTheQuotesTable() {
		Cursor cursor = dao.query(QUOTES, new String[] { AppAuthority.AppTable.QUOTE }, "_id=?",
				new String[] { "2" }, null);
		// A projection of one column returns exactly that column.
		assertEquals(1, cursor.getColumnCount());
		assertTrue(cursor.moveToFirst());
		assertEquals("A house divided against itself cannot stand.", cursor.getString(0));
		cursor.close();

		ContentValues values = new ContentValues();
		values.put(AppAuthority.AppTable.AUTHOR, "Anon");
		values.put(AppAuthority.AppTable.QUOTE, "New");
		// With the 24 seeded rows, the new row is expected to get id 25, and insert returns the
		// table URI with that id appended.
		assertEquals(Uri.withAppendedPath(QUOTES, "25"), dao.insert(QUOTES, values));
		values.put(AppAuthority.AppTable.QUOTE, "Changed");
		// update returns the number of rows it changed, here the single row with id 25.
		assertEquals(1, dao.update(QUOTES, values, "_id=?", new String[] { "25" }));
		assertEquals("Changed", dao.getQuoteById(25).getText());
		assertEquals(1, dao.delete(QUOTES, "_id=?", new String[] { "25" }));
		assertEquals(AppAuthority.AppTable.CONTENT_TYPE, dao.getType(QUOTES));

		// The one-argument delete is expected to empty the table. getAllQuotes still works after
		// closeDatabase and sees zero rows.
		dao.delete(QUOTES);
		dao.closeDatabase();
		assertEquals(0, dao.getAllQuotes().size());
	}

	@Test
	public void otherUrisAreUnknown() {
		// Same authority but a different path, so every call below should reject it.
		final Uri other = Uri.parse("content://" + AppAuthority.AUTHORITY + "/authors");
		assertThrows(IllegalArgumentException.class, () -> dao.query(other, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> dao.insert(other, new ContentValues()));
		assertThrows(IllegalArgumentException.class, () -> dao.update(other, new ContentValues(), null, null));
		assertThrows(IllegalArgumentException.class, () -> dao.delete(other, null, null));
		assertThrows(IllegalArgumentException.class, () -> dao.getType(other));
	}
}
