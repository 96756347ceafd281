/*
 * Edits one edge's gesture settings in memory fields and pushes every change out at once. onCreate
 * reads the edge from the intent, then loadSettings fills the fields from SNG_Prefs, initIndicator
 * builds that edge's preview, and initControls sets each control from the fields before listening;
 * this order matters because the preview and controls read the loaded values. Any control change
 * updates a field and calls settingsChanged, which saves, redraws the preview and posts a
 * SNG_ViewChangeModel to SNG_Constants.viewChangesLiveData. Only one of the three indicator fields
 * is ever non-null, and viewType picks every Prefs key used.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_data.sng_model.SNG_TaskAssignDialogModel;
import com.bridetix.swipeback.sng_data.sng_model.SNG_ViewChangeModel;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_BottomViewPartitionIndicator;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_LeftViewPartitionIndicator;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_RightViewPartitionIndicator;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_dialog.SNG_TaskAssignDialog;
import com.bridetix.swipeback.sng_util.SNG_Constants;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

/**
 * Gesture settings of one edge, the one named by the "ViewType" extra: slots, trigger strip size,
 * stretch peak, colour and swipe-up/down actions. A tapped slot icon opens SNG_TaskAssignDialog for
 * that slot's main and secondary actions.
 */
public class SNG_LeftSettingScreen extends AppCompatActivity implements
        SNG_LeftViewPartitionIndicator.settingViewClickListener,
        SNG_RightViewPartitionIndicator.settingViewClickListener,
        SNG_BottomViewPartitionIndicator.settingViewClickListener {

    /**
     * Swatch colours in the order the picker lays them out; a tap stores the chosen int as
     * viewColor unchanged.
     */
    static final int[] VIEW_COLORS = {Color.BLACK, 0xFF6200EE, 0xFF03DAC5, 0xFFB00020, 0xFF2E7D32};

    /**
     * Anything but the left or right type is treated as bottom by every branch here, including the
     * title.
     */
    int viewType;
    /**
     * In-memory copies of the edge's stored values; controls change these first and saveSettings
     * writes them all back, so they must hold the edge's values before any control fires.
     */
    int partitions, triggerSize, viewColor, swipeUpAction, swipeDownAction;
    /**
     * Kept as a float because it round-trips through a string Prefs entry; the preview and seek
     * bar use it truncated to int.
     */
    float peakSize;

    SNG_LeftViewPartitionIndicator leftIndicator;
    SNG_RightViewPartitionIndicator rightIndicator;
    SNG_BottomViewPartitionIndicator bottomIndicator;
    SNG_TaskAssignDialog taskAssignDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sng_activity_left_setting);
        // A missing extra opens the left edge.
        viewType = getIntent().getIntExtra("ViewType", SNG_Constants.VIEW_TYPE_LEFT);
        initToolBar(viewType == SNG_Constants.VIEW_TYPE_LEFT ? "Left Gestures"
                : viewType == SNG_Constants.VIEW_TYPE_RIGHT ? "Right Gestures" : "Bottom Gestures");
        loadSettings();
        initIndicator();
        initControls();
        // The dialog's save and cancel only close it here; this screen takes no value back from
        // it.
        taskAssignDialog = new SNG_TaskAssignDialog(this, new SNG_TaskAssignDialogModel(
                R.layout.sng_dialog_action_assign, true, android.R.style.Animation_Dialog, 0, null),
                new SNG_TaskAssignDialog.DialogListener() {
                    @Override
                    public void cancelButtonListener() {
                        taskAssignDialog.dismiss();
                    }

                    @Override
                    public void saveButtonListener() {
                        taskAssignDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only the indicator built for this edge is non-null; its handler is cancelled before the
        // activity goes away.
        if (leftIndicator != null) leftIndicator.cancelHandler();
        if (rightIndicator != null) rightIndicator.cancelHandler();
        if (bottomIndicator != null) bottomIndicator.cancelHandler();
        super.onDestroy();
    }

    /**
     * id is the tapped slot icon, 1 to 4.
     */
    @Override
    public void onClickSettingView(int id, View view) {
        // The dialog is refilled for the tapped slot and edge before each show; the second
        // argument is true only on the left edge.
        taskAssignDialog.updateSpinnerItem(id, viewType == SNG_Constants.VIEW_TYPE_LEFT, viewType);
        taskAssignDialog.show();
    }

    private void loadSettings() {
        // The peak and swipe actions are stored as strings, so a stored value that isn't a number
        // makes parseFloat or parseInt throw here, during onCreate.
        if (viewType == SNG_Constants.VIEW_TYPE_LEFT) {
            partitions = SNG_Prefs.getLeftViewPartitions();
            triggerSize = SNG_Prefs.getLeftViewTriggerSize();
            viewColor = SNG_Prefs.getLeftViewColor();
            peakSize = Float.parseFloat(SNG_Prefs.getLeftViewDefaults(SNG_Prefs.LEFT_VIEW_PEAK_SIZE, this));
            swipeUpAction = Integer.parseInt(SNG_Prefs.getLeftViewDefaults(SNG_Prefs.LEFT_SWIPE_UP_ACTION, this));
            swipeDownAction = Integer.parseInt(SNG_Prefs.getLeftViewDefaults(SNG_Prefs.LEFT_SWIPE_DOWN_ACTION, this));
        } else if (viewType == SNG_Constants.VIEW_TYPE_RIGHT) {
            partitions = SNG_Prefs.getRightViewPartitions();
            triggerSize = SNG_Prefs.getRightViewTriggerSize();
            viewColor = SNG_Prefs.getRightViewColor();
            peakSize = Float.parseFloat(SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_VIEW_PEAK_SIZE, this));
            swipeUpAction = Integer.parseInt(SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_UP_ACTION, this));
            swipeDownAction = Integer.parseInt(SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_DOWN_ACTION, this));
        } else {
            partitions = SNG_Prefs.getBottomViewPartitions();
            triggerSize = SNG_Prefs.getBottomViewTriggerSize();
            viewColor = SNG_Prefs.getBottomViewColor();
            peakSize = Float.parseFloat(SNG_Prefs.getBottomViewDefaults(SNG_Prefs.BOTTOM_VIEW_PEAK_SIZE, this));
            swipeUpAction = Integer.parseInt(SNG_Prefs.getBottomViewDefaults(SNG_Prefs.BOTTOM_SWIPE_UP_ACTION, this));
            swipeDownAction = Integer.parseInt(SNG_Prefs.getBottomViewDefaults(SNG_Prefs.BOTTOM_SWIPE_DOWN_ACTION, this));
        }
    }

    private void saveSettings() {
        // Mirrors loadSettings key for key; numbers go back as strings, e.g. peakSize 40.0 is
        // stored as "40.0", which parseFloat reads back as 40.0.
        if (viewType == SNG_Constants.VIEW_TYPE_LEFT) {
            SNG_Prefs.setLeftViewPartitions(partitions);
            SNG_Prefs.setLeftViewTriggerSize(triggerSize);
            SNG_Prefs.setLeftViewColor(viewColor);
            SNG_Prefs.setLeftViewDefaults(SNG_Prefs.LEFT_VIEW_PEAK_SIZE, String.valueOf(peakSize), this);
            SNG_Prefs.setLeftViewDefaults(SNG_Prefs.LEFT_SWIPE_UP_ACTION, String.valueOf(swipeUpAction), this);
            SNG_Prefs.setLeftViewDefaults(SNG_Prefs.LEFT_SWIPE_DOWN_ACTION, String.valueOf(swipeDownAction), this);
        } else if (viewType == SNG_Constants.VIEW_TYPE_RIGHT) {
            SNG_Prefs.setRightViewPartitions(partitions);
            SNG_Prefs.setRightViewTriggerSize(triggerSize);
            SNG_Prefs.setRightViewColor(viewColor);
            SNG_Prefs.setRightViewDefaults(SNG_Prefs.RIGHT_VIEW_PEAK_SIZE, String.valueOf(peakSize), this);
            SNG_Prefs.setRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_UP_ACTION, String.valueOf(swipeUpAction), this);
            SNG_Prefs.setRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_DOWN_ACTION, String.valueOf(swipeDownAction), this);
        } else {
            SNG_Prefs.setBottomViewPartitions(partitions);
            SNG_Prefs.setBottomViewTriggerSize(triggerSize);
            SNG_Prefs.setBottomViewColor(viewColor);
            SNG_Prefs.setBottomViewDefaults(SNG_Prefs.BOTTOM_VIEW_PEAK_SIZE, String.valueOf(peakSize), this);
            SNG_Prefs.setBottomViewDefaults(SNG_Prefs.BOTTOM_SWIPE_UP_ACTION, String.valueOf(swipeUpAction), this);
            SNG_Prefs.setBottomViewDefaults(SNG_Prefs.BOTTOM_SWIPE_DOWN_ACTION, String.valueOf(swipeDownAction), this);
        }
    }

    private void initIndicator() {
        FrameLayout container = findViewById(R.id.indicator_container);
        if (viewType == SNG_Constants.VIEW_TYPE_LEFT) {
            leftIndicator = new SNG_LeftViewPartitionIndicator(this);
            leftIndicator.setSettingViewClickListener(this);
            container.addView(leftIndicator);
        } else if (viewType == SNG_Constants.VIEW_TYPE_RIGHT) {
            rightIndicator = new SNG_RightViewPartitionIndicator(this);
            rightIndicator.setSettingViewClickListener(this);
            container.addView(rightIndicator);
        } else {
            bottomIndicator = new SNG_BottomViewPartitionIndicator(this);
            bottomIndicator.setSettingViewClickListener(this);
            container.addView(bottomIndicator);
        }
        // The new indicator gets the loaded values at once, before any control is touched.
        refreshIndicator();
    }

    private void refreshIndicator() {
        if (leftIndicator != null) {
            leftIndicator.setViewPartitions(partitions);
            leftIndicator.setSettingIcon(partitions);
            leftIndicator.setViewWidth(triggerSize);
            leftIndicator.setViewTriggerSize(triggerSize);
            // The peak is truncated for the preview, e.g. 37.0 becomes 37.
            leftIndicator.setStretchViewSize((int) peakSize);
            leftIndicator.refreshView(true);
        } else if (rightIndicator != null) {
            rightIndicator.setViewPartitions(partitions);
            rightIndicator.setSettingIcon(partitions);
            rightIndicator.setViewWidth(triggerSize);
            rightIndicator.setViewTriggerSize(triggerSize);
            rightIndicator.setStretchViewSize((int) peakSize);
            rightIndicator.refreshView(true);
        } else {
            bottomIndicator.setViewPartitions(partitions);
            bottomIndicator.setSettingIcon(partitions);
            bottomIndicator.setViewWidth(triggerSize);
            bottomIndicator.setViewTriggerSize(triggerSize);
            bottomIndicator.setStretchViewSize((int) peakSize);
            bottomIndicator.refreshView(true);
        }
    }

    /**
     * Stores the edge's values, redraws its preview and tells the running service, in the form
     * the service itself computes when it connects.
     */
    private void settingsChanged() {
        saveSettings();
        refreshIndicator();
        SNG_ViewChangeModel viewChangeModel = new SNG_ViewChangeModel();
        viewChangeModel.setViewType(viewType);
        viewChangeModel.setViewColor(viewColor);
        viewChangeModel.setPartitions(partitions);
        // The service gets sizes with fixed margins added while the saved values keep none: e.g.
        // if _10sdp resolves to 20 px, a trigger size of 12 posts 32; the peak gets _30sdp added
        // the same way.
        viewChangeModel.setViewTriggerSize((int) (triggerSize + getResources().getDimension(R.dimen._10sdp)));
        viewChangeModel.setLeftStretchViewSize((int) (peakSize + getResources().getDimension(R.dimen._30sdp)));
        // postValue hands the model to the main thread later; if several changes come before
        // observers run, only the last model reaches them.
        SNG_Constants.viewChangesLiveData.postValue(viewChangeModel);
    }

    private void initControls() {
        // The bottom preview has three slot icons, the side previews four.
        int maxPartitions = viewType == SNG_Constants.VIEW_TYPE_BOTTOM ? 3 : 4;
        SeekBar partitionSeek = findViewById(R.id.partition_seek);
        // The bar counts from 0, so partitions are progress + 1: on the bottom edge max is 2,
        // giving 1 to 3 slots; on the sides 1 to 4.
        partitionSeek.setMax(maxPartitions - 1);
        // Setting progress before the listener is attached keeps loading from saving and posting
        // straight away.
        partitionSeek.setProgress(partitions - 1);
        partitionSeek.setOnSeekBarChangeListener(seekListener(R.id.partition_seek));

        SeekBar triggerSeek = findViewById(R.id.trigger_seek);
        // The trigger range is 0 to the _20sdp dimension in pixels; a stored size above it is
        // clamped by the bar, but the field keeps the stored value until the bar moves.
        triggerSeek.setMax((int) getResources().getDimension(R.dimen._20sdp));
        triggerSeek.setProgress(triggerSize);
        triggerSeek.setOnSeekBarChangeListener(seekListener(R.id.trigger_seek));

        SeekBar peakSeek = findViewById(R.id.peak_seek);
        // The peak range is 0 to the _60sdp dimension in pixels.
        peakSeek.setMax((int) getResources().getDimension(R.dimen._60sdp));
        peakSeek.setProgress((int) peakSize);
        peakSeek.setOnSeekBarChangeListener(seekListener(R.id.peak_seek));

        LinearLayout colorPicker = findViewById(R.id.color_picker);
        int swatchSize = (int) getResources().getDimension(R.dimen._30sdp);
        // Each swatch's listener captures its own colour; every swatch is a square of the _30sdp
        // size with a _5sdp end margin.
        for (final int color : VIEW_COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewColor = color;
                    settingsChanged();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            params.setMarginEnd((int) getResources().getDimension(R.dimen._5sdp));
            colorPicker.addView(swatch, params);
        }

        // The spinners start at the stored action index, so that number must be a valid position
        // in the action list.
        initActionSpinner(findViewById(R.id.swipe_up_action), swipeUpAction, true);
        initActionSpinner(findViewById(R.id.swipe_down_action), swipeDownAction, false);
    }

    /**
     * One listener type serves the three bars, told apart by the view id captured at creation; any
     * id other than partition or trigger is taken as the peak bar.
     */
    private SeekBar.OnSeekBarChangeListener seekListener(final int seekId) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekId == R.id.partition_seek) {
                    partitions = progress + 1;
                } else if (seekId == R.id.trigger_seek) {
                    triggerSize = progress;
                } else {
                    // Progress is whole pixels, so peakSize holds only whole values once set from
                    // here.
                    peakSize = progress;
                }
                // Every step of a drag saves and posts; nothing waits for the drag to stop.
                settingsChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    private void initActionSpinner(Spinner spinner, int selection, final boolean isSwipeUp) {
        // The same list, in the same order, as SNG_TaskAssignDialog and performAction use.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? R.array.action_array_pie : R.array.action_array,
                R.layout.sng_btnanywhere_spinner_text);
        // The list depends on the device's SDK, so a stored index means the entry at that position
        // of whichever list the device loads.
        adapter.setDropDownViewResource(R.layout.sng_btnanywhere_simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Drops the selection event a spinner sends for its current item, such as the
                // initial one matching the loaded action, so opening the screen saves nothing and
                // only real changes are posted.
                if (pos == (isSwipeUp ? swipeUpAction : swipeDownAction)) {
                    return;
                }
                if (isSwipeUp) {
                    swipeUpAction = pos;
                } else {
                    swipeDownAction = pos;
                }
                settingsChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Hides the bar's own title and writes the title into the layout's tool_title_text view;
     * getSupportActionBar returns the bar only because setSupportActionBar ran first.
     */
    private void initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.MainToolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tool_title_text)).setText(title);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_activity_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
