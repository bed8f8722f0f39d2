/*
 * Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), whose served versions are built on
 * the old support library: lists the images on external storage and answers those ticked, up to the maximum.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    /**
     * takePhotoDir and pauseOnScroll are ignored in this stub; in BGAPhotoPicker, a non-null
     * takePhotoDir adds an entry for taking a new photo.
     */
    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount,
                                   ArrayList<String> selectedImages, boolean pauseOnScroll) {
        return new Intent(context, BGAPhotoPickerActivity.class)
                .putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount)
                .putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        final ArrayList<String> selected = new ArrayList<>();
        final ArrayList<String> images = new ArrayList<>();
        // The stub walks the files under external storage and keeps names ending in .jpg, .jpeg or
        // .png, as one flat list; BGAPhotoPicker reads images through MediaStore and groups them
        // by album.
        findImages(Environment.getExternalStorageDirectory(), images);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Button done = new Button(this);
        root.addView(done);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        ArrayList<String> preselected = getSelectedImages(getIntent());
        for (int i = 0; i < images.size(); i++) {
            if (preselected != null && preselected.contains(images.get(i)) && selected.size() < max) {
                selected.add(images.get(i));
                list.setItemChecked(i, true);
            }
        }
        done.setText("完成(" + selected.size() + "/" + max + ")");
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String image = images.get(position);
                if (!list.isItemChecked(position)) {
                    selected.remove(image);
                } else if (selected.size() < max) {
                    selected.add(image);
                } else {
                    list.setItemChecked(position, false);
                    Toast.makeText(BGAPhotoPickerActivity.this, "您最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
                done.setText("完成(" + selected.size() + "/" + max + ")");
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selected));
                finish();
            }
        });
    }

    private static void findImages(File dir, ArrayList<String> images) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
