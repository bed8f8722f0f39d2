/*
 * Checks the sketch steps screen (JianBiHuaDetaliActivity) and the drawing board (DrawActivity)
 * under Robolectric with native graphics, so bitmaps are really drawn and can be compared or
 * decoded. steps() opens a sketch by title, stroke() feeds a view a touch gesture, tapItem()
 * presses a toolbar entry by position, and savedFiles() lists what the board wrote to external
 * storage. The board tests follow a drawing from strokes through undo, clear, save and sharing to
 * the gallery, then the prompt about unsaved work on leaving, then the stored pen colour,
 * background, glow and size.
 */
package com.seldano.meinvsajiao.activity;

import static com.seldano.meinvsajiao.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.TestData;
import com.seldano.meinvsajiao.bean.HuaZhanInfo;
import com.seldano.meinvsajiao.bean.JianBiHuaInfo;
import com.seldano.meinvsajiao.util.Constants;
import com.seldano.meinvsajiao.util.SharePreUtil;
import com.seldano.meinvsajiao.view.MyDrawableView;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** A sketch's steps and the drawing board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SketchTest {

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        // Storage is granted for every test; the refused-save test denies it again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the steps screen for a sketch title and runs idle() before returning it.
     */
    private static JianBiHuaDetaliActivity steps(String title) {
        JianBiHuaDetaliActivity steps = Robolectric.buildActivity(JianBiHuaDetaliActivity.class,
                new Intent().putExtra("title", title)).setup().get();
        idle();
        return steps;
    }

    @Test
    public void stepsShowTheFilledOnesAndPaintOpensTheBoardWithTheLastImage() throws Exception {
        BmobFile head = TestData.image("head.png", 0xffffcc80);
        BmobFile ears = TestData.image("ears.png", 0xff90caf9);
        // Steps one and two have text and an image, step three has text only, and the rest are
        // unset.
        JianBiHuaInfo info = new JianBiHuaInfo();
        info.setTitle("小猫");
        info.setStepOne("画头");
        info.setStepOnePath(head);
        info.setStepTwo("画耳朵");
        info.setStepTwoPath(ears);
        info.setStepThree("画胡子");
        TestData.save(info);

        JianBiHuaDetaliActivity steps = steps("小猫");
        // The header is built from the title, and a step's heading is its text followed by a
        // colon.
        assertEquals("如何绘画小猫", ((TextView) steps.findViewById(R.id.title)).getText().toString());
        assertEquals("画耳朵:", ((TextView) steps.findViewById(R.id.step_two_title)).getText().toString());
        assertEquals(View.VISIBLE, steps.findViewById(R.id.step_two_image).getVisibility());
        // Step three has no image, so it is hidden as a whole, and step eight's image is gone too.
        assertEquals(View.GONE, steps.findViewById(R.id.step_three).getVisibility());
        assertEquals(View.GONE, steps.findViewById(R.id.step_eight_image).getVisibility());
        // Both the paint button and right_btn open the board with the URL of the last step that
        // has an image, here the ears.
        steps.findViewById(R.id.paint).performClick();
        Intent draw = shadowOf(steps).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(ears.getUrl(), draw.getStringExtra("url"));
        steps.findViewById(R.id.right_btn).performClick();
        assertEquals(ears.getUrl(), shadowOf(steps).getNextStartedActivity().getStringExtra("url"));

        DrawActivity board = Robolectric.buildActivity(DrawActivity.class, draw).setup().get();
        // On a board opened with a URL, right_btn leads to an info_image view that can be found.
        board.findViewById(R.id.right_btn).performClick();
        assertNotNull(board.findViewById(R.id.info_image));
    }

    @Test
    public void aSketchThatIsNotFoundIsAskedForFiveTimesInAllThenStopsLoading() {
        JianBiHuaDetaliActivity steps = steps("没有这个");
        // A title with no stored sketch gives a count of five lookups in all; after the dialog's
        // closing time the loading dialog is no longer showing.
        assertEquals(5, steps.count);
        waitForDismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static DrawActivity board() {
        DrawActivity board = Robolectric.buildActivity(DrawActivity.class, new Intent()).setup().get();
        idle();
        return board;
    }

    /**
     * Sends one gesture: down at (fromX, 60), four moves 10 ms apart, then up 50 ms after the
     * start at (toX, 100). For 40 to 200 the moves land at x 80, 120, 160, 200 with y 70, 80, 90,
     * 100.
     */
    private static void stroke(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 60, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 60 + 10 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /**
     * Clicks a toolbar entry by position. As the tests use them, 0 is pen colour, 1 background, 2
     * glow, 3 size, 4 undo, 5 clear and 6 save.
     */
    private static void tapItem(DrawActivity board, int index) {
        ((LinearLayout) board.findViewById(R.id.items)).getChildAt(index).performClick();
    }

    /**
     * Lists the jianbihua folder under external storage. listFiles gives null when the folder is
     * missing, and that becomes an empty array, so no save reads as zero files.
     */
    private static File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "jianbihua").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void drawnStrokesAreUndoneSavedAsPngAndSharedToTheGallery() throws Exception {
        DrawActivity board = board();
        MyDrawableView canvas = board.findViewById(R.id.paintView);
        // A board opened without a URL does not show right_btn.
        assertFalse(board.findViewById(R.id.right_btn).isShown());
        stroke(canvas, 40, 200);
        stroke(canvas, 60, 120);
        // Each down-to-up gesture adds one path, and undo removes the last one.
        assertEquals(2, canvas.getPathsSize());
        tapItem(board, 4);
        assertEquals(1, canvas.getPathsSize());

        // Saving writes one file that decodes as a bitmap, then shows a dialog whose cancel_button
        // shares the drawing to the gallery.
        tapItem(board, 6);
        File[] saved = savedFiles();
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
        // One gallery row is stored, titled with Constants.getContent() and pointing at the saved
        // file by its name.
        List<HuaZhanInfo> shared = TestData.stored(new TestData.Rows<HuaZhanInfo>() {
        });
        assertEquals(1, shared.size());
        assertEquals(Constants.getContent(), shared.get(0).getTitle());
        assertTrue(shared.get(0).getPath().getUrl().endsWith(saved[0].getName()));
        assertEquals("恭喜您，分享到画展了~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyCanvasIsNotSavedAndAnUnsavedOneAsksBeforeLeaving() {
        DrawActivity board = board();
        MyDrawableView canvas = board.findViewById(R.id.paintView);
        // Saving an empty canvas only shows a toast and writes nothing.
        tapItem(board, 6);
        assertEquals("请先绘画，才可以保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedFiles().length);

        stroke(canvas, 40, 200);
        // Clearing removes every path, so leaving needs no confirmation.
        tapItem(board, 5);
        assertEquals(0, canvas.getPathsSize());
        board.findViewById(R.id.back).performClick();
        assertTrue(board.isFinishing());

        DrawActivity again = board();
        // A fresh board with one unsaved stroke stays open on back and asks first; the dialog's
        // neutral_button confirms leaving.
        stroke((View) again.findViewById(R.id.paintView), 40, 200);
        again.findViewById(R.id.back).performClick();
        assertFalse(again.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("没有保存哦，您确定退出吗？",
                ((TextView) ask.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        ask.findViewById(cn.pedant.SweetAlert.R.id.neutral_button).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aRefusedSaveOrAStrokeAfterASaveStillAsksBeforeLeaving() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, tapping save ends in a denied result for request code 100, and back
        // still asks before leaving.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        DrawActivity board = board();
        stroke((View) board.findViewById(R.id.paintView), 40, 200);
        tapItem(board, 6);
        board.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED});
        board.findViewById(R.id.back).performClick();
        assertFalse(board.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // With storage granted, a saved board closes on back only if nothing was drawn after the
        // save.
        for (boolean drawAgain : new boolean[]{true, false}) {
            board = board();
            stroke((View) board.findViewById(R.id.paintView), 40, 200);
            tapItem(board, 6);
            if (drawAgain) stroke((View) board.findViewById(R.id.paintView), 60, 120);
            board.findViewById(R.id.back).performClick();
            assertEquals(!drawAgain, board.isFinishing());
        }
    }

    /** DialogPlus leaves the window after its closing animation; until then no other one shows. */
    private static void waitForDismiss() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void strokeColourBackgroundGlowAndSizeAreStored() {
        DrawActivity board = board();
        tapItem(board, 0);
        GridView colours = TestData.find(board.getWindow().getDecorView(), GridView.class);
        // The colour grid holds one cell per entry of Constants.colors. Picking cell 2 stores
        // index 2 as the pen colour, and cell 3 in the background grid stores 3.
        assertEquals(Constants.colors.length, colours.getAdapter().getCount());
        colours.performItemClick(colours.getChildAt(2), 2, 2);
        assertEquals(2, SharePreUtil.getHuabiColor(board));
        waitForDismiss();
        tapItem(board, 1);
        colours = TestData.find(board.getWindow().getDecorView(), GridView.class);
        colours.performItemClick(colours.getChildAt(3), 3, 3);
        assertEquals(3, SharePreUtil.getCanvasBGColor(board));
        waitForDismiss();

        MyDrawableView canvas = board.findViewById(R.id.paintView);
        stroke(canvas, 40, 200);
        // A bitmap taken before glow is switched on serves as the reference: with glow on the
        // stroke draws differently, and with glow off it matches again.
        Bitmap plain = canvas.obtainBitmap();
        tapItem(board, 2);
        assertEquals("荧光效果已经打开", ShadowToast.getTextOfLatestToast());
        assertFalse(plain.sameAs(canvas.obtainBitmap()));
        tapItem(board, 2);
        assertEquals("荧光效果已经关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(plain.sameAs(canvas.obtainBitmap()));

        tapItem(board, 3);
        BubbleSeekBar size = TestData.find(board.getWindow().getDecorView(), BubbleSeekBar.class);
        // The bar is given a 200 by 40 box so the touch positions fall on its track; pressing at x
        // 20 and lifting at x 100 stores a pen size of 50.
        size.layout(0, 0, 200, 40);
        long t = SystemClock.uptimeMillis();
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 20, 0));
        assertEquals(50f, SharePreUtil.getHuabiSize(board), 0.01f);
        assertEquals("画笔大小设置成功", ShadowToast.getTextOfLatestToast());
    }
}
