package com.belvetec.quotes.abrahamlincoln;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import com.belvetec.quotes.abrahamlincoln.apps.AppListActivity;

/**
 * Root tab screen with three tabs, each hosting its own activity.
 */
public class HelloTabWidget extends TabActivity {
	
	/** Called when the activity is first created. */
	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     // Must come before setContentView, or requesting the window feature throws.
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	     // keep the status bar visible
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, 
	     		WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
	     setContentView(R.layout.tabs);
	
	     Resources res = getResources(); // Resource object to get Drawables
	     TabHost tabHost = getTabHost();  // The activity TabHost
	     TabHost.TabSpec spec;  // Reusable TabSpec for each tab
	     Intent intent;  // Reusable Intent for each tab
	
	     // Create an Intent to launch an Activity for the tab (to be reused)
	     intent = new Intent().setClass(this, QuoteActivity.class);
	
	     // Initialize a TabSpec for each tab and add it to the TabHost
	     spec = tabHost.newTabSpec("artists").setIndicator("Quotes",
	                       res.getDrawable(R.drawable.ic_tab_quotes))
	                   .setContent(intent);
	     tabHost.addTab(spec);
	
	     // Do the same for the other tabs
	     intent = new Intent().setClass(this, FavoriteListView.class);
	     // Clears activities above this one in the tab's stack when it is relaunched.
	     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     spec = tabHost.newTabSpec("albums").setIndicator("Favorites",
	                       res.getDrawable(R.drawable.ic_tab_favorite))
	                   .setContent(intent);
	     tabHost.addTab(spec);
	
	     intent = new Intent().setClass(this, AppListActivity.class);
	     spec = tabHost.newTabSpec("songs").setIndicator("Our Work",
	                       res.getDrawable(R.drawable.ic_tab_work))
	                   .setContent(intent);
	     tabHost.addTab(spec);
	
	     // Opens on the Quotes tab.
	     tabHost.setCurrentTab(0);
	 }
}
