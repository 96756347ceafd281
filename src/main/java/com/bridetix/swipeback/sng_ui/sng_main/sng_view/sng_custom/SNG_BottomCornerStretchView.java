/*
 * Draws a filled bulge that rises from the bottom edge of the screen, follows a finger, and turns
 * the drag into one of three action codes for the screen slice (slot) under the finger. A touch
 * down in the trigger area expands the view to full height and tells the host it is touchable.
 * Each move updates the lift y2Start and the bulge's x position. The release sorts the lift into
 * main, secondary or cancel, reports it with the slot through StretchViewActions, and collapses
 * the view back to a thin strip. onDraw rebuilds the path from these same fields on every frame
 * and lays a fading arrow bitmap over it, while all sizes and thresholds sit in static fields of
 * CornerStretchViewConstants, so every instance reads and writes one shared set.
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

/**
 * The view listens to its own touches, set up in initView, so both listeners must be set before
 * the first touch reaches onTouch.
 */
public class SNG_BottomCornerStretchView extends View  implements View.OnTouchListener{

    private Paint paint;
    Paint lineIndicatorPaint;
    /**
     * Holds the x of the last move event, which sets the bulge peak, the arrow position and the
     * selected slot.
     */
    float moveXPos;
    /**
     * xTopPos and xBottomPos are the left and right ends of the bulge's base, 180 px on either
     * side of the finger. creatingPath only rebuilds while moveXPos lies strictly between them.
     */
    float xTopPos;
    float xBottomPos;
    float yTopPos;
    float yBottomPos;
    Context mContext;
    Bitmap bitmap;
    Path path;
    private StretchViewActions stretchViewActions;
    private ChangeTouchParams changeTouchParams;
    float bezierHeight = 100f;
    float bezierWidth = 600f;
    /**
     * Set by a down inside the trigger area. Move and up do nothing while it is false, so a
     * gesture that starts elsewhere is ignored until the next down.
     */
    boolean canPerformAction;
    private float displayHeight;
    private float displayWidth;
    boolean printLog=true;
    private float x1;
    private float y1;
    private DisplayMetrics displayMetrics;
    private Display display;
    /**
     * Grows by the event x each time that x exceeds it and is reset to 0 on down. It and
     * swipeUpYObserver feed the release log.
     */
    float swipeUpXObserver=0;
    float swipeUpYObserver;
    ViewGroup.LayoutParams viewLayoutParam;
    /**
     * The lift: how far the finger has risen above the baseline, divided by GESTURE_SMOOTHNESS. It
     * drives the path, the arrow and the action chosen on release.
     */
    private float y2Start;
    Bitmap imageBitmap;
    Bitmap imageBitmapSecondary;
    private WindowManager windowManager;
    private boolean confirmSingleActionThreshold;
    boolean stayInBound;
    Canvas mCanvas;

