/*
 * Draws a full-screen overlay along the right screen edge that splits the display height into
 * equal action slots and marks each one with a vertical line and a short tick. It also places
 * settings icons centred in those slots, and clicks on them go to a registered listener.
 * Construction reads the display size into static geometry fields and builds four icons, spaced by
 * quarters of the screen. The setters then change the slot count, line width and stretch peak, and
 * setSettingIcon repositions the icons for the current slot count. refreshView builds a curved
 * bulge from the right edge that dispatchDraw paints over the slots, and it can schedule that
 * bulge to clear itself.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_util.SNG_OnSingleClickListener;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

import java.util.ArrayList;

public class SNG_RightViewPartitionIndicator extends RelativeLayout {

    /**
     * Pixel y coordinates of the bulge path: it starts at 700 and ends at 1070, and both control
     * points sit at 885, the midpoint, so the curve is symmetric about y 885.
     */
    private final float MOVE_TO_Y = 700, Y1_Y2 = 885, Y3_Bezier = 1070;
    /**
     * Despite its name, this is the x coordinate of both Bezier control points, which is how far
     * left the bulge reaches; it always mirrors LEFT_STRETCH_VIEW_PEAK.
     */
    private float X1_X2_HEIGHT = 80;
    private float displayHeight, displayWidth;
    /**
     * These are static, so every instance shares them, and a setter called on one view changes
     * what the others draw on their next redraw.
     */
    public static float VIEW_WIDTH, ViewXPos,
            LEFT_STRETCH_VIEW_PEAK, VIEW_TRIGGER_SIZE = 1, NUMBER_OF_ACTION_SLOTS = 1;
    private Paint lineIndicatorPaint;
    private WindowManager windowManager;
    private Display display;
    Context mContext;
    private DisplayMetrics displayMetrics;
    settingViewClickListener settingViewListener;
    ViewGroup.LayoutParams viewLayoutParam;
    Runnable refreshRunnable;
    Handler refreshHandler;
    ImageView view123, view1, view2, view3, view4;
    /**
     * Icons in slot order, so the icon at index i carries id i + 1; initView replaces this list
     * before addViews fills it.
     */
    ArrayList<ImageView> imagesList = new ArrayList<>();
    TextView textView;

    public SNG_RightViewPartitionIndicator(Context context) {
        super(context);
        initView(context);
    }

    public SNG_RightViewPartitionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SNG_RightViewPartitionIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.i("touchIntercept_layout", changed + "");
        // super.onLayout is not called, so RelativeLayout rules and the CENTER_IN_PARENT params
        // have no effect. Each icon gets fixed 80×80 bounds at the origin, and its on-screen place
        // comes only from the setX/setY translations.
        textView.layout(100, 500, 100 + textView.getMeasuredWidth(), 500 + textView.getMeasuredHeight());

        view1.layout(0, 0, 80, 80);
        view2.layout(0, 0, 80, 80);
        view3.layout(0, 0, 80, 80);
        view4.layout(0, 0, 80, 80);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Slot count is a float, so each slot height is a fractional division of the display
        // height. With zero partitions the loop body never runs, and the division by zero is never
        // reached.
        for (int i = 1; i <= NUMBER_OF_ACTION_SLOTS; i++) {

            if (printLog)
                Log.i("touchIntercept", imagesList.size() + "<<<VISIBILITY>>>");

            float slotHeight = displayHeight / NUMBER_OF_ACTION_SLOTS;
            int adjacentViewWidth = 80;

            float slotTop = slotHeight * (i - 1);
            float slotBottom = slotHeight * (i);

            // The colour is set again on every pass because the path drawing below leaves the
            // paint set to the preference colour and a 50 px stroke.
            lineIndicatorPaint.setColor(getResources().getColor(R.color.transColorIndicator));

            // The stroke width is VIEW_WIDTH and the line is centred on ViewXPos, the right screen
            // edge, so only the left half of the stroke falls on screen.
            lineIndicatorPaint.setStrokeWidth(VIEW_WIDTH);

            float slotMiddle = (slotTop + slotBottom) / 2;

            // vertical slot line plus a short horizontal tick at the slot's middle
            canvas.drawLine(ViewXPos, slotTop, ViewXPos, slotBottom, lineIndicatorPaint);
            canvas.drawLine(ViewXPos, slotMiddle, ViewXPos - adjacentViewWidth, slotMiddle, lineIndicatorPaint);

        }
        lineIndicatorPaint.setColor(SNG_Prefs.getRightViewColor());
        lineIndicatorPaint.setStrokeWidth(50);
        // The paint style is FILL, so the bulge path is filled as a closed shape rather than
        // stroked.
        canvas.drawPath(path, lineIndicatorPaint);
    }

    /**
     * Shows the icon at list index i and moves it to y = start; the caller must keep i within the
     * list size.
     */
    private void setImageMargin(int start, int i) {

        ImageView view = imagesList.get(i);
        view.setVisibility(VISIBLE);
        view.setY(start);

    }

    @Override
    public void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
    }


    private void addViews(int value, int viewPoint) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view1 = new ImageView(mContext);
        view1.setImageResource(R.drawable.settings_icon);
        // Every icon sits 160 px left of the right edge; on a 1080 px wide display that is x =
        // 920.
        view1.setX(ViewXPos - 80 - 80);
        view1.setId(1);
        view1.setLayoutParams(params);
        view1.setOnClickListener(view1ClickListener());
        imagesList.add(view1);


        view2 = new ImageView(mContext);
        view2.setImageResource(R.drawable.settings_icon);
        view2.setX(ViewXPos - 80 - 80);
        view2.setOnClickListener(view2ClickListener());
        view2.setId(2);
        view2.setLayoutParams(params);
        imagesList.add(view2);


        view3 = new ImageView(mContext);
        view3.setImageResource(R.drawable.settings_icon);
        view3.setX(ViewXPos - 80 - 80);
        view3.setOnClickListener(view3ClickListener());
        view3.setId(3);
        view3.setLayoutParams(params);
        imagesList.add(view3);


        view4 = new ImageView(mContext);
        view4.setImageResource(R.drawable.settings_icon);
        view4.setX(ViewXPos - 80 - 80);
        view4.setOnClickListener(view4ClickListener());
        view4.setId(4);
        view4.setLayoutParams(params);
        imagesList.add(view4);

        textView = new TextView(mContext);
        textView.setText("view here");

        /*
            text size according to screen sizes
         */
        textView.setTextSize(getResources().getDimension(R.dimen._22ssp));
        textView.setGravity(Gravity.START);
        textView.setBackgroundColor(getResources().getColor(R.color.trans_black));
        textView.setTextColor(Color.BLACK);

        // Each icon is added with the _22ssp dimension in pixels as both width and height, but
        // onLayout later overrides these bounds with 80×80.
        addView(view1,(int)getResources().getDimension(R.dimen._22ssp) ,(int)getResources().getDimension(R.dimen._22ssp) );
        addView(view2,(int)getResources().getDimension(R.dimen._22ssp) ,(int)getResources().getDimension(R.dimen._22ssp) );
        addView(view3,(int)getResources().getDimension(R.dimen._22ssp) ,(int)getResources().getDimension(R.dimen._22ssp) );
        addView(view4,(int)getResources().getDimension(R.dimen._22ssp) ,(int)getResources().getDimension(R.dimen._22ssp) );


        // For example, with a 2000 px tall display each quarter is 500 px, so the third icon spans
        // 1000–1500, its middle is 1250, and it is placed at y 1210.
        for (int i = 1; i <= imagesList.size(); i++) {

            float quarterHeight = displayHeight / 4;
            float startY = quarterHeight * (i - 1);
            float endY = quarterHeight * i;
            float middleY = (endY + startY) / 2;

            // centre each icon vertically within its quarter of the screen
            imagesList.get(i - 1).setY((int) (middleY-40));
        }

        invalidate();

    }

    private OnClickListener view1ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Forwards the clicked icon's id (1 to 4) and the view itself.
                // setSettingViewClickListener must have been called before any click, because the
                // listener is dereferenced without a check.
                settingViewListener.onClickSettingView(view.getId(), view);
            }
        };
    }

    private OnClickListener view2ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                settingViewListener.onClickSettingView(view.getId(), view);
            }
        };
    }

    private OnClickListener view3ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                settingViewListener.onClickSettingView(view.getId(), view);
            }
        };
    }

    private OnClickListener view4ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                settingViewListener.onClickSettingView(view.getId(), view);
            }
        };
    }


    /**
     * The display metrics must be read before addViews, because the icon positions depend on
     * displayHeight and ViewXPos.
     */
    private void initView(Context context) {

        mContext = context;

        refreshHandler = new Handler();
        imagesList = new ArrayList<>();
        lineIndicatorPaint = new Paint();
        lineIndicatorPaint.setColor(getResources().getColor(R.color.black));
        lineIndicatorPaint.setStyle(Paint.Style.FILL);
        lineIndicatorPaint.setStrokeWidth(VIEW_WIDTH);
        lineIndicatorPaint.setAntiAlias(true);

        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        display = windowManager.getDefaultDisplay();

        display.getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        // The line stroke starts as wide as the whole screen until setViewWidth narrows it.
        VIEW_WIDTH = displayWidth;
        ViewXPos = displayWidth;
        // The stretch peak starts 20sdp in from the right edge, so the bulge has a small default
        // depth before setStretchViewSize is called.
        LEFT_STRETCH_VIEW_PEAK = displayWidth - getResources().getDimension(R.dimen._20sdp);
        X1_X2_HEIGHT = LEFT_STRETCH_VIEW_PEAK;

        viewLayoutParam = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(viewLayoutParam);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
        addViews((int) displayHeight / 2, 0);
    }


    Path path = new Path();
    private boolean printLog = true;

    private void settingViews() {

        view123 = new ImageView(mContext);
        view123.setImageResource(R.drawable.settings_icon);

        view2 = new ImageView(mContext);
        view2.setImageResource(R.drawable.settings_icon);

        view3 = new ImageView(mContext);
        view3.setImageResource(R.drawable.settings_icon);

        view4 = new ImageView(mContext);
        view4.setImageResource(R.drawable.settings_icon);

    }

    /**
     * Copies VIEW_WIDTH, truncated to int, into the layout width; this relies on the layout params
     * that initView has already assigned.
     */
    private void settingLayoutParams(boolean b) {

        viewLayoutParam = getLayoutParams();
        viewLayoutParam.width = (int) VIEW_WIDTH;
        setLayoutParams(viewLayoutParam);
    }

    public void setViewWidth(int size) {
        // Adds a fixed 10sdp to the requested size; the result becomes the stroke width of the
        // slot lines on the next draw.
        VIEW_WIDTH = size + mContext.getResources().getDimension(R.dimen._10sdp);
        invalidate();
    }

    public void setStretchViewSize(int stretchViewSize) {
        // With a 1080 px wide display and stretchViewSize 100, the peak is at x = 980.
        LEFT_STRETCH_VIEW_PEAK = ViewXPos - stretchViewSize;
        X1_X2_HEIGHT = LEFT_STRETCH_VIEW_PEAK;
        // Clearing the path hides the old bulge, and the new peak only shows once refreshView
        // rebuilds the curve.
        path.reset();
    }

    public void setViewPartitions(int partitions) {
        // Icons are not moved here; setSettingIcon must be called to reposition them for the new
        // slot count.
        NUMBER_OF_ACTION_SLOTS = partitions;
        invalidate();
    }

    public void setViewTriggerSize(int size) {
        VIEW_TRIGGER_SIZE = size;
        invalidate();
    }

    public void refreshView(boolean canClear) {

        path.reset();

        // The curve leaves the right edge at y 700, bends toward X1_X2_HEIGHT and returns to the
        // edge at y 1070, giving a bulge whose depth is ViewXPos minus the peak.
        path.moveTo(ViewXPos, MOVE_TO_Y);
        path.cubicTo(X1_X2_HEIGHT, Y1_Y2, X1_X2_HEIGHT, Y1_Y2, ViewXPos, Y3_Bezier);
        invalidate();

        // A pending clear from an earlier call is cancelled first, so a fresh bulge is not wiped
        // by an old timer. The handler is then dropped, which means cancelHandler has nothing to
        // cancel unless canClear recreates it below.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler = null;
        }

        if (canClear) {
            refreshHandler = new Handler();
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    path.reset();
                    invalidate();
                }
            };
            // After 3000 ms the path is emptied and the view redrawn, so the bulge disappears
            // unless refreshView is called again first.
            refreshHandler.postDelayed(refreshRunnable, 3000);
        }
    }

    public void cancelHandler() {

        if (refreshHandler != null)
            refreshHandler.removeCallbacks(refreshRunnable);
    }

    public void setSettingViewClickListener(settingViewClickListener settingViewListener) {
        this.settingViewListener = settingViewListener;
    }

    /**
     * Every icon is hidden first, then one is shown per slot, so icons beyond the slot count stay
     * invisible. The slot count must not exceed the four icons, because each slot looks up the
     * icon at its own index.
     */
    public void setSettingIcon(int parts) {

        for (int i = 1; i <= imagesList.size(); i++) {
            imagesList.get(i-1).setVisibility(INVISIBLE);
        }

        for (int i = 1; i <= NUMBER_OF_ACTION_SLOTS; i++) {
            if (printLog)
                Log.i("touchIntercept", imagesList.size() + "<<<VISIBILITY>>>");

            int iDecrement = i - 1;
            // For example, with a 2000 px display and 5 slots, each slot is 400 px; the second
            // slot spans 400–800, so its icon goes to y 560.
            float slotHeight = displayHeight / NUMBER_OF_ACTION_SLOTS;
            float start = iDecrement * slotHeight;
            float end = slotHeight * i;
            setImageMargin((int) ((start + end) / 2 - 40), iDecrement); // centre the 80px icon vertically within its slot
            }
    }

    /**
     * Callback for icon clicks: id is the clicked icon's view id, 1 to 4 in slot order.
     */
    public interface settingViewClickListener {

        public void onClickSettingView(int id, View view);

    }
}
