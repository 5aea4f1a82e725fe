package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Pangle ad SDK (served by no registry here): an express ad whose view is a plain
 * placeholder of the slot's express size in dp, reporting render and clicks to its listener.
 */
public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot slot;
    private TextView view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(63, 81, 181));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(slot.expressWidth * density), Math.round(slot.expressHeight * density)));
        view.setOnClickListener(v -> listener.onAdClicked(v, slot.nativeAdType));
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    public View getExpressAdView() {
        return view;
    }

    /** Releases the ad: its view leaves the screen and no longer reports. */
    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        listener = null;
    }
}
