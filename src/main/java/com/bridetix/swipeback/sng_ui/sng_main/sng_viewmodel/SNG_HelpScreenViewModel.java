/*
 * Forwards next and skip clicks to a ClickListener supplied by the screen and maps a page position
 * to a heading string.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_viewmodel;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class SNG_HelpScreenViewModel {
    AppCompatActivity appCompatActivity;

    ClickListener clickListener;

    public interface ClickListener {
        void nextClick();

        void skipClick();
    }

    public SNG_HelpScreenViewModel(AppCompatActivity appCompatActivity, ClickListener clickListener) {
        this.appCompatActivity = appCompatActivity;
        this.clickListener = clickListener;
    }

    /**
     * The View parameter matches the click-handler signature a layout can bind to, but it is
     * ignored.
     */
    public void nextClicked(View view) {
        clickListener.nextClick();
    }

    public void skipClicked(View view) {
        clickListener.skipClick();
    }

    /**
     * Positions 0 and 1 give the left heading, 2 and 3 the right, and 4 the bottom; any other
     * position returns an empty string.
     */
    public String setHeadingText(int pos) {
        switch (pos) {
            case 0:
                return "Left Gestures";
            case 1:
                return "Left Gestures";
            case 2:
                return "Right Gestures";
            case 3:
                return "Right Gestures";
            case 4:
                return "Bottom Gestures";
        }
        return "";
    }
}
