/*
 * Three unrelated static helpers. One saves a drawing bitmap to external storage and returns the
 * path, one gives the asset URL of the guest avatar, and one asks the ad SDK for an ad over the
 * current screen.
 */
package com.seldano.meinvsajiao.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 工具类：保存画板图片、游客头像、插屏广告
 */
public class AppUtils {

    /**
     * Writes the bitmap as a PNG into the folder jianbihua on external storage; null when that
     * fails.
     */
    public static String saveToSdcard(Bitmap bitmap) {
        // The folder sits under the external storage root, and the file name is the current time
        // in milliseconds plus .png.
        File dir = new File(Environment.getExternalStorageDirectory(), "jianbihua");
        File file = new File(dir, System.currentTimeMillis() + ".png");
        // The folder is created only when missing. If creation fails, null is returned before any
        // file is opened.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // try-with-resources closes the stream on both the success and the error path. PNG is
        // lossless, so the quality value of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.d("AppUtils", "save failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * 游客头像
     */
    public static String getCommentYoukeUrl() {
        return "file:///android_asset/youke.png";
    }

    /**
     * Asks for an ad the way the splash screen does; when none comes, nothing is shown.
     */
    public static void showAds(Activity activity) {
        // The activity's content root, so the ad is laid over the whole screen.
        ViewGroup container = activity.findViewById(android.R.id.content);
        new SplashAD(activity, null, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Only the no-ad case is acted on, by logging. Every other callback is left empty.
                Log.d("AppUtils", adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADExposure() {
            }
        }, 3000).fetchAndShowIn(container);
    }
}
