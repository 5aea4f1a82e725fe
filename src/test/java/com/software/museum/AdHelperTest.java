/*
 * Drives the shared AdHelper singleton from a Robolectric activity. Each test asks for the
 * interstitial through loadAd, which drains the main looper and then returns the most recent
 * dialog. The After hook destroys the ad so that no dialog or ad carries over into the next test.
 */
package com.software.museum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.shengyou.android_unicornslime.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** AdHelper's dialog and ad are static: release them as the app does. */
    @After
    public void destroyAd() {
        AdHelper.INSTANCE.destroy();
    }

    private Dialog loadAd() {
        AdHelper.INSTANCE.loadInteractionAd(activity, new Handler(Looper.getMainLooper()));
        // Runs everything posted to the main looper, such as the stub loader's delivery, before
        // the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no dialog was shown, which finishingActivityShowsNothing relies on.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void requestWhileDialogShowsLoadsNothing() {
        Dialog shown = loadAd();
        // A second request while the first dialog is still up must give back the same latest
        // dialog, so no new one was created.
        assertSame(shown, loadAd());
        assertTrue(shown.isShowing());
    }

    @Test
    public void clickOnAdClosesDialog() {
        Dialog shown = loadAd();
        ((ViewGroup) shown.findViewById(R.id.ad_container)).getChildAt(0).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void finishingActivityShowsNothing() {
        // Once the activity is finishing, the request must show no dialog at all.
        activity.finish();
        assertNull(loadAd());
    }

    @Test
    public void destroyDismissesAndDestroysAdAndIsSafeWithNothingShown() {
        // Destroying with nothing loaded must not throw.
        AdHelper.INSTANCE.destroy();
        Dialog shown = loadAd();
        ViewGroup container = shown.findViewById(R.id.ad_container);
        AdHelper.INSTANCE.destroy();
        assertFalse(shown.isShowing());
        // Zero children means the ad view was taken out of its container.
        assertEquals(0, container.getChildCount());
    }
}
