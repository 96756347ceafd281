/*
 * Draws a full-height indicator on the left screen edge that is split into equal action slots, and
 * places four tappable icons that report their ids 1 to 4 to a registered listener. A constructor
 * runs initView, which reads the display size, sets the shared width and bulge height, and creates
 * the icons through addViews. dispatchDraw paints the slot lines and a curved bulge path on every
 * redraw. The public setters change static sizes that dispatchDraw reads, so every instance sees
 * the same values. refreshView rebuilds the bulge path and can schedule clearing it after three
 * seconds.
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

public class SNG_LeftViewPartitionIndicator extends RelativeLayout
{

    /**
     * Static, so a value set through one instance applies to every instance; initView sets it to
     * the display width and setViewWidth changes it.
     */
    public static float VIEW_WIDTH;
    public static float LEFT_STRETCH_VIEW_PEAK;
    /**
     * A float holding a whole count of slots; dispatchDraw and setSettingIcon split the display
     * height into this many equal slots.
     */
    public static float NUMBER_OF_ACTION_SLOTS = 1;
    public static float VIEW_TRIGGER_SIZE = 1;

    /**
     * The handler and runnable hold the pending bulge clear that refreshView schedules and
     * cancelHandler removes.
     */
    Context mContext;
    Handler refreshHandler;
    Runnable refreshRunnable;
    settingViewClickListener settingViewListener;
    ViewGroup.LayoutParams viewLayoutParam;

    /**
     * Fixed y coordinates, in pixels, of the bulge curve's start, its control points and its end.
     */
    private final float MOVE_TO_Y = 700;
    /**
     * The x of both control points of the bulge curve, which sets how far the bulge reaches into
     * the screen.
     */
    private float X1_X2_HEIGHT = 80;

    private final float Y1_Y2 = 885;
    private final float Y3_Bezier = 1070;

    private float displayWidth, displayHeight;

    Path path;
    ImageView view1, view2, view3, view4, view123;
    TextView textView;
    ArrayList<ImageView> imagesList = new ArrayList<>();

    private boolean printLog = true;

    private DisplayMetrics displayMetrics;
    private WindowManager windowManager;
    private Display display;

    private Paint lineIndicatorPaint;

    public SNG_LeftViewPartitionIndicator(Context context)
    {
        super(context);
        path = new Path();
        initView(context);

    }

    public SNG_LeftViewPartitionIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        path = new Path();
        initView(context);
    }

    public SNG_LeftViewPartitionIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        path = new Path();
        initView(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        Log.i("touchIntercept_layout", "" + changed);

        // The icons are laid out at the origin in an 80 by 80 box; their setX and setY
        // translations move them to their visible slots.
        textView.layout(100, 500, 100 + textView.getMeasuredWidth(), 500 + textView.getMeasuredHeight());

        view1.layout(0, 0, 80, 80);
        view2.layout(0, 0, 80, 80);
        view3.layout(0, 0, 80, 80);
        view4.layout(0, 0, 80, 80);

    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // Children are drawn first, so the slot lines and the bulge are painted over the icons.
        super.dispatchDraw(canvas);

        // With the loop limit at zero no slot is drawn, and the division inside the loop never
        // runs.
        for (int z = 1; z <= NUMBER_OF_ACTION_SLOTS; z++)
        {
            if (printLog)
                Log.i("touchIntercept", imagesList.size() + "<<<VISIBILITY>>>");
            // For example, a 2000 px tall display with 4 slots gives slotHeight 500, and slot 2
            // spans 500 to 1000 with its middle at 750.
            float slotHeight = displayHeight / NUMBER_OF_ACTION_SLOTS;
            float slotTop = slotHeight * (z - 1);
            float slotBottom = slotHeight * (z);

            /**
             * Init Left Splitter
             */
            lineIndicatorPaint.setColor(getResources().getColor(R.color.transColorIndicator));
            lineIndicatorPaint.setStrokeWidth(VIEW_WIDTH);
            float slotMiddle = (slotTop + slotBottom) / 2;

            // The stroke is centred on x = 0, so only the half of VIEW_WIDTH that falls right of
            // the edge shows on screen.
            canvas.drawLine(0, slotTop, 0, slotBottom, lineIndicatorPaint);
            canvas.drawLine(0, slotMiddle, 80, slotMiddle, lineIndicatorPaint);

        }

        /**
         * Init lil bundle on Path
         */
        lineIndicatorPaint.setColor(SNG_Prefs.getLeftViewColor());
        // The bulge uses the left-view colour from SNG_Prefs; the path is empty until refreshView
        // fills it.
        lineIndicatorPaint.setStrokeWidth(50);

        canvas.drawPath(path, lineIndicatorPaint);

    }

    private void setImageMargin(int margin, int index)
    {

        // setY shifts the icon from its laid-out top of 0, so margin becomes its on-screen y in
        // pixels.
        imagesList.get(index).setVisibility(VISIBLE);
        imagesList.get(index).setY((margin));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addViews(int contentHeight, int i)
    {
        // One params object is shared by all four icons.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view1 = new ImageView(mContext);
        view1.setImageResource(R.drawable.settings_icon);
        view1.setX(80);
        // The ids 1 to 4 are the values the click listeners pass to onClickSettingView.
        view1.setId(1);
        view1.setLayoutParams(layoutParams);
        view1.setOnClickListener(view1ClickListener());
        imagesList.add(view1);

        view2 = new ImageView(mContext);
        view2.setImageResource(R.drawable.settings_icon);
        view2.setX(80);
        view2.setOnClickListener(view2ClickListener());
        view2.setId(2);
        view2.setLayoutParams(layoutParams);
        imagesList.add(view2);

        view3 = new ImageView(mContext);
        view3.setImageResource(R.drawable.settings_icon);
        view3.setX(80);
        view3.setOnClickListener(view3ClickListener());
        view3.setId(3);
        view3.setLayoutParams(layoutParams);
        imagesList.add(view3);

        view4 = new ImageView(mContext);
        view4.setImageResource(R.drawable.settings_icon);
        view4.setX(80);
        view4.setOnClickListener(view4ClickListener());
        view4.setId(4);
        view4.setLayoutParams(layoutParams);
        imagesList.add(view4);


        textView = new TextView(mContext);
        textView.setText("view here");
        textView.setTextSize(getResources().getDimension(R.dimen._22ssp));
        textView.setGravity(Gravity.START);
        textView.setBackgroundColor(getResources().getColor(R.color.trans_black));
        textView.setTextColor((Color.BLACK));

        // Each icon is added as a square whose side comes from the _18ssp dimension.
        addView(view1, (int) getResources().getDimension(R.dimen._18ssp), (int) getResources().getDimension(R.dimen._18ssp));
        addView(view2, (int) getResources().getDimension(R.dimen._18ssp), (int) getResources().getDimension(R.dimen._18ssp));
        addView(view3, (int) getResources().getDimension(R.dimen._18ssp), (int) getResources().getDimension(R.dimen._18ssp));
        addView(view4, (int) getResources().getDimension(R.dimen._18ssp), (int) getResources().getDimension(R.dimen._18ssp));

        for (int z = 1; z <= imagesList.size(); z++)
        {
            int zI = z - 1;

            // The display is split into quarters, one per icon. For example, with a 2000 px height
            // icon 3 gets the centre (1500 + 1000) / 2 = 1250, minus the _12ssp half-height.
            float heightPartition = displayHeight / 4;
            float heightPartitionPointer = heightPartition * z;
            ImageView img = imagesList.get(zI);
            float heightHalfPartition = (heightPartitionPointer
                    + (heightPartition * (zI))) / 2;
            int imageHalfHeight = (int) getResources().getDimension(R.dimen._12ssp);
            int heightMiddle = (int) (heightHalfPartition - imageHalfHeight);
            img.setY(heightMiddle);


        }

        invalidate();
    }

    /**
     * Each of the four click factories forwards the tapped view's id and the view itself.
     * setSettingViewClickListener must be called before any tap, because settingViewListener is
     * used without a null check.
     */
    private View.OnClickListener view1ClickListener()
    {
        return new SNG_OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    private View.OnClickListener view2ClickListener()
    {
        return new SNG_OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    private View.OnClickListener view3ClickListener()
    {
        return new SNG_OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    private View.OnClickListener view4ClickListener()
    {
        return new SNG_OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                settingViewListener.onClickSettingView(v.getId(), v);
            }
        };
    }

    private void initView(Context context)
    {
        mContext = context;
        refreshHandler = new Handler();
        // imagesList is re-created here, so the icons added later are the only entries in it.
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
        displayWidth = displayMetrics.widthPixels;
        displayHeight = displayMetrics.heightPixels;

        // Both the bulge control x and the static peak start at the _20sdp dimension.
        X1_X2_HEIGHT = LEFT_STRETCH_VIEW_PEAK = getResources().getDimension(R.dimen._20sdp);
        VIEW_WIDTH = displayWidth;

        viewLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(viewLayoutParam);//MATCH PARENT

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            }
        }, 500);
        // The icons are created and placed once, at construction time, using the display height
        // read above.
        addViews((int) displayHeight / 2, 0);

    }


    private void settingViews()
    {
        view123 = new ImageView(mContext);
        view123.setImageResource(R.drawable.settings_icon);

        view2 = new ImageView(mContext);
        view2.setImageResource(R.drawable.settings_icon);

        view3 = new ImageView(mContext);
        view3.setImageResource(R.drawable.settings_icon);

        view4 = new ImageView(mContext);
        view4.setImageResource(R.drawable.settings_icon);

    }


    private void settingLayoutParams(boolean isMatchParent)
    {
        viewLayoutParam = getLayoutParams();
        viewLayoutParam.width = (int) VIEW_WIDTH;
        setLayoutParams(viewLayoutParam);

    }


    /**
     * The _10sdp dimension is added to the given width. The result becomes the stroke width of the
     * slot lines for all instances.
     */
    public void setViewWidth(int viewWidth)
    {
        VIEW_WIDTH = (viewWidth + mContext.getResources().getDimension(R.dimen._10sdp));
        invalidate();

    }

    /**
     * The path is cleared, so no bulge is drawn until refreshView rebuilds it with the new height.
     */
    public void setStretchViewSize(int stretchViewSize)
    {
        LEFT_STRETCH_VIEW_PEAK = X1_X2_HEIGHT = stretchViewSize;
        path.reset();
    }

    /**
     * The new slot count takes effect on the next draw. setSettingIcon has to be called again for
     * the icons to move to the new slots.
     */
    public void setViewPartitions(int viewPartitions)
    {
        NUMBER_OF_ACTION_SLOTS = viewPartitions;
        invalidate();
    }

    public void setViewTriggerSize(int triggerSize)
    {
        VIEW_TRIGGER_SIZE = triggerSize;
        invalidate();
    }

    /**
     * Both control points sit at (X1_X2_HEIGHT, 885), so the curve runs from y 700 to 1070. At its
     * middle it reaches x = 0.75 × X1_X2_HEIGHT at y 885; for example, a height of 100 puts the
     * peak at x 75.
     */
    public void refreshView(final boolean isIndicationOnly)
    {
        path.reset();
        path.moveTo(0, MOVE_TO_Y);
        path.cubicTo(X1_X2_HEIGHT, Y1_Y2,
                X1_X2_HEIGHT, Y1_Y2,
                0,
                Y3_Bezier);
        invalidate(); //View.invalidate() Force to redraw on View
        // Any earlier scheduled clear is removed first, so an old timer cannot erase the bulge
        // that was just drawn.
        if (refreshHandler != null && refreshRunnable != null)
        {
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler = null;
        }

        // When the call is for indication only, the bulge is cleared and redrawn after 3000 ms.
        // Otherwise it stays until the next reset.
        if (isIndicationOnly)
        {
            refreshHandler = new Handler();
            refreshRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    path.reset();
                    invalidate();
                }
            };
            refreshHandler.postDelayed(refreshRunnable, 3000);
        }

    }

    /**
     * Removes a pending clear so the current bulge stays visible. This does nothing if refreshView
     * left the handler null.
     */
    public void cancelHandler()
    {
        if (refreshHandler != null)
            refreshHandler.removeCallbacks(refreshRunnable);
    }

    public void setSettingViewClickListener(settingViewClickListener listener)
    {
        settingViewListener = listener;
    }

    public interface settingViewClickListener
    {
        void onClickSettingView(int viewId, View view);
    }

    //Re-align icons
    public void setSettingIcon(int viewIcon)
    {

        // All icons are hidden first, so icons beyond the current slot count stay hidden.
        for (int z = 1; z <= imagesList.size(); z++)
        {
            imagesList.get(z - 1).setVisibility(INVISIBLE);
        }
        // The slot count must not exceed the four icons in imagesList, or the index passed to
        // setImageMargin goes out of range.
        for (int z = 1; z <= NUMBER_OF_ACTION_SLOTS; z++)
        {
            if (printLog)
                Log.i("touchIntercept", imagesList.size() + "<<<VISIBILITY>>>");
            float slotHeight = displayHeight / NUMBER_OF_ACTION_SLOTS;
            float slotTop = slotHeight * (z - 1);
            float slotBottom = slotHeight * (z);
            float slotMiddle = (slotTop + slotBottom) / 2;
            // Subtracting 40, half the 80 px icon box, centres the icon on its slot. For example,
            // with 2 slots on a 2000 px display, slot 2 has its middle at 1500, so the icon y is
            // 1460.
            int iconY = (int) (slotMiddle - 40);
            setImageMargin(iconY, z - 1);
        }
    }


}
