package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.software.museum.AdHelper;

/**
 * The launcher activity: requests the interstitial ad on creation and releases it on destruction.
 */
public class AppActivity extends Activity {

    /**
     * Bound to the main looper so AdHelper's messages arrive on the UI thread; returning true
     * marks each one handled.
     */
    private final Handler adHandler = new Handler(Looper.getMainLooper(), msg -> {
        // 1: the ad rendered; 0: its dialog closed.
        Log.i("AppActivity", "interstitial message " + msg.what);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.INSTANCE.loadInteractionAd(this, adHandler);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad and its dialog while the activity is still alive, before super tears it
        // down.
        AdHelper.INSTANCE.destroy();
        super.onDestroy();
    }
}
