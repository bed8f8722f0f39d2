/*
 * Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), whose served versions are built on
 * the old support library: shows the photos one page each, from the given one.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class BGAPhotoPreviewActivity extends Activity {
    static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    ArrayList<String> photos;
    ViewPager pager;
    LinearLayout root;

    /**
     * saveImgDir is ignored in this stub; in BGAPhotoPicker, a non-null directory lets the preview
     * save the photo shown.
     */
    public static Intent newIntent(Context context, File saveImgDir, String photo) {
        return newIntent(context, saveImgDir, new ArrayList<>(Collections.singletonList(photo)), 0);
    }

    public static Intent newIntent(Context context, File saveImgDir, ArrayList<String> photos, int currentPosition) {
        return new Intent(context, BGAPhotoPreviewActivity.class)
                .putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, photos)
                .putExtra(EXTRA_CURRENT_POSITION, currentPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        root.addView(title);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView photo = new ImageView(BGAPhotoPreviewActivity.this);
                Glide.with(BGAPhotoPreviewActivity.this).load(photos.get(position)).into(photo);
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + photos.size());
            }
        });
        int current = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        pager.setCurrentItem(current);
        title.setText((current + 1) + "/" + photos.size());
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }
}
