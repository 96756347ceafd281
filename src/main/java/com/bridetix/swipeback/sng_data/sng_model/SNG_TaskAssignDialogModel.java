/*
 * Holds the settings for a dialog as a plain mutable object: an integer res, a cancelable flag, an
 * animation style id, a view id and a View, all set together by the constructor. Getters and
 * setters exist only for res, the flag and the animation style, so viewId and view can be read
 * only inside this package.
 */
package com.bridetix.swipeback.sng_data.sng_model;

import android.view.View;

public class SNG_TaskAssignDialogModel {
    int res;
    boolean isCancelable;
    int animationStyle;
    int viewId;
    View view;

    public SNG_TaskAssignDialogModel(int res, boolean isCancelable, int animationStyle, int viewId, View view) {
        this.res = res;
        this.isCancelable = isCancelable;
        this.animationStyle = animationStyle;
        this.viewId = viewId;
        this.view = view;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public int getAnimationStyle() {
        return animationStyle;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }
}
