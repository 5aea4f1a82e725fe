/*
 * Checks how AppOpenManager caches, expires and fails to load ads, using the stub AppOpenAd, whose
 * loads arrive on the main looper, so tests idle it after each load. The manager is one
 * process-wide instance. The Before hook clears its ad and its showing flag, puts a recording
 * listener in place of the earlier one, and starts an activity before any call.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    private final AppOpenManager manager = AppOpenManager.getInstance();
    private final List<String> heard = new ArrayList<>();

    /** The manager is process-wide: each test starts with no ad and nothing showing. */
    @Before
    public void startActivity() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.setLisenter(new AppOpenCallBack() {
            @Override
            public void appOpenAdsLoadSuccess() {
                heard.add("success");
            }

            @Override
            public void appOpenAdsLoadFail() {
                heard.add("fail");
            }
        });
        Robolectric.buildActivity(Activity.class).setup();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adOlderThanFourHoursIsFetchedAnewInsteadOfShown() {
        manager.fetchAd();
        idle();
        // Keeps the ad cached by the first load so it can be compared with the later one.
        AppOpenAd stale = manager.appOpenAd;
        // Moving loadTime back four hours (4 × 3,600,000 = 14,400,000 ms) makes the cached ad
        // count as expired, so the manager is expected to load again rather than show it.
        manager.loadTime -= 4 * 3600000L;
        manager.showAdIfAvailable();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(manager.appOpenAd);
        // No dialog, plus a different non-null ad, shows that a fresh load replaced the stale ad
        // without it being shown.
        assertNotSame(stale, manager.appOpenAd);
    }

    @Test
    public void noSecondShowWhileOneIsShowing() {
        manager.fetchAd();
        idle();
        manager.showAdIfAvailable();
        // The second call comes while the first dialog is still up, and only one dialog may
        // appear.
        manager.showAdIfAvailable();
        assertTrue(AppOpenManager.isShowingAd);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void failedLoadTellsListenerAndShowsNothing() {
        // With no ad cached, showAdIfAvailable is expected to start a load. The stub flag makes
        // that load fail, so the listener should hear exactly one fail and nothing else.
        AppOpenAd.failNextLoad();
        manager.showAdIfAvailable();
        idle();
        assertEquals(List.of("fail"), heard);
        assertNull(manager.appOpenAd);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
