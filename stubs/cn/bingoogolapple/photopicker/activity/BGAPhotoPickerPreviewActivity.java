/*
 * Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), whose served versions are built on
 * the old support library: shows the photos with a tick for the one on screen, and answers the ticked ones however it is
 * left.
 */
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends BGAPhotoPreviewActivity {
    private ArrayList<String> selected;

    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> previewImages,
                                   ArrayList<String> selectedImages, int currentPosition, boolean isFromTakePhoto) {
        return new Intent(context, BGAPhotoPickerPreviewActivity.class)
                .putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages)
                .putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES, selectedImages)
                .putExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount)
                .putExtra(EXTRA_CURRENT_POSITION, currentPosition);
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedImages(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = new ArrayList<>(getSelectedImages(getIntent()));
        final int max = getIntent().getIntExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, 1);
        final CheckBox choose = new CheckBox(this);
        choose.setText("选择");
        choose.setChecked(selected.contains(photos.get(pager.getCurrentItem())));
        choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                String photo = photos.get(pager.getCurrentItem());
                if (!checked) {
                    selected.remove(photo);
                } else if (selected.size() < max && !selected.contains(photo)) {
                    selected.add(photo);
                } else if (!selected.contains(photo)) {
                    button.setChecked(false);
                }
                answer();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                choose.setChecked(selected.contains(photos.get(position)));
            }
        });
        root.addView(choose);
        answer();
    }

    /** The ticked photos are the answer from the start, so Back gives them too. */
    private void answer() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES,
                new ArrayList<>(selected)));
    }
}
