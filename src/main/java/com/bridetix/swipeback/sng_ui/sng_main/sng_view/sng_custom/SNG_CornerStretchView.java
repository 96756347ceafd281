/*
 * Draws a draggable bulge on the left screen edge and reports the gesture as an action id plus a
 * height slot. It rests as a narrow strip of RESET_WIDTH. A touch that starts inside
 * LEFT_TRIGGER_AREA widens it to full screen width so later MOVE events reach it. onTouch records
 * the stretch and finger position in fields and calls invalidate, and onDraw then rebuilds the
 * curve through creatingPath and draws an arrow bitmap. On release the view reports to
 * StretchViewActions and collapses again. All tuning values live in static
 * CornerStretchViewConstants, so every instance shares them. Both listeners must be set before the
 * first touch, because onTouch calls them without null checks.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_util.SNG_AppUtil;
import com.bridetix.swipeback.sng_util.SNG_CommonUtil;

public class SNG_CornerStretchView extends View implements View.OnTouchListener {
    private Paint paint;
    Paint lineIndicatorPaint;
    private Display display;
    Context mContext;
    Canvas mCanvas;
    private WindowManager windowManager;
    /**
     * x1 is the X where the gesture went down. x2Start is the stretch: the MOVE X divided by
     * GESTURE_SMOOTHNESS, and 0 between gestures.
     */
    private float displayWidth , x1, x2Start;
    private float displayHeight , y1;
    /**
     * Finger Y from the latest MOVE. It places the curve's apex and the arrow, and it picks the
     * slot.
     */
    float moveYPos;
    /**
     * Set to true once a MOVE passes CONFIRM_MAIN_ACTION_THRESHOLD to the right of the start.
     * Cleared on each accepted DOWN.
     */
    private boolean confirmSingleActionThreshold;
    Path path;
    Bitmap imageBitmap , imageBitmapSecondary;
    Bitmap bitmap;
    /**
     * yTopPos and yBottomPos are the curve's end points on the left edge, held 180 px above and
     * below the touch Y.
     */
    float xTopPos , xBottomPos , yTopPos ,bezierHeight = 100 , bezierWidth = 600;
    private DisplayMetrics displayMetrics;
    float yBottomPos;
    private StretchViewActions stretchViewActions;
    private ChangeTouchParams changeTouchParams;
    ViewGroup.LayoutParams viewLayoutParam;
    /**
     * canPerformAction is true only for a gesture whose DOWN landed inside the trigger strip. UP,
     * MOVE and CANCEL ignore the gesture otherwise. printLog gates the Log.i calls.
     */
    boolean canPerformAction , printLog = true;
    /**
     * swipeUpXObserver keeps the largest X reached in the gesture, and swipeUpYObserver the latest
     * Y. UP uses them to tell a vertical swipe from a cancel.
     */
    float swipeUpYObserver , swipeUpXObserver = 0;

    public SNG_CornerStretchView(Context context) {
        super(context);
        initView(context);
    }

    public SNG_CornerStretchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SNG_CornerStretchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a DOWN inside the left trigger strip starts a gesture.
                if (event.getX() < CornerStretchViewConstants.LEFT_TRIGGER_AREA){
                    // resetting the values
                    canPerformAction = true;
                    xTopPos = 0;
                    xBottomPos = 0;
                    changeTouchParams.isTouchable(true);
                    // Widening to full screen width lets the following MOVE events land on this
                    // view wherever the finger goes.
                    settingLayoutParams(true);
                    // A touch at Y=500 gives curve end points at 320 and 680.
                    yTopPos = event.getY() - 180;
                    yBottomPos = event.getY() + 180;
                    swipeUpXObserver = 0;
                    // A release with no MOVE ends where it began, so it cancels instead of counting as a swipe.
                    swipeUpYObserver = event.getY();
                    x1 = event.getX();
                    y1 = event.getY();
                    confirmSingleActionThreshold = false;
                    for (int i = 1; i <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++) {
                        // Slot height is displayHeight / NUMBER_OF_ACTION_SLOTS. With a height of
                        // 2000 and 4 slots, a Y of 1200 falls in slot 3, between 1000 and 1500.
                        float slotTop = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * (i -1);
                        float slotBottom = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * i;
                        if (moveYPos > slotTop && moveYPos < slotBottom) {
                            CornerStretchViewConstants.SELECTED_SLOT = i;
                            // Pushing i past the bound ends the loop at the first match. A Y
                            // exactly on a boundary matches no slot and leaves SELECTED_SLOT
                            // unchanged.
                            i = (int) (CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS + 1);
                        }
                    }
                } else {
                    // A DOWN outside the strip makes the listener non-touchable and collapses the
                    // view, clearing any drawn path.
                    changeTouchParams.isTouchable(false);
                    canPerformAction = false;
                    settingLayoutParams(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                float slotTop, slotBottom;
                if (canPerformAction) {
                    // Recomputes the slot from the last MOVE Y so the reported slot matches where
                    // the finger was released.
                    for (int i = 1; i <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++) {
                        slotTop = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * (i -1);
                        slotBottom = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * i;
                        if (moveYPos > slotTop && moveYPos < slotBottom) {
                            CornerStretchViewConstants.SELECTED_SLOT = i;
                            i = (int) (CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS + 1);
                        }
                    }

                    // Clear the wave and perform the action related to current selected slot
                    if (x2Start> mContext.getResources().getDimension(R.dimen._5sdp)  && x2Start <= CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD) {
                        // With defaults (peak 120, so threshold 60), a finger last at X=250 gives
                        // x2Start=50 and the main action. X=400 gives 80 and the secondary action.
                        stretchViewActions.singleAction(CornerStretchViewConstants.MAIN_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                    } else if (x2Start> mContext.getResources().getDimension(R.dimen._5sdp) && x2Start > CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD) {
                        stretchViewActions.singleAction(CornerStretchViewConstants.SECONDARY_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                    } else if (x2Start<= mContext.getResources().getDimension(R.dimen._5sdp)) {
                        if (printLog) {
                            Log.i("touchIntercept_swipe", (swipeUpXObserver< mContext.getResources().getDimension(R.dimen._10sdp)) + "<<<>>>" + (swipeUpYObserver > y1));
                        }
                        // Only a stretch that never left the strip width counts as a vertical
                        // swipe. The last Y is compared with the DOWN Y, and these actions carry
                        // SELECTED_SLOT_SWIPE_UP_DOWN instead of a height slot.
                        if(swipeUpXObserver < CornerStretchViewConstants.RESET_WIDTH) {
                            if (swipeUpYObserver < y1) {
                                stretchViewActions.singleAction(CornerStretchViewConstants.SWIPE_UP_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT_SWIPE_UP_DOWN);
                            } else if(swipeUpYObserver > y1) {
                                stretchViewActions.singleAction(CornerStretchViewConstants.SWIPE_DOWN_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT_SWIPE_UP_DOWN);
                            } else {
                                stretchViewActions.singleAction(CornerStretchViewConstants.CANCEL_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                            }
                        } else {
                            stretchViewActions.singleAction(CornerStretchViewConstants.CANCEL_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                        }
                    }
                    // Just resetting the value so that the next touch doesn't remember the previous MOVE
                    x2Start = 0;

                    // Clear the wave and reset all the param to default
                    changeTouchParams.isTouchable(false);
                    settingLayoutParams(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends no action, but collapses the view as a release does.
                if (canPerformAction) {
                    x2Start = 0;
                    changeTouchParams.isTouchable(false);
                    settingLayoutParams(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPerformAction) {
                    // The raw X is kept separately because the threshold check below compares
                    // unscaled X, not x2Start.
                    float boundry  = event.getX();
                    if (printLog) {
                        Log.i("touchIntercept", boundry + "<<<>>>");
                    }

                    // A finger at X=300 with smoothness 5 gives a stretch of 300 / 5 = 60.
                    x2Start = event.getX() / CornerStretchViewConstants.GESTURE_SMOOTHNESS;
                    moveYPos = event.getY();
                    // Keeps the running maximum, so moving back toward the edge does not lower it.
                    swipeUpXObserver = (swipeUpXObserver < event.getX())? event.getX(): swipeUpXObserver;
                    swipeUpYObserver = event.getY();
                    for (int i = 1; i <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++) {
                        slotTop = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * (i -1);
                        slotBottom = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * i;
                        if(moveYPos > slotTop && moveYPos < slotBottom) {
                            // The end points follow the finger only while Y is inside some slot
                            // and between 100 and the display height. Otherwise they keep their
                            // last values.
                            if (event.getY() > 100 &&  event.getY() < displayHeight) {
                                yTopPos = event.getY() - 180;
                                yBottomPos = event.getY() + 180;
                            }
                        }
                    }

                    if (x1 < boundry) {
                        if (boundry > CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD) {
                            confirmSingleActionThreshold = true;
                        }
                    }
                }
                break;

        }
        invalidate();
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (printLog) {
            Log.i("touchIntercept", ("" + "<<<>>>"));
        }
        // Each pass overwrites the color, so only the color chosen for the last slot index stays
        // on the paint, which is purple_200 for 4 slots.
        for (int i = 1; i <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++) {
            // Changing the indicator color per slot
            lineIndicatorPaint.setColor(i == 1 ?
                                            getResources().getColor(R.color.purple_500) :
                                            i == 2?
                                                    getResources().getColor(R.color.teal_200) :
                                                    i == 3?
                                                            getResources().getColor(R.color.design_default_color_error) :
                                                            getResources().getColor(R.color.purple_200));
        }

        creatingPath();
        canvas.drawPath(path, paint);
        // Picks white or black for the arrow paint by comparing the curve's signed ARGB color int
        // against a fixed cutoff.
        SNG_AppUtil.changeBitmapColor(lineIndicatorPaint, paint.getColor() <= -10000000 ? Color.WHITE : Color.BLACK);
        // Below the peak, the arrow sits at x2Start / 6, with the single arrow up to the confirm
        // threshold and the double arrow past it. At or beyond the peak, the double arrow is
        // pinned at WAVE_MAX_THRESHOLD / 6, which is X=20 by default.
        if (x2Start < CornerStretchViewConstants.WAVE_MAX_THRESHOLD) {
            // Alpha follows the stretch up to 255, so x2Start=60 gives alpha 60.
            lineIndicatorPaint.setAlpha(Math.min(255, (int) ((x2Start / 100) * 100)));
            if (x2Start <= CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD) {
                canvas.drawBitmap(imageBitmap, x2Start / 6, moveYPos - 40, lineIndicatorPaint);
            } else {
                canvas.drawBitmap(imageBitmapSecondary, x2Start / 6, moveYPos - 40, lineIndicatorPaint);
            }
        } else {
            lineIndicatorPaint.setAlpha(Math.min(255, (int) ((x2Start / 100) * 100)));
            canvas.drawBitmap(imageBitmapSecondary, CornerStretchViewConstants.WAVE_MAX_THRESHOLD / 6, moveYPos - 40, lineIndicatorPaint);
        }
    }

    /**
     * Builds a cubic curve from (0, yTopPos) to (0, yBottomPos) with both control points at
     * (stretch, moveYPos). The apex therefore reaches three quarters of the stretch: x2Start=80
     * puts it at X=60.
     */
    private void creatingPath() {
        if (x2Start < CornerStretchViewConstants.WAVE_MAX_THRESHOLD) {
            // The path is rebuilt only while the finger Y lies between the end points, or when the
            // stretch is 0 and the curve is flat. Otherwise the previous path is drawn again.
            if (moveYPos < yBottomPos && moveYPos > yTopPos) {
                path.reset();
                path.moveTo(0, yTopPos);
                path.cubicTo(x2Start, moveYPos, x2Start, moveYPos, 0, yBottomPos);
            } else if (x2Start == 0) {
                path.reset();
                path.moveTo(0, yTopPos);
                path.cubicTo(x2Start, moveYPos, x2Start, moveYPos, 0, yBottomPos);

            }

        } else {
            // Past the peak, the control points are capped at WAVE_MAX_THRESHOLD, so the bulge
            // stops growing.
            if (moveYPos < yBottomPos && moveYPos > yTopPos) {
                path.reset();
                path.moveTo(0, yTopPos);
                path.cubicTo(CornerStretchViewConstants.WAVE_MAX_THRESHOLD, moveYPos, CornerStretchViewConstants.WAVE_MAX_THRESHOLD, moveYPos, 0, yBottomPos);
            } else if (x2Start == 0) {
                path.reset();
                path.moveTo(0, yTopPos);
                path.cubicTo(x2Start, moveYPos, x2Start, moveYPos, 0, yBottomPos);
            }
        }
    }

    private void initView(Context initContext) {
        mContext = initContext;
        // The view is its own touch listener, so onTouch receives every event on it.
        setOnTouchListener(this);
        lineIndicatorPaint = new Paint();
        lineIndicatorPaint.setColor(getResources().getColor(R.color.black));
        lineIndicatorPaint.setStyle(Paint.Style.FILL);
        lineIndicatorPaint.setStrokeWidth(50);
        lineIndicatorPaint.setAntiAlias(true);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.black));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);

        Matrix matrix = new Matrix();
        matrix.postRotate(0);
        imageBitmap = SNG_CommonUtil.BitmapScalingHelper.decodeResource(initContext.getResources(), R.drawable.single_arrow_png, 0,0);
        imageBitmapSecondary = SNG_CommonUtil.BitmapScalingHelper.decodeResource(initContext.getResources(), R.drawable.double_arrow_png, 0,0);
        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth(), imageBitmap.getHeight(), true);
        imageBitmap = Bitmap.createBitmap(imageBitmap , 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
        // The secondary arrow is scaled to the primary arrow's width and height so both draw in
        // the same box.
        imageBitmapSecondary = Bitmap.createScaledBitmap(imageBitmapSecondary, imageBitmap.getWidth(), imageBitmap.getHeight(), true);
        imageBitmapSecondary = Bitmap.createBitmap(imageBitmapSecondary , 0, 0, imageBitmapSecondary.getWidth(), imageBitmapSecondary.getHeight(), matrix, true);
        path = new Path();

        // Getting device width and height
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        display = windowManager.getDefaultDisplay();
        display.getSize(new Point());
        display.getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        // Computed once here from the slot count at construction time. onTouch computes its slot
        // bounds itself on every event.
        CornerStretchViewConstants.PER_SLOT_DISTANCE = displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS;
        // Changing the full screen width
        CornerStretchViewConstants.FULL_SCREEN_WIDTH = displayWidth;
        // Collapsed width defaults to 10sdp until setLeftTriggerSize replaces it.
        CornerStretchViewConstants.RESET_WIDTH = getResources().getDimension(R.dimen._10sdp);
        viewLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The view starts at MATCH_PARENT in both directions, which gives settingLayoutParams a
        // non-null LayoutParams to mutate.
        setLayoutParams(viewLayoutParam);

        // Handler() binds to the constructing thread's Looper. After 500 ms the view collapses to
        // the strip width.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                settingLayoutParams(false);
            }
        }, 500);
    }

    public void setViewColor(int colorCode) {
        paint.setColor(colorCode);
    }

    /**
     * Sets the trigger zone and the collapsed width to the same value, so the whole collapsed
     * strip accepts DOWN events. The values are static and apply to every instance.
     */
    public void setLeftTriggerSize(int triggerSize) {
        CornerStretchViewConstants.LEFT_TRIGGER_AREA = triggerSize;
        CornerStretchViewConstants.RESET_WIDTH = triggerSize;
        settingLayoutParams(false);
    }

    /**
     * Puts the main/secondary split at half the peak. A peak of 200 sends stretches up to 100 to
     * the main action.
     */
    public void setStretchViewPeak(float peakHeight) {
        CornerStretchViewConstants.WAVE_MAX_THRESHOLD = peakHeight;
        CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD = CornerStretchViewConstants.WAVE_MAX_THRESHOLD / 2;
    }

    public void setViewPartitions(int noOfPartitions) {
        // Total number of slots
        CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS = noOfPartitions;
    }

    public void setOnViewStretchedListener(StretchViewActions stretchViewActions_) {
        stretchViewActions = stretchViewActions_;
    }

    public void setOnViewStretchedParamTouchListener(ChangeTouchParams changeTouchParams_) {
        changeTouchParams = changeTouchParams_;
    }

    /**
     * Mutates the view's own LayoutParams width in place. Collapsing clears the path and redraws
     * at once but applies the new width 200 ms later, while expanding applies immediately.
     */
    private void settingLayoutParams(boolean isFullScreen) {
        if (!isFullScreen) {
            path.reset();
            invalidate();
        }
        viewLayoutParam = getLayoutParams();
        viewLayoutParam.width = (int)((isFullScreen)? CornerStretchViewConstants.FULL_SCREEN_WIDTH: CornerStretchViewConstants.RESET_WIDTH);
        if(!isFullScreen) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLayoutParams(viewLayoutParam);
                }
            }, 200);
        } else {
            setLayoutParams(viewLayoutParam);
        }
    }

    /**
     * Static tuning values and action ids shared by all instances. The setters and initView
     * overwrite several of them.
     */
    public static class CornerStretchViewConstants {
        /**
         * One-based slot index from the latest match. It stays 0 until a gesture first lands
         * inside a slot.
         */
        public static int SELECTED_SLOT = 0;

        // Id For Main action
        public static int MAIN_ACTION_VALUE = 777;
        // Id For secondary action
        public static int SECONDARY_ACTION_VALUE = 7777;
        // Canceling/Neutral action
        public static int CANCEL_ACTION_VALUE = 717;
        /*
         * Distance covered by one slot
         * Calculated from the display height in initView
         * */
        public static float PER_SLOT_DISTANCE;
        /*
         * Max stretch of the wave
         * */
        public static float WAVE_MAX_THRESHOLD = 120.0f;

        /**
         * Evaluated once at class load from the default peak. Only setStretchViewPeak recomputes
         * it.
         */
        public static float CONFIRM_MAIN_ACTION_THRESHOLD = WAVE_MAX_THRESHOLD / 2;

        /*
         * Used as a grid to identify the triggering area
         * */
        public static int LEFT_TRIGGER_AREA = 50;

        /*
         * Total partitions of height slots
         * */
        public static float NUMBER_OF_ACTION_SLOTS = 4.0f;

        /**
         * Set to the display width in initView. Used as the expanded view width.
         */
        public static float FULL_SCREEN_WIDTH;

        /**
         * Width of the collapsed strip. In onTouch it is also the limit that the largest X may not
         * reach for a vertical swipe to count.
         */
        public static float RESET_WIDTH;

        /**
         * Divisor from raw touch X to stretch. Larger values make the bulge and thresholds need a
         * longer drag.
         */
        public static float GESTURE_SMOOTHNESS = 5.0f;

        /**
         * Slot argument sent with the swipe-up and swipe-down actions in place of a height slot.
         */
        public static int SELECTED_SLOT_SWIPE_UP_DOWN = -780;
        public static int SWIPE_UP_ACTION_VALUE = 7171;
        public static int SWIPE_DOWN_ACTION_VALUE = 7170;
    }

    /**
     * Receives one call per accepted gesture on UP, with an action id from
     * CornerStretchViewConstants and a slot.
     */
    public interface StretchViewActions {
        void singleAction(int action_id, int slotPosition);
    }

    /**
     * Told true when a gesture starts inside the strip and false when it ends, is cancelled or
     * starts outside.
     */
    public interface ChangeTouchParams {
        void isTouchable(boolean touchable);
    }
}
