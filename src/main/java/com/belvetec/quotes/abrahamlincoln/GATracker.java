/*
 * Wraps one shared Google Analytics tracker in a lazily created singleton. getInstance stores the
 * caller's Context on every call, and startTracker passes that context when it starts the session,
 * so callers fetch the instance with their own context first. stopTracker dispatches queued hits
 * and then stops. Each method catches and prints its exceptions instead of passing them on.
 */
package com.belvetec.quotes.abrahamlincoln;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class GATracker {
	
	private GoogleAnalyticsTracker tracker; 
	
	public static GATracker instance = null;
	
	private static final boolean START_TRACKING = true;
	
	private Context mCtx;
	
	private GATracker(){
		
	}
	
	public static GATracker getInstance(Context ctx){

	  if (instance == null){
	     instance = new GATracker();
	     instance.tracker = GoogleAnalyticsTracker.getInstance();
	  }
	  
	  // This is overwritten on each call, so startTracker uses the context of the most recent
	  // caller.
	  instance.mCtx = ctx;

	  return instance;
	 
	}
	
	public boolean startTracker(){
		
		boolean flag = false;
		try{
			
			// flag becomes true only when start returns without throwing.
			if(GATracker.START_TRACKING) {
				tracker.start("UA-XXXXXXXX-X", 10, mCtx);
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return flag;
	}
	
	public boolean stopTracker(){
		
		boolean flag = false;
		try{
				
			// Dispatch comes before stop so that hits still queued are sent.
			tracker.dispatch();
			tracker.stop(); 
				flag = true;
		
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return flag;
	}
	
	public void trackPageView(String pageName){
		
		try{
			if(tracker != null){
				tracker.trackPageView(pageName);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void trackEvent(String category, String action, String label, int value){
		
		try{
			if(tracker != null){
				tracker.trackEvent(category, action, label, value);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

}
