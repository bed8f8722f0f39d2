/*
 * Tests HuaZhanActivity, the gallery, and HuaZhanDetailActivity, one drawing. The gallery tests
 * cover paging, refreshing on resume, the confirmation before back leaves, and the button that
 * opens the board. The detail tests cover likes, comments floating across the picture and the
 * comment sheet. Each test saves HuaZhanInfo rows that point at one uploaded image, and comments
 * are tied to a drawing through setId with its objectId. openFirst reaches the detail the way a
 * user does: it taps gallery row 0 and builds the activity from the captured intent.
 */
package com.seldano.meinvsajiao.activity;

import static com.seldano.meinvsajiao.TestData.idle;
import static com.seldano.meinvsajiao.TestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.datatype.BmobFile;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.TestData;
import com.seldano.meinvsajiao.bean.CommentInfo;
import com.seldano.meinvsajiao.bean.HuaZhanInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The gallery and one drawing in it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The uploaded picture shared by every drawing saved in a test.
     */
    private BmobFile image;

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        image = TestData.image("drawing.png", 0xffce93d8);
    }

    private HuaZhanInfo drawing(String title) {
        HuaZhanInfo info = new HuaZhanInfo();
        info.setTitle(title);
        info.setPath(image);
        return TestData.save(info);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }


    @Test
    public void galleryPagesTenNewestFirstAndStopsAfterAnEmptyPage() {
        // Saves 画1 to 画12. The first page holds the 10 newest, 画12 down to 画3.
        for (int i = 1; i <= 12; i++) {
            drawing("画" + i);
        }
        HuaZhanActivity gallery = Robolectric.buildActivity(HuaZhanActivity.class).setup().get();
        idle();
        RecyclerView list = gallery.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("画12", title(list, 0));
        // Scrolling to the end loads the next page, which adds the last 2 drawings, with 画1 at
        // index 11.
        TestData.scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("画1", title(list, 11));
        // This scroll fetches an empty page. 画13 is saved only after it, and the next scroll adds
        // nothing, so paging has stopped.
        TestData.scrollToEnd(list);
        drawing("画13");
        TestData.scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void comingBackPutsOnlyANewDrawingOnTopAndRightButtonOpensTheBoard() {
        drawing("旧画");
        ActivityController<HuaZhanActivity> controller = Robolectric.buildActivity(HuaZhanActivity.class).setup();
        idle();
        // A resume with no new drawing must not re-add the existing one, so the count stays 1.
        controller.pause().resume();
        idle();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        drawing("新画");
        // After a drawing is saved, resuming adds only that drawing, and adds it at the top.
        controller.pause().resume();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("新画", title(list, 0));

        controller.get().findViewById(R.id.right_btn).performClick();
        assertEquals(DrawActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeavingTheGallery() {
        HuaZhanActivity gallery = Robolectric.buildActivity(HuaZhanActivity.class).setup().get();
        idle();
        // The back key is consumed and opens a dialog instead of finishing.
        assertTrue(gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(gallery.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog and keeps the gallery open. The neutral button finishes the
        // activity.
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertFalse(gallery.isFinishing());
        ask.findViewById(cn.pedant.SweetAlert.R.id.neutral_button).performClick();
        assertTrue(gallery.isFinishing());
    }

    /** Opens the detail of the gallery's first drawing the way a tap on it does. */
    private static HuaZhanDetailActivity openFirst() {
        HuaZhanActivity gallery = Robolectric.buildActivity(HuaZhanActivity.class).setup().get();
        idle();
        row((RecyclerView) gallery.findViewById(R.id.recycler_view), 0).findViewById(R.id.activity_main).performClick();
        HuaZhanDetailActivity detail = Robolectric.buildActivity(HuaZhanDetailActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    @Test
    public void aLikeIsSavedAndSavedCommentsFloatAcrossThePicture() {
        HuaZhanInfo info = drawing("小猫");
        // Both comments point at the drawing by its objectId, which is how the detail screen finds
        // them.
        for (String text : new String[]{"好看", "真棒"}) {
            CommentInfo comment = new CommentInfo();
            comment.setTitle(text);
            comment.setId(info.getObjectId());
            TestData.save(comment);
        }
        HuaZhanDetailActivity detail = openFirst();
        ViewGroup danmu = detail.findViewById(R.id.danmuContainerView);
        // At first one bullet is shown, "好看". After 3 s of main-looper time the next comment,
        // "真棒", appears.
        assertEquals(1, danmu.getChildCount());
        assertTrue(TestData.shows(danmu, "好看"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(TestData.shows(danmu, "真棒"));

        // A like shows a count of 1 and a message, and it saves a like count of 1 on the stored
        // drawing.
        detail.findViewById(R.id.zan_all).performClick();
        idle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.zan_text)).getText().toString());
        assertTrue(TestData.shows(detail.getWindow().getDecorView(), "点赞成功了~"));
        assertEquals(1, TestData.stored(new TestData.Rows<HuaZhanInfo>() {
        }).get(0).getZanNumber());
    }

    @Test
    public void aDrawingWithoutAPictureOpensAndLeavingBeforeItsCommentsCameStopsTheBullets() {
        // A drawing saved with no title and no picture.
        HuaZhanInfo info = TestData.save(new HuaZhanInfo());
        CommentInfo comment = new CommentInfo();
        comment.setTitle("好看");
        comment.setId(info.getObjectId());
        TestData.save(comment);
        HuaZhanActivity gallery = Robolectric.buildActivity(HuaZhanActivity.class).setup().get();
        idle();
        row((RecyclerView) gallery.findViewById(R.id.recycler_view), 0).findViewById(R.id.activity_main).performClick();
        // Only create runs before destroy, so the screen is torn down before its comment query has
        // been answered on the main looper.
        ActivityController<HuaZhanDetailActivity> detail = Robolectric.buildActivity(HuaZhanDetailActivity.class,
                shadowOf(gallery).getNextStartedActivity()).create();
        detail.destroy();
        // Twenty seconds of looper time pass with no bullet message (what 1000) left queued on the
        // detail's handler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(detail.get().handler.hasMessages(1000));
    }

    private static Dialog commentSheet(HuaZhanDetailActivity detail) {
        // The comment button shows a DialogFragment tagged "ComentDialog", and its dialog is
        // returned.
        detail.findViewById(R.id.comment_all).performClick();
        idle();
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ComentDialog")).getDialog();
    }

    @Test
    public void theCommentSheetPromptsWhenEmptyClosesOnCancelAndSavesAComment() {
        HuaZhanInfo info = drawing("小猫");
        HuaZhanDetailActivity detail = openFirst();
        Dialog sheet = commentSheet(detail);
        // Sending empty text shows a prompt in the detail window and leaves the sheet open.
        sheet.findViewById(R.id.dialog_send).performClick();
        assertTrue(TestData.shows(detail.getWindow().getDecorView(), "请输入评论内容哦~~"));
        assertTrue(sheet.isShowing());
        // Cancel closes the sheet, and no comment is stored.
        sheet.findViewById(R.id.dialog_cancel).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertTrue(TestData.stored(new TestData.Rows<CommentInfo>() {
        }).isEmpty());

        // Reopening fetches a fresh sheet. The comment sent from it is stored against the drawing,
        // raises the count to 1 and shows as a bullet.
        sheet = commentSheet(detail);
        ((EditText) sheet.findViewById(R.id.edit_text)).setText("画得真好");
        sheet.findViewById(R.id.dialog_send).performClick();
        idle();
        assertFalse(sheet.isShowing());
        List<CommentInfo> comments = TestData.stored(new TestData.Rows<CommentInfo>() {
        });
        assertEquals("画得真好", comments.get(0).getTitle());
        assertEquals(info.getObjectId(), comments.get(0).getId());
        assertEquals("1", ((TextView) detail.findViewById(R.id.comment_text)).getText().toString());
        assertTrue(TestData.shows(detail.findViewById(R.id.danmuContainerView), "画得真好"));
    }
}
