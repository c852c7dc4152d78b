/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves; no ad service is
 * reached. A plain View the game layout inflates: loadAd only logs the request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd: no ad service here");
	}

	public void destroy() {
	}
}
