/*
 * Draws an edge gesture indicator and turns the gesture into an action code. The indicator is a
 * filled Bézier bulge that grows leftward from the x = screen-width line toward the finger, with
 * an arrow bitmap. The view stays a narrow strip until a press lands within LEFT_TRIGGER_AREA of
 * its left side; onTouch then widens it to full screen width and notifies the ChangeTouchParams
 * listener. Move events update the drag depth (x2Start), the bulge's y (moveYPos) and the wave
 * ends, which onDraw and creatingPath render. On release the drag depth, horizontal travel and
 * vertical direction pick a main, secondary, swipe-up, swipe-down or cancel code, sent to
 * StretchViewActions with a slot number from splitting the display height into
 * NUMBER_OF_ACTION_SLOTS bands. All tuning values are static fields of CornerStretchViewConstants,
 * so every instance shares them and each setter changes them for all.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_util.SNG_AppUtil;
import com.bridetix.swipeback.sng_util.SNG_CommonUtil;

public class SNG_RightCornerStretchView extends View implements View.OnTouchListener
{
    /*******************************
     *       VIEW ATTRIBUTES
     *******************************/
    Paint lineIndicatorPaint;
    ViewGroup.LayoutParams viewLayoutParam;
    private Paint paint;
    Context mContext;
    private Display display;
    private WindowManager windowManager;
    private DisplayMetrics displayMetrics;
    private float displayWidth;
    private float displayHeight;
    /**
     * Static mutable settings shared by every instance. ViewXPos and FULL_SCREEN_WIDTH are written
     * from the display width in initView, RESET_WIDTH is the collapsed strip width, and the
     * *_ACTION_VALUE fields are the codes passed to singleAction.
     */
    public static class CornerStretchViewConstants
    {
        public static float ViewXPos;
        public static float FULL_SCREEN_WIDTH;
        public static float RESET_WIDTH;
        public static float NUMBER_OF_ACTION_SLOTS = 4;
        public static float PER_SLOT_DISTANCE;
        public static int LEFT_TRIGGER_AREA = 50;
        public static int MAIN_ACTION_VALUE = 777;
        public static int SECONDARY_ACTION_VALUE = 7777;
        public static int SWIPE_UP_ACTION_VALUE = 7171;
        public static int SWIPE_DOWN_ACTION_VALUE = 7170;
        public static int SELECTED_SLOT;
        /**
         * Passed as the position argument for vertical swipes in place of a slot number.
         */
        public static int SELECTED_SLOT_SWIPE_UP_DOWN = -780;
        public static int CANCEL_ACTION_VALUE = 717;
        public static float WAVE_MAX_THRESHOLD = 120;
        /**
         * Computed once at class load, giving 120 / 2 = 60. Later changes to WAVE_MAX_THRESHOLD
         * update it only through setStretchViewPeak.
         */
        public static float CONFIRM_MAIN_ACTION_THRESHOLD = WAVE_MAX_THRESHOLD / 2;
        /**
         * Divides horizontal finger travel into drag depth. A finger 200 px left of ViewXPos gives
         * x2Start 40.
         */
        public static float GESTURE_SMOOTHNESS = 5;
    }
    /*******************************
     *            VIEW END
     *******************************/

    /*******************************
     *      STRETCH VIEW ATTR
     *******************************/
    float moveYPos;
    private boolean confirmSingleActionThreshold;
    float bezierHeight = 100;
    float bezierWidth = 600;

    /**
     * Ends of the wave curve, 180 px above and below the touch. creatingPath rebuilds the path
     * only while moveYPos lies strictly between them.
     */
    float xTopPos, yTopPos, xBottomPos, yBottomPos;
    /*******************************
     *     STRETCH VIEW END
     *******************************/

    /*******************************
     *       TOUCH STATE
     *******************************/
    private float x1, y1, x2Start;
    Bitmap bitmap;
    Canvas mCanvas;
    /**
     * True only for a gesture whose DOWN fell inside the trigger strip. It gates the MOVE, UP and
     * CANCEL handling.
     */
    boolean canPerformAction;
    /*******************************
     *      TOUCH STATE END
     *******************************/

    /*******************************
     *      PATH CREATION ATTR
     *******************************/
    Path path;
    Bitmap imageBitmap;
    Bitmap imageBitmapSecondary;
    /**
     * Becomes true once the finger crosses RESET_WIDTH plus the _5sdp dimension left of ViewXPos,
     * and stays true until the next DOWN. On release it turns a short-depth gesture into a cancel
     * instead of a vertical swipe.
     */
    boolean passedX = false;
    boolean printLog = true;
    float swipeUpXObserver = 0;
    float swipeUpYObserver;
    /*******************************
     *     PATH CREATION END
     *******************************/

    /*******************************
     *     CREATE CALLBACK
     *******************************/
    private StretchViewActions stretchViewActions;
    /**
     * Receives one of the *_ACTION_VALUE codes with either the selected slot (1 to
     * NUMBER_OF_ACTION_SLOTS) or SELECTED_SLOT_SWIPE_UP_DOWN.
     */
    public interface StretchViewActions
    {
        void singleAction(int actionPerformed, int actionPosition);
    }

    private ChangeTouchParams changeTouchParams;
    /**
     * Called with true when an accepted press widens the view, and with false on a rejected press,
     * a release or a cancel.
     */
    public interface ChangeTouchParams
    {
        void isTouchable(boolean isTouchable);
    }
    /*******************************
     *     ADD CALLBACK END
     *******************************/

    /**
     * Constructors of the View
     **/
    public SNG_RightCornerStretchView(Context context) {
        super(context);
        initView(context);
    }

    public SNG_RightCornerStretchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SNG_RightCornerStretchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SNG_RightCornerStretchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener returns true for every event, so the view consumes all touches that reach
        // it.
        switch(event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // getX is relative to this view, which while collapsed is only RESET_WIDTH wide.
                if (event.getX() < CornerStretchViewConstants.LEFT_TRIGGER_AREA)
                {
                    canPerformAction = true;

                    xTopPos = 0;
                    xBottomPos = 0;

                    // The call has no null check, so the ChangeTouchParams listener must be set
                    // before the first press reaches the view.
                    changeTouchParams.isTouchable(true);
                    settingLayoutParams(true);

                    //Frame Animation Variables
                    yTopPos = event.getY() - 180;
                    yBottomPos = event.getY() + 180;

                    //Swipe up Down Variables
                    swipeUpXObserver = 0;
                    // A release with no MOVE ends where it began, so it cancels instead of counting as a swipe.
                    swipeUpYObserver = event.getY();
                    passedX = false;

                    Log.i("touchIntercept_viewX", CornerStretchViewConstants.ViewXPos + "");
                    x1 = event.getX();
                    y1 = event.getY();
                    confirmSingleActionThreshold = false;

                    // The search uses moveYPos as the previous gesture's last MOVE left it, not
                    // this DOWN's y. With displayHeight 2000 and 4 slots each band is 500 px, so
                    // 700 selects slot 2. A y exactly on a band edge matches no slot and leaves
                    // SELECTED_SLOT unchanged. Setting slot past the limit ends the loop.
                    for(int slot = 1; slot <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; slot++)
                    {
                        float slotTop =  (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * (slot - 1);
                        float slotBottom =  (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * slot;

                        if(moveYPos > slotTop && moveYPos < slotBottom)
                        {
                            CornerStretchViewConstants.SELECTED_SLOT = slot;
                            slot = (int)CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS + 1;
                        }
                    }


                }
                else
                {
                    // A press outside the strip collapses the view, and canPerformAction false
                    // makes the following MOVE and UP do nothing.
                    changeTouchParams.isTouchable(false);
                    canPerformAction = false;
                    settingLayoutParams(false);
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (canPerformAction)
                {
                    // While the layout still has the collapsed width, moves are ignored. The early
                    // return also skips the invalidate after the switch.
                    if(this.getWidth() <= CornerStretchViewConstants.RESET_WIDTH)
                        return true;

                    float currentTouchXLength = event.getX();//X_POS_AFTER_MOVE;

                    if(printLog)
                    {
                        Log.i("touchIntercept_passedX", this.getWidth() + "<<<<<<>>>>>>>>>"  + passedX  + "<<<>>>" + event.getRawX() +
                                "<<<CornerStretchViewConstants.RESET_WIDTH>>>" + (CornerStretchViewConstants.ViewXPos - SNG_CommonUtil.dpToPx(mContext, (int)(CornerStretchViewConstants.RESET_WIDTH + mContext.getResources().getDimension(R.dimen._5sdp)))));
                    }

                    // Depth is measured from the screen's right edge using raw screen x. With
                    // ViewXPos 1080 and rawX 880, x2Start = 200 / 5 = 40.
                    x2Start = (CornerStretchViewConstants.ViewXPos - event.getRawX()) / CornerStretchViewConstants.GESTURE_SMOOTHNESS;
                    moveYPos = event.getY();
                    swipeUpXObserver = (CornerStretchViewConstants.ViewXPos - SNG_CommonUtil.dpToPx(mContext, (int)CornerStretchViewConstants.RESET_WIDTH));
                    // OR-ing with the old value makes the flag sticky for the rest of the gesture.
                    passedX = (event.getRawX() < (CornerStretchViewConstants.ViewXPos - ((int)CornerStretchViewConstants.RESET_WIDTH + mContext.getResources().getDimension(R.dimen._5sdp)))) || passedX;
                    swipeUpYObserver = (event.getY());

                    //Re-center the wave on the touch while it is inside a slot and on screen
                    for(int slot = 1; slot <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; slot++)
                    {
                        float slotTop =  (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * (slot - 1);
                        float slotBottom =  (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * slot;

                        // The extra bounds keep the wave where it was while the finger is within
                        // 100 px of the top or at or below the display height.
                        if(moveYPos > slotTop && moveYPos < slotBottom && event.getY() > 100.f && event.getY() < displayHeight)
                        {
                            yTopPos = event.getY() - 180;
                            yBottomPos = event.getY() + 180;
                        }
                    }

                    if(x1 < currentTouchXLength && currentTouchXLength > CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD)
                    {
                        confirmSingleActionThreshold = true;
                    }
                }


                break;

            case MotionEvent.ACTION_UP:

                if (canPerformAction)
                {
                    // The slot reported is the one holding the final moveYPos, so ending a drag in
                    // another band changes the slot.
                    for(int slot = 1; slot <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; slot++)
                    {
                        float slotTop = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * (slot - 1);
                        float slotBottom = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS) * slot;

                        if (moveYPos > slotTop && moveYPos < slotBottom)
                        {
                            CornerStretchViewConstants.SELECTED_SLOT = slot;
                            slot = (int) CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS + 1;
                        }
                    }

                    // The _5sdp dimension separates a real pull from a jitter, and
                    // CONFIRM_MAIN_ACTION_THRESHOLD separates the two pulls. With the default
                    // threshold 60, a depth of 40 that exceeds the dimension sends
                    // MAIN_ACTION_VALUE, while 80 sends SECONDARY_ACTION_VALUE.
                    if(x2Start > mContext.getResources().getDimension(R.dimen._5sdp) && x2Start <= CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD)
                    {
                        stretchViewActions.singleAction(CornerStretchViewConstants.MAIN_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                    }
                    else if(x2Start > mContext.getResources().getDimension(R.dimen._5sdp) && x2Start > CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD)
                    {
                        stretchViewActions.singleAction(CornerStretchViewConstants.SECONDARY_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                    }
                    else if(x2Start <= mContext.getResources().getDimension(R.dimen._5sdp))
                    {
                        if(printLog)
                            Log.i("Intercept_swipe_right", "swipeUpDown>>>>" + !passedX);

                        // The final y is compared with the DOWN y: a smaller y (finger moved up)
                        // sends SWIPE_UP_ACTION_VALUE, a larger one sends SWIPE_DOWN_ACTION_VALUE,
                        // and an equal one cancels.
                        if(!passedX)
                        {
                            if(swipeUpYObserver < y1)
                                stretchViewActions.singleAction(CornerStretchViewConstants.SWIPE_UP_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT_SWIPE_UP_DOWN);
                            else if(swipeUpYObserver > y1)
                                stretchViewActions.singleAction(CornerStretchViewConstants.SWIPE_DOWN_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT_SWIPE_UP_DOWN);
                            else
                                stretchViewActions.singleAction(CornerStretchViewConstants.CANCEL_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                        }
                        else
                        {
                            stretchViewActions.singleAction(CornerStretchViewConstants.CANCEL_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                        }

                    }
                    // The next touch must not reuse this gesture's drag depth.
                    x2Start = 0;

                    // Collapses only after the callback, so the listener sees the action before
                    // the touchable state turns false.
                    changeTouchParams.isTouchable(false);
                    settingLayoutParams(false);
                }
                invalidate();

                break;

            case MotionEvent.ACTION_CANCEL:

                // A cancelled gesture sends no action, but collapses the view as a release does.
                if (canPerformAction)
                {
                    x2Start = 0;
                    changeTouchParams.isTouchable(false);
                    settingLayoutParams(false);
                }
                break;

            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Draws the wave and the arrow indicator
     **/
    @Override
    public void onDraw(Canvas canvas)
    {
        // Every frame recolours the arrow paint, rebuilds the wave and then draws the arrow over
        // it.
        super.onDraw(canvas);

        if(printLog)
            Log.i("touchIntercept", "<<<>>>");

        for(int slot = 1; slot <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; slot++)
        {
            lineIndicatorPaint.setColor(slot == 1 ? getResources().getColor(R.color.purple_500) :
                                        slot == 2 ? getResources().getColor(R.color.teal_200) :
                                        slot == 3 ? getResources().getColor(R.color.design_default_color_error) :
                                        getResources().getColor(R.color.purple_200));
        }

        // Must run before drawPath, because the path object is only changed there and in
        // settingLayoutParams.
        creatingPath();

        canvas.drawPath(path, paint);

        SNG_AppUtil.changeBitmapColor(lineIndicatorPaint, (paint.getColor() > -10000000 ? Color.BLACK : Color.WHITE));

        // The arrow sits at half the drag depth. A cubic whose two control points are both at
        // depth d reaches 0.75 d at its midpoint, so the arrow stays inside the bulge. Up to
        // CONFIRM_MAIN_ACTION_THRESHOLD the single arrow is drawn, and above it the double arrow,
        // matching the action the release would send.
        if(x2Start < CornerStretchViewConstants.WAVE_MAX_THRESHOLD)
        {
            // Alpha follows the drag depth one to one, up to 255, so the arrow fades in as the wave
            // grows. An x2Start of 40 gives alpha 40.
            lineIndicatorPaint.setAlpha(Math.min(255, (int) ((x2Start / 100) * 100)));

            if(x2Start <= CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD)
            {
                canvas.drawBitmap(imageBitmap, CornerStretchViewConstants.ViewXPos - x2Start / 2, moveYPos - 40, lineIndicatorPaint);
            }
            else
            {
                canvas.drawBitmap(imageBitmapSecondary, CornerStretchViewConstants.ViewXPos - x2Start / 2, moveYPos - 40, lineIndicatorPaint);
            }

        }
        else
        {
            lineIndicatorPaint.setAlpha(Math.min(255, (int) ((x2Start / 100) * 100)));
            // Past the peak the arrow is pinned at half of WAVE_MAX_THRESHOLD, matching the
            // clamped wave in creatingPath.
            canvas.drawBitmap(imageBitmapSecondary, CornerStretchViewConstants.ViewXPos - CornerStretchViewConstants.WAVE_MAX_THRESHOLD / 2, moveYPos - 40, lineIndicatorPaint);
        }


    }

    /*******************************
     *    CREATING PATH/WAVE
     *******************************/
    private void creatingPath()
    {
        if(printLog)
        {
            Log.i("touchIntercept_path", "<<<>>>" + (x2Start < CornerStretchViewConstants.WAVE_MAX_THRESHOLD));
        }

        // Depth is clamped at the peak. With WAVE_MAX_THRESHOLD 120 and x2Start 150, both control
        // points sit at ViewXPos - 120.
        if (x2Start < CornerStretchViewConstants.WAVE_MAX_THRESHOLD)
        {
            // When moveYPos is outside the wave ends and the depth is not zero, the path is left
            // as it was, so the previous shape is drawn again.
            if (moveYPos < yBottomPos && moveYPos > yTopPos)
            {
                path.reset();
                path.moveTo(CornerStretchViewConstants.ViewXPos, yTopPos);
                path.cubicTo(CornerStretchViewConstants.ViewXPos - x2Start, moveYPos, CornerStretchViewConstants.ViewXPos -  x2Start, moveYPos, CornerStretchViewConstants.ViewXPos, yBottomPos);
            }
            else if (x2Start == 0)
            {
                path.reset();
                path.moveTo(CornerStretchViewConstants.ViewXPos, yTopPos);
                path.cubicTo(CornerStretchViewConstants.ViewXPos - x2Start, moveYPos, CornerStretchViewConstants.ViewXPos -  x2Start, moveYPos, CornerStretchViewConstants.ViewXPos, yBottomPos);

            }
        }
        else
        {
            if (moveYPos < yBottomPos && moveYPos > yTopPos)
            {
                path.reset();
                path.moveTo(CornerStretchViewConstants.ViewXPos, yTopPos);
                path.cubicTo(CornerStretchViewConstants.ViewXPos - CornerStretchViewConstants.WAVE_MAX_THRESHOLD, moveYPos,
                        CornerStretchViewConstants.ViewXPos - CornerStretchViewConstants.WAVE_MAX_THRESHOLD, moveYPos, CornerStretchViewConstants.ViewXPos, yBottomPos);
            }
            else if (x2Start == 0)
            {
                path.reset();
                path.moveTo(CornerStretchViewConstants.ViewXPos, yTopPos);
                path.cubicTo(CornerStretchViewConstants.ViewXPos - x2Start, moveYPos, CornerStretchViewConstants.ViewXPos -  x2Start, moveYPos, CornerStretchViewConstants.ViewXPos, yBottomPos);
            }
        }


    }

    /**
     * Sets up paints, arrow bitmaps, display-derived constants and the layout. Each constructor
     * calls it, so every new instance rewrites the shared static ViewXPos, FULL_SCREEN_WIDTH,
     * PER_SLOT_DISTANCE and RESET_WIDTH.
     */
    private void initView(Context context)
    {
        mContext = context;

        setOnTouchListener(this);

        lineIndicatorPaint = new Paint();
        lineIndicatorPaint.setColor(getResources().getColor(R.color.black));
        lineIndicatorPaint.setStyle(Paint.Style.FILL);
        lineIndicatorPaint.setStrokeWidth(50f);
        lineIndicatorPaint.setAntiAlias(true);

        Matrix matrix = new Matrix();
        // Both arrow bitmaps are rotated half a turn before use.
        matrix.postRotate(180);

        imageBitmap = SNG_CommonUtil.BitmapScalingHelper.decodeResource(mContext.getResources(), R.drawable.single_arrow_png,0,0);
        imageBitmapSecondary = SNG_CommonUtil.BitmapScalingHelper.decodeResource(mContext.getResources(), R.drawable.double_arrow_png,0,0);

        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth(), imageBitmap.getHeight(), true);
        imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true );

        // The secondary arrow is scaled to the primary's dimensions, so both arrows take the same
        // space at the same anchor.
        imageBitmapSecondary = Bitmap.createScaledBitmap(imageBitmapSecondary, imageBitmap.getWidth(), imageBitmap.getHeight(), true);
        imageBitmapSecondary = Bitmap.createBitmap(imageBitmapSecondary, 0, 0, imageBitmapSecondary.getWidth(), imageBitmapSecondary.getHeight(), matrix, true );

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.black));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10f);
        paint.setAntiAlias(true);

        //Path Creating
        path = new Path();

        //Getting display size
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        display = windowManager.getDefaultDisplay();
        display.getSize(new Point());
        display.getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        // The display width in pixels becomes ViewXPos, the x from which the wave and the arrows
        // are drawn.
        displayWidth = CornerStretchViewConstants.ViewXPos = displayMetrics.widthPixels;

        //Setting Variables
        CornerStretchViewConstants.PER_SLOT_DISTANCE = (displayHeight / CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS);
        CornerStretchViewConstants.FULL_SCREEN_WIDTH = displayWidth;
        // Collapsed width from the _10sdp dimension. setLeftTriggerSize later replaces it with the
        // trigger size.
        CornerStretchViewConstants.RESET_WIDTH = getResources().getDimension(R.dimen._10sdp);

        //Setting view params
        viewLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view starts as MATCH_PARENT. This also gives settingLayoutParams non-null layout
        // params to change.
        setLayoutParams(viewLayoutParam);

        //Shrink to the trigger strip after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The no-argument Handler posts to the looper of the constructing thread, so this
                // collapse runs there 500 ms after construction.
                settingLayoutParams(false);

            }
        }, 500);

    }

    /*******************************
     *      SETTING METHODS
     *******************************/
    public void setViewPartitions(int partitions)
    {
        // Takes effect on the next slot search. A value of zero or less makes the slot loops run
        // no iterations, so SELECTED_SLOT keeps its old value.
        CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS = partitions;
    }

    public void setViewColor(int viewColor)
    {
        // Also affects onDraw, which picks black or white for the arrow from this paint's colour.
        paint.setColor(viewColor);
    }

    public void setLeftTriggerSize(int leftTriggerSize)
    {
        // The same value sets both the area that accepts a press and the collapsed width, so the
        // whole strip accepts a press. The view then collapses to it at once.
        CornerStretchViewConstants.LEFT_TRIGGER_AREA = leftTriggerSize;
        CornerStretchViewConstants.RESET_WIDTH = leftTriggerSize;
        settingLayoutParams(false);
    }

    public void setStretchViewPeak(float stretchViewPeak)
    {
        // Keeps the confirm threshold at half the peak. A peak of 200 gives 100.
        CornerStretchViewConstants.WAVE_MAX_THRESHOLD = stretchViewPeak;
        CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD = CornerStretchViewConstants.WAVE_MAX_THRESHOLD / 2;

    }

    private void settingLayoutParams(boolean isFullScreen)
    {
        // Collapsing clears the path and redraws, so no wave remains on the strip.
        if(!isFullScreen) {
            path.reset();
            invalidate();
        }

        viewLayoutParam = getLayoutParams();
        // The float widths are truncated to int, so a RESET_WIDTH of 27.5 gives a 27 px strip.
        viewLayoutParam.width = isFullScreen ? (int)CornerStretchViewConstants.FULL_SCREEN_WIDTH : (int)CornerStretchViewConstants.RESET_WIDTH;
        setLayoutParams(viewLayoutParam);
    }

    /*******************************
     *     CALLBACK METHODS
     *******************************/
    public void setOnViewStretchedListener(StretchViewActions stretchViewActions)
    {
        // Must be set before a release is handled, because every branch of the UP handling calls
        // it without a null check.
        this.stretchViewActions = stretchViewActions;
    }

    public void setOnViewStretchedParamTouchListener(ChangeTouchParams changeTouchParams)
    {
        // Must be set before the first press, because DOWN calls it for every touch.
        this.changeTouchParams = changeTouchParams;
    }

}
