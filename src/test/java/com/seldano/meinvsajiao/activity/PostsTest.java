/*
 * Checks the photo post feed (XiuzhaoActivity) and publishing (PublishXiuzhaoActivity) under
 * Robolectric. Posts are saved straight into TestData with post(), the feed is opened with feed()
 * in its public or my-posts mode, and rows are read back by title() through TestData.row.
 * Publishing is driven end to end: the feed starts the publish screen, that screen starts the
 * library's picker and preview, and each result is handed back with receiveResult. The feed is
 * reloaded by delivering RESULT_OK on the intent it started, and stored rows are then read from
 * TestData to see what was saved or hidden.
 */
package com.seldano.meinvsajiao.activity;

import static com.seldano.meinvsajiao.TestData.idle;
import static com.seldano.meinvsajiao.TestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.TestData;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.bean.XiuzhaoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The photo posts and publishing one. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        // Storage and audio recording are granted before any screen is built, on top of the reset.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Saves a post with the given title, author and shown flag, and returns what TestData.save
     * returns so a test can keep it.
     */
    private static XiuzhaoInfo post(String title, SajiaoUser user, boolean ok) {
        XiuzhaoInfo info = new XiuzhaoInfo();
        info.setTitle(title);
        info.setUser(user);
        info.setOk(ok);
        return TestData.save(info);
    }

    /**
     * The isPerson extra picks between the public feed and the signed-in user's own posts; idle()
     * runs before the activity is returned.
     */
    private static XiuzhaoActivity feed(boolean isPerson) {
        XiuzhaoActivity feed = Robolectric.buildActivity(XiuzhaoActivity.class,
                new Intent().putExtra("isPerson", isPerson)).setup().get();
        idle();
        return feed;
    }

    /**
     * Reads the title text of the row at a position; TestData.row supplies the row view.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void feedShowsShownPostsNewestFirstTenAPageAndPhotosOpenThePreview() throws Exception {
        // The oldest post has one photo and never has setOk called, yet it counts as shown, as the
        // count of 11 below proves.
        XiuzhaoInfo withPhoto = new XiuzhaoInfo();
        withPhoto.setTitle("第0条");
        withPhoto.setImagePathOne(TestData.image("cat.png", 0xffffcc80));
        TestData.save(withPhoto);
        for (int i = 1; i <= 10; i++) {
            post("第" + i + "条", null, true);
        }
        // Saved last but hidden, so it appears on no page.
        post("被举报的", null, false);
        XiuzhaoActivity feed = feed(false);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Twelve rows are saved and eleven are shown. The first page holds ten, newest first, and
        // scrolling to the end loads the one left, 第0条.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("第10条", title(list, 0));
        TestData.scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount());

        // Row 10 is the oldest post, and its one photo gives the nine-photo layout a single item.
        // Tapping it starts the library's preview, and building that activity from the intent
        // checks that it opens.
        BGANinePhotoLayout photos = row(list, 10).findViewById(R.id.npl_item_moment_photos);
        assertEquals(1, photos.getItemCount());
        photos.getChildAt(0).performClick();
        Intent preview = shadowOf(feed).getNextStartedActivity();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Robolectric.buildActivity(BGAPhotoPreviewActivity.class, preview).setup();
    }

    @Test
    public void onlyTheFirstReportOfAVisitHidesAPostAndAfterAPublishItIsTheTappedOne() throws Exception {
        post("甲", null, true);
        XiuzhaoInfo yi = new XiuzhaoInfo();
        yi.setTitle("乙");
        yi.setOk(true);
        yi.setImagePathOne(TestData.image("yi.png", 0xff80cbc4));
        TestData.save(yi);
        // Logged in, so the publish button starts the publish screen rather than login.
        TestData.login("me");
        XiuzhaoActivity feed = feed(false);
        feed.findViewById(R.id.right_btn).performClick();
        Intent toPublish = shadowOf(feed).getNextStartedActivity();
        // A post is saved after the publish screen starts, then RESULT_OK is delivered on that
        // intent; the feed reloads and the new post is on top.
        post("新帖", null, true);
        shadowOf(feed).receiveResult(toPublish, Activity.RESULT_OK, new Intent());
        idle();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        assertEquals("新帖", title(list, 0));

        // The first report in this visit hides the tapped post: the thanks message shows and three
        // rows drop to two.
        row(list, 0).findViewById(R.id.jubao).performClick();
        idle();
        assertTrue(TestData.shows(feed.getWindow().getDecorView(), "感谢您的举报，我们将尽快处理~"));
        assertEquals(2, list.getAdapter().getItemCount());
        // A second report in the same visit only shows the once-per-visit notice and removes
        // nothing.
        row(list, 0).findViewById(R.id.jubao).performClick();
        idle();
        assertTrue(TestData.shows(feed.getWindow().getDecorView(), "每次打开软件只有一次举报机会哦，请珍惜哦~~"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The empty braces make an anonymous subclass, whose generic superclass keeps XiuzhaoInfo
        // at runtime for TestData to read.
        List<XiuzhaoInfo> stored = TestData.stored(new TestData.Rows<XiuzhaoInfo>() {
        });
        // Index 2 is 新帖, the third row saved, and only it has lost its ok flag.
        assertEquals("新帖", stored.get(2).getTitle());
        assertFalse(stored.get(2).isOk());
        assertTrue(stored.get(0).isOk());
        assertTrue(stored.get(1).isOk());

        // After the report, row 0 is 乙, and tapping it previews exactly 乙's one image URL.
        assertEquals("乙", title(list, 0));
        row(list, 0).performClick();
        assertEquals(Collections.singletonList(yi.getImagePathOne().getUrl()),
                shadowOf(feed).getNextStartedActivity().getStringArrayListExtra("EXTRA_PREVIEW_IMAGES"));
    }

    @Test
    public void publishingNeedsLoginAndMyPostsShowsOnlyMine() {
        // Nobody is logged in, so the publish button goes to LoginActivity.
        XiuzhaoActivity feed = feed(false);
        feed.findViewById(R.id.right_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

        // Logging in as other and then as me leaves me signed in, with one post by each.
        SajiaoUser other = TestData.login("other");
        post("别人的", other, true);
        SajiaoUser me = TestData.login("me");
        post("我的", me, true);
        feed.findViewById(R.id.right_btn).performClick();
        assertEquals(PublishXiuzhaoActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

        // The my-posts mode lists only the signed-in user's post, shows the back button and hides
        // the publish button.
        XiuzhaoActivity mine = feed(true);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("我的", title(list, 0));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.back).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.right_btn).getVisibility());
    }

    @Test
    public void aPublishedPostNeedsTextUploadsThePhotosLeftInTheGridOnceAndGoesOnTopOfTheFeed() throws Exception {
        SajiaoUser me = TestData.login("me");
        // Three images are made before the picker opens, and the picker's list shows exactly these
        // three.
        TestData.image("a.png", 0xffef9a9a);
        TestData.image("b.png", 0xff80cbc4);
        TestData.image("c.png", 0xff90caf9);
        XiuzhaoActivity feed = feed(false);
        feed.findViewById(R.id.right_btn).performClick();
        Intent toPublish = shadowOf(feed).getNextStartedActivity();
        PublishXiuzhaoActivity publish = Robolectric.buildActivity(PublishXiuzhaoActivity.class, toPublish).setup().get();

        // Empty text is refused with a toast before anything is saved.
        publish.findViewById(R.id.right_btn).performClick();
        assertEquals("别忘记填写内容哦~", ShadowToast.getTextOfLatestToast());

        BGASortableNinePhotoLayout grid = publish.findViewById(R.id.snpl_moment_add_photos);
        // Child 0 of the empty grid is the add tile, and it starts the library's photo picker.
        grid.getChildAt(0).performClick();
        Intent toPicker = shadowOf(publish).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, toPicker).setup().get();
        ListView images = TestData.find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(3, images.getCount());
        for (int i = 0; i < 3; i++) {
            // Each of the three images is picked, and the picker's button returns them.
            // Robolectric does not route results between built activities, so receiveResult passes
            // the picker's code and intent to the publish screen.
            images.performItemClick(null, i, i);
        }
        TestData.find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(publish).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, grid.getData().size());

        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the first tile's first child opens the picker preview. Backing out returns a
        // result that keeps all three photos.
        Intent toPreview = shadowOf(publish).getNextStartedActivity();
        Activity preview = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, toPreview).setup().get();
        preview.onBackPressed();
        shadowOf(publish).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(3, grid.getData().size());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick();
        // The click on the second tile's second child removed that photo and left two; this copy
        // keeps their paths for the checks after publishing.
        List<String> left = new ArrayList<>(grid.getData());
        assertEquals(2, left.size());

        ((EditText) publish.findViewById(R.id.et_add_content)).setText("今天的我");
        // With text set, publishing finishes with RESULT_OK and saves only the two photos left in
        // the grid. They become imagePathOne and imagePathTwo in grid order, and imagePathThree
        // stays null.
        publish.findViewById(R.id.right_btn).performClick();
        idle();
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        XiuzhaoInfo saved = TestData.stored(new TestData.Rows<XiuzhaoInfo>() {
        }).get(0);
        assertEquals("今天的我", saved.getTitle());
        assertEquals(me.getObjectId(), saved.getUser().getObjectId());
        // Each uploaded URL is the file URI of the grid path at the same index.
        assertEquals(Uri.fromFile(new File(left.get(0))).toString(), saved.getImagePathOne().getUrl());
        assertEquals(Uri.fromFile(new File(left.get(1))).toString(), saved.getImagePathTwo().getUrl());
        assertNull(saved.getImagePathThree());

        // RESULT_OK on the feed's publish intent reloads the feed, with the new post first and
        // showing its two photos.
        shadowOf(feed).receiveResult(toPublish, Activity.RESULT_OK, new Intent());
        idle();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        assertEquals("今天的我", title(list, 0));
        assertEquals(2, ((BGANinePhotoLayout) row(list, 0).findViewById(R.id.npl_item_moment_photos)).getItemCount());
    }
}
