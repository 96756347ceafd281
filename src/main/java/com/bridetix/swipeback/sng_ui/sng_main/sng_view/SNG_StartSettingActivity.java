/*
 * Drives the gesture settings screen: a main switch plus left, right and bottom switches whose
 * states are read from and written to SNG_Prefs, with each change published as a three-element
 * Boolean array through SNG_Constants.viewVisibilityChange. onCreate inflates the layout, wires
 * switches and tap handlers through initialization, then defers banner loading until the ad
 * container has been laid out. Side switches and gesture rows act only while the main preference
 * is on; otherwise a short-lived tooltip points the user to the main switch. Toggling a side
 * switch may stop and restart SNG_ActionHandelService, and the options menu opens help, sharing,
 * rating, privacy and common-settings screens.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rm.rmswitch.RMSwitch;
import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_databinding.ActivityStartSettingBinding;
import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_AppRaterPkg.SNG_AppRater;
import com.bridetix.swipeback.sng_util.SNG_AppUtil;
import com.bridetix.swipeback.sng_util.SNG_CommonUtil;
import com.bridetix.swipeback.sng_util.SNG_Constants;
import com.bridetix.swipeback.sng_util.SNG_OnSingleClickListener;
import com.bridetix.swipeback.sng_util.SNG_Prefs;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

/**
 * Holds the view binding, the banner and its container, the activity as a context, the tooltip
 * manager and a dialog; mContext is set in initialization before any listener that uses it can
 * fire.
 */
