/*
 * Base ad-hosting activity: onCreate reads the AD flag from the private Ads preferences, and Admob
 * shows and loads the banner in adView1 when it finds it hidden. onDestroy writes AD back as true
 * and tears down the banner and any request timer.
 */
package abdelrahman.hangmangame2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.Timer;

public class TestingAdmobActivity extends Activity {
	private SharedPreferences sharedPreferences;
	String interstitialSiteId;
	AdView adView;
	AdRequest adRequest;
	boolean midGame;
	double lat;
	double lon;
	Map<String, String> targetParams;
	boolean limitInterstitialBool;
	Timer requestIntervalTimer;
	final int REQUEST_INTERVAL = 30000;
	String partnerId = "YOUR_PARTNER_ID";
	String siteId = "10007";
	String interstitialSiteId50 = "10003";
	String interstitialSiteId30 = "10002";
	String interstitialSiteIdcharge = "10004";
	String BundleId = "abdelrahman.hangmangame2";
	int xi;
	int i = 3;
	int ii = 3;
	int limitInterstitial = 0;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefs = this.getSharedPreferences("Ads", Context.MODE_PRIVATE);
		// The flag defaults to true when the key has never been stored.
		limitInterstitialBool = prefs.getBoolean("AD", true);
}

	
	
	public void SetupAds() {

		Admob();
		
	}

	void midGame(boolean midGame2) {
		midGame = midGame2;

	}
	
	
    /**
     * A layout containing adView1 must be set first, since this onCreate sets none. Because of the
     * GONE check, calls made after the banner is visible issue no new request.
     */
    public void Admob() {
	
			adRequest = new AdRequest.Builder().build();
			adView = (AdView) findViewById(R.id.adView1);
			if (adView.getVisibility() == View.GONE) {

				adView.setVisibility(View.VISIBLE);
				adView.loadAd(adRequest);
			}

		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		limitInterstitialBool = false;
		
			editor = this.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit();
			// Because of this reset, the next onCreate reads true no matter what was stored during
			// this run.
			editor.putBoolean("AD", true);
			editor.apply();
			
		
		if (adView != null) {
	        adView.destroy();
	    }
	    // purge drops the cancelled tasks from the timer's queue before the reference is cleared.
	    if (requestIntervalTimer != null) {
	        requestIntervalTimer.cancel();
	        requestIntervalTimer.purge();
	        requestIntervalTimer = null;
	    }

	}


	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
	
	
	@Override
	public void onStop() {
		super.onStop();
		
		
	}
	
	

}
