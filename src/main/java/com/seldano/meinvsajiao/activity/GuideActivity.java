/*
 * A two-page guide. Both pages are inflated once into viewList, which the pager adapter and the
 * dot indicator both read. Selecting a page redraws the dots so that only the current one looks
 * selected. Tapping the skip text finishes the activity.
 */
package com.seldano.meinvsajiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldano.meinvsajiao.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.guide_all)
    LinearLayout guideAll;
    @BindView(R.id.tiaoguo)
    TextView guideTiaoguo;
    private List<View> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        LayoutInflater inflater = getLayoutInflater();
        viewList = new ArrayList<>();
        // Pages are inflated without a parent so that GuideAdapter can add them to the pager's
        // container later.
        View view02 = inflater.inflate(R.layout.adapter_guide_02, null);
        View view03 = inflater.inflate(R.layout.adapter_guide_03, null);
        viewList.add(view02);
        viewList.add(view03);
        // Marks the first dot before any swipe. The listener added next only updates the dots on
        // later page selections.
        showSelect(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                showSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setAdapter(new GuideAdapter());

        guideTiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showSelect(int i) {
        // One dot per page; guideAll must have at least this many ImageView children, or the cast
        // or lookup fails.
        int count = viewList.size();
        for (int j = 0; j < count; j++) {
            if (j == i) {
                ((ImageView) guideAll.getChildAt(j)).setImageResource(R.drawable.guide_select);
            } else {
                ((ImageView) guideAll.getChildAt(j)).setImageResource(R.drawable.guide_unselect);
            }
        }
    }

    /**
     * Serves the same stored view for a position each time. instantiateItem adds it and returns it
     * as the key, isViewFromObject compares by identity, and destroyItem removes that view, so a
     * dropped page can be added back later.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }
}
