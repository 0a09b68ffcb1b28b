package com.admob.android.ads;

/**
 * Stand-in for the ad service's listener, which no registry serves: the callbacks an AdView
 * makes.
 */
public interface AdListener {

	void onReceiveAd(AdView adView);

	void onFailedToReceiveAd(AdView adView);

	void onReceiveRefreshedAd(AdView adView);

	void onFailedToReceiveRefreshedAd(AdView adView);
}
