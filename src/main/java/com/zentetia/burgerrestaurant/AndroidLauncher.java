/*
 * Android entry point that starts MyGdxGame and shows full-screen ads through AdMob or Chartboost.
 * onCreate requests the first AdMob interstitial before the game starts. Each activity lifecycle
 * callback forwards to the matching Chartboost call after its super call. AdMob show calls are
 * posted to the UI thread with runOnUiThread.
 */
package com.zentetia.burgerrestaurant;

import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zentetia.burger.AdController;
import com.zentetia.burger.MyGdxGame;

public class AndroidLauncher extends AndroidApplication implements AdController {
    private InterstitialAd interstitial;
    private AdRequest adRequest;
    private AdView adView;
    protected Handler handler;
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    private MyGdxGame game;
    private String appId ="";
    private String appSignature = "";
    /**
     * Chooses the library that showChartboostInterstitial uses. onCreate sets it false, so that
     * method takes the AdMob branch.
     */
    private boolean useChartboost = false;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		useChartboost = false;
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
		adRequest = new AdRequest.Builder().build();
        // The first ad is requested here, and each shown ad requests the next. The show methods
        // do nothing until isLoaded() reports true.
        interstitial.loadAd(adRequest);
        // Hands this activity, which implements AdController, to the game.
        initialize(new MyGdxGame(this), config);
        initChartboost();
       
	}	    

    @Override
    public void showAdmobInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {							
				// If no ad has loaded yet, nothing is shown and no further request is made.
				if(interstitial.isLoaded()) {
					interstitial.show();
					interstitial.loadAd(adRequest);
				}
			}
		});
	}
    
    public void initChartboost() {
		Chartboost.startWithAppId(this, appId, appSignature);
		Chartboost.onCreate(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    Chartboost.onResume(this);
	}
	 
	@Override
	public void onPause() {
	    super.onPause();
	    Chartboost.onPause(this);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    Chartboost.onStop(this);
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    Chartboost.onDestroy(this);
	}
	
	@Override
	public void onBackPressed() {
	    // Let Chartboost handle the back press first; otherwise the activity handles it.
	    if (!Chartboost.onBackPressed())
	        super.onBackPressed();
	}

	@Override
	public void showChartboostMoreGames() {
		Chartboost.cacheMoreApps("Default");
		Chartboost.showMoreApps("Default");
		
	}

	@Override
	public void showChartboostInterstitial() {
		if(useChartboost) {
			// Chartboost caches and then shows an interstitial at the "Default" location.
			Chartboost.cacheInterstitial("Default");
			Chartboost.showInterstitial("Default");
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {							
					// Same path as showAdmobInterstitial: show only a loaded ad, then request the
					// next one.
					if(interstitial.isLoaded()) {
						interstitial.show();
						interstitial.loadAd(adRequest);
					}
				}
			});
		}
	}
}
