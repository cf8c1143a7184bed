/*
 * Android application subclass that runs setup once each time the process starts. It records
 * itself in a static field and installs a log adapter. It opens MMKV storage and writes the
 * exchange info from LanguageUtils into it, then sets up the ZXing library. Last, it registers
 * lifecycle callbacks, and only the started-activity callback has a body. The static getters
 * return this instance, and they return null until onCreate has run.
 */
package com.dranono.mars.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import app.media.ActivityStack;
import app.media.LanguageUtils;
import app.support.logging.DefaultLogAdapter;
import app.support.logging.LogSetup;

public class MGApplication extends Application {

    /**
     * Assigned in onCreate, so any code that reads it before then sees null.
     */
    private static MGApplication instance;

    public static MGApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of setup so that the following steps can already reach the instance
        // through getInstance or getContext.
        instance = this;
        LogSetup.addAdapter(new DefaultLogAdapter());
        // MMKV must be initialized before defaultMMKV is used on the next line.
        MMKV.initialize(this);
        String exchangeInfo = LanguageUtils.getExchangeInfo(this);
        // Runs on every process start and replaces any value stored earlier under this key.
        MMKV.defaultMMKV().encode("x_exchange_info", exchangeInfo);
        ZXingLibrary.initDisplayOpinion(this);
        registerActivityLifecycleCallbacks(activityCallbacks);
    }

    /**
     * Created as a field initializer during construction, so it already exists when onCreate
     * registers it.
     */
    Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        //Activity创建时调用
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        //Activity可见时调用
        @Override
        public void onActivityStarted(Activity activity) {
            // onStart runs again whenever an activity comes back from being stopped, so one
            // activity can reach push more than once. Any exception from push is caught and
            // dropped, and the activity starts anyway.
            try {
                ActivityStack.getInstance().push(activity);
            } catch (Exception e) {

            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
