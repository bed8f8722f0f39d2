/*
 * Shows the drawing steps for one sketch whose title comes in the launching intent, then opens
 * DrawActivity on it. initView reads the title, shows a loading dialog and starts
 * getJianbihuaInfo. That method queries Bmob for JianBiHuaInfo rows with that exact title and
 * retries on empty results or errors until the shared count reaches five. The first row returned
 * goes to initData, which fills up to eight step sections, hides the incomplete ones and leaves in
 * url the image of the last step shown.
 */
package com.seldano.meinvsajiao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.JianBiHuaInfo;
import com.qq.e.ads.banner.BannerView;

import java.util.List;

public class JianBiHuaDetaliActivity extends BaseActivity {

    /**
     * Each step has three views: a label, a title that gets the step text plus a colon, and an
     * image. initData only sets the title and image, but it hides all three together when a step
     * is incomplete.
     */
    @BindView(R.id.step_one)
    TextView stepOne;
    @BindView(R.id.step_one_title)
    TextView stepOneTitle;
    @BindView(R.id.step_one_image)
    ImageView stepOneImage;
    @BindView(R.id.step_two)
    TextView stepTwo;
    @BindView(R.id.step_two_title)
    TextView stepTwoTitle;
    @BindView(R.id.step_two_image)
    ImageView stepTwoImage;
    @BindView(R.id.step_three)
    TextView stepThree;
    @BindView(R.id.step_three_title)
    TextView stepThreeTitle;
    @BindView(R.id.step_three_image)
    ImageView stepThreeImage;
    @BindView(R.id.step_four)
    TextView stepFour;
    @BindView(R.id.step_four_title)
    TextView stepFourTitle;
    @BindView(R.id.step_four_image)
    ImageView stepFourImage;
    @BindView(R.id.step_five)
    TextView stepFive;
    @BindView(R.id.step_five_title)
    TextView stepFiveTitle;
    @BindView(R.id.step_five_image)
    ImageView stepFiveImage;
    @BindView(R.id.step_six)
    TextView stepSix;
    @BindView(R.id.step_six_title)
    TextView stepSixTitle;
    @BindView(R.id.step_six_image)
    ImageView stepSixImage;
    @BindView(R.id.step_seven)
    TextView stepSeven;
    @BindView(R.id.step_seven_title)
    TextView stepSevenTitle;
    @BindView(R.id.step_seven_image)
    ImageView stepSevenImage;
    @BindView(R.id.step_eight)
    TextView stepEight;
    @BindView(R.id.step_eight_title)
    TextView stepEightTitle;
    @BindView(R.id.step_eight_image)
    ImageView stepEightImage;
    @BindView(R.id.paint)
    Button paint;
    /**
     * Image URL handed to DrawActivity. initData overwrites it with each step it shows, in order,
     * so with steps one to three present and four to eight missing it ends as step three's URL.
     * Before initData runs it keeps this initial value.
     */
    private String url = "";

    @Override
    public int getLayout() {
        return R.layout.activity_jianbihua_detail;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.ic_paint;
    }

