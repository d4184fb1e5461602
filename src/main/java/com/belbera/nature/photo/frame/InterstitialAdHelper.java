/*
 * Wraps one interstitial ad: the constructor starts loading it with the unit id from resources,
 * and showAd displays it only once it has loaded, then always starts another load so a later call
 * has an ad ready.
 */
package com.belbera.nature.photo.frame;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHelper {

    private InterstitialAd interstitialAd;
    /**
     * Built once and reused for every load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();

    public InterstitialAdHelper(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
        interstitialAd.loadAd(adRequest);
    }

    public final void requestAd() {
        interstitialAd.loadAd(adRequest);
    }

    public final void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        requestAd();
    }
}
