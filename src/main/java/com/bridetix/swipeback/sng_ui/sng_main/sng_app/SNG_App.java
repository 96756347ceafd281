/*
 * Application subclass that sets up the process when it starts. It stores the application context
 * in a static field for getAppContext, loads shared preferences through SNG_Prefs, starts Mobile
 * Ads initialization and creates an SNG_AppOpenManager. It also exposes a static LiveData holding
 * an SNG_RightCornerStretchView that other components can share.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_app;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bridetix.swipeback.SNG_AppOpenManager;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_RightCornerStretchView;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

public class SNG_App extends Application {

    /**
     * Static so code without a Context can reach one, but it stays null until onCreate has run.
     */
    private static Context context;

    public static MutableLiveData<SNG_RightCornerStretchView> rightCornerStretchViewMutableLiveData =
            new MutableLiveData<>();
    SNG_AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initApp();

        // The completion callback is empty, so nothing here waits for the ads SDK to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // Kept in a field so the manager stays referenced for as long as the application object
        // lives.
        appOpenManager = new SNG_AppOpenManager(this);
    }

    private void initApp() {
        SNG_Prefs.getSharedPreferences(this);
    }

    public static Context getAppContext() {
        return SNG_App.context;
    }

}