    /**
     * Appends the title read in initView to a fixed prefix. If the intent has no title extra, Java
     * string concatenation renders it as the text null.
     */
    @Override
    public String getBarTitle() {
        return "如何绘画" + title;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public void initView() {
        // The title must be read first, because the query in getJianbihuaInfo filters on it and
        // getBarTitle appends it.
        title = getIntent().getStringExtra("title");
        initTitleBar();
        // The dialog is closed only inside the query callback: after a row is found, or once count
        // reaches five.
        showDialogLoading("正在加载中...");
        getJianbihuaInfo();
        showBanner();

    }

    /**
     * Both buttons start DrawActivity with the current url under the extra key url. super.onClick
     * runs first, so the base class still receives every click.
     */
    @OnClick({R.id.paint,R.id.right_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_btn:
                Intent intent = new Intent(JianBiHuaDetaliActivity.this, DrawActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
                break;
            case R.id.paint:
                Intent intent1 = new Intent(JianBiHuaDetaliActivity.this, DrawActivity.class);
                intent1.putExtra("url", url);
                startActivity(intent1);
                break;
        }
    }
    /**
     * Attempt counter shared by both failure branches of the callback. It is never reset, so empty
     * results and errors together allow at most five queries per activity instance.
     */
    int count = 0;
    /**
     * Runs an asynchronous Bmob query for rows whose title field equals title. The listener's done
     * later gets either a list or an exception, and a retry simply calls this method again from
     * inside that callback.
     */
    public void getJianbihuaInfo(){
        BmobQuery<JianBiHuaInfo> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("title",title);
        bmobQuery.findObjects(new FindListener<JianBiHuaInfo>() {
            @Override
            public void done(List<JianBiHuaInfo> list, BmobException e) {
                if (e == null) {
                    if (list != null && list.size() > 0) {
                        // Only the first match is used when several rows share the title.
                        initData(list.get(0));
                        hideDialogLoading();
                    } else {
                        count++;
                        // Retry with no delay; the fifth failure closes the loading dialog.
                        if (count <5) {
                            getJianbihuaInfo();
                        } else {
                            hideDialogLoading();
                        }
                    }
                } else {
                    // Errors use the same counter, so two empty results followed by three errors
                    // also reach five and close the dialog.
                    count++;
                    if (count <5) {
                        getJianbihuaInfo();
                    } else {
                        hideDialogLoading();
                    }
                    Log.d("JianBiHuaDetaliActivity", "error message:" + e.getMessage());
                    // The toast is shown on every error, including those followed by a retry, so
                    // one failing load can show it up to five times.
                    Toast.makeText(JianBiHuaDetaliActivity.this,"网络可能出现问题了", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Fills the steps in fixed order from one to eight, loading each image through Glide and
     * updating url as it goes. A step's views are hidden unless its text is non-empty and its path
     * is non-null.
     */
    private void initData(JianBiHuaInfo info) {
        // Step one is shown without any check, so its path must be non-null, and its views are
        // never hidden.
        stepOneTitle.setText(info.getStepOne() + ":");
        Glide.with(context).load(info.getStepOnePath().getUrl()).into(stepOneImage);
        url = info.getStepOnePath().getUrl();
        if (!TextUtils.isEmpty(info.getStepTwo()) && info.getStepTwoPath() != null) {//当字符串为不为空且不为空字符串时执行if语句
            stepTwoTitle.setText(info.getStepTwo() + ":");
            Glide.with(context).load(info.getStepTwoPath().getUrl()).into(stepTwoImage);
            url = info.getStepTwoPath().getUrl();
        } else {
            // Hiding is decided per step, so gaps are possible: if step two is missing but step
            // three is present, step three still shows and sets url.
            stepTwo.setVisibility(View.GONE);
            stepTwoTitle.setVisibility(View.GONE);
            stepTwoImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getStepThree()) && info.getStepThreePath() != null) {
            stepThreeTitle.setText(info.getStepThree() + ":");
            Glide.with(context).load(info.getStepThreePath().getUrl()).into(stepThreeImage);
            url = info.getStepThreePath().getUrl();
        } else {
            stepThree.setVisibility(View.GONE);
            stepThreeTitle.setVisibility(View.GONE);
            stepThreeImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getStepFour()) && info.getStepFourPath() != null) {
            stepFourTitle.setText(info.getStepFour() + ":");
            Glide.with(context).load(info.getStepFourPath().getUrl()).into(stepFourImage);
            url = info.getStepFourPath().getUrl();
        } else {
            stepFour.setVisibility(View.GONE);
            stepFourTitle.setVisibility(View.GONE);
            stepFourImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getStepFive()) && info.getStepFivePath() != null) {
            stepFiveTitle.setText(info.getStepFive() + ":");
            Glide.with(context).load(info.getStepFivePath().getUrl()).into(stepFiveImage);
            url = info.getStepFivePath().getUrl();
        } else {
            stepFive.setVisibility(View.GONE);
            stepFiveTitle.setVisibility(View.GONE);
            stepFiveImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getStepSix()) && info.getStepSixPath() != null) {
            stepSixTitle.setText(info.getStepSix() + ":");
            Glide.with(context).load(info.getStepSixPath().getUrl()).into(stepSixImage);
            url = info.getStepSixPath().getUrl();
        } else {
            stepSix.setVisibility(View.GONE);
            stepSixTitle.setVisibility(View.GONE);
            stepSixImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getStepSeven()) && info.getStepSevenPath() != null) {
            stepSevenTitle.setText(info.getStepSeven() + ":");
            Glide.with(context).load(info.getStepSevenPath().getUrl()).into(stepSevenImage);
            url = info.getStepSevenPath().getUrl();
        } else {
            stepSeven.setVisibility(View.GONE);
            stepSevenTitle.setVisibility(View.GONE);
            stepSevenImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getStepEight()) && info.getStepEightPath() != null) {
            stepEightTitle.setText(info.getStepEight() + ":");
            Glide.with(context).load(info.getStepEightPath().getUrl()).into(stepEightImage);
            url = info.getStepEightPath().getUrl();
        } else {
            stepEight.setVisibility(View.GONE);
            stepEightTitle.setVisibility(View.GONE);
            stepEightImage.setVisibility(View.GONE);
        }
    }

    BannerView banner;

    void showBanner() {
    }

}
