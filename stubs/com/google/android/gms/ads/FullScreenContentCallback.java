package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (served by no registry here): hears a full-screen ad's display. */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
