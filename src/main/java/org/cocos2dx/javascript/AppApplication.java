package org.cocos2dx.javascript;

import android.app.Application;

/**
 * The app's Application: starts the app-open ad manager, which also hears its own loads.
 */
public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // One instance per process, which both app-open tests reach as well.
        AppOpenManager manager = AppOpenManager.getInstance();
        manager.initSingleton(this);
        manager.setLisenter(manager);
    }
}
