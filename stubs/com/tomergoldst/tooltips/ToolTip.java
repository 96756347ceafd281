// Stand-in for the Tooltips library (not served here): the settings of one tooltip, built with
// ToolTip.Builder and shown by ToolTipsManager. Position values are this stand-in's own constants.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the values copied from ToolTip.Builder when build() runs. This stub's Builder sets only
 * align, background color, gravity and arrow, while the Tooltips library's Builder can also set
 * text color and size.
 */
public class ToolTip {

    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    public static final int POSITION_LEFT_TO = 3;
    public static final int POSITION_RIGHT_TO = 4;

    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final String message;
    final int position;
    final int align;
    final int backgroundColor;
    final int gravity;
    final boolean arrow;

    ToolTip(Builder builder) {
        this.context = builder.context;
        this.anchorView = builder.anchorView;
        this.rootView = builder.rootView;
        this.message = builder.message;
        this.position = builder.position;
        this.align = builder.align;
        this.backgroundColor = builder.backgroundColor;
        this.gravity = builder.gravity;
        this.arrow = builder.arrow;
    }

    public static class Builder {
        private final Context context;
        private final View anchorView;
        private final ViewGroup rootView;
        private final String message;
        private final int position;
        private int align;
        private int backgroundColor = Color.DKGRAY;
        private int gravity;
        private boolean arrow = true;

        public Builder(Context context, View anchorView, ViewGroup rootView, String message,
                int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = rootView;
            this.message = message;
            this.position = position;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
