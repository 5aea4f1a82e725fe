package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK (served by no registry here): the entry point to its ad manager. */
public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
