/*
 * Loads one interstitial express ad through TTAdSdk and shows it inside a dialog, holding at most
 * one dialog and one ad at a time in static fields. loadInteractionAd builds the ad slot and
 * requests the ad, and its load callback hands the first returned ad to showAd. showAd replaces
 * any earlier dialog and ad, wires every close path to dialog.dismiss(), renders the ad, attaches
 * its view and shows the dialog. The caller's Handler gets message 1 when rendering succeeds and
 * message 0 when the dialog is dismissed. destroy() dismisses the dialog and releases the ad,
 * resetting both fields.
 */
package com.software.museum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.shengyou.android_unicornslime.R;

import java.util.List;

public final class AdHelper {

    public static final AdHelper INSTANCE;

    /**
     * Shared by showAd and destroy: the dialog currently built for an ad, or null after destroy().
     */
    private static Dialog mAdDialog;

    /**
     * The ad behind mAdDialog; it is destroyed before a newer ad replaces it, or in destroy().
     */
    private static TTNativeExpressAd mAd;

    public void loadInteractionAd(Context context, Handler msgHandler) {
        Log.i("AdHelper", "loadInteractionAd");
        // A request is made only when no dialog is on screen; a dialog that exists but is already
        // dismissed does not block a new load.
        if (mAdDialog == null || !mAdDialog.isShowing()) {
            float density = context.getResources().getDisplayMetrics().density;
            int h = SizeUtils.dp2px(480.0f);
            int w = SizeUtils.dp2px(320.0f);
            // The image size is in pixels and the express size is converted back to dp by dividing
            // by density; with density 2.0, w is 640 px and h is 960 px, giving an express size of
            // 320 by 480.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("000000000")
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(w, h)
                    .setExpressViewAcceptedSize(w / density,
                            h / density)
                    .setNativeAdType(2)
                    .build();
            //创建插屏广告的adNativeLoader
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
            //请求广告，对请求回调的广告作渲染处理
            adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, @Nullable String msg) {
                    Log.i("RequestManager", "onError msg: " + msg);
                }

                @Override
                public void onNativeExpressAdLoad(@Nullable List ads) {
                    Log.i("RequestManager", "onNativeExpressAdLoad");
                    if (ads != null && !ads.isEmpty()) {
                        // Only the first ad in the list is shown, matching the single ad asked for
                        // with setAdCount(1).
                        INSTANCE.showAd(context, msgHandler, (TTNativeExpressAd) ads.get(0));
                    }

                }
            });
        }


    }

    private void showAd(Context context, Handler msgHandler, TTNativeExpressAd ad) {
        // The ad is dropped when the context is an Activity that is finishing; a context that is
        // not an Activity always passes this check.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            // An earlier dialog still on screen is closed and forgotten before the new one takes
            // its place.
            if (mAdDialog != null && mAdDialog.isShowing()) {
                mAdDialog.dismiss();
                mAdDialog = null;
            }

            // The previous ad is destroyed before the new one takes its place.
            if (mAd != null) {
                mAd.destroy();
            }
            mAd = ad;
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            mAdDialog = dialog;
            // The back key can close the dialog, but a touch outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_ad_insert);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final ViewGroup rootView = dialog.findViewById(R.id.ad_container);
            View close = dialog.findViewById(R.id.close_button);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Ad dismissal, ad clicks and render failure all go through dialog.dismiss(), so they
            // reach the dismiss listener below just like the close button.
            ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    dialog.dismiss();
                }

                @Override
                public void onAdClicked(@Nullable View view, int type) {
                    dialog.dismiss();
                }

                @Override
                public void onAdShow(@Nullable View view, int type) {

                }

                @Override
                public void onRenderFail(@Nullable View view, @Nullable String msg, int code) {
                    dialog.dismiss();
                }

                @Override
                public void onRenderSuccess(@Nullable View view, float width, float height) {
                    // Message 1 tells the caller that the ad rendered.
                    msgHandler.sendEmptyMessage(1);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Message 0 is sent on every dismissal of this dialog, whatever caused it.
                    msgHandler.sendEmptyMessage(0);
                }
            });
            ad.render();

            // The express view may still belong to an old container; Android will not add a view
            // that already has a parent, so that parent's children are removed first.
            ViewParent parent = null;
            View view = ad.getExpressAdView();
            if (view != null) {
                parent = view.getParent();
            }
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }

            rootView.addView(ad.getExpressAdView());
            dialog.show();
        }
    }


    /**
     * Safe to call when nothing is loaded; both fields end up null, so the next loadInteractionAd
     * starts from a clean state.
     */
    public void destroy() {
        if (mAdDialog != null) {
            mAdDialog.dismiss();
        }
        mAdDialog = null;
        if (mAd != null) {
            mAd.destroy();
        }
        mAd = null;
    }

    private AdHelper() {
    }

    static {
        // The only instance, created once when the class is initialized; the private constructor
        // prevents any other.
        INSTANCE = new AdHelper();
    }
}
