/*
 * Static UI and accessibility helpers: they tint views and paints, play a tap sound through one
 * shared MediaPlayer, and open a setup screen when the app's accessibility service is off.
 */
package com.bridetix.swipeback.sng_util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.SNG_AccessibilityPermissionSetUp;

public class SNG_AppUtil {

    /**
     * Holds the single live tap-sound player between calls; null when none exists.
     */
    static MediaPlayer mpTap;

    public static void changeSoftButtonColor(int homeButtonColor, View imageView) {
        // Colors at or below -10000000 get a white tint and all others get black; the view must be
        // an ImageView or the cast throws.
        if(homeButtonColor <= -10000000) {
            ((ImageView)imageView).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        else{
            ((ImageView)imageView).setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void changeBitmapColor(Paint paint, int homeButtonColor) {
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(homeButtonColor, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * An existing player is stopped, released and cleared, so the recursive call sees null and
     * builds a fresh one; recursion goes only one level deep, and each tap restarts the sound.
     */
    public static void playTapAudio(Context context){
        if(mpTap==null){
            mpTap = MediaPlayer.create(context, R.raw.sng_btn_press);
            mpTap.start();
        }
        else {
            mpTap.stop();
            mpTap.release();
            mpTap=null;
            playTapAudio(context);
        }
    }

    public static void checkAccessibilityAndRedirectForReq(Context context){
        if(!SNG_CommonUtil.isAccessibilityServiceEnabled(context, SNG_ActionHandelService.class)){
            Intent intent = new Intent(context, SNG_AccessibilityPermissionSetUp.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets a non-Activity context, such as a service, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
