/*
 * Manages one app-open ad for the whole process. initSingleton registers the manager for activity
 * callbacks, which track the current activity, and for process lifecycle events, so each return of
 * the app to the foreground either shows a cached ad or starts loading one. AppOpenLoadCallback
 * writes the loaded ad and its time into package fields, and AppOpenFullScreenCallback clears them
 * and fetches again on dismissal. The static isShowingAd flag stops a second ad from opening over
 * the first. Calls are expected in the order getInstance, setLisenter, initSingleton.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks,AppOpenCallBack
{

    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static AppOpenManager singleton = null;

    private Activity currentActivity;
    private Application myApplication;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Static so that AppOpenFullScreenCallback can set it through the class.
     */
    static boolean isShowingAd = false;

    AppOpenAd appOpenAd = null;
    AppOpenCallBack listener = null;
    long loadTime = 0;

    public static AppOpenManager getInstance(){
        if(singleton == null)
         {
             singleton = new AppOpenManager();
         }

        return singleton;
    }
    public void setLisenter(AppOpenCallBack ct)
    {
        listener = ct;
    }
    /**
     * Must run before fetchAd, because the stored Application is the context passed to
     * AppOpenAd.load.
     */
    public void initSingleton(Application myApplication){
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(this);
    }

///////LifecycleObserver serve ==///////

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        showAdIfAvailable();
        Log.d(LOG_TAG,"onStart");
    }

///////APPOpen 处理 serve ==///////

    private AdRequest getAdRequest(){
        return new AdRequest.Builder().build();
    }

    public void fetchAd(){
        // A fresh cached ad is kept; an ad older than four hours counts as unavailable and is
        // replaced by a new load.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenLoadCallback(this);
        AppOpenAd.load(myApplication, AD_UNIT_ID, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable(){
        // Loaded at time t, the ad is still available at t plus 3h59m, but at exactly t plus 4h
        // the difference of 14,400,000 ms is not below the limit, so it is unavailable.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours){
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return  (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void showAdIfAvailable(){
        // If an ad is on screen or no fresh ad is cached, a load is started instead; the first
        // foreground event therefore only loads, and an ad can appear on a later one.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.show(currentActivity, new AppOpenFullScreenCallback(this));
        } else {
            fetchAd();
        }
    }

///////Application Lifecycle serve ==///////


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.i(LOG_TAG,"onActivityCreated");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // currentActivity follows the most recently started or resumed activity and is the one the
        // ad is shown over.
        currentActivity=activity;
        Log.i(LOG_TAG,"onActivityStarted");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity=activity;
        Log.i(LOG_TAG,"onActivityResumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.i(LOG_TAG,"onActivityPaused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.i(LOG_TAG,"onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared whenever any activity is destroyed, even one that was not the current activity.
        currentActivity=null;
    }

    @Override
    public void appOpenAdsLoadSuccess() {

    }

    @Override
    public void appOpenAdsLoadFail() {

    }
}
