package com.belvetec.quotes.abrahamlincoln.apps;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvetec.quotes.abrahamlincoln.R;

/**
 * "Our Work" screen: lists the maker's apps; tapping one opens its store page.
 */
public class AppListActivity extends ListActivity {

	/** Package ids, in the same order as the names shown. */
	private String[] appPackages;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must line up index for index with app_names, because a tap on row i opens
		// appPackages[i].
		appPackages = getResources().getStringArray(R.array.app_packages);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.app_names)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + appPackages[position])));
	}
}
