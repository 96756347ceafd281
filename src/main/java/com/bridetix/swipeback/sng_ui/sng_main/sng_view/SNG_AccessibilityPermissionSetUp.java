/*
 * Gates the accessibility-service setup behind an acceptance checkbox. The checkbox toggles
 * whether the setup button is clickable, and tapping that button opens a non-cancelable dialog.
 * The dialog's positive button sets a flag through SNG_Prefs and hands off to
 * SNG_CommonUtil.accessibilityRedirect for SNG_ActionHandelService. Each time the screen resumes,
 * including on return from that redirect, the flag is cleared and
 * SNG_CommonUtil.isAccessibilityServiceEnabled is consulted; when it reports the service on, the
 * flow moves to SNG_StartSettingActivity and this screen closes. The dialog is kept in a field so
 * onDestroy can dismiss it.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_databinding.ActivityAccessiblityPermssionSetUpBinding;
import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;
import com.bridetix.swipeback.sng_util.SNG_CommonUtil;
import com.bridetix.swipeback.sng_util.SNG_OnSingleClickListener;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

public class SNG_AccessibilityPermissionSetUp extends AppCompatActivity {
    /**
     * View binding for the layout, set in onCreate and used by the listener setup.
     */
    ActivityAccessiblityPermssionSetUpBinding binding;
    /**
     * Holds this activity; assigned in initialization, which onCreate runs before the first
     * onResume reads it.
     */
    Context mContext;
    /**
     * The latest permission dialog; each tap builds a new one and replaces this reference.
     */
    private AlertDialog alert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        binding = ActivityAccessiblityPermssionSetUpBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // setContentView comes after the window feature request and fullscreen flag above, because
        // requestWindowFeature throws once content has been added.
        setContentView(view);
        // Sets mContext and wires the listeners; it has to run here so mContext is ready when
        // onResume follows.
        initialization();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so the flag set by the dialog's positive button stays true only
        // until the user comes back to this screen.
        SNG_Prefs.setAccessibilityOpen(false);
        // Runs on first display and on each return, for example after the user leaves the system
        // settings; once the check reports the service on, this setup step is skipped.
        if (SNG_CommonUtil.isAccessibilityServiceEnabled(mContext, SNG_ActionHandelService.class)) {
            startActivity(new Intent(mContext, SNG_StartSettingActivity.class));
            // finish removes this screen from the back stack, so back from
            // SNG_StartSettingActivity does not land here again.
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The dialog is not cancelable, so it can still be showing when the screen goes away,
        // as on a rotation.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        super.onDestroy();
    }

    private void initialization() {
        mContext = SNG_AccessibilityPermissionSetUp.this;
        clickListeners();
    }


    /**
     * Builds and shows a fresh dialog on each call; setCancelable(false) means only its two
     * buttons close it, not the back key or an outside touch.
     */
    private void accessibilityPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SNG_AccessibilityPermissionSetUp.this);
        builder.setTitle(getResources().getString(R.string.accessibility_permission));
        builder.setMessage(getResources().getString(R.string.perm_msg_enableAccessibility)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.perm_dialog_go_to_settings),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The flag is set before the redirect, so it is already true when
                                // this screen pauses; the next onResume resets it.
                                SNG_Prefs.setAccessibilityOpen(true);
                                SNG_CommonUtil.accessibilityRedirect(mContext, SNG_ActionHandelService.class.getName());
                            }
                        }).setNegativeButton(getResources().getString(R.string.perm_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel closes the dialog with no redirect and leaves the flag untouched.
                        dialog.cancel();
                    }
                });


        alert = builder.create();
        // Button colours are set in the show listener because getButton only returns the buttons
        // once the dialog has been shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.accent_material_light));
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.accent_material_light));
            }
        });
        alert.show();
    }

    private void clickListeners() {
        // The listener is attached at start, whatever the checkbox state.
        binding.accessibilityServiceBtn.setOnClickListener(btnAccessibilityService());

        binding.accept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking enables the button with the positive background; unchecking makes it
                // unclickable with the negative background, though its listener stays attached.
                if (isChecked) {
                    binding.accessibilityServiceBtn.setClickable(true);
                    binding.accessibilityServiceBtn.setBackgroundResource(R.drawable.btn_positive_bg);

                    // A new listener is attached on each check; setOnClickListener also marks the
                    // view clickable.
                    binding.accessibilityServiceBtn.setOnClickListener(btnAccessibilityService());
                } else {
                    binding.accessibilityServiceBtn.setClickable(false);
                    binding.accessibilityServiceBtn.setBackgroundResource(R.drawable.btn_negative_bg);
                }
            }
        });

    }

    /**
     * Returns a new SNG_OnSingleClickListener on every call, whose onSingleClick opens the
     * permission dialog.
     */
    private View.OnClickListener btnAccessibilityService() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                accessibilityPermissionDialog();
            }
        };
    }


}
