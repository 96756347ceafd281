/*
 * Builds a dialog with two spinners that let the user pick a main and a secondary action for one
 * layout id and gesture side (left, bottom or right), saving each pick straight to SNG_Prefs. The
 * constructor inflates the binding, applies the model's animation and cancelable flag, and fills
 * both spinners with the same action list. The caller must then call updateSpinnerItem, which
 * preselects the stored choices and sets the viewType and viewId fields that both selection
 * listeners read to choose the preference key. show and dismiss wrap the inner Dialog.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_data.sng_model.SNG_TaskAssignDialogModel;
import com.bridetix.swipeback.sng_databinding.DialogActionAssignBinding;
import com.bridetix.swipeback.sng_util.SNG_Constants;
import com.bridetix.swipeback.sng_util.SNG_OnSingleClickListener;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

public class SNG_TaskAssignDialog {

    Context context;
    Dialog taskAssignDialog;
    DialogListener dialogListener;
    /**
     * Both selection listeners read viewType and viewId, so until updateSpinnerItem runs they hold
     * the int default of 0.
     */
    int viewType;
    boolean isLeftView;
    int viewId;

    DialogActionAssignBinding binding;

    /**
     * The owner supplies these callbacks; the done button reports through cancelButtonListener.
     */
    public interface DialogListener {
        void cancelButtonListener();
        void saveButtonListener();
    }

    public SNG_TaskAssignDialog(Context context, SNG_TaskAssignDialogModel taskAssignDialogModel, final DialogListener dialogListener){
        this.context = context;

        taskAssignDialog = new Dialog(this.context);
        // The window animation comes from the model and is applied before any content is set.
        taskAssignDialog.getWindow().getAttributes().windowAnimations = taskAssignDialogModel.getAnimationStyle();

        // The binding is inflated with no parent; setContentView then makes the dialog's window
        // its host.
        binding = DialogActionAssignBinding.inflate(LayoutInflater.from(context), null, false);
        View view = binding.getRoot();
        taskAssignDialog.setContentView(view);
        taskAssignDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg);
        taskAssignDialog.setCancelable(taskAssignDialogModel.isCancelable());
        this.dialogListener = dialogListener;

        // The click only notifies the listener; closing the dialog is left to the caller.
        binding.doneBtnDialog.setOnClickListener(new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialogListener.cancelButtonListener();
            }
        });

        initMainSpinner();
        initSecondarySpinner();
    }

    public boolean isShowingDialog() {
        return taskAssignDialog.isShowing();
    }

    public void show(){
        taskAssignDialog.show();
    }

    public void dismiss(){
        taskAssignDialog.dismiss();
    }

    /**
     * Sets viewType and viewId for the listeners, then reads the stored positions for the matching
     * side; for example, bottom with layoutId 7 selects the getBottomMainActionSelection(7) and
     * getBottomSecondaryActionSelection(7) positions.
     */
    public void updateSpinnerItem(int layoutId, boolean isLeftView, int viewType){
        this.isLeftView = isLeftView;
        this.viewType = viewType;

        if(viewType == SNG_Constants.VIEW_TYPE_LEFT){
            binding.leftSecondaryAction.setSelection(SNG_Prefs.getSecondaryActionSelection(layoutId));
            binding.leftMainAction.setSelection(SNG_Prefs.getMainActionSelection(layoutId));
        }else if(viewType == SNG_Constants.VIEW_TYPE_BOTTOM){
            binding.leftSecondaryAction.setSelection(SNG_Prefs.getBottomSecondaryActionSelection(layoutId));
            binding.leftMainAction.setSelection(SNG_Prefs.getBottomMainActionSelection(layoutId));
        }else{
            binding.leftSecondaryAction.setSelection(SNG_Prefs.getRightSecondaryActionSelection(layoutId));
            binding.leftMainAction.setSelection(SNG_Prefs.getRightMainActionSelection(layoutId));
        }

        this.viewId = layoutId;
    }

    private void initSecondarySpinner() {
        // On Android P (API 28) and later a separate action array is used; the other spinner must
        // pick the same array so that saved positions mean the same item in both.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? R.array.action_array_pie
                        : R.array.action_array),
                R.layout.sng_btnanywhere_spinner_text
        );

        adapter.setDropDownViewResource(R.layout.sng_btnanywhere_simple_spinner_dropdown_item);
        binding.leftSecondaryAction.setAdapter(adapter);

        // Posted so it runs after layout, when getWidth returns the measured width rather than 0.
        binding.leftSecondaryAction.post(new Runnable() {
            @Override
            public void run() {
                binding.leftSecondaryAction.setDropDownWidth(binding.leftSecondaryAction.getWidth());
                // Shifts the drop-down 25 pixels to the left of the spinner.
                binding.leftSecondaryAction.setDropDownHorizontalOffset(-25);
            }
        });

        // Each selection is written at once, including ones caused by setSelection in
        // updateSpinnerItem; the side is chosen from viewType exactly as in updateSpinnerItem.
        binding.leftSecondaryAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                if(viewType == SNG_Constants.VIEW_TYPE_LEFT){
                    SNG_Prefs.setSecondaryActionSelection(pos,viewId);
                }else if(viewType == SNG_Constants.VIEW_TYPE_BOTTOM){
                    SNG_Prefs.setBottomSecondaryActionSelection(pos,viewId);
                }else{
                    SNG_Prefs.setRightSecondaryActionSelection(pos,viewId);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same setup as initSecondarySpinner, but bound to the main action spinner and its preference
     * keys.
     */
    private void initMainSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? R.array.action_array_pie
                        : R.array.action_array),
                R.layout.sng_btnanywhere_spinner_text
        );

        adapter.setDropDownViewResource(R.layout.sng_btnanywhere_simple_spinner_dropdown_item);
        binding.leftMainAction.setAdapter(adapter);

        binding.leftMainAction.post(new Runnable() {
            @Override
            public void run() {
                binding.leftMainAction.setDropDownWidth(binding.leftMainAction.getWidth());
                binding.leftMainAction.setDropDownHorizontalOffset(-25);
            }
        });

        // For example, with viewType bottom and viewId 7, choosing position 3 calls
        // setBottomMainActionSelection(3, 7).
        binding.leftMainAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                if(viewType == SNG_Constants.VIEW_TYPE_LEFT){
                    SNG_Prefs.setMainActionSelection(pos,viewId);
                }else if(viewType == SNG_Constants.VIEW_TYPE_BOTTOM){
                    SNG_Prefs.setBottomMainActionSelection(pos,viewId);
                }else{
                    SNG_Prefs.setRightMainActionSelection(pos,viewId);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
