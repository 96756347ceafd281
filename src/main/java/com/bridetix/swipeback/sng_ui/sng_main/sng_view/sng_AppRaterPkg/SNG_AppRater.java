/*
 * Builds the dialog on each call from the caller's layout, theme and button ids; the three ids
 * must exist in that layout, since each is looked up and given a listener. Nothing is kept between
 * calls, so a remind-me tap records nothing and the dialog returns only if the caller shows it
 * again.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_AppRaterPkg;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

/**
 * Rate dialog: "rate now" opens this app's store page, "no thanks" and "remind me" close it.
 */
public class SNG_AppRater {

    /**
     * title is the dialog's title, none when empty; themeResId -1 keeps the context's dialog
     * theme.
     */
    public static void showRateDialog(final Context context, int layoutId, int noThanksId, int remindMeId,
                                        int rateNowId, String title, boolean isCancelable, int themeResId) {
        final Dialog dialog = themeResId == -1 ? new Dialog(context) : new Dialog(context, themeResId);
        // title must not be null, since isEmpty is called on it; the no-title feature is requested
        // before setContentView, as the window requires.
        if (title.isEmpty()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            dialog.setTitle(title);
        }
        dialog.setContentView(layoutId);
        dialog.setCancelable(isCancelable);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(noThanksId).setOnClickListener(close);
        dialog.findViewById(remindMeId).setOnClickListener(close);
        dialog.findViewById(rateNowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = context.getPackageName();
                // The store app's scheme is tried first; with no app to handle it, the same page
                // opens by its web address.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // The dialog closes after the store page opens, by either route.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
