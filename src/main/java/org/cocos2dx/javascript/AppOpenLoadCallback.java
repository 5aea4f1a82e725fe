/*
 * Receives the result of a load started by AppOpenManager.fetchAd and writes it back into that
 * owner. On success it stores the ad and its load time, which isAdAvailable uses for its four-hour
 * freshness check, and then notifies the owner's listener. On failure it only notifies the
 * listener.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback{

    private final AppOpenManager owner;

    AppOpenLoadCallback(AppOpenManager owner){
        super();
        this.owner=owner;

    }
    @Override
    public void onAppOpenAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.d("AppOpenManager","loadingADS--->FAIL");
        // owner.listener stays null until setLisenter is called, so a listener has to be set
        // before any load finishes.
        owner.listener.appOpenAdsLoadFail();
    }

    @Override
    public void onAppOpenAdLoaded(@NonNull AppOpenAd ad) {
        owner.appOpenAd=ad;
        owner.loadTime=(new Date()).getTime();
        Log.d("AppOpenManager","loadingADS--->SUCCESS");
        owner.listener.appOpenAdsLoadSuccess();
    }

}
