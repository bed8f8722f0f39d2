/*
 * Tests MainActivity's home feed and the screens its taps open, using Banner, News and
 * JianBiHuaInfo rows saved before the activity is built. setUp marks the app as already opened
 * once and uploads a single thumbnail, which every banner and news row shares. Rows are fetched
 * through TestData.row, which lays the list out 4000 px tall so that every position has a holder.
 * Taps are checked through the next started intent. The target activity is sometimes built from
 * that intent to check what it shows.
 */
package com.seldano.meinvsajiao.activity;

import static com.seldano.meinvsajiao.TestData.idle;
import static com.seldano.meinvsajiao.TestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.datatype.BmobFile;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.TestData;
import com.seldano.meinvsajiao.bean.Banner;
import com.seldano.meinvsajiao.bean.JianBiHuaInfo;
import com.seldano.meinvsajiao.bean.News;
import com.seldano.meinvsajiao.util.SharePreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home feed's banners, news rows and sketch categories. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * The one uploaded file shared as the image of every banner and news row in a test.
     */
    private BmobFile image;

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        // Stores the "first app" flag as false before MainActivity is built.
        SharePreUtil.setFirstApp(false, RuntimeEnvironment.getApplication());
        image = TestData.image("thumb.png", 0xffa5d6a7);
    }

    /**
     * Saves an enabled banner. action picks between opening sketch steps and opening detailPath,
     * which is a local asset page.
     */
    private Banner banner(String title, boolean action) {
        Banner banner = new Banner();
        banner.setTitle(title);
        banner.setOk(true);
        banner.setAction(action);
        banner.setDetailPath("file:///android_asset/user.html");
        banner.setBannerImagePath(image);
        return TestData.save(banner);
    }

    private News news(String title, boolean action) {
        News news = new News();
        news.setTitle(title);
        news.setOk(true);
        news.setAction(action);
        news.setDetailPath("file:///android_asset/privacy.html");
        news.setThumbImagePath(image);
        return TestData.save(news);
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the callbacks that the feed's queries posted, so the rows are present when a test
        // reads them.
        idle();
        return main;
    }

    private static void tapBannerPage(RecyclerView feed, int page) {
        // The banner sits in feed row 0. Its first child is taken as the pager, and the tap goes
        // to the pager child at index page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) row(feed, 0).findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(page).performClick();
    }

    @Test
    public void bannerTapOpensStepsForAnActionAndThePageOtherwise() {
        banner("小猫", true);
        banner("活动", false);
        MainActivity main = home();
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        // Page 0 is "小猫", the first banner saved. Its action flag opens the steps screen, with the
        // title as an extra.
        tapBannerPage(feed, 0);
        Intent steps = shadowOf(main).getNextStartedActivity();
        assertEquals(JianBiHuaDetaliActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals("小猫", steps.getStringExtra("title"));

        // The second banner has no action, so it opens BannerDetailActivity. Building that
        // activity from the intent shows the title and loads detailPath.
        tapBannerPage(feed, 1);
        Intent page = shadowOf(main).getNextStartedActivity();
        BannerDetailActivity detail = Robolectric.buildActivity(BannerDetailActivity.class, page).setup().get();
        assertEquals("活动", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.about_webview)).getChildAt(0);
        assertEquals("file:///android_asset/user.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newsTapAddsOneReadAndSavesIt() {
        News saved = news("公告", false);
        MainActivity main = home();
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        // Positions 0 to 2 are the banner, circles and title rows, so position 3 is the first news
        // row. Its read count is 0 when the row was saved without one.
        View first = row(feed, 3);
        assertEquals("0", ((TextView) first.findViewById(R.id.pingdao_yuedushu)).getText().toString());
        first.findViewById(R.id.list_all).performClick();
        // Runs the posted save of the incremented read count before the stored rows are queried.
        idle();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy.html", page.getStringExtra("path"));

        List<News> stored = TestData.stored(new TestData.Rows<News>() {
        });
        assertEquals(saved.getObjectId(), stored.get(0).getObjectId());
        // The same objectId now holds a read count of 1, up from 0.
        assertEquals(1, stored.get(0).getYueduNumber());
    }

    @Test
    public void feedRowsAreBannerCirclesTitleThenOneRowPerNews() {
        news("兔子", true);
        news("公告", false);
        RecyclerView feed = home().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> adapter = feed.getAdapter();
        // Two news rows plus the three fixed rows make 5. The view types are min(position, 3): 0,
        // 1, 2, 3, 3.
        assertEquals(5, adapter.getItemCount());
        for (int position = 0; position < 5; position++) {
            assertEquals(Math.min(position, 3), adapter.getItemViewType(position));
        }
        View newest = row(feed, 3);
        // The newest row comes first, so "公告", saved second, sits at position 3.
        assertEquals("公告", ((TextView) newest.findViewById(R.id.pingdao_title)).getText().toString());
        // The divider line is hidden on the first news row and shown on the rows after it.
        assertEquals(View.INVISIBLE, newest.findViewById(R.id.line).getVisibility());
        assertEquals(10, ((TextView) newest.findViewById(R.id.pingdao_date)).getText().length());
        View older = row(feed, 4);
        // The action row's title "兔子" is shown with the prefix "如何绘画".
        assertEquals("如何绘画兔子", ((TextView) older.findViewById(R.id.pingdao_title)).getText().toString());
        assertEquals(View.VISIBLE, older.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void categoryCircleListsThatCategoryAndARowOpensItsSteps() {
        // Three sketches, two of them in "动物". Row 1 of the list below is "小狗", so the category
        // list keeps save order.
        String[][] sketches = {{"小猫", "动物"}, {"苹果", "食物"}, {"小狗", "动物"}};
        for (String[] sketch : sketches) {
            JianBiHuaInfo info = new JianBiHuaInfo();
            info.setTitle(sketch[0]);
            info.setCategory(sketch[1]);
            TestData.save(info);
        }
        MainActivity main = home();
        // Row 1 is the circles row. Tapping its call_theme view starts the list for category "动物".
        row((RecyclerView) main.findViewById(R.id.recycler_view), 1).findViewById(R.id.call_theme).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals("动物", category.getStringExtra("category"));

        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, category).setup().get();
        idle();
        assertEquals("动物", ((TextView) list.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        View dog = row(rows, 1);
        assertEquals("小狗", ((TextView) dog.findViewById(R.id.text_content)).getText().toString());
        dog.findViewById(R.id.activity_main).performClick();
        Intent steps = shadowOf(list).getNextStartedActivity();
        assertEquals(JianBiHuaDetaliActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals("小狗", steps.getStringExtra("title"));
        // After the list loaded, its progress view is no longer visible.
        assertTrue(list.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    }
}
