/*
 * Checks that the tab screen starts with three tabs, each tag paired with its label and the
 * activity it opens, and that the first tag is selected.
 */
package com.belvetec.quotes.abrahamlincoln;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.belvetec.quotes.abrahamlincoln.apps.AppListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class HelloTabWidgetTest {

	@Test
	public void startShowsThreeTabsOnQuotes() {
		HelloTabWidget activity = Robolectric.setupActivity(HelloTabWidget.class);
		ShadowTabHost tabHost = shadowOf(activity.getTabHost());
		// The three arrays are matched by index, so tag i must go with label i and screen i.
		String[] tags = { "artists", "albums", "songs" };
		String[] labels = { "Quotes", "Favorites", "Our Work" };
		Class<?>[] screens = { QuoteActivity.class, FavoriteListView.class, AppListActivity.class };
		for (int i = 0; i < 3; i++) {
			ShadowTabHost.ShadowTabSpec spec = shadowOf(tabHost.getSpecByTag(tags[i]));
			assertEquals(labels[i], spec.getIndicatorLabel());
			// Each tab is expected to open its screen through an intent that names that activity
			// class.
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
		assertEquals("artists", tabHost.getCurrentTabSpec().getTag());
	}
}
