/*
 * Drives the quote screen under Robolectric. setUp runs the activity through its full start-up and
 * loads the list of quotes the screen pages through. The helpers map the text on screen back to an
 * index in that list, so the tests can follow paging, sharing and favourites. The last test reads
 * the log lines written by the tracker stub and on ad failure across the activity's whole life.
 */
package com.belvetec.quotes.abrahamlincoln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belvetec.quotes.abrahamlincoln.apps.AppListActivity;
import com.belvetec.quotes.abrahamlincoln.dao.AppDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuoteActivityTest {

	private ActivityController<QuoteActivity> controller;
	private QuoteActivity activity;
	private List<Quote> quotes;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume. The controller is kept so a
		// test can later drive pause, stop and destroy.
		controller = Robolectric.buildActivity(QuoteActivity.class).setup();
		activity = controller.get();
		// The tests assume this list is in the same order as the screen pages through the quotes.
		quotes = AppDAO.getInstance(activity).getAllQuotes();
	}

	/** The text on screen: under Robolectric the switcher always fills its second child. */
	private String shown() {
		TextSwitcher switcher = (TextSwitcher) activity.findViewById(R.id.contentSwitcher);
		return ((TextView) switcher.getChildAt(1)).getText().toString();
	}

	/** The index of the quote on screen, with its entities undone and its author, or -1. */
	private int shownIndex() {
		for (int i = 0; i < quotes.size(); i++) {
			// Only &apos; and &nbsp; are undone. A quote holding any other entity would never
			// match, and shownIndex would return -1 for it.
			String text = quotes.get(i).getText().replace("&apos;", "'").replace("&nbsp;", " ");
			// For example, a stored "...other&apos;s consent." must appear as "...other's
			// consent." followed by a blank line and "By : Abraham Lincoln". The author is fixed
			// because every quote is Lincoln's.
			if (shown().equals(text + "\n\nBy : Abraham Lincoln")) {
				return i;
			}
		}
		return -1;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void opensOnAQuoteFromTheDatabase() {
		// 24 is also the count AppDAOTest expects for Lincoln, so every row has the author that
		// shownIndex assumes.
		assertEquals(24, quotes.size());
		// The message shows the on-screen text when it matches no quote.
		assertTrue(shown(), shownIndex() >= 0);
	}

	@Test
	public void nextAndPreviousWrapAround() {
		int start = shownIndex();
		int size = quotes.size();
		// Exactly size steps bring the screen back to the start, so the last step to the first
		// quote must wrap. For example, starting at 22 of 24 gives 23, 0, 1 and so on up to 22.
		for (int step = 1; step <= size; step++) {
			click(R.id.nextBtn);
			assertEquals((start + step) % size, shownIndex());
		}
		for (int step = 1; step <= size; step++) {
			click(R.id.prevBtn);
			// Adding size keeps the result non-negative, because Java's % keeps the sign of the
			// dividend. For example, start 1 at step 2 gives (1 - 2 + 24) % 24 = 23.
			assertEquals((start - step + size) % size, shownIndex());
		}
	}

	@Test
	public void shareSendsQuoteAndAuthor() {
		// Pages forward to the quote holding &apos;, so the shared text shows whether the entity
		// is decoded.
		while (!quotes.get(shownIndex()).getText().contains("other&apos;s")) {
			click(R.id.nextBtn);
		}
		click(R.id.shareBtn);
		Intent msg = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, msg.getAction());
		assertEquals("text/plain", msg.getType());
		assertEquals("Quote", msg.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(msg.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"No man is good enough to govern another man, without that other's consent.\n\nBy : Abraham Lincoln"));
	}

	@Test
	public void addToFavoritesSetsTheFlagAndConfirms() {
		// Notes the id of the quote on screen before it is added.
		int id = quotes.get(shownIndex()).getId();
		click(R.id.favoriteBtn);
		ArrayList<Quote> favorites = AppDAO.getInstance(activity).getFavoritesQuotes();
		assertEquals(1, favorites.size());
		assertEquals(id, favorites.get(0).getId());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quote has been added to your favorite list successfuly.", shadowOf(dialog).getMessage());
	}

	@Test
	public void menuOpensOurWorkAndExits() {
		// RoboMenu is a fake menu, so onCreateOptionsMenu can be called directly, without a
		// window.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The screen is expected to give its menu items the ids 1 and 2.
		assertEquals("Our Work", menu.findItem(1).getTitle());
		activity.onOptionsItemSelected(menu.findItem(1));
		assertEquals(AppListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Exit", menu.findItem(2).getTitle());
		activity.onOptionsItemSelected(menu.findItem(2));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void trackerAndAdFollowTheScreen() {
		// One Next click adds exactly one trackEvent line between the page view and dispatch.
		click(R.id.nextBtn);
		// The tracker is expected to dispatch and stop only during this tear-down, so these are
		// the last two lines logged.
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			calls.add(item.msg);
		}
		// The lines run in call order: start with its dispatch period of 10, the page view, the
		// Next click event with value 1, then dispatch and stop.
		assertEquals(List.of("start UA-XXXXXXXX-X 10", "trackPageView /Abraham LincolnQuoteActivity",
				"trackEvent Clicks ButtonClicked NextQuoteBtn 1", "dispatch", "stop"), calls);
		// The AdView stub reports every fresh ad as failed, so one AdFailed line means one ad
		// request was made.
		assertEquals(1, ShadowLog.getLogsForTag("AdFailed").size());
	}
}
