/*
 * Reads the shared vibration length and sound flag from SNG_Prefs into a seek bar and a switch,
 * and writes each change straight back, so there is no separate save step. initialization must run
 * after setContentView, since it looks its views up in that layout.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_util.SNG_Prefs;
import com.rm.rmswitch.RMSwitch;

/**
 * Settings that every gesture shares: the vibration length and the tap sound.
 */
public class SNG_CommonSettingActivity extends AppCompatActivity {
    SeekBar vibrationSeek;
    TextView vibrationValue;
    RMSwitch soundSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sng_activity_common_setting);
        initToolBar("Settings");
        initialization();
    }

    private void initialization() {
        vibrationSeek = findViewById(R.id.vibration_seek);
        vibrationValue = findViewById(R.id.vibration_value);
        soundSwitch = findViewById(R.id.sound_switch);

        // The stored value is cast to int for the bar, and the label is set from the bar's
        // progress, which the bar clamps to its own range, so the label shows what the bar holds.
        vibrationSeek.setProgress((int) SNG_Prefs.getVibration());
        vibrationValue.setText(vibrationSeek.getProgress() + " ms");
        // The listener is attached after the first setProgress, so loading the stored value
        // doesn't write it back; every later change is saved at once.
        vibrationSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SNG_Prefs.setVibration(progress);
                vibrationValue.setText(progress + " ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        soundSwitch.setChecked(SNG_Prefs.getSound());
        soundSwitch.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                SNG_Prefs.setSound(isChecked);
            }
        });
    }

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
        // The toolbar's up arrow behaves like Back.
        onBackPressed();
        return true;
    }
}
