/*
 * Callbacks that report whether an app-open ad load succeeded or failed.
 */
package org.cocos2dx.javascript;

public interface AppOpenCallBack {

    public void appOpenAdsLoadSuccess();
    public void appOpenAdsLoadFail();
}
