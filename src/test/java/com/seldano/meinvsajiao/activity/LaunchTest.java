/*
 * Drives the app's start-up screens under Robolectric: the splash with its consent dialog,
 * permission request and delayed hand-off to the home screen, the agreement and help pages, the
 * home screen's feed and entry buttons, and the two-page guide. Each test builds activities
 * through Robolectric, clicks their views and reads what they started from the shadow's queue of
 * started intents. Time is moved forward on the main looper's clock, so a delay such as the
 * splash's two seconds is checked to the virtual millisecond with no real waiting.
 */
package com.seldano.meinvsajiao.activity;

import static com.seldano.meinvsajiao.TestData.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bmob.v3.datatype.BmobFile;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.TestData;
import com.seldano.meinvsajiao.bean.Banner;
import com.seldano.meinvsajiao.bean.News;
import com.seldano.meinvsajiao.bean.SajiaoPkInfo;
import com.seldano.meinvsajiao.util.SharePreUtil;
import com.seldano.meinvsajiao.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash and consent, the agreement pages, the home screen and the guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The two permissions the splash requests, in the order it asks for them; the first-launch
     * test compares the request to this array exactly, and the later-launch test grants both
     * before launching.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        // Every test begins here with TestData.reset, before any activity is built.
        TestData.reset();
    }

    /**
     * setup() creates, starts and resumes the splash, and idle() is called before it is handed
     * back. On a first launch its consent views can then be found through the activity.
     */
    private static ShanpingActivity launch() {
        ShanpingActivity splash = Robolectric.buildActivity(ShanpingActivity.class).setup().get();
        idle();
        return splash;
    }

    /**
     * Advances the main looper's clock by the given amount and runs the tasks that fall due, so
     * 1900 followed by 100 puts the clock exactly at the two-second mark.
     */
    private static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Consent stores the privacy key, the permission request follows, and MainActivity starts only
     * once two seconds have passed after the permission result.
     */
    @Test
    public void firstLaunchAsksConsentThenPermissionsThenOpensMainAfterTwoSeconds() {
        ShanpingActivity splash = launch();
        splash.findViewById(R.id.privacy_confirm).performClick();
        assertTrue(new SharedPreferencesUtil(splash).contain("privacy"));

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(ASKED, request.requestedPermissions);
        // Takes one entry off the started-activity queue and drops it, so the assertNull below
        // judges only what starts after the permission result.
        shadowOf(splash).getNextStartedActivity();
        // Hands back request code 1 with both permissions granted; the two waits below are counted
        // from this call.
        splash.onRequestPermissionsResult(1, ASKED, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // At 1900 ms nothing has started. The next 100 ms reach 2000 ms, MainActivity is started,
        // and the splash is finishing.
        waitFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitFor(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningConsentClosesAndStoresNothing() {
        ShanpingActivity splash = launch();
        // Declining finishes the splash and leaves the privacy key unset, so consent is never
        // recorded.
        splash.findViewById(R.id.privacy_not_confirm).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(new SharedPreferencesUtil(splash).contain("privacy"));
    }

    @Test
    public void laterLaunchSkipsTheDialogAndTheGrantedRequest() {
        // Storing the consent key and granting both permissions first means no consent view is
        // inflated and no permission request is made, but the hand-off still waits the full 2000
        // ms.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("privacy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        ShanpingActivity splash = launch();
        assertNull(splash.findViewById(R.id.privacy_confirm));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        waitFor(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // This second splash is only created, not resumed, then backed out of and destroyed; after
        // another 2000 ms it has started nothing, so a splash left before its delay ends does not
        // open the home screen.
        ActivityController<ShanpingActivity> left = Robolectric.buildActivity(ShanpingActivity.class).create();
        left.get().onBackPressed();
        left.destroy();
        waitFor(2000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void privacyLinksOpenTheShippedAgreementPages() throws Exception {
        ShanpingActivity splash = launch();
        TextView content = splash.findViewById(R.id.privacy_content);
        // The spans are read in text order: the first must open the user agreement and the second
        // the privacy policy, each as HtmlActivity with an asset URL.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[][] expected = {{"用户协议", "file:///android_asset/user.html"}, {"隐私政策", "file:///android_asset/privacy.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            // Building HtmlActivity from the very intent the span started shows what the splash
            // passed across.
            HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            assertEquals(expected[i][0], ((TextView) page.findViewById(R.id.title)).getText().toString());
            // The WebView is the first child of the about_webview container, not the container
            // itself.
            WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.about_webview)).getChildAt(0);
            assertEquals(expected[i][1], shadowOf(web).getLastLoadedUrl());
            page.getAssets().open(expected[i][1].substring("file:///android_asset/".length())).close();
        }
    }

    @Test
    public void anyOtherPageRequestGivesTheHelpPage() {
        // Any from value other than the two agreement pages falls through to the help page title.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, new Intent().putExtra("from", "nothing")).setup().get();
        assertEquals("帮助引导", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Same pattern as launch, for any BaseActivity subclass and a given intent.
     */
    private static <T extends BaseActivity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void homeOpensTheGuideOnceAndShowsShownBannersAndNewsNewestFirst() throws Exception {
        // One image file is shared by every banner and news row. Of the two banners only the first
        // is marked ok; the second is saved with default fields.
        BmobFile image = TestData.image("a.png", 0xff90caf9);
        Banner banner = new Banner();
        banner.setOk(true);
        banner.setTitle("小猫");
        banner.setBannerImagePath(image);
        TestData.save(banner);
        TestData.save(new Banner());
        // Saved oldest to newest with the middle one hidden, so the feed should list 新的 before 旧的.
        String[] titles = {"旧的", "隐藏的", "新的"};
        for (String title : titles) {
            News news = new News();
            news.setThumbImagePath(image);
            news.setTitle(title);
            news.setOk(!title.equals("隐藏的"));
            TestData.save(news);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        // On a first run the home screen starts the guide, and that is the first entry in the
        // started queue.
        assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        // Five rows in all: three rows ahead, then the two shown news items at positions 3 and 4,
        // newest first; the hidden news item adds no row.
        assertEquals(3 + 2, feed.getAdapter().getItemCount());
        assertEquals("新的", ((TextView) TestData.row(feed, 3).findViewById(R.id.pingdao_title)).getText().toString());
        assertEquals("旧的", ((TextView) TestData.row(feed, 4).findViewById(R.id.pingdao_title)).getText().toString());

        // A second home screen starts nothing and the first-run flag now reads false, so the guide
        // opens once only.
        MainActivity again = open(MainActivity.class, new Intent());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(SharePreUtil.isFirstApp(again));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        // Clearing the first-run flag keeps the guide out of the started queue, so each click's
        // intent is the next one read.
        SharePreUtil.setFirstApp(false, RuntimeEnvironment.getApplication());
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_my_xiuzhao).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(XiuzhaoActivity.class.getName(), mine.getComponent().getClassName());
        // My posts opens the post feed with isPerson set to true.
        assertTrue(mine.getBooleanExtra("isPerson", false));
        main.findViewById(R.id.main_nan).performClick();
        assertEquals("nan", shadowOf(main).getNextStartedActivity().getStringExtra("category"));
        main.findViewById(R.id.main_huazhan).performClick();
        assertEquals(HuaZhanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With no SajiaoPkInfo stored, the PK entry only shows a toast and starts nothing; idle()
        // runs after each click, before the result is read.
        main.findViewById(R.id.main_pk).performClick();
        idle();
        assertEquals("还没有撒娇PK哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        SajiaoPkInfo pk = new SajiaoPkInfo();
        pk.setTitle("比比谁更萌");
        // Once one row is saved, the same click opens XiuzhaoDetailActivity with that row as the
        // serializable info extra, matched by objectId.
        TestData.save(pk);
        main.findViewById(R.id.main_pk).performClick();
        idle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(XiuzhaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pk.getObjectId(), ((SajiaoPkInfo) detail.getSerializableExtra("info")).getObjectId());
    }

    @Test
    public void guideDotFollowsThePageAndSkipCloses() {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewGroup dots = guide.findViewById(R.id.guide_all);
        // Dots are checked by the drawable resource they were created from: the current page's dot
        // uses guide_select and the others use guide_unselect.
        assertEquals(R.drawable.guide_select, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Moving to the second of the two pages moves the selected dot with it.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.guide_unselect, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.guide_select, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        // Skip finishes the guide.
        guide.findViewById(R.id.tiaoguo).performClick();
        assertTrue(guide.isFinishing());
    }
}
