/*
 * Exercises the voice screens under Robolectric against the rows TestData keeps. Each test saves
 * beans through TestData.save, builds an activity from an Intent extra, drains the main looper
 * with idle(), and then checks both the RecyclerView rows and the rows read back with
 * TestData.stored. setUp must run first: it clears TestData, grants the storage and recording
 * permissions, and makes every media source report a 1000 ms clip, so playback ends once the
 * looper is advanced past that. The record helper plays the part of the recording screen, and the
 * reply and PK-entry tests depend on it to get a result back into the screen under test.
 */
package com.seldano.meinvsajiao.activity;

import static com.seldano.meinvsajiao.TestData.idle;
import static com.seldano.meinvsajiao.TestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.datatype.BmobFile;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.TestData;
import com.seldano.meinvsajiao.bean.CommentInfo;
import com.seldano.meinvsajiao.bean.SajiaoPKCommentInfo;
import com.seldano.meinvsajiao.bean.SajiaoPkInfo;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.bean.Shengying;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The voice grid, a clip's replies and the voice PK. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * Audio file shared by every voice, reply and PK that the tests save; setUp creates a new one
     * before each test.
     */
    private BmobFile clip;

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // MediaInfo(1000, 0) gives every data source a 1000 ms duration and no preparation delay,
        // so idling two seconds carries a playing clip past its end.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        clip = TestData.image("clip.m4a", 0);
    }

    /**
     * Saves a voice with the given category, approval flag and play count, and returns what
     * TestData.save returns; the title embeds the play count, so each clip in a test has a
     * different title.
     */
    private Shengying voice(String category, boolean ok, int plays) {
        Shengying info = new Shengying();
        info.setCategory(category);
        info.setOk(ok);
        info.setPlayNumber(plays);
        info.setTitle("声音" + plays);
        info.setShengyingPath(clip);
        return TestData.save(info);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The drawable shadow reports the resource id it was created from, so callers compare the
     * result with R.mipmap ids.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridShowsThatCategoryOldestFirstTenAPage() {
        // Twelve approved "nv" clips with play counts 1 through 12, saved in that order, so each
        // row's play count tells which clip it is.
        for (int i = 1; i <= 12; i++) {
            voice("nv", true, i);
        }
        // An unapproved clip and a clip in another category; with either one listed, the count
        // after scrolling would exceed 12.
        voice("nv", false, 100);
        voice("nan", true, 200);
        ShengyingActivity grid = Robolectric.buildActivity(ShengyingActivity.class,
                new Intent().putExtra("category", "nv")).setup().get();
        idle();
        assertEquals("女声", ((TextView) grid.findViewById(R.id.title)).getText().toString());
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // The first page holds 10 rows, and row 0 shows "1", so the clip saved first comes first;
        // scrolling to the end loads the remaining 2.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("1", text(row(list, 0), R.id.love));
        TestData.scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("12", text(row(list, 11), R.id.love));

        row(list, 3).findViewById(R.id.adapter_recommend).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(ShengyingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 3 is the fourth clip saved, whose play count is 4, and it is passed whole as the
        // "info" extra.
        assertEquals(4, ((Shengying) detail.getSerializableExtra("info")).getPlayNumber());
    }

    @Test
    public void oneClipPlaysAtATimeAndEachPlayIsCounted() {
        voice("nan", true, 5);
        voice("nan", true, 7);
        ShengyingActivity grid = Robolectric.buildActivity(ShengyingActivity.class,
                new Intent().putExtra("category", "nan")).setup().get();
        idle();
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        row(list, 0).findViewById(R.id.play).performClick();
        idle();
        // Starting row 0 swaps its icon to pause and raises its shown count from 5 to 6 at once.
        assertEquals(R.mipmap.pause, icon(row(list, 0), R.id.play));
        assertEquals("6", text(row(list, 0), R.id.love));
        row(list, 1).findViewById(R.id.play).performClick();
        idle();
        // Starting row 1 returns row 0 to the play icon, so only one clip plays at a time; each
        // start is stored, giving 6 and 8.
        assertEquals(R.mipmap.play, icon(row(list, 0), R.id.play));
        assertEquals(R.mipmap.pause, icon(row(list, 1), R.id.play));
        List<Shengying> stored = TestData.stored(new TestData.Rows<Shengying>() {
        });
        assertEquals(6, stored.get(0).getPlayNumber());
        assertEquals(8, stored.get(1).getPlayNumber());

        // Two seconds is past the 1000 ms clip from setUp, so row 1 finishes and shows play again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.mipmap.play, icon(row(list, 1), R.id.play));
        // A second tap on the clip that is playing stops it, so the icon ends on play.
        row(list, 0).findViewById(R.id.play).performClick();
        row(list, 0).findViewById(R.id.play).performClick();
        idle();
        assertEquals(R.mipmap.play, icon(row(list, 0), R.id.play));
    }

    /** Answers the recording screen that the activity opened, having recorded into its path. */
    private static void record(Activity activity) throws Exception {
        Intent toRecorder = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecorderActivity.class.getName(), toRecorder.getComponent().getClassName());
        Activity recorder = Robolectric.buildActivity(RecorderActivity.class, toRecorder).setup().get();
        // Creates the file at the path the screen handed the recorder, as a recording would,
        // before stop is pressed.
        new File(toRecorder.getStringExtra("path")).createNewFile();
        recorder.findViewById(R.id.recorder_stop).performClick();
        assertTrue(recorder.isFinishing());
        // A separately built activity's result does not reach its caller by itself, so the
        // recorder's code and data are delivered to the screen by hand.
        shadowOf(activity).receiveResult(toRecorder, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        idle();
    }

    @Test
    public void aClipListsItsRepliesAndARecordedReplyIsSaved() throws Exception {
        Shengying info = voice("nv", true, 1);
        for (int zan = 0; zan < 2; zan++) {
            CommentInfo reply = new CommentInfo();
            // setId ties each reply to the clip's objectId; the replies get zan counts 0 and 1.
            reply.setId(info.getObjectId());
            reply.setZanNumber(zan);
            reply.setShengyingPath(clip);
            TestData.save(reply);
        }
        ShengyingDetailActivity detail = Robolectric.buildActivity(ShengyingDetailActivity.class,
                new Intent().putExtra("info", info)).setup().get();
        idle();
        assertEquals("女声详情", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        row(list, 0).findViewById(R.id.adapter_play).performClick();
        idle();
        // Row 0 is the clip itself; playing it raises its count from 1 to 2, both on screen and in
        // storage.
        assertEquals("2", text(row(list, 0), R.id.adapter_love));
        assertEquals(2, TestData.stored(new TestData.Rows<Shengying>() {
        }).get(0).getPlayNumber());
        // One header row plus the two replies.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1", text(row(list, 1), R.id.zanNumber));
        row(list, 1).findViewById(R.id.avatarall).performClick();
        idle();
        // Tapping a reply's avatar plays it and adds a zan: the stored reply at index 1 goes from
        // 1 to 2.
        assertEquals(R.mipmap.pause_with_no_circle, icon(row(list, 1), R.id.play));
        assertEquals(2, TestData.stored(new TestData.Rows<CommentInfo>() {
        }).get(1).getZanNumber());

        detail.findViewById(R.id.shengying_pk).performClick();
        // Without a login, the PK button opens the login screen and no recorder is started.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        SajiaoUser me = TestData.login("me");
        detail.findViewById(R.id.shengying_pk).performClick();
        record(detail);
        List<CommentInfo> replies = TestData.stored(new TestData.Rows<CommentInfo>() {
        });
        assertEquals(3, replies.size());
        // The recorded reply is stored third, owned by the logged-in user and linked to the clip.
        assertEquals(me.getObjectId(), replies.get(2).getUser().getObjectId());
        assertEquals(info.getObjectId(), replies.get(2).getId());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheRecorderGivesUpTheReply() {
        Shengying info = voice("nv", true, 1);
        TestData.login("me");
        ShengyingDetailActivity detail = Robolectric.buildActivity(ShengyingDetailActivity.class,
                new Intent().putExtra("info", info)).setup().get();
        idle();
        detail.findViewById(R.id.shengying_pk).performClick();
        Intent toRecorder = shadowOf(detail).getNextStartedActivity();
        Activity recorder = Robolectric.buildActivity(RecorderActivity.class, toRecorder).setup().get();
        // Back leaves the recorder with RESULT_CANCELED and no data; the screen then shows the
        // give-up message and stores no reply.
        recorder.onBackPressed();
        shadowOf(detail).receiveResult(toRecorder, shadowOf(recorder).getResultCode(), null);
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        assertTrue(TestData.shows(detail.getWindow().getDecorView(), "您放弃PK机会啦~"));
        assertTrue(TestData.stored(new TestData.Rows<CommentInfo>() {
        }).isEmpty());
    }

    @Test
    public void thePkShowsItsCommentsTakesATextCommentAndARecordedEntry() throws Exception {
        SajiaoUser me = TestData.login("me");
        SajiaoPkInfo pk = new SajiaoPkInfo();
        pk.setTitle("比比谁更萌");
        pk.setUser(me);
        pk.setShengyingPath(clip);
        TestData.save(pk);
        SajiaoPKCommentInfo first = new SajiaoPKCommentInfo();
        first.setTitle("我先来");
        first.setId(pk.getObjectId());
        TestData.save(first);

        XiuzhaoDetailActivity detail = Robolectric.buildActivity(XiuzhaoDetailActivity.class,
                new Intent().putExtra("info", pk)).setup().get();
        idle();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Row 0 is the PK itself and row 1 its existing comment; the header count reads 0 even
        // though one comment is listed, so it shows the PK's stored comment number, which was
        // never set.
        assertEquals("me酱", text(row(list, 0), R.id.nickName));
        assertEquals("我先来", text(row(list, 1), R.id.comment_content));
        assertEquals("评论：0", text(row(list, 0), R.id.comment_number));

        detail.findViewById(R.id.shengying_pk).performClick();
        idle();
        // The comment sheet is a DialogFragment found under the tag "ComentDialog", spelled as the
        // tag stands.
        Dialog sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ComentDialog")).getDialog();
        ((EditText) sheet.findViewById(R.id.edit_text)).setText("我也要");
        sheet.findViewById(R.id.dialog_send).performClick();
        idle();
        // The sent comment lands at row 1, above the earlier one, and the header count goes from 0
        // to 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("我也要", text(row(list, 1), R.id.comment_content));
        assertEquals(me.getObjectId(), TestData.stored(new TestData.Rows<SajiaoPKCommentInfo>() {
        }).get(1).getUser().getObjectId());
        assertEquals("评论：1", text(row(list, 0), R.id.comment_number));

        detail.findViewById(R.id.right_btn).performClick();
        record(detail);
        List<SajiaoPkInfo> entries = TestData.stored(new TestData.Rows<SajiaoPkInfo>() {
        });
        assertEquals(2, entries.size());
        // The recorded entry is saved as a second PK whose title is the text sent earlier; the
        // list stays at 3 items, and the first PK keeps a comment number of 1.
        assertEquals("我也要", entries.get(1).getTitle());
        assertEquals(me.getObjectId(), entries.get(1).getUser().getObjectId());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, entries.get(0).getCommentNumber());
    }

    @Test
    public void aReplyWhoseUploadFailsClosesTheLoadingDialog() {
        SajiaoPkInfo pk = new SajiaoPkInfo();
        pk.setUser(TestData.login("me"));
        TestData.save(pk);
        Shengying voice = voice("nv", true, 1);
        // Both screens are built before any button is pressed; each screen then starts its own
        // recorder intent, which the loop answers in turn.
        Activity[] screens = {
                Robolectric.buildActivity(ShengyingDetailActivity.class, new Intent().putExtra("info", voice)).setup().get(),
                Robolectric.buildActivity(XiuzhaoDetailActivity.class, new Intent().putExtra("info", pk)).setup().get()};
        idle();
        screens[0].findViewById(R.id.shengying_pk).performClick();
        screens[1].findViewById(R.id.right_btn).performClick();
        for (Activity screen : screens) {
            // RESULT_OK with no data and no recorded file is the case where the upload is expected
            // to fail.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After one second the latest dialog, the loading dialog of the screen just answered,
            // must be closed and the failure message shown.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(TestData.shows(screen.getWindow().getDecorView(), "悲剧啦~"));
        }
    }
}
