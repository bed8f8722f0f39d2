/*
 * Runs the app's cold start end to end under Robolectric on a 360×640 dp screen. seedHomeFeed
 * stores one banner and two news rows, each with an uploaded image, before anything launches, so
 * the data is already there when the reached screen loads. start then launches ShanpingActivity
 * from a launcher intent, confirms privacy, grants both permissions and advances the clock past
 * the hand-over. It then builds whichever activity the splash started and lets image decoding
 * settle. Finally printTexts dumps the visible texts, and the window is drawn into a PNG.
 */
package com.seldano.meinvsajiao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.seldano.meinvsajiao.activity.ShanpingActivity;
import com.seldano.meinvsajiao.bean.Banner;
import com.seldano.meinvsajiao.bean.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches the app from its launcher activity as a person would,
 * agrees to the privacy dialog, grants the permissions, waits out the 2 s hand-over and prints the
 * screen it reaches; a screenshot goes to target/start-screen.png. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Clears rows, the user and the player that earlier tests left in static fields, so the
        // seeded feed is the only data present.
        TestData.reset();
        seedHomeFeed();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ShanpingActivity.class));
        // setup() takes the splash through create, start and resume, and idle() then runs whatever
        // those steps posted before the privacy button is clicked.
        Activity splash = Robolectric.buildActivity(ShanpingActivity.class, launch).setup().get();
        TestData.idle();
        splash.findViewById(R.id.privacy_confirm).performClick();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Granting through the application shadow first makes later permission checks agree with
        // the result delivered on the next line.
        shadowOf(splash.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // idle() only runs messages that are due now, so the main looper's clock is advanced 2 s
        // to run the splash's delayed hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is resolved by name because the reached activity is only known at run
        // time. Passing next along keeps its extras.
        Activity reached = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Glide decodes the feed's images on its own threads.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of a 100 ms sleep followed by idle give background decoding about a
            // second to post its results to the main thread.
            Thread.sleep(100);
            TestData.idle();
        }
        View root = reached.getWindow().getDecorView();
        System.out.println("Reached: " + reached.getClass().getSimpleName());
        printTexts(root);
        // The decor view's width and height come from the layout that setup() performed under the
        // screen qualifier.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // This path is relative to the working directory. If the target directory does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Stores the two news rows with read counts of 10 and 20, from 10 * (i + 1), and a different
     * image colour for each.
     */
    private static void seedHomeFeed() throws Exception {
        Banner banner = new Banner();
        banner.setTitle("小猫");
        banner.setOk(true);
        banner.setAction(true);
        banner.setBannerImagePath(TestData.image("banner.png", 0xffffcc80));
        TestData.save(banner);
        String[] titles = {"小兔子", "苹果"};
        for (int i = 0; i < titles.length; i++) {
            News news = new News();
            news.setTitle(titles[i]);
            news.setOk(true);
            news.setAction(true);
            news.setYueduNumber(10 * (i + 1));
            news.setThumbImagePath(TestData.image("news" + i + ".png", i == 0 ? 0xff90caf9 : 0xffa5d6a7));
            TestData.save(news);
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped along with its whole
     * subtree, and so are empty TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
