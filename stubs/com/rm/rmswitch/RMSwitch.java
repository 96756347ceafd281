// Stand-in for the RMSwitch library (not served here): a simple on/off switch view. A tap on an
// enabled switch flips it and tells the observers; setChecked only sets the state and redraws,
// it does not notify observers.
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawn on/off switch whose colors and size are fixed, and whose XML attributes go only to View.
 * The RMSwitch library instead reads its own attributes for the checked state and colors, and has
 * setters for those colors. A tap on an enabled switch flips it, redraws it and calls each
 * observer over a copy of the list.
 */
public class RMSwitch extends View {

    private static final int COLOR_ON = Color.parseColor("#4CAF50");
    private static final int COLOR_OFF = Color.parseColor("#9E9E9E");
    private static final int COLOR_DISABLED = Color.parseColor("#E0E0E0");
    private static final int COLOR_DISABLED_THUMB = Color.parseColor("#BDBDBD");
    private static final int DISABLED_ALPHA = 90;

    private final List<RMSwitchObserver> observers = new ArrayList<RMSwitchObserver>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    public void addSwitchObserver(RMSwitchObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        checked = !checked;
        invalidate();
        List<RMSwitchObserver> copy = new ArrayList<RMSwitchObserver>(observers);
        for (RMSwitchObserver observer : copy) {
            observer.onCheckStateChange(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(48 * density) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        boolean enabled = isEnabled();

        // Track: a rounded bar a little thinner than the view.
        float inset = height * 0.15f;
        track.set(left, top + inset, right, bottom - inset);
        float trackRadius = track.height() / 2f;
        paint.setStyle(Paint.Style.FILL);
        if (!enabled) {
            paint.setColor(COLOR_DISABLED);
            paint.setAlpha(DISABLED_ALPHA);
        } else {
            paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        }
        canvas.drawRoundRect(track, trackRadius, trackRadius, paint);

        // Thumb: a circle at the right when on, at the left when off.
        float thumbRadius = height / 2f;
        float cx = checked ? right - thumbRadius : left + thumbRadius;
        float cy = top + thumbRadius;
        paint.setColor(enabled ? Color.WHITE : COLOR_DISABLED_THUMB);
        if (!enabled) {
            paint.setAlpha(DISABLED_ALPHA);
        }
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        if (enabled) {
            // A thin outline so the white thumb stands out on a light background.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, height * 0.04f));
            paint.setColor(checked ? COLOR_ON : COLOR_OFF);
            canvas.drawCircle(cx, cy, thumbRadius - paint.getStrokeWidth() / 2f, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
