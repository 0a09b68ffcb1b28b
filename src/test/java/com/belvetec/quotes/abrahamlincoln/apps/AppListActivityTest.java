/*
 * Checks the app list screen: its first row is this app, and tapping that row starts a view intent
 * for the store page. The page URI is built from the package id at the same index as the row.
 */
package com.belvetec.quotes.abrahamlincoln.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

	@Test
	public void listsAppsAndTapOpensStorePage() {
		AppListActivity activity = Robolectric.setupActivity(AppListActivity.class);
		ListView list = activity.getListView();
		// Without populateItems, the list has no child rows for getChildAt to return.
		shadowOf(list).populateItems();
		assertEquals("Abraham Lincoln Quotes", list.getAdapter().getItem(0));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The package id at index 0 is this app's own, so the URI ends with it.
		assertEquals("market://details?id=com.belvetec.quotes.abrahamlincoln", intent.getDataString());
	}
}