public class SNG_StartSettingActivity extends AppCompatActivity {
    ActivityStartSettingBinding binding;
    /**
     * Null until the posted loadBanner runs, which is why pause, resume and destroy each check it
     * before forwarding the lifecycle call.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    Context mContext;
    Toolbar MainToolBar;
    /**
     * Created once in initToolTip and shared by every toolTipPopup call, so the delayed dismissAll
     * clears all tooltips shown through it.
     */
    ToolTipsManager toolTipsManager;
    /**
     * Kept as a field so the show listener can reach this dialog's buttons after it has been
     * created.
     */
    private AlertDialog alert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initialization, since every init
        // step reaches its views through it.
        binding = ActivityStartSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialization();
        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until the container has been measured, so getAdSize can
        // usually read a real width instead of zero.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        // First launch only: the flag is cleared before help is opened, so later launches go
        // straight to this screen.
        if(SNG_Prefs.getFirstTime()){
            SNG_Prefs.setFirstTime(false);
            startActivity(new Intent(mContext, SNG_HelpActivity.class));
        }
    }


    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is destroyed before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    public void loadBanner() {

        // Each call builds a fresh AdView and clears the container first, so repeated calls
        // replace the banner rather than stacking them.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set after the view is created and before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    /**
     * Converts the container width from pixels to dp for an anchored adaptive banner; if the
     * container has no width yet (0), the full display width is used. Example: 1080 px at density
     * 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // SNG_AppUtil's accessibility check runs on every resume, including the return from system
        // settings.
        SNG_AppUtil.checkAccessibilityAndRedirectForReq(this);
    }

    /**
     * Builds a non-cancelable dialog: the positive button records in SNG_Prefs that accessibility
     * settings were opened, then redirects there for SNG_ActionHandelService; the negative button
     * only cancels.
     */
    private void accessibilityPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.accessibility_permission));
        builder
                .setMessage(getResources().getString(R.string.perm_msg_enableAccessibility))
                .setCancelable(false)
                .setPositiveButton(
                        getResources().getString(R.string.perm_dialog_go_to_settings),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SNG_Prefs.setAccessibilityOpen(true);
                                SNG_CommonUtil.accessibilityRedirect(
                                        mContext, SNG_ActionHandelService.class.getName());
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.perm_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        alert = builder.create();
        // Button colours are set in onShow because the dialog's buttons are available once it is
        // shown.
        alert.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextColor(getResources().getColor(R.color.colorAccent));
                        alert.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                });
        alert.show();
    }


    @Override
    public void onBackPressed() {
        // Back finishes this activity and all activities below it in the task, leaving the app
        // instead of returning to an earlier screen.
        finishAffinity();
    }


    /**
     * Order matters: mContext is set first because listeners use it, the tooltip manager exists
     * before any handler can show a tooltip, and switchEnableDisable runs last so the enabled
     * states match the stored main flag after each switch's checked state is restored.
     */
    private void initialization() {
        mContext = this;
        initToolBar("Navigation Gestures");
        initToolTip("");
        clickListeners();
        initMainSwitch();
        initLeftSwitch();
        initRightSwitch();
        initBottomSwitch();
        switchEnableDisable(SNG_Prefs.getMainViewEnableorNot());
    }

    private void initMainSwitch() {
        // The checked state is restored before the observer is attached, so restoring it does not
        // run the handler.
        binding.mainGestureSwitch.setChecked(SNG_Prefs.getMainViewEnableorNot());
        binding.mainGestureSwitch.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                SNG_Prefs.setMainViewEnable(isChecked);
                // Turning main off publishes all three sides as false without changing their
                // stored flags, so turning it back on republishes the saved left, right and bottom
                // values through viewVisibilityChanged.
                if (!isChecked) {
                    SNG_Constants.viewVisibilityChange.postValue(new Boolean[]{isChecked, isChecked, isChecked});
                } else {
                    viewVisibilityChanged();
                }
                // Reads the flag just saved above, so the side switches are enabled exactly when
                // main is on.
                switchEnableDisable(SNG_Prefs.getMainViewEnableorNot());
            }
        });
    }

    /**
     * Enables or disables the side switches as a group: mainsettingtoggle is the left switch,
     * alongside the right and bottom switches.
     */
    private void switchEnableDisable(boolean enable) {
        binding.mainsettingtoggle.setEnabled(enable);
        binding.rightViewSwitch.setEnabled(enable);
        binding.bottomViewSwitch.setEnabled(enable);
    }

    private void initLeftSwitch() {
        binding.mainsettingtoggle.setChecked(SNG_Prefs.getLeftViewEnableorNot());
        binding.mainsettingtoggle.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {

                // Acts only with main on. The stored left flag is read before setLeftViewEnable
                // saves isChecked, so the service branch follows the state before this toggle:
                // stored off stops the service, stored on restarts it only if the accessibility
                // service is enabled.
                if (SNG_Prefs.getMainViewEnableorNot()) {
                    if (!SNG_Prefs.getLeftViewEnableorNot()) {
                        stopService(new Intent(mContext, SNG_ActionHandelService.class));
                    } else {
                        if (SNG_CommonUtil.isAccessibilityServiceEnabled(mContext, SNG_ActionHandelService.class)) {
                            stopService(new Intent(mContext, SNG_ActionHandelService.class));
                            startService(new Intent(mContext, SNG_ActionHandelService.class));
                        }
                    }
                    SNG_Prefs.setLeftViewEnable(isChecked);
                    viewVisibilityChanged();
                } else {
                    // With main off the toggle is rejected: a tooltip points at the main switch
                    // and the switch is set back to the stored left value.
                    toolTipPopup(binding.mainGestureSwitch, "Please turn on main service", binding.mainGestureRl);
                    switchView.setChecked(SNG_Prefs.getLeftViewEnableorNot());
                }
            }
        });
    }

    private void viewVisibilityChanged() {
        // Publishes the three stored side flags in the fixed order left, right, bottom.
        SNG_Constants.viewVisibilityChange.postValue(new Boolean[]{SNG_Prefs.getLeftViewEnableorNot(),SNG_Prefs.getRightViewEnableorNot(),SNG_Prefs.getBottomViewEnableorNot()});
    }

    /**
     * Same flow as the left switch, driven by the right flag and setRightViewEnable.
     */
    private void initRightSwitch() {
        binding.rightViewSwitch.setChecked(SNG_Prefs.getRightViewEnableorNot());
        binding.rightViewSwitch.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {

                if (SNG_Prefs.getMainViewEnableorNot()) {
                    if (!SNG_Prefs.getRightViewEnableorNot()) {
                        stopService(new Intent(mContext, SNG_ActionHandelService.class));
                    } else {
                        if (SNG_CommonUtil.isAccessibilityServiceEnabled(mContext, SNG_ActionHandelService.class)) {
                            stopService(new Intent(mContext, SNG_ActionHandelService.class));
                            startService(new Intent(mContext, SNG_ActionHandelService.class));
                        }
                    }
                    SNG_Prefs.setRightViewEnable(isChecked);
                    viewVisibilityChanged();
                } else {
                    toolTipPopup(binding.mainGestureSwitch, "Please turn on main service", binding.mainGestureRl);
                    switchView.setChecked(SNG_Prefs.getRightViewEnableorNot());
                }
            }
        });
    }

    /**
     * Same flow as the left switch, driven by the bottom flag and setBottomViewEnable.
     */
    private void initBottomSwitch() {
        binding.bottomViewSwitch.setChecked(SNG_Prefs.getBottomViewEnableorNot());
        binding.bottomViewSwitch.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {

                if (SNG_Prefs.getMainViewEnableorNot()) {
                    if (!SNG_Prefs.getBottomViewEnableorNot()) {
                        stopService(new Intent(mContext, SNG_ActionHandelService.class));
                    } else {
                        if (SNG_CommonUtil.isAccessibilityServiceEnabled(mContext, SNG_ActionHandelService.class)) {
                            stopService(new Intent(mContext, SNG_ActionHandelService.class));
                            startService(new Intent(mContext, SNG_ActionHandelService.class));
                        }
                    }
                    SNG_Prefs.setBottomViewEnable(isChecked);
                    viewVisibilityChanged();
                } else {
                    toolTipPopup(binding.mainGestureSwitch, "Please turn on main service", binding.mainGestureRl);
                    switchView.setChecked(SNG_Prefs.getBottomViewEnableorNot());
                }
            }
        });
    }


    private void clickListeners() {
        // Each gesture row gets a single-click listener that checks the flags at tap time, not
        // when it is attached.
        binding.leftGestureView.setOnClickListener(leftScreenRedirect());
        binding.rightGestureView.setOnClickListener(rightScreenRedirect());
        binding.bottomGestureView.setOnClickListener(bottomScreenRedirect());
    }

    /**
     * Opens SNG_LeftSettingScreen for the left side only when both the main and left flags are on;
     * otherwise a tooltip names the switch that must be turned on first.
     */
    private View.OnClickListener leftScreenRedirect() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!SNG_Prefs.getMainViewEnableorNot()) {
                    toolTipPopup(binding.mainGestureSwitch, "Please turn on main service", binding.mainGestureRl);
                } else {
                    if (SNG_Prefs.getLeftViewEnableorNot()) {
                        Intent intent = new Intent(mContext, SNG_LeftSettingScreen.class);
                        intent.putExtra("ViewType", SNG_Constants.VIEW_TYPE_LEFT);
                        startActivity(intent);
                    } else {
                        toolTipPopup(binding.mainsettingtoggle, "Please turn on left service", binding.leftGestureView);
                    }
                }
            }
        };
    }

    /**
     * Same checks as the left row for the bottom side; SNG_LeftSettingScreen is reused, and only
     * the ViewType extra differs.
     */
    private View.OnClickListener bottomScreenRedirect() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!SNG_Prefs.getMainViewEnableorNot()) {
                    toolTipPopup(binding.mainGestureSwitch, "Please turn on main service", binding.mainGestureRl);
                } else {
                    if (SNG_Prefs.getBottomViewEnableorNot()) {
                        Intent intent = new Intent(mContext, SNG_LeftSettingScreen.class);
                        intent.putExtra("ViewType", SNG_Constants.VIEW_TYPE_BOTTOM);
                        startActivity(intent);
                    } else {
                        toolTipPopup(binding.bottomViewSwitch, "Please turn on bottom service", binding.bottomGestureView);
                    }
                }
            }
        };
    }

    /**
     * Same checks as the left row for the right side, passing VIEW_TYPE_RIGHT as the ViewType
     * extra.
     */
    private View.OnClickListener rightScreenRedirect() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!SNG_Prefs.getMainViewEnableorNot()) {
                    toolTipPopup(binding.mainGestureSwitch, "Please turn on main service", binding.mainGestureRl);
                } else {
                    if (SNG_Prefs.getRightViewEnableorNot()) {
                        Intent intent = new Intent(mContext, SNG_LeftSettingScreen.class);
                        intent.putExtra("ViewType", SNG_Constants.VIEW_TYPE_RIGHT);
                        startActivity(intent);
                    } else {
                        toolTipPopup(binding.rightViewSwitch, "Please turn on right service", binding.rightGestureView);
                    }
                }
            }
        };
    }

    /**
     * Hides the action bar's own title and writes the given title into the layout's text view
     * instead.
     */
    private void initToolBar(String title) {
        setSupportActionBar(binding.MainToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolTitleText.setText(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolmenu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_help:
                startActivity(new Intent(mContext, SNG_HelpActivity.class));
                break;
            case R.id.action_invite:
                // Sharing is wrapped in try/catch, so a failure to build or start the chooser is
                // swallowed and the menu keeps working.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The message is the app name plus a store link built from this package name.
                    String shareMessage = "Download " + getResources().getString(R.string.app_name) + " app from - https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(share, "Share Application"));
                } catch (Exception e) {

                }
                break;
            case R.id.action_rate:
                // Passes the three-dots rate layout and its no-thanks, remind-me and rate-now
                // button ids to SNG_AppRater.
                SNG_AppRater.showRateDialog(this, R.layout.sng_rateus_layout_three_dots, R.id.nothanks, R.id.remindme, R.id.rate_now, "", true, -1);
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(mContext, SNG_PrivacyPolicy.class));
                break;
            case R.id.setting:
                // Common settings open only while the accessibility service is enabled; otherwise
                // this item does nothing.
                if (SNG_CommonUtil.isAccessibilityServiceEnabled(mContext, SNG_ActionHandelService.class)) {
                    startActivity(new Intent(mContext, SNG_CommonSettingActivity.class));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the shared manager that toolTipPopup shows tooltips through.
     */
    private void initToolTip(String message) {
        toolTipsManager = new ToolTipsManager();
    }

    // Shows a tooltip anchored to the given view and dismisses it after a short delay.
    private void toolTipPopup(View anchorView, String message, ViewGroup parent) {
        // Places the tooltip to the left of the anchor inside the given parent, with an arrow and
        // the primary-dark background.
        ToolTip.Builder builder = new ToolTip.Builder(this, anchorView, parent, message, ToolTip.POSITION_LEFT_TO);
        builder.setAlign(1);
        builder.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        builder.setGravity(1);
        builder.withArrow(true);
        toolTipsManager.show(builder.build());

        // After 1450 ms every tooltip in the shared manager is dismissed, not just this one; the
        // Handler posts to the thread that created it.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toolTipsManager != null) {
                    toolTipsManager.dismissAll();
                }
            }
        }, 1450);
    }
}
