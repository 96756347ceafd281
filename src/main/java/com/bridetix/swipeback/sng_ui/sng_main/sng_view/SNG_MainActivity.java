/*
 * Shows a full-screen page holding an SNG_CornerStretchView and reports each action that view
 * delivers with a short toast naming its kind and value. The system bars are hidden before the
 * layout is set, and the stretch and touch listeners are attached right after.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bridetix.swipeback.sng_databinding.ActivityMainBinding;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_CornerStretchView;

public class SNG_MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; it only changes system UI flags on the window's decor view.
        FullScreencall();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initActivity();

    }

    public void FullScreencall() {


        // API 12–18 hides the navigation bar. API 19 and up hides it in sticky immersive mode,
        // where a swipe shows the bars only briefly. API 11 and below is left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            View decorView = getWindow().getDecorView();
            // With the sticky flag the bars hide again after the swipe; with the navigation flag
            // alone, as on the older branch, any touch brings the navigation bar back.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }

    }

    private void initActivity() {
        binding.stretchCustomView.setOnViewStretchedListener(StretchListener());
        // The touch listener ignores the value it receives.
        binding.stretchCustomView.setOnViewStretchedParamTouchListener(touchable -> { });

    }


    private SNG_CornerStretchView.StretchViewActions StretchListener() {
        return new SNG_CornerStretchView.StretchViewActions() {
            @Override
            public void singleAction(int action, int value) {
                // Only MAIN_ACTION_VALUE and CANCEL_ACTION_VALUE are matched; every other action
                // falls to the secondary toast. For example, the cancel action with value 3 shows
                // "CancelAction >>>3".
                if (action == SNG_CornerStretchView.CornerStretchViewConstants.MAIN_ACTION_VALUE)
                    Toast.makeText(SNG_MainActivity.this, "MainAction >>>" + value, Toast.LENGTH_SHORT).show();
                else if (action == SNG_CornerStretchView.CornerStretchViewConstants.CANCEL_ACTION_VALUE) {
                    Toast.makeText(SNG_MainActivity.this, "CancelAction >>>" + value, Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(SNG_MainActivity.this, "SecondaryAction >>>" + value, Toast.LENGTH_SHORT).show();

                }

            }
        };
    }
}
