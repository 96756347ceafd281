/*
 * Checks the common settings screen end to end. The stored vibration and sound settings appear on
 * it, and changing them stores new values. The connected service then applies them to a gesture: a
 * left swipe runs Back, vibrates for the new time plus ten and starts the tap sound.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.SNG_Start;
import com.bridetix.swipeback.TestSupport;
import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;
import com.bridetix.swipeback.sng_util.SNG_AppUtil;
import com.bridetix.swipeback.sng_util.SNG_Prefs;
import com.rm.rmswitch.RMSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SNG_CommonSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedVibrationAndSoundAreShownChangedAndUsedByTheServiceOnAGesture() {
        SNG_Prefs.setVibration(200);
        SNG_Prefs.setSound(false);
        SNG_CommonSettingActivity activity = Robolectric.buildActivity(SNG_CommonSettingActivity.class).setup().get();
        SeekBar vibration = activity.findViewById(R.id.vibration_seek);
        RMSwitch sound = activity.findViewById(R.id.sound_switch);
        // The seek bar shows the stored 200, and its label reads it with an ms suffix.
        assertEquals(200, vibration.getProgress());
        assertEquals("200 ms", ((TextView) activity.findViewById(R.id.vibration_value)).getText().toString());
        assertFalse(sound.isChecked());

        vibration.setProgress(300);
        // The click flips sound from the stored off to on.
        sound.performClick();
        assertEquals(300f, SNG_Prefs.getVibration(), 0f);
        assertTrue(SNG_Prefs.getSound());

        // Gives every media source a default MediaInfo, so ShadowMediaPlayer can prepare and start
        // the tap sound.
        ShadowMediaPlayer.setMediaInfoProvider(DataSource -> new ShadowMediaPlayer.MediaInfo());
        SNG_Start.enableService(app);
        SNG_ActionHandelService service = SNG_Start.connectService();
        // A shallow swipe from the left edge: the main action of slot 1 (Back by default).
        View strip = null;
        // Keeps the last visible left strip among the windows the service added.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews()) {
            View v = root.findViewById(R.id.stretch_custom_view);
            if (v != null && v.getVisibility() == View.VISIBLE) strip = v;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        service.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(metrics);
        float y = metrics.heightPixels / 2f;
        // Five times _10sdp in from the left edge, at mid height, is released as slot 1's main
        // action.
        float x = app.getResources().getDimension(R.dimen._10sdp) * 5;
        TestSupport.touch(strip, MotionEvent.ACTION_DOWN, 1, y);
        TestSupport.touch(strip, MotionEvent.ACTION_MOVE, x, y);
        TestSupport.touch(strip, MotionEvent.ACTION_UP, x, y);

        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
        // 300 ms stored and 310 ms used: ten more than the seek bar value.
        assertEquals(310, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        // The tap player is a static field of SNG_AppUtil; STARTED shows the sound plays once it
        // is switched on.
        MediaPlayer tap = ReflectionHelpers.getStaticField(SNG_AppUtil.class, "mpTap");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(tap).getState());
    }
}
