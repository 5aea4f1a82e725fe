package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads (served by no registry here): loads, with no network, an app-open
 * ad delivered on the main looper, shown as a plain full-screen placeholder dialog.
 */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private static boolean failNextLoad;

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAppOpenAdLoaded(AppOpenAd ad);

        public abstract void onAppOpenAdFailedToLoad(LoadAdError loadAdError);
    }

    /** For tests only: the next load fails. */
    public static void failNextLoad() {
        failNextLoad = true;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback callback) {
        // The ad unit id, request and orientation are ignored here, and only the failNextLoad flag
        // decides the result. Google Mobile Ads instead loads an ad for that unit over the
        // network.
        boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.onAppOpenAdFailedToLoad(new LoadAdError());
            } else {
                callback.onAppOpenAdLoaded(new AppOpenAd());
            }
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 121, 107));
        // The ad is shown as a Dialog on the caller's activity, while the real SDK opens its own
        // full-screen activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        Log.i("AppOpenAd", "showing on " + activity);
        callback.onAdShowedFullScreenContent();
    }
}
