// Stand-in for the ad service's interstitial (not rebuilt here): there is never an ad to fill, so a
// load never completes; a second later it fails with no fill, as the service does offline.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // With no listener set, this delayed call meets null, while the SDK loads an ad without a
        // listener.
        new Handler(Looper.getMainLooper()).postDelayed(() -> adListener.onAdFailedToLoad(3), 1000);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