    public SNG_BottomCornerStretchView(Context context) {
        super(context);
        initView(context);
    }
    public SNG_BottomCornerStretchView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }
    public SNG_BottomCornerStretchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // The touch qualifies when its view-relative y is below displayHeight +
                // BOTTOM_TRIGGER_AREA. Otherwise the view collapses and reports itself
                // untouchable.
                if (motionEvent.getY() - displayHeight <CornerStretchViewConstants.BOTTOM_TRIGGER_AREA) {
                    canPerformAction=true;
                    yTopPos =  0;
                    yBottomPos = 0;
                    changeTouchParams.isTouchable(true);

                    // Grows the view to FULL_SCREEN_HEIGHT so the bulge, drawn upward from
                    // ViewYPos at the screen height, lies inside the view's bounds.
                    settingLayoutParams(true);
                    if (printLog)
                    Log.i("touchIntercept_params","touch down true"+"<<<>>>");



                    // The base spans 360 px centred on the touch. A new gesture starts flat
                    // because y2Start is 0 from the start or from the last release or cancel.
                    xTopPos = motionEvent.getX() - 180f;
                    xBottomPos = motionEvent.getX() + 180f;
                    swipeUpXObserver=0;
                    swipeUpYObserver=0;

                    x1 = motionEvent.getX();
                    y1 = motionEvent.getY();
                    confirmSingleActionThreshold =false;
                    stayInBound=false;
                    // Slot i covers the open range (width/N·(i−1), width/N·i). With a width of
                    // 1080 and 4 slots, a moveXPos of 300 falls in (270, 540), which is slot 2.
                    // Setting i past N ends the loop. An x exactly on a border such as 270 matches
                    // no slot and keeps the previous SELECTED_SLOT. moveXPos here still holds the
                    // x of the last move event, not this down.
                    for (int i = 1; i <= CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++) {
                        float currentPartitionStart = (((displayWidth/CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS))*(i-1));
                        float currentPartitionEnd = ((displayWidth/CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS))*i;
                        if (moveXPos > currentPartitionStart && moveXPos < currentPartitionEnd) {
                            CornerStretchViewConstants.SELECTED_SLOT = i;
                            i = (int) (CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS + 1);
                        }

                    }
                }
                else
                {
                    changeTouchParams.isTouchable(false);

                    canPerformAction=false;
                    settingLayoutParams(false);
                    if (printLog)
                    Log.i("touchIntercept_params","touch down false"+"<<<>>>");
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (canPerformAction) {

                    float eventX = motionEvent.getX();
                    if (printLog)
                    Log.i("touchIntercept", eventX + "<<<>>>");
                    if (printLog)
                    Log.i("touchIntercept_swipe", y2Start + "<<<>>>");

                    // ViewYPos is the screen-height baseline, so diff is the finger's raw height
                    // above the bottom. For example, a baseline of 2000 and a rawY of 1700 give a
                    // diff of 300, which becomes a y2Start of 60 with GESTURE_SMOOTHNESS 5.
                    float diff = CornerStretchViewConstants.ViewYPos - motionEvent.getRawY();


                    y2Start = diff / CornerStretchViewConstants.GESTURE_SMOOTHNESS;
                    moveXPos = motionEvent.getX();
                    swipeUpXObserver = swipeUpXObserver < motionEvent.getX() ? swipeUpXObserver + motionEvent.getX()
                            : swipeUpXObserver ;
                    swipeUpYObserver = motionEvent.getY();
                    for (int i = 1; i <=  CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++){
                        float currentPartitionStart = (((displayWidth/ CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS))*(i-1));
                        float currentPartitionEnd = ((displayWidth/CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS))*i;
                        if (moveXPos>currentPartitionStart && moveXPos<currentPartitionEnd ){
                            // Within 180 px of either side the base stays where it was, so a
                            // repositioned base always lies inside 0..displayWidth. stayInBound
                            // records which case applied.
                            if (motionEvent.getX()<= 180f
                                    || motionEvent.getX()>= (displayWidth - 180f)){
                                stayInBound = false;
                            }else {
                                xTopPos = motionEvent.getX() - 180f;
                                xBottomPos = motionEvent.getX() + 180f;
                                stayInBound = true;
                            }
                        }
                    }
                    // Set once the finger moves right of its down x and its x passes
                    // CONFIRM_MAIN_ACTION_THRESHOLD. It is reset on each down.
                    if (x1<eventX && eventX>CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD) {
                        confirmSingleActionThreshold = true;

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (canPerformAction) {
                    stayInBound=false;
                    // The slot is recomputed from the final moveXPos so that the reported slot
                    // matches where the finger left the bulge.
                    for (int i = 1; i <=  CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++) {
                        float currentPartitionStart = (((displayWidth/CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS))*(i-1));
                        float currentPartitionEnd = ((displayWidth/CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS))*i;
                        if (moveXPos>currentPartitionStart && moveXPos<currentPartitionEnd ){
                            CornerStretchViewConstants.SELECTED_SLOT = i;
                            i = (int) (CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS + 1);
                        }

                    }

                    // The release lift picks the action. Above the _5sdp dimension and up to
                    // CONFIRM_MAIN_ACTION_THRESHOLD gives main, above both gives secondary, and at
                    // or below _5sdp gives cancel. With the default threshold of 60, a y2Start of
                    // 90 reports SECONDARY_ACTION_VALUE as long as 90 also exceeds _5sdp.
                    if (y2Start > getResources().getDimension(R.dimen._5sdp) && y2Start<= CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD) {
                        stretchViewActions.singleAction(CornerStretchViewConstants.MAIN_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                        if (printLog)
                        Log.i("touchIntercept_swipe", y2Start + "<<<>>>" + "Main Action");
                    } else if (y2Start > getResources().getDimension(R.dimen._5sdp)&& y2Start> CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD) {
                        if (printLog)
                        Log.i("touchIntercept_swipe", "<<<>>>" + "Secondary Action");
                        stretchViewActions.singleAction(CornerStretchViewConstants.SECONDARY_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                    }
                    else if (y2Start <= getResources().getDimension(R.dimen._5sdp)) {
                        if (printLog)
                            Log.i("touchIntercept_swipe", (swipeUpXObserver < getResources().getDimension(R.dimen._10sdp))+"<<<>>>" +(swipeUpYObserver>y1));
                        stretchViewActions.singleAction(CornerStretchViewConstants.CANCEL_ACTION_VALUE, CornerStretchViewConstants.SELECTED_SLOT);
                    }
                    // Clearing the lift makes the following redraw and the next gesture start from
                    // a flat bulge.
                    y2Start=0;

                    changeTouchParams.isTouchable(false);
                    settingLayoutParams(false);
                    if (printLog)
                    Log.i("touchIntercept_params","touch up"+"<<<>>>");
                }
                this.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends no action, but collapses the view as a release does.
                if (canPerformAction) {
                    y2Start=0;
                    changeTouchParams.isTouchable(false);
                    settingLayoutParams(false);
                }
                break;
        }
        // Every event is redrawn and consumed by returning true, including events ignored because
        // canPerformAction is false.
        invalidate();
        return true;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (printLog)
        Log.i("touchIntercept","<<<>>>");
        for (int i = 1; i <=  CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS; i++) {
            // Each pass overwrites the color, so after the loop the paint holds the color for i =
            // N: purple_200 with the default 4 slots, or that slot's own color with 1 to 3 slots.
            lineIndicatorPaint.setColor(i == 1 ?  getResources().getColor(R.color.purple_500)
                    : i == 2 ?  getResources().getColor(R.color.teal_200)
                    : i == 3 ? getResources().getColor(R.color.design_default_color_error)
                    :getResources().getColor(R.color.purple_200));
        }
        creatingPath();
        canvas.drawPath(path, paint);

        // Colors are compared as signed ARGB ints. An opaque fill with packed RGB up to 0x676980
        // gets a white arrow, and others get a black one.
        SNG_AppUtil.changeBitmapColor(lineIndicatorPaint,paint.getColor()<=-10000000?Color.WHITE:Color.BLACK);
        // ViewYPos − (ViewYPos − WAVE_MAX_THRESHOLD) reduces to WAVE_MAX_THRESHOLD, so this branch
        // runs while the lift is below the peak cap, which is 120 by default.
        if (y2Start<CornerStretchViewConstants.ViewYPos-(CornerStretchViewConstants.ViewYPos- CornerStretchViewConstants.WAVE_MAX_THRESHOLD)){
            // The alpha works out to y2Start itself, up to 255, so the arrow fades in as the drag
            // rises. For example, 60 gives alpha 60 of 255.
            lineIndicatorPaint.setAlpha(Math.min(255, (int) (((y2Start/100)*100))));
            // A cubic whose two control points are both raised by y2Start peaks at three quarters
            // of that height, so an arrow whose top is at y2Start/2 sits inside the bulge. For
            // example, a y2Start of 80 gives a peak 60 above the baseline and an arrow top 40
            // above it. The single arrow marks the main range and the double arrow marks the
            // secondary range.
            if (y2Start<= CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD)
                canvas.drawBitmap(imageBitmap, moveXPos-40,CornerStretchViewConstants.ViewYPos-y2Start/2, lineIndicatorPaint);
            else
                canvas.drawBitmap(imageBitmapSecondary, moveXPos-20,CornerStretchViewConstants.ViewYPos-y2Start/2, lineIndicatorPaint);
        }else {
            // Past the cap, the double arrow is pinned with its top at ViewYPos −
            // WAVE_MAX_THRESHOLD/2, 60 above the baseline by default, however high the finger
            // goes.
            lineIndicatorPaint.setAlpha(Math.min(255, (int) (((y2Start/100)*100))));
            canvas.drawBitmap(imageBitmapSecondary, moveXPos-20,CornerStretchViewConstants.ViewYPos-(CornerStretchViewConstants.ViewYPos-
                    (CornerStretchViewConstants.ViewYPos- CornerStretchViewConstants.WAVE_MAX_THRESHOLD))/2, lineIndicatorPaint);
        }
    }
    /**
     * Rebuilds path only when moveXPos lies strictly inside the base or the lift is exactly 0.
     * Otherwise the previous path is kept, so a finger that slides past a base held near a screen
     * edge leaves the last drawn bulge in place.
     */
    private void creatingPath(){
        if (y2Start<CornerStretchViewConstants.ViewYPos-(CornerStretchViewConstants.ViewYPos- CornerStretchViewConstants.WAVE_MAX_THRESHOLD)) {


            if (moveXPos < xBottomPos && moveXPos > xTopPos) {
                path.reset();
                path.moveTo(xTopPos, CornerStretchViewConstants.ViewYPos);
                path.cubicTo(moveXPos, CornerStretchViewConstants.ViewYPos-y2Start, moveXPos,
                        CornerStretchViewConstants.ViewYPos - y2Start,
                        xBottomPos, CornerStretchViewConstants.ViewYPos);

            } else if (y2Start==0) {
                path.reset();
                path.moveTo(xTopPos, CornerStretchViewConstants.ViewYPos);
                path.cubicTo(moveXPos, CornerStretchViewConstants.ViewYPos-y2Start, moveXPos,
                        CornerStretchViewConstants.ViewYPos - y2Start,
                        xBottomPos, CornerStretchViewConstants.ViewYPos);
            }
        }
        else
        {


            // Above the cap, the control points stay at WAVE_MAX_THRESHOLD, which holds the peak
            // at three quarters of it: 90 with the default of 120.
            if (moveXPos < xBottomPos && moveXPos > xTopPos) {
                path.reset();
                path.moveTo(xTopPos, CornerStretchViewConstants.ViewYPos);
                path.cubicTo(moveXPos, CornerStretchViewConstants.ViewYPos-CornerStretchViewConstants.WAVE_MAX_THRESHOLD,
                        moveXPos, CornerStretchViewConstants.ViewYPos - CornerStretchViewConstants.WAVE_MAX_THRESHOLD,
                        xBottomPos, CornerStretchViewConstants.ViewYPos);

            } else if (y2Start==0) {
                path.reset();
                path.moveTo(xTopPos, CornerStretchViewConstants.ViewYPos);
                path.cubicTo(moveXPos, CornerStretchViewConstants.ViewYPos-y2Start, moveXPos,
                        CornerStretchViewConstants.ViewYPos - y2Start,
                        xBottomPos, CornerStretchViewConstants.ViewYPos);
            }
        }
    }
    private void initView(Context context)
    {
        this.mContext=context;
        this.setOnTouchListener(this);

        lineIndicatorPaint= new Paint();
        lineIndicatorPaint.setColor(getResources().getColor(R.color.black));
        lineIndicatorPaint.setStyle(Paint.Style.FILL);
        lineIndicatorPaint.setStrokeWidth(50);
        lineIndicatorPaint.setAntiAlias(true);
        // Both arrow bitmaps are turned 270 degrees by this matrix.
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        imageBitmap = SNG_CommonUtil.BitmapScalingHelper.decodeResource(
                context.getResources(), R.drawable.single_arrow_png,0,0);
        imageBitmapSecondary = SNG_CommonUtil.BitmapScalingHelper.decodeResource(
                context.getResources(), R.drawable.double_arrow_png,0,0);

        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth(),
                imageBitmap.getHeight(), true);
        imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0,
                imageBitmap.getWidth(), imageBitmap.getHeight(),matrix,true);
        // The double arrow is first resized to the rotated single arrow's width and height, then
        // rotated itself.
        imageBitmapSecondary = Bitmap.createScaledBitmap(imageBitmapSecondary, imageBitmap.getWidth(),
                imageBitmap.getHeight(), true);
        imageBitmapSecondary = Bitmap.createBitmap(imageBitmapSecondary, 0, 0,
                imageBitmapSecondary.getWidth(), imageBitmapSecondary.getHeight(),matrix,true);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.black));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);

        path = new Path();
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        display = windowManager.getDefaultDisplay();
        display.getSize(new Point());
        display.getMetrics(displayMetrics);

        // Screen metrics, not the view size, set the baseline ViewYPos and the expanded height, so
        // the bulge grows from the bottom of the display.
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        CornerStretchViewConstants.ViewYPos =displayHeight;
        if (printLog)
        Log.i("touchIntercept_params","Size init call"+displayHeight+"<<<>>>"+displayHeight);

        // With a width of 1080 px and 4 slots, PER_SLOT_DISTANCE is 270.
        CornerStretchViewConstants.PER_SLOT_DISTANCE = displayWidth/ CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS;
        CornerStretchViewConstants.FULL_SCREEN_HEIGHT =displayHeight;
        CornerStretchViewConstants.RESET_HEIGHT= getResources().getDimension(R.dimen._10sdp);

        // These params must exist before settingLayoutParams reads them through getLayoutParams.
        viewLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(viewLayoutParam);
        // The view starts at MATCH_PARENT and collapses to RESET_HEIGHT 500 ms later, on the
        // looper of the thread that built it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (printLog)
                Log.i("touchIntercept_params","init"+"<<<>>>");
                    settingLayoutParams(false);

            }
        },500);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (printLog)
        Log.i("touchIntercept_params","Size changed call"+oldh+"<<<>>>"+h);
        if (printLog)
        Log.i("touchIntercept_params","Size changed call"+oldh+"<<<"+displayHeight+">>>"+h);
        // Only the width follows the real view size. displayHeight, and with it the baseline,
        // stays at the screen height taken in initView.
        displayWidth = w;
        CornerStretchViewConstants.ViewYPos =displayHeight;
    }

    public void setViewColor(int viewColor){
        paint.setColor(viewColor);

    }
    public void setLeftTriggerSize(int leftViewSize){
        // The same value sets both the trigger margin and the collapsed strip height, and the view
        // then collapses at once.
        CornerStretchViewConstants.BOTTOM_TRIGGER_AREA = leftViewSize;
        CornerStretchViewConstants.RESET_HEIGHT = leftViewSize;
        settingLayoutParams(false);
    }
    public void setStretchViewPeak(float viewMaxPeak) {
        CornerStretchViewConstants.WAVE_MAX_THRESHOLD = viewMaxPeak;
        // The main/secondary split is always half the peak cap, so a peak of 120 gives 60.
        CornerStretchViewConstants.CONFIRM_MAIN_ACTION_THRESHOLD =
                CornerStretchViewConstants.WAVE_MAX_THRESHOLD/2;
        settingLayoutParams(false);
    }
    /**
     * Expanding uses FULL_SCREEN_HEIGHT and collapsing uses RESET_HEIGHT. Collapsing also clears
     * the path and redraws, so no bulge remains on the thin strip.
     */
    private void settingLayoutParams(boolean isFullScreen){
        if (printLog)
        Log.i("touchIntercept_params","triggerSize"+"<<<>>>"
                +CornerStretchViewConstants.FULL_SCREEN_HEIGHT);

        if (!isFullScreen){
            path.reset();
            invalidate();
        }
        viewLayoutParam = getLayoutParams();
        viewLayoutParam.height=(int) (isFullScreen ? CornerStretchViewConstants.FULL_SCREEN_HEIGHT
                : CornerStretchViewConstants.RESET_HEIGHT);

        setLayoutParams(viewLayoutParam);
    }
    //Number of Slots in all
    public void setViewPartitions(int slotNumber){
        // Slot lookups in onTouch and onDraw use the new count on their next run.
        // PER_SLOT_DISTANCE keeps the value computed in initView.
        CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS =slotNumber;
    }
    public void setOnViewStretchedListener(StretchViewActions stretchViewActions )
    {
        this.stretchViewActions = stretchViewActions;
    }
    public void setOnViewStretchedParamTouchListener(ChangeTouchParams changeTouchParams)
    {
        this.changeTouchParams = changeTouchParams;
    }

    /**
     * These fields are static and mutable, so all instances share them, and each new view's
     * initView overwrites ViewYPos, the heights and the slot distance for all of them.
     */
    public static class CornerStretchViewConstants{

        public static int SWIPE_DOWN_ACTION_VALUE = 7170;
        public static int SWIPE_UP_ACTION_VALUE = 7171;
        public static int SELECTED_SLOT_SWIPE_UP_DOWN = -780;
        public static int BOTTOM_TRIGGER_AREA =50;
        public static float FULL_SCREEN_HEIGHT;
        public static float NUMBER_OF_ACTION_SLOTS=4;
        /**
         * MAIN_ACTION_VALUE, SECONDARY_ACTION_VALUE and CANCEL_ACTION_VALUE are the codes passed
         * as returnAction to singleAction on release.
         */
        public static int MAIN_ACTION_VALUE = 777;
        public static int SECONDARY_ACTION_VALUE = 7777;
        public static int CANCEL_ACTION_VALUE = 717;
        public static float PER_SLOT_DISTANCE;
        public static float WAVE_MAX_THRESHOLD =120;
        public static float CONFIRM_MAIN_ACTION_THRESHOLD =60;

        public static float ViewYPos;
        public static int SELECTED_SLOT;
        public static float GESTURE_SMOOTHNESS=5;
        public static float RESET_HEIGHT;
    }

    /**
     * Called exactly once for each release of a gesture that began in the trigger area, with the
     * action code and the 1-based slot.
     */
    public interface StretchViewActions{
        public void singleAction(int returnAction,int selectedSlot);
    }
    /**
     * Receives true when a gesture starts in the trigger area, and false on release, on cancel, or
     * on a down outside that area.
     */
    public interface ChangeTouchParams{
        public void isTouchable(boolean touchable);
    }
}
