// Stand-in for the Tooltips library (not served here): shows a tooltip as a TextView added to
// the given root ViewGroup beside the anchor, and removes all shown tooltips on dismissAll.
// Align, gravity and arrow are kept but not drawn; on the cross axis the tip is centred.
package com.tomergoldst.tooltips;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ToolTipsManager {

    private final List<TextView> shown = new ArrayList<TextView>();

    public ToolTipsManager() {
    }

    /**
     * This stub's show returns nothing, unlike the Tooltips library, whose show returns the
     * tooltip's view so a caller can later dismiss that one tip.
     */
    public void show(final ToolTip toolTip) {
        final ViewGroup root = toolTip.rootView;
        final TextView tip = new TextView(root.getContext());
        tip.setText(toolTip.message);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(toolTip.backgroundColor);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                root.getResources().getDisplayMetrics()));
        tip.setPadding(padding, padding / 2, padding, padding / 2);
        tip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        root.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        place(toolTip, tip, tip.getMeasuredWidth(), tip.getMeasuredHeight());
        // setX/setY depend on the tip's left/top, which are only final after layout,
        // so the position is set again once the tip has been laid out.
        tip.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place(toolTip, tip, right - left, bottom - top);
            }
        });
        shown.add(tip);
    }

    /**
     * This stub removes every tip at once without animation, unlike the Tooltips library, which
     * animates each tip out as it dismisses it.
     */
    public void dismissAll() {
        for (TextView tip : shown) {
            ViewParent parent = tip.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(tip);
            }
        }
        shown.clear();
    }

    private static void place(ToolTip toolTip, TextView tip, int tipWidth, int tipHeight) {
        View anchor = toolTip.anchorView;
        int[] offset = offsetInRoot(anchor, toolTip.rootView);
        int anchorLeft = offset[0];
        int anchorTop = offset[1];
        int anchorRight = anchorLeft + anchor.getWidth();
        int anchorBottom = anchorTop + anchor.getHeight();
        float x;
        float y;
        switch (toolTip.position) {
            case ToolTip.POSITION_ABOVE:
                x = anchorLeft + (anchor.getWidth() - tipWidth) / 2f;
                y = anchorTop - tipHeight;
                break;
            case ToolTip.POSITION_BELOW:
                x = anchorLeft + (anchor.getWidth() - tipWidth) / 2f;
                y = anchorBottom;
                break;
            case ToolTip.POSITION_LEFT_TO:
                x = anchorLeft - tipWidth;
                y = anchorTop + (anchor.getHeight() - tipHeight) / 2f;
                break;
            case ToolTip.POSITION_RIGHT_TO:
            default:
                x = anchorRight;
                y = anchorTop + (anchor.getHeight() - tipHeight) / 2f;
                break;
        }
        tip.setX(x);
        tip.setY(y);
    }

    // The anchor's top-left corner in the root's coordinates; the root holds the anchor.
    private static int[] offsetInRoot(View anchor, ViewGroup root) {
        int x = 0;
        int y = 0;
        for (View view = anchor; view != root; view = (View) view.getParent()) {
            x += view.getLeft() - view.getScrollX();
            y += view.getTop() - view.getScrollY();
        }
        return new int[] {x, y};
    }
}
