/*
 * Stand-in for the Chartboost ad SDK, which no registry here serves. It holds only the calls that
 * AndroidLauncher makes; each prints one line naming the call and shows no ad.
 */
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

    private static void print(String call) {
        System.out.println("Chartboost." + call);
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        print("startWithAppId");
    }

    public static void onCreate(Activity activity) {
        print("onCreate");
    }

    public static void onStart(Activity activity) {
        print("onStart");
    }

    public static void onResume(Activity activity) {
        print("onResume");
    }

    public static void onPause(Activity activity) {
        print("onPause");
    }

    public static void onStop(Activity activity) {
        print("onStop");
    }

    public static void onDestroy(Activity activity) {
        print("onDestroy");
    }

    /** No Chartboost view is ever open here, so the back press is never taken. */
    public static boolean onBackPressed() {
        print("onBackPressed");
        return false;
    }

    public static void cacheInterstitial(String location) {
        print("cacheInterstitial " + location);
    }

    public static void showInterstitial(String location) {
        print("showInterstitial " + location);
    }

    public static void cacheMoreApps(String location) {
        print("cacheMoreApps " + location);
    }

    public static void showMoreApps(String location) {
        print("showMoreApps " + location);
    }
}
