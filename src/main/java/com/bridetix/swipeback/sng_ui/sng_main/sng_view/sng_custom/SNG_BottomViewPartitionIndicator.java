/*
 * Draws a bottom bar split into equal slots, with a settings icon over each slot and a curved bump
 * that can appear over the middle of the bar. Construction and every size change rebuild the icon
 * children through addViews. onSizeChanged also recomputes the bump's end and control points from
 * the new width and height. dispatchDraw paints the children, then the slot lines, then whatever
 * path refreshView last built, so the bump shows only after refreshView and vanishes when the path
 * is reset. Slot count, line thickness and peak height live in static fields shared by every
 * instance, and icon taps go to one listener with the icon's id.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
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

public class SNG_BottomViewPartitionIndicator extends RelativeLayout {

    public SNG_BottomViewPartitionIndicator(Context context) {
        super(context);
        initView(context);
    }


    public SNG_BottomViewPartitionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SNG_BottomViewPartitionIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i("touchIntercept_layout", changed + "");

        // super.onLayout is not called, so the RelativeLayout rules in the icons' params are not
        // applied. Each icon gets an 80 by 80 px box at the top-left corner, and the values passed
        // to setX and setY place it; the 80 px matches the 40 px half-width and the 160 px lift
        // used in addViews.
        textView.layout(100, 500, 100 + textView.getMeasuredWidth(), 500 + textView.getMeasuredHeight());
        view1.layout(0, 0, 80, 80);
        view2.layout(0, 0, 80, 80);
        view3.layout(0, 0, 80, 80);
        view4.layout(0, 0, 80, 80);
    }


    /////////////

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // One pass per slot, comparing against the float count, so a count of 3 gives i = 1, 2, 3.
        // With width 1080, spacing is 360 and slot 2 spans 360 to 720.
        for (int i = 1; i <= NUMBER_OF_ACTION_SLOTS; i++) {
            float spacing = (displayWidth / (NUMBER_OF_ACTION_SLOTS));
            if (printLog) {
                Log.i("touchIntercept", imagesList.size() + "<<<VISIBILITY>>>");
            }
            float startPoint = (spacing * (i - 1));
            float endPoint = (i * spacing);
            lineIndicatorPaint.setColor(getResources().getColor(R.color.transColorIndicator));
            lineIndicatorPaint.setStrokeWidth(VIEW_WIDTH);
            // The stroke is centred on y = displayHeight, so only its upper half lies inside the
            // view; its thickness is VIEW_WIDTH.
            canvas.drawLine(startPoint,
                    displayHeight, endPoint,
                    displayHeight,
                    lineIndicatorPaint);
            // Vertical tick 80 px tall at the slot centre, reaching the bottom of the icon boxes,
            // which sit at height minus 160 with an 80 px box.
            canvas.drawLine((startPoint + endPoint) / 2,
                    displayHeight, (startPoint + endPoint) / 2,
                    displayHeight - 80,
                    lineIndicatorPaint);
        }

        // The bump uses the colour from preferences and is painted last, over the slot lines; a
        // reset, empty path draws nothing.
        lineIndicatorPaint.setColor(SNG_Prefs.getBottomViewColor());
        lineIndicatorPaint.setStrokeWidth(50);
        canvas.drawPath(path, lineIndicatorPaint);

    }

    /**
     * The index must be below imagesList.size(), or get throws.
     */
    private void setImageMargin(int marginFromLeft, int imagePosition) {
        imagesList.get(imagePosition).setVisibility(VISIBLE);
        imagesList.get(imagePosition).setX(marginFromLeft);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This runs from initView and again on every size change. Removing the last call's icons and
     * clearing imagesList keeps the view to the three icons added below.
     */
    private void addViews(int displayHeight, int index) {
        removeAllViews();
        if (imagesList != null && imagesList.size() > 0) imagesList.clear();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view1 = new ImageView(mContext);
        view1.setImageResource(R.drawable.settings_icon);
        // 80 px of clearance for the ticks plus the 80 px icon box. While the view has no height
        // yet, this comes to -160.
        view1.setY(displayHeight - 80 - 80);
        // The click listener passes this id as the position, so the icons report 1 to 4.
        view1.setId(1);
        view1.setLayoutParams(params);
        view1.setOnClickListener(view1ClickListener());
        imagesList.add(view1);

        view2 = new ImageView(mContext);
        view2.setImageResource(R.drawable.settings_icon);
        view2.setY(displayHeight - 80 - 80);//image height
        view2.setOnClickListener(view2ClickListener());
        view2.setId(2);
        view2.setLayoutParams(params);
        imagesList.add(view2);

        view3 = new ImageView(mContext);
        view3.setImageResource(R.drawable.settings_icon);
        view3.setY(displayHeight - 80 - 80);
        view3.setOnClickListener(view3ClickListener());
        view3.setId(3);
        view3.setLayoutParams(params);
        imagesList.add(view3);
        view4 = new ImageView(mContext);
        view4.setImageResource(R.drawable.settings_icon);
        view4.setY(displayHeight - 80 - 80);
        view4.setOnClickListener(view4ClickListener());
        view4.setId(4);
        view4.setLayoutParams(params);

        //text
        textView = new TextView(mContext);
        textView.setText("view here");
        textView.setTextSize(getResources().getDimension(R.dimen._22ssp));
        textView.setGravity(Gravity.START);
        textView.setBackgroundColor(getResources().getColor(R.color.trans_black));
        textView.setTextColor(Color.BLACK);
        addView(view1, (int) getResources().getDimension(R.dimen._22ssp), (int) getResources().getDimension(R.dimen._22ssp));
        addView(view2, (int) getResources().getDimension(R.dimen._22ssp), (int) getResources().getDimension(R.dimen._22ssp));
        addView(view3, (int) getResources().getDimension(R.dimen._22ssp), (int) getResources().getDimension(R.dimen._22ssp));
        // Each icon goes at the midpoint of its third of the width minus 40; with width 1080,
        // spacing 360 gives x = 140, 500 and 860.
        for (int i = 1; i <= imagesList.size(); i++) {
            float spacing = (displayWidth / (3));
            final ImageView imageView = imagesList.get(i - 1);
            imageView.setX((int) (((spacing * (i - 1)) + (spacing * i)) / 2 - 40));

        }
        // setSettingIcon hides all three icons and reshows as many as there are slots, so this
        // thirds layout survives unchanged only when the count is 3.
        setSettingIcon(SNG_Prefs.getBottomViewPartitions());
        invalidate();
    }

    /**
     * The listener factories are identical; each reports the tapped view's own id. The listener is
     * called without a null check, so it must be set before the first tap.
     */
    private View.OnClickListener view1ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    private View.OnClickListener view2ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    private View.OnClickListener view3ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    private View.OnClickListener view4ClickListener() {
        return new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    /**
     * The bump's start point, shared control point and end point. onSizeChanged replaces these
     * starting numbers with values derived from the view size.
     */
    private float MOVE_TO_X = 700;
    private float MOVE_TO_Y = 700;
    private float X1_X2_HEIGHT = 885;
    private float X3_Bezier = 1070;
    private float Y1_Y2 = 80;
    private float Y3_Bezier = 1070;
    private Paint lineIndicatorPaint;
    ViewGroup.LayoutParams viewLayoutParam;
    Context mContext;
    ImageView view1, view2, view3, view4, view123;
    TextView textView;

    Handler refreshHandler;
    Runnable refreshRunnable;
    private WindowManager windowManager;
    private Display display;
    private DisplayMetrics displayMetrics;
    private float displayWidth;
    private float displayHeight;

    /**
     * Holds the icons that setSettingIcon shows and moves; it is recreated in initView and cleared
     * in addViews.
     */
    ArrayList<ImageView> imagesList = new ArrayList<>();

    Path path = new Path();
    private boolean printLog = true;
    /**
     * Static fields, so the setters below change these values for every instance.
     */
    public static float VIEW_WIDTH;
    public static float VIEW_TRIGGER_SIZE = 1;
    /**
     * The slot count must not exceed the three icons in imagesList, or setSettingIcon's lookup
     * throws.
     */
    public static float NUMBER_OF_ACTION_SLOTS = 1;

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
        Point size = new Point();
        display.getSize(size);
        // The view is not laid out during construction, so getHeight returns 0 here. Height-based
        // values, including the icons' y, are right only after onSizeChanged.
        displayHeight = getHeight();
        // The screen width in pixels is used until onSizeChanged supplies the view's own width. It
        // also seeds the line thickness.
        displayWidth = displayMetrics.widthPixels;
        VIEW_WIDTH = displayWidth;
        ViewXPos = displayHeight;
        // The peak y is the bottom edge raised by the _20sdp dimension.
        LEFT_STRETCH_VIEW_PEAK = ViewXPos - getResources().getDimension(R.dimen._20sdp);
        Y1_Y2 = LEFT_STRETCH_VIEW_PEAK;
        viewLayoutParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        setLayoutParams(viewLayoutParam);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);

        addViews((int) displayHeight, 0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        displayHeight = h;
        displayWidth = w;
        addViews((int) displayHeight, 0);
        // The bump spans 400 px centred on the width, with both ends on the bottom edge; with
        // width 1080 it runs from x 340 to 740, with control x 540.
        MOVE_TO_X = displayWidth / 2 - 200;
        X3_Bezier = displayWidth / 2 + 200;
        MOVE_TO_Y = displayHeight;
        Y3_Bezier = displayHeight;
        X1_X2_HEIGHT = (MOVE_TO_X + X3_Bezier) / 2;

        ViewXPos = displayHeight;
        LEFT_STRETCH_VIEW_PEAK = ViewXPos - getResources().getDimension(R.dimen._20sdp);
        // Both control points share this y, so the curve's top, at its midpoint, is height*0.25 +
        // peak*0.75: three quarters of the way up to the control height.
        Y1_Y2 = LEFT_STRETCH_VIEW_PEAK;
        invalidate();
    }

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

    private void settingLayoutParams(boolean isLeft) {
        // Layout params must already exist (initView sets them); their width becomes the current
        // VIEW_WIDTH.
        this.viewLayoutParam = this.getLayoutParams();
        this.viewLayoutParam.width = (int) VIEW_WIDTH;
        setLayoutParams(this.viewLayoutParam);
    }


    public void setViewWidth(int viewWidth) {
        // This becomes the slot-line thickness in dispatchDraw, padded by the _10sdp dimension.
        VIEW_WIDTH = viewWidth + mContext.getResources().getDimension(R.dimen._10sdp);
        invalidate();
    }

    public void setStretchViewSize(int size) {
        // A larger size raises the peak: with height 200 and size 60, the control y is 140 and the
        // curve top lands at 155.
        LEFT_STRETCH_VIEW_PEAK = ViewXPos - size;
        Y1_Y2 = LEFT_STRETCH_VIEW_PEAK;
        // Clearing the path hides the bump until refreshView rebuilds it with the new peak.
        path.reset();
    }

    public void setViewPartitions(int partitions) {
        // On redraw only the slot lines follow the new count; the icons keep their places until
        // setSettingIcon runs again.
        NUMBER_OF_ACTION_SLOTS = partitions;
        invalidate();
    }

    public void setViewTriggerSize(int triggerSize) {
        VIEW_TRIGGER_SIZE = triggerSize;
        invalidate();
    }


    public void refreshView(boolean autoRefresh) {
        path.reset();
        // Both ends lie on the bottom edge, so the FILL style closes the shape with a straight
        // line along that edge.
        path.moveTo(MOVE_TO_X, MOVE_TO_Y);
        path.cubicTo(X1_X2_HEIGHT, Y1_Y2, X1_X2_HEIGHT, Y1_Y2, X3_Bezier, Y3_Bezier);
        invalidate();
        // Cancelling any pending clear makes each call restart the timeout, so an old timeout
        // cannot hide the newly drawn bump.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler = null;
        }
        if (autoRefresh) {
            refreshHandler = new Handler();
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    path.reset();
                    invalidate();
                }
            };
            // With autoRefresh, the bump stays for 3 seconds, then the path is emptied and the
            // view redrawn blank.
            refreshHandler.postDelayed(refreshRunnable, 3000);
        }
    }

    public void cancelHandler() {
        // Keeps the bump until the path is next reset. Does nothing once refreshView has dropped
        // the handler.
        if (refreshHandler != null) refreshHandler.removeCallbacks(refreshRunnable);
    }

    settingViewClickListener settingViewListener;

    public void setSettingViewClickListener(settingViewClickListener settingViewClickListener) {
        this.settingViewListener = settingViewClickListener;
    }

    public interface settingViewClickListener {
        /**
         * position is the tapped icon's id, 1 to 4, as set in addViews.
         */
        public void onClickSettingView(int position, View viewClicked);
    }

    public static float LEFT_STRETCH_VIEW_PEAK;
    /**
     * Holds the view height, set in initView and onSizeChanged; LEFT_STRETCH_VIEW_PEAK is measured
     * up from it.
     */
    public static float ViewXPos;

    public void setSettingIcon(int totalPartitions) {
        // Hiding every icon first ensures that slots beyond the current count leave no icon
        // behind.
        for (int i = 1; i <= imagesList.size(); i++) {
            imagesList.get(i - 1).setVisibility(INVISIBLE);
        }
        for (int i = 1; i <= NUMBER_OF_ACTION_SLOTS; i++) {

            float spacing = (displayWidth / (NUMBER_OF_ACTION_SLOTS));

            if (printLog) {
                Log.i("touchIntercept", imagesList.size() + "<<<VISIBILITY>>>");
            }
            // With width 1080 and 2 slots, spacing 540 puts the icons at 230 and 770, and the
            // third icon stays hidden.
            setImageMargin((int) (((spacing * (i - 1)) + (spacing * i)) / 2 - 40), i - 1);
        }
    }
}
