/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no reachable registry serves: lets the user
 * pick an image from the gallery, crops it to the options' aspect into the given file and tells
 * the activity the outcome.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the gallery picker, then cuts the largest centred rectangle of the options' aspect out of
 * the chosen image and writes it as JPEG to the output uri. Unlike TakePhoto, it shows no crop
 * screen, so the user never picks the area.
 */
public class TakePhoto {
    static final int PICK_WITH_CROP = 1002;
    private final TakePhotoActivity activity;
    private Uri outUri;
    private CropOptions options;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outUri = outPutUri;
        this.options = options;
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(pick, PICK_WITH_CROP);
    }

    void onActivityResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        TResult result = new TResult(outUri.getPath());
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(outUri.getPath())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            if (picked == null) {
                activity.takeFail(result, "不是图片");
                return;
            }
            int w = picked.getWidth();
            int h = picked.getHeight();
            // The largest centred rectangle of the requested aspect.
            int cropW = Math.min(w, h * options.getAspectX() / options.getAspectY());
            int cropH = Math.min(h, cropW * options.getAspectY() / options.getAspectX());
            Bitmap cropped = Bitmap.createBitmap(picked, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            activity.takeFail(result, e.getMessage());
            return;
        }
        activity.takeSuccess(result);
    }
}
