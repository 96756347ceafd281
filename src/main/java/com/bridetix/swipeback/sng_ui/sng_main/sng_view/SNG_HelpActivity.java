/*
 * Shows a five-page help carousel in a ViewPager2 with a worm dots indicator, a heading above it
 * and Next/Skip text buttons. The activity implements the view model's ClickListener and passes
 * itself to SNG_HelpScreenViewModel, which also supplies the heading for each page position. On
 * each page change the heading is refreshed and the buttons switch between Next/Skip and Finish;
 * Next advances one page and Skip closes the screen.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_ui.sng_main.sng_adapter.SNG_ViewPagerAdapter;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_fragment.SNG_FifthFragment;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_fragment.SNG_FirstFragment;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_fragment.SNG_FourthFragment;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_fragment.SNG_SecondFragment;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_fragment.SNG_ThirdFragment;
import com.bridetix.swipeback.sng_ui.sng_main.sng_viewmodel.SNG_HelpScreenViewModel;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class SNG_HelpActivity extends AppCompatActivity implements SNG_HelpScreenViewModel.ClickListener {
    /**
     * Created in onCreate after the views are found and before the pager is set up, so the page
     * callback can use it.
     */
    SNG_HelpScreenViewModel helpScreenViewModel;
    public TextView imgNext;
    public TextView imgPrevious;
    public TextView permissionTitle;
    public ViewPager2 viewPager;
    public WormDotsIndicator wormDotsIndicator;
    SNG_ViewPagerAdapter viewPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sng_layout_gesture_info_);
        // Views must be found first, since initialization sets the adapter on viewPager.
        findViewbyId();
        helpScreenViewModel = new SNG_HelpScreenViewModel(this, this);
        initialization();
    }

    public void findViewbyId() {
        imgNext = findViewById(R.id.img_next);
        imgPrevious = findViewById(R.id.img_previous);
        permissionTitle = findViewById(R.id.permission_title);
        viewPager = findViewById(R.id.viewPager);
        wormDotsIndicator = findViewById(R.id.worm_dots_indicator);
        imgNext.setOnClickListener((v) -> {
            nextClick();
        });

        // The left button acts as Skip and closes the screen from any page.
        imgPrevious.setOnClickListener((v) -> {
            skipClick();
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initialization() {
        initViewPager();
    }

    private void initViewPager() {

        // Pages appear in the order added, so positions 0 to 4 show the First, Third, Second,
        // Fourth and Fifth fragments; position 1 is SNG_ThirdFragment.
        viewPagerAdapter = new SNG_ViewPagerAdapter(this);
        viewPagerAdapter.addFragment(SNG_FirstFragment.newInstance());
        viewPagerAdapter.addFragment(SNG_ThirdFragment.newInstance());
        viewPagerAdapter.addFragment(SNG_SecondFragment.newInstance());
        viewPagerAdapter.addFragment(SNG_FourthFragment.newInstance());
        viewPagerAdapter.addFragment(SNG_FifthFragment.newInstance());
        viewPager.setAdapter(viewPagerAdapter);


        wormDotsIndicator.setViewPager2(viewPager);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The heading comes from the view model by position, e.g. position 2 for the third
                // page shown.
                permissionTitle.setText(helpScreenViewModel.setHeadingText(position));
                // With five pages the last index is 4: there the right button reads Finish and
                // Skip is hidden but keeps its space; any other page restores Next and Skip.
                if (position == viewPagerAdapter.getItemCount() - 1) {
                    imgNext.setText("Finish");
                    imgPrevious.setVisibility(View.INVISIBLE);
                } else {
                    imgNext.setText("Next");
                    imgPrevious.setText("Skip");
                    imgPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void nextClick() {
        // From the last page, index 4 of 5, finish closes the activity.
        if (viewPager.getCurrentItem() == viewPagerAdapter.getItemCount() - 1) {
            finish();
        }
        // Moves one page on with a smooth scroll, e.g. from 1 to 2, which fires onPageSelected and
        // updates the heading and buttons.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);


    }

    @Override
    public void skipClick() {
        finish();
    }
}
