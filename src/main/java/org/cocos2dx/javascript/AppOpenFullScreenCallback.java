/*
 * Follows the on-screen state of an app-open ad shown by AppOpenManager. It sets the shared static
 * isShowingAd flag while the ad is displayed. On dismissal it clears the owner's cached ad, resets
 * the flag and starts loading the next ad.
 */
package org.cocos2dx.javascript;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AppOpenFullScreenCallback extends FullScreenContentCallback {

    private final AppOpenManager owner;

    AppOpenFullScreenCallback(AppOpenManager owner){
        super();
        this.owner=owner;

    }
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

    }
    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd=true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // Clearing the ad first makes isAdAvailable() false, so the fetchAd call below really
        // starts a load instead of returning early.
        owner.appOpenAd=null;
        AppOpenManager.isShowingAd=false;
        owner.fetchAd();
    }
}
