/*
 * Checks the favourites screen under Robolectric. Quotes 3 and 17 are marked as favourites before
 * the activity is built, so its list starts from them. The test reads the rows, presses both share
 * buttons in a row's dialog, then removes a row, and checks both the adapter and AppDAO
 * afterwards.
 */
package com.belvetec.quotes.abrahamlincoln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvetec.quotes.abrahamlincoln.dao.AppDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListViewTest {

	private FavoriteListView activity;
	private ListView list;

	/** Taps the row and clicks a button of the dialog that opens. */
	private void tapRowThen(int position, int buttonId) {
		// populateItems makes the adapter's row views into children of the list, so getChildAt
		// returns a row to click. It runs before every tap because the adapter changes once a row
		// is removed.
		shadowOf(list).populateItems();
		// The position is also passed as the row id.
		list.performItemClick(list.getChildAt(position), position, position);
		// The row tap is expected to open a dialog, and this is the one created most recently. If
		// no dialog exists, the test fails on the next line.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(buttonId).performClick();
	}

	@Test
	public void listsSharesAndRemovesFavorites() {
		// Favourites are stored before the activity is created, so the list it builds at start
		// already holds ids 3 and 17.
		AppDAO.getInstance(RuntimeEnvironment.getApplication()).addToFavorites(3);
		AppDAO.getInstance(RuntimeEnvironment.getApplication()).addToFavorites(17);
		activity = Robolectric.buildActivity(FavoriteListView.class).setup().get();
		list = (ListView) activity.findViewById(R.id.mylist);
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		// Row 1 is quote 17, and row 0 is quote 3, as the checks after the removal show. The
		// stored text holds &apos; (see QuoteActivityTest), so the row is expected to show it
		// decoded as an apostrophe.
		assertEquals("No man is good enough to govern another man, without that other's consent.",
				((TextView) list.getChildAt(1).findViewById(R.id.quoteTV)).getText().toString());
		assertEquals("Abraham Lincoln", ((TextView) list.getChildAt(1).findViewById(R.id.authorTV)).getText());

		// Each pass taps the row again to open a fresh dialog before pressing the next button, and
		// expects the same ACTION_SEND text from either button.
		for (int button : new int[] { R.id.shareFavQuoteBtn, R.id.shareFavSMSQuoteBtn }) {
			tapRowThen(1, button);
			Intent msg = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, msg.getAction());
			// startsWith allows for more text after the author line.
			assertTrue(msg.getStringExtra(Intent.EXTRA_TEXT).startsWith(
					"No man is good enough to govern another man, without that other's consent.\n\nBy : Abraham Lincoln"));
		}

		// Removes quote 3, leaving quote 17 as the only favourite in both the list and the
		// database.
		tapRowThen(0, R.id.removeQuoteFromFavoriteBtn);
		assertEquals("Quote is successfully removed from favorites.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(17, AppDAO.getInstance(activity).getFavoritesQuotes().get(0).getId());
		assertEquals(1, AppDAO.getInstance(activity).getFavoritesQuotes().size());
	}
}
