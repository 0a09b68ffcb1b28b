package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service's banner view, which no registry serves: it shows no ad and tells
 * its listener that every fresh ad failed.
 */
public class AdView extends RelativeLayout {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void requestFreshAd() {
		if (adListener != null) {
			adListener.onFailedToReceiveRefreshedAd(this);
		}
	}
}
