/*
 * Keeps at most one app-open ad and shows it over the front activity whenever the process comes to
 * the foreground. Activity callbacks keep currentActivity pointing at the latest started or
 * resumed activity. ON_START from the process lifecycle either shows the held ad or starts a load
 * through fetchAd. The load and show callbacks share appOpenAd, isLoadingAd and isShowingAd: a
 * loaded ad waits in appOpenAd until the next foreground, and dismissing it clears the field and
 * asks for the next one.
 */
package com.bridetix.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground, once one has loaded, and asks
 * for one otherwise. SNG_AppOpenManager_LifecycleAdapter calls onStart on the process's ON_START.
 */
public class SNG_AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "SNG_AppOpenManager";

    private final Application myApplication;
    /**
     * Null until a load succeeds and again after the shown ad is dismissed; fetchAd does nothing
     * while it holds an ad.
     */
    private AppOpenAd appOpenAd;
    /**
     * True from the load request until either load callback, so repeated foregrounds don't start a
     * second request.
     */
    private boolean isLoadingAd;
    private boolean isShowingAd;
    // An app-open ad is shown over the activity in front.
    private Activity currentActivity;

    public SNG_AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Both registrations are needed: the process lifecycle supplies the foreground event, and
        // the activity callbacks supply the activity to show over.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When no ad is held, one is already on screen or no activity is known, the call falls
        // through to a load, which fetchAd ignores while an ad is held.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Each ad is shown once: clearing it lets fetchAd's guard pass, so the next
                    // one is requested right away.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }
            });
            appOpenAd.show(currentActivity);
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        Log.d(LOG_TAG, "Asking for an app-open ad");
        AppOpenAd.load(myApplication, myApplication.getString(R.string.app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Clearing the flag lets the next ON_START ask again; nothing retries
                        // before then.
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "App-open ad failed to load: " + error.getMessage());
                    }
                });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked activity is cleared, so destroying an older one behind it keeps the
        // current reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
