/*
 * Runs an accessibility service that places three translucent overlay strips on the left, right
 * and bottom screen edges and turns gestures on them into system actions. On connect it optionally
 * opens the settings screen, configures the service, registers observers for live appearance and
 * visibility changes, then inflates, sizes and attaches the strips as accessibility overlays. Each
 * strip reports a gesture kind and a value, which its listener maps to a stored action index.
 * performAction vibrates, optionally plays a tap sound and runs the global action or intent at
 * that index. onDestroy detaches the strips and unregisters the observers.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_data.sng_model.SNG_ViewChangeModel;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.SNG_StartSettingActivity;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_BottomCornerStretchView;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_CornerStretchView;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_RightCornerStretchView;
import com.bridetix.swipeback.sng_util.SNG_AppUtil;
import com.bridetix.swipeback.sng_util.SNG_Constants;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

import java.text.NumberFormat;
import java.util.Locale;

public class SNG_ActionHandelService extends AccessibilityService {
    SharedPreferences sharedPreferences;
    private View mStretchView;
    private View mBottomStretchView;
    private View mRightStretchView;
    /**
     * Set to this service in onServiceConnected; it must be set before inflateMainView, whose
     * helpers read resources through it.
     */
    private Context mContext;
    SNG_CornerStretchView cornerStretchView;
    SNG_RightCornerStretchView rightCornerStretchView;
    SNG_BottomCornerStretchView bottomCornerStretchView;
    NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);
    /**
     * Action names for this SDK level; its length is the only bound performAction checks before
     * its switch.
     */
    private String[] actionsList;
    /**
     * Both names point to the same WindowManager, assigned in initAccessibilityService; onDestroy
     * removes the strips through mWindowManager.
     */
    public static WindowManager mWindowManager, mainWindowManager;
    private DisplayMetrics displayMetrics;
    private Vibrator vibrator;
    /**
     * Gates the log line written by changeTouchParams.
     */
    private boolean printLog = true;
    /**
     * Kept in fields so onDestroy can pass the same instances to removeObserver.
     */
    private Observer<SNG_ViewChangeModel> viewChangesObserver;
    private Observer<Boolean[]> viewVisibilityObserver;

    /**
     * Gesture handling comes from the overlay views' callbacks; events of the types requested in
     * initAccessibilityService arrive here and are ignored.
     */
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    public void onInterrupt() {
    }

    public void onServiceConnected() {
        super.onServiceConnected();
        // Runs first, so a pending settings-screen launch happens before any overlay work.
        startingMainActivity();
        // Must come before inflateMainView: it assigns mWindowManager, and with a null manager the
        // strips would be built but never added to the screen.
        initAccessibilityService();
        // Set after the two calls above, which do not use it, and before inflateMainView, which
        // does.
        mContext = this;
        sharedPreferences = SNG_Prefs.getSharedPreferences(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Loads actionsList and registers the observers before the views exist; the observers'
        // null checks absorb any update delivered in between.
        initViewItems();
        inflateMainView();
        // Each edge gets its own stored flag while the master flag is on, and false when it is off,
        // as SNG_StartSettingActivity posts them. postValue delivers later on the main thread, so
        // this arrives after setViewEnableVisibility has run, and the observer applies it.
        boolean mainEnabled = SNG_Prefs.getMainViewEnableorNot();
        SNG_Constants.viewVisibilityChange.postValue(new Boolean[]{mainEnabled && SNG_Prefs.getLeftViewEnableorNot(), mainEnabled && SNG_Prefs.getRightViewEnableorNot(), mainEnabled && SNG_Prefs.getBottomViewEnableorNot()});
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // removeView throws IllegalArgumentException for a view that is not attached, so each
        // strip is removed only while it still has a window token.
        if (mStretchView != null && mStretchView.getWindowToken() != null) {
            mWindowManager.removeView(mStretchView);
        }
        if (mRightStretchView != null && mRightStretchView.getWindowToken() != null) {
            mWindowManager.removeView(mRightStretchView);
        }
        if (mBottomStretchView != null && mBottomStretchView.getWindowToken() != null) {
            mWindowManager.removeView(mBottomStretchView);
        }
        // The still-registered visibility observer skips null, and an observer added later gets
        // null rather than the last array.
        SNG_Constants.viewVisibilityChange.setValue(null);
        // The LiveData outlive the service, so its observers go with it.
        SNG_Constants.viewChangesLiveData.removeObserver(viewChangesObserver);
        SNG_Constants.viewVisibilityChange.removeObserver(viewVisibilityObserver);
    }


    private void initViewItems() {
        // The same SDK test picks the action table in performAction, so a stored index always
        // refers to this list's order.
        actionsList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? getResources()
                .getStringArray(R.array.action_array_pie) : getResources().getStringArray(R.array.action_array);
        setViewObserver();
    }

    private void setViewObserver() {
        // observeForever has no lifecycle owner, so callbacks keep arriving until onDestroy
        // removes the observers. The null checks cover updates that arrive before
        // inflateMainView has created the views.
        SNG_Constants.viewChangesLiveData.observeForever(viewChangesObserver = new Observer<SNG_ViewChangeModel>() {
            @Override
            public void onChanged(SNG_ViewChangeModel sngViewChangeModel) {
                // A null model, such as a value cleared elsewhere, is ignored.
                if (sngViewChangeModel == null) {
                    return;
                }
                // viewType picks which strip to update. The model's trigger size and peak are
                // applied as given, with no dimension added as at inflation, while partitions come
                // from the stored preferences rather than the model.
                if (sngViewChangeModel.getViewType() == SNG_Constants.VIEW_TYPE_LEFT) {
                    if (cornerStretchView != null) {
                        cornerStretchView.setViewColor(sngViewChangeModel.getViewColor());
                        cornerStretchView.setLeftTriggerSize(sngViewChangeModel.getViewTriggerSize());
                        cornerStretchView.setStretchViewPeak(sngViewChangeModel.getLeftStretchViewSize());
                        cornerStretchView.setViewPartitions(SNG_Prefs.getLeftViewPartitions());
                    }
                } else if (sngViewChangeModel.getViewType() == SNG_Constants.VIEW_TYPE_RIGHT) {
                    if (rightCornerStretchView != null) {
                        rightCornerStretchView.setViewColor(sngViewChangeModel.getViewColor());
                        rightCornerStretchView.setLeftTriggerSize(sngViewChangeModel.getViewTriggerSize());
                        rightCornerStretchView.setStretchViewPeak(sngViewChangeModel.getLeftStretchViewSize());
                        rightCornerStretchView.setViewPartitions(SNG_Prefs.getRightViewPartitions());
                    }
                } else if (sngViewChangeModel.getViewType() == SNG_Constants.VIEW_TYPE_BOTTOM) {
                    if (bottomCornerStretchView != null) {
                        bottomCornerStretchView.setViewColor(sngViewChangeModel.getViewColor());
                        bottomCornerStretchView.setLeftTriggerSize(sngViewChangeModel.getViewTriggerSize());
                        bottomCornerStretchView.setStretchViewPeak(sngViewChangeModel.getLeftStretchViewSize());
                        bottomCornerStretchView.setViewPartitions(SNG_Prefs.getBottomViewPartitions());
                    }
                }
            }
        });
        SNG_Constants.viewVisibilityChange.observeForever(viewVisibilityObserver = new Observer<Boolean[]>() {
            @Override
            public void onChanged(Boolean[] booleans) {
                // Applies only once all three strips exist and the array is non-null; index 0 is
                // left, 1 right and 2 bottom, each element must be non-null to unbox, and false
                // gives INVISIBLE so the window stays attached.
                if (mStretchView != null && mRightStretchView != null && mBottomStretchView != null && booleans != null) {
                    mStretchView.setVisibility(booleans[0] ? View.VISIBLE : View.INVISIBLE);
                    mRightStretchView.setVisibility(booleans[1] ? View.VISIBLE : View.INVISIBLE);
                    mBottomStretchView.setVisibility(booleans[2] ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    //Inflating Services Views And Adding Listeners
    private void inflateMainView() {
        if (mStretchView == null) {
            // Each inflation of the shared layout builds all three edge views, and their
            // constructors reset the static strip sizes, so all three are inflated before any edge
            // is configured.
            mStretchView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sng_floating_stretch_view, null, false);
            mRightStretchView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sng_floating_stretch_view, null, false);
            mBottomStretchView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sng_floating_stretch_view, null, false);
            // The same layout is inflated three times and each root is searched for a different
            // id, so each window is configured through its own custom view.
            cornerStretchView = mStretchView.findViewById(R.id.stretch_custom_view);
            cornerStretchView.setViewColor(SNG_Prefs.getLeftViewColor());
            cornerStretchView.setViewPartitions(SNG_Prefs.getLeftViewPartitions());
            // Stored trigger size plus a dimension, truncated to int: stored 20 plus a dimension
            // of 15.5 px gives 35.5, set as 35.
            cornerStretchView.setLeftTriggerSize((int) (SNG_Prefs.getLeftViewTriggerSize() + getResources().getDimension(R.dimen._10sdp)));
            // The peak is stored as a string. A non-numeric value throws NumberFormatException
            // here and aborts service setup.
            cornerStretchView.setStretchViewPeak(Float.parseFloat(SNG_Prefs.getLeftViewDefaults(SNG_Prefs.LEFT_VIEW_PEAK_SIZE, mContext)) + mContext.getResources().getDimension(R.dimen._30sdp));

            // Gesture callbacks go to StretchListener; touchable changes go to changeTouchParams.
            cornerStretchView.setOnViewStretchedListener(StretchListener());
            cornerStretchView.setOnViewStretchedParamTouchListener(viewParamChangeListener());

            cornerStretchView.setVisibility(View.VISIBLE);
            // Configures the right and bottom custom views from their already inflated roots,
            // using mContext set earlier.
            inflateRightView();
            inflateBottomView();


            // One params object is reused: the left strip gets START, wrap width and full height;
            // the right strip only switches gravity to END; the bottom strip becomes full width,
            // wrap height at BOTTOM.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.START;
            // An accessibility overlay window can be added by an accessibility service without a
            // separate overlay permission.
            params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            // The overlays never take focus, let touches outside their bounds reach the windows
            // behind them, and may extend to the screen edges beyond the normal layout area.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.format = PixelFormat.TRANSLUCENT;

            // With no WindowManager the strips are not attached, yet visibility and the touch
            // listener are still applied to the detached views.
            if (mWindowManager != null) {
                mWindowManager.addView(mStretchView, params);
                //======= Right View====/////
                params.gravity = Gravity.END;
                // The right strip shares every other setting with the left one.
                mWindowManager.addView(mRightStretchView, params);

                //=====BottomView====/////
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Bottom strip: full width, only as tall as its content.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                mWindowManager.addView(mBottomStretchView, params);
            }
            // Visibility is set only after all three views exist, because the method touches all
            // of them.
            setViewEnableVisibility();

            // Runs once, inside the same null guard that prevents a second inflation.
            stretchViewTouch();

        }

    }

    /**
     * Only acts when the master flag is on; when it is off the strips keep their inflated
     * visibility until the all-false array posted at the end of onServiceConnected hides them.
     */
    private void setViewEnableVisibility() {
        if (SNG_Prefs.getMainViewEnableorNot()) {
            mStretchView.setVisibility(SNG_Prefs.getLeftViewEnableorNot() ? View.VISIBLE : View.INVISIBLE);
            mRightStretchView.setVisibility(SNG_Prefs.getRightViewEnableorNot() ? View.VISIBLE : View.INVISIBLE);
            mBottomStretchView.setVisibility(SNG_Prefs.getBottomViewEnableorNot() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //======= CornerView Touch Listener===========//
    private void stretchViewTouch() {
        mStretchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the strip's own touch handling
                // still receives it.
                return false;
            }
        });
    }

    //======= Right CornerView ===========//
    private void inflateRightView() {
        // Same steps as the left strip, reading the right-edge preferences and wiring the
        // right-edge listeners.
        rightCornerStretchView = mRightStretchView.findViewById(R.id.stretch_right_custom_view);
        rightCornerStretchView.setViewColor(SNG_Prefs.getRightViewColor());
        rightCornerStretchView.setViewPartitions(SNG_Prefs.getRightViewPartitions());
        rightCornerStretchView.setLeftTriggerSize((int) (SNG_Prefs.getRightViewTriggerSize() + mContext.getResources().getDimension(R.dimen._10sdp)));
        // The stored peak string is parsed and a dimension is added, e.g. stored "40" plus a
        // dimension of 60 px gives 100.
        rightCornerStretchView.setStretchViewPeak(Float.parseFloat(SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_VIEW_PEAK_SIZE, mContext)) + mContext.getResources().getDimension(R.dimen._30sdp));
        rightCornerStretchView.setOnViewStretchedListener(RightStretchListener());
        rightCornerStretchView.setOnViewStretchedParamTouchListener(rightViewParamChangeListener());
        rightCornerStretchView.setVisibility(View.VISIBLE);
    }

    //======= Bottom CornerView ===========//
    private void inflateBottomView() {
        bottomCornerStretchView = mBottomStretchView.findViewById(R.id.stretch_bottom_custom_view);
        bottomCornerStretchView.setViewColor(SNG_Prefs.getBottomViewColor());
        bottomCornerStretchView.setViewPartitions(SNG_Prefs.getBottomViewPartitions());
        bottomCornerStretchView.setLeftTriggerSize((int) (SNG_Prefs.getBottomViewTriggerSize() + mContext.getResources().getDimension(R.dimen._10sdp)));
        bottomCornerStretchView.setStretchViewPeak(Float.parseFloat(SNG_Prefs.getBottomViewDefaults(SNG_Prefs.BOTTOM_VIEW_PEAK_SIZE, mContext)) + mContext.getResources().getDimension(R.dimen._30sdp));
        bottomCornerStretchView.setOnViewStretchedListener(BottomStretchListener());
        bottomCornerStretchView.setOnViewStretchedParamTouchListener(bottomViewParamChangeListener());
        bottomCornerStretchView.setVisibility(View.VISIBLE);
    }

    /**
     * All three strips route their touchable callback to changeTouchParams.
     */
    private SNG_CornerStretchView.ChangeTouchParams viewParamChangeListener() {
        return new SNG_CornerStretchView.ChangeTouchParams() {

            @Override
            public void isTouchable(boolean touchable) {
                changeTouchParams(touchable);
            }
        };
    }

    /**
     * Writes a log line while printLog is true; the touchable argument is not read here.
     */
    private void changeTouchParams(boolean touchable) {

        if (printLog) {
            Log.i("touch_accessibility", "TouchHere<<<>>>");
        }
    }


    /**
     * Left-edge gesture mapping: main and secondary gestures translate value through stored
     * selections, swipe up and down read stored action strings, cancel does nothing.
     */
    private SNG_CornerStretchView.StretchViewActions StretchListener() {
        return new SNG_CornerStretchView.StretchViewActions() {
            @Override
            public void singleAction(int action, int value) {

                if (action == SNG_CornerStretchView.CornerStretchViewConstants.MAIN_ACTION_VALUE) {
                    performAction(SNG_Prefs.getMainActionSelection(value));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.CANCEL_ACTION_VALUE) {
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SECONDARY_ACTION_VALUE) {
                    performAction(SNG_Prefs.getSecondaryActionSelection(value));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SWIPE_UP_ACTION_VALUE) {
                    // The stored action is kept as a string; a non-numeric value throws
                    // NumberFormatException inside the callback.
                    performAction(Integer.parseInt(SNG_Prefs.getLeftViewDefaults(SNG_Prefs.LEFT_SWIPE_UP_ACTION, mContext)));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SWIPE_DOWN_ACTION_VALUE) {
                    performAction(Integer.parseInt(SNG_Prefs.getLeftViewDefaults(SNG_Prefs.LEFT_SWIPE_DOWN_ACTION, mContext)));
                }

            }
        };
    }

    private SNG_RightCornerStretchView.ChangeTouchParams rightViewParamChangeListener() {
        return new SNG_RightCornerStretchView.ChangeTouchParams() {

            @Override
            public void isTouchable(boolean touchable) {
                changeTouchParams(touchable);
            }
        };
    }


    //=======Corner View Listener For Actions===========//
    private SNG_RightCornerStretchView.StretchViewActions RightStretchListener() {
        return new SNG_RightCornerStretchView.StretchViewActions() {
            @Override
            public void singleAction(int action, int value) {
                // The right strip is checked against SNG_CornerStretchView's constants, so all
                // three strips share one set of gesture codes.
                if (action == SNG_CornerStretchView.CornerStretchViewConstants.MAIN_ACTION_VALUE) {
                    performAction(SNG_Prefs.getRightMainActionSelection(value));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.CANCEL_ACTION_VALUE) {
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SECONDARY_ACTION_VALUE) {
                    performAction(SNG_Prefs.getRightSecondaryActionSelection(value));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SWIPE_UP_ACTION_VALUE) {
                    performAction(Integer.parseInt(SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_UP_ACTION, mContext)));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SWIPE_DOWN_ACTION_VALUE) {
                    performAction(Integer.parseInt(SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_DOWN_ACTION, mContext)));
                }
            }
        };
    }

    private SNG_BottomCornerStretchView.ChangeTouchParams bottomViewParamChangeListener() {
        return new SNG_BottomCornerStretchView.ChangeTouchParams() {

            @Override
            public void isTouchable(boolean touchable) {
                changeTouchParams(touchable);
            }
        };
    }

    private SNG_BottomCornerStretchView.StretchViewActions BottomStretchListener() {
        return new SNG_BottomCornerStretchView.StretchViewActions() {
            @Override
            public void singleAction(int action, int value) {
                // Same mapping as the other edges, with bottom-edge selections and stored swipe
                // actions.
                if (action == SNG_CornerStretchView.CornerStretchViewConstants.MAIN_ACTION_VALUE) {
                    performAction(SNG_Prefs.getBottomMainActionSelection(value));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.CANCEL_ACTION_VALUE) {

                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SECONDARY_ACTION_VALUE) {
                    performAction(SNG_Prefs.getBottomSecondaryActionSelection(value));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SWIPE_UP_ACTION_VALUE) {
                    performAction(Integer.parseInt(SNG_Prefs.getBottomViewDefaults(SNG_Prefs.BOTTOM_SWIPE_UP_ACTION, mContext)));
                } else if (action == SNG_CornerStretchView.CornerStretchViewConstants.SWIPE_DOWN_ACTION_VALUE) {
                    performAction(Integer.parseInt(SNG_Prefs.getBottomViewDefaults(SNG_Prefs.BOTTOM_SWIPE_DOWN_ACTION, mContext)));
                }
            }


        };
    }

    /**
     * Runs the action at index pos in the table for this SDK level. Feedback comes before the
     * bounds check, so an out-of-range index still vibrates and may play the sound.
     */
    private void performAction(int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The stored vibration plus 10 ms: stored 0 gives a 10 ms pulse, stored 40 gives 50
            // ms.
            vibrator.vibrate(VibrationEffect.createOneShot((long) SNG_Prefs.getVibration() + 10L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            vibrator.vibrate((long) SNG_Prefs.getVibration() + 10L);
        }
        // The tap sound plays only while the sound preference is on.
        if (SNG_Prefs.getSound()) {
            SNG_AppUtil.playTapAudio(mContext);
        }

        boolean isActionPieSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        // Returns only when pos exceeds the list length: with 13 entries, 14 returns here, while
        // 13 or a negative index matches no case and does nothing.
        if (actionsList.length < pos) {
            return;
        }

        // The Pie table has screenshot at index 2, so from index 2 on each action sits one index
        // higher than in the older table: web search is 3 here and 2 below.
        if (isActionPieSdk) {
            switch (pos) {
                case 0:
                    performGlobalAction(GLOBAL_ACTION_BACK);
                    break;
                case 1:
                    Intent intent_setting = new Intent(Settings.ACTION_SETTINGS);
                    // A service has no activity task of its own, so every launch needs
                    // FLAG_ACTIVITY_NEW_TASK; MULTIPLE_TASK allows a separate task each time.
                    intent_setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent_setting);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT);
                    } else {
                        Toast.makeText(mContext, "ScreenShot is not supported", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    Intent voice_search = new Intent(Intent.ACTION_WEB_SEARCH);
                    voice_search.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(voice_search);
                    break;
                case 4:
                    Intent power_settings = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    power_settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(power_settings);
                    break;

                case 5:
                    performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
                    break;
                case 6:
                    performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
                    break;
                case 7:
                    Intent voice_assistant = new Intent(Intent.ACTION_VOICE_COMMAND);
                    voice_assistant.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    // Only the voice command launch catches a failed start, showing a toast when
                    // no app handles it.
                    try {
                        startActivity(voice_assistant);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "You don't have this service", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 8:

                    Intent intent_phone = new Intent(Intent.ACTION_DIAL);
                    intent_phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent_phone);

                    break;
                case 9:
                    Intent alarmDialog = new Intent(Intent.ACTION_QUICK_CLOCK);
                    alarmDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                    startActivity(alarmDialog);
                    break;
                case 10:
                    performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                    break;
                case 11:
                    performGlobalAction(GLOBAL_ACTION_HOME);
                    break;
                case 12:
                    performGlobalAction(GLOBAL_ACTION_RECENTS);
                    break;
            }
        } else {
            // Table used before Pie, without the screenshot entry; indices 2 to 11 map to the Pie
            // table's 3 to 12.
            switch (pos) {
                case 0:
                    performGlobalAction(GLOBAL_ACTION_BACK);
                    break;
                case 1:
                    Intent intent_setting = new Intent(Settings.ACTION_SETTINGS);
                    intent_setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent_setting);
                    break;
                case 2:
                    Intent voice_search = new Intent(Intent.ACTION_WEB_SEARCH);
                    voice_search.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(voice_search);
                    break;
                case 3:
                    Intent power_settings = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    power_settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(power_settings);
                    break;
                case 4:
                    performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
                    break;
                case 5:
                    performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
                    break;
                case 6:
                    Intent voice_assistant = new Intent(Intent.ACTION_VOICE_COMMAND);
                    voice_assistant.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(voice_assistant);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "You don't have this service", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 7:
                    Intent intent_phone = new Intent(Intent.ACTION_DIAL);
                    intent_phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent_phone);
                    break;

                case 8:
                    Intent alarmDialog = new Intent(Intent.ACTION_QUICK_CLOCK);
                    alarmDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(alarmDialog);
                    break;
                case 9:
                    performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                    break;
                case 10:
                    performGlobalAction(GLOBAL_ACTION_HOME);
                    break;
                case 11:
                    performGlobalAction(GLOBAL_ACTION_RECENTS);
                    break;
            }
        }
    }


    //=======Accessiblity Service Init ===========//

    private void initAccessibilityService() {
        // Sets the parameters of the Accessibility Service: event types, feedback and flags
        final AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        // Overrides the event types requested for the service; onAccessibilityEvent receives these
        // four kinds.
        info.eventTypes = AccessibilityEvent.TYPE_VIEW_CLICKED |
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED |
                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED |
                AccessibilityEvent.TYPE_WINDOWS_CHANGED;

        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC |
                AccessibilityServiceInfo.FEEDBACK_HAPTIC;
        // Lets events include views the system would otherwise treat as unimportant.
        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        // A zero timeout delivers events without a batching delay.
        info.notificationTimeout = 0;
        setServiceInfo(info);
        // Both static fields get the same manager, which inflateMainView and onDestroy use.
        mainWindowManager = mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the default display's size and density.
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }


    //=======Starting Main Activity===========//
    private void startingMainActivity() {
        // One-shot launch: the flag is cleared right after starting the screen, so later
        // reconnects do not reopen it until the flag is set again.
        if (SNG_Prefs.getAccessibilityOpen()) {

            Intent mainHome = new Intent(this, SNG_StartSettingActivity.class);
            mainHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainHome);
            SNG_Prefs.setAccessibilityOpen(false);
        }
    }


}
