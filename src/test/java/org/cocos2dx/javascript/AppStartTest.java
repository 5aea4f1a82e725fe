/*
 * Runs the whole start sequence in one test. It sets up ProcessLifecycleOwner's provider, creates
 * AppActivity, and closes its interstitial. It then sends the app to the background and brings it
 * back, and expects the cached app-open ad to show and be replaced after it is dismissed. Results
 * are checked through the dialogs Robolectric records, the log lines each part writes, and
 * AppOpenManager's public state.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.shengyou.android_unicornslime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The app as a device starts it: the Application from the manifest, the lifecycle provider, then
 * the launcher activity, sent to the background and back once. Run alone, it is the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static List<String> logs(String tag) {
        // Keeps only the message text of each entry under the tag, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startShowsInterstitialThenAppOpenAdOnReturn() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // Delivers the posted interstitial load so its dialog exists.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        // Exactly one child: the rendered ad view in its container.
        assertEquals(1, ((ViewGroup) interstitial.findViewById(R.id.ad_container)).getChildCount());
        interstitial.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(interstitial.isShowing());
        // Order matters here: 1 must be logged when the ad renders, before 0 when its dialog
        // closes.
        assertEquals(List.of("interstitial message 1", "interstitial message 0"), logs("AppActivity"));

        AppOpenManager manager = AppOpenManager.getInstance();
        // The app-open ad loaded at startup, kept to check later that a new ad replaced it.
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        assertTrue(logs("AppOpenManager").contains("loadingADS--->SUCCESS"));

        app.pause().stop();
        // One second in the background is longer than ProcessLifecycleOwner's 700 ms delay before
        // it dispatches stop, so coming back counts as a fresh foreground start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.start().resume();
        // Returning to the foreground is expected to show the cached ad right away.
        assertTrue(AppOpenManager.isShowingAd);

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // After dismissal the showing flag is cleared and a different ad is cached, so each show
        // is followed by a new load.
        assertNotSame(first, manager.appOpenAd);
    }
}
