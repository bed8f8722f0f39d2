/*
 * Stand-in for the youth banner library (com.youth.banner), whose served versions lack this API:
 * page turn effects.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    /** The page that leaves shrinks and fades while the next one slides over it. */
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            boolean leaving = position > 0 && position < 1;
            float scale = leaving ? 0.75f + 0.25f * (1 - position) : 1f;
            page.setAlpha(leaving ? 1 - position : 1f);
            page.setTranslationX(leaving ? page.getWidth() * -position : 0f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };
}
