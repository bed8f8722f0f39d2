/*
 * Shows a paged feed of posts whose isOk flag is true, newest first, either for everyone or only
 * for the signed-in user's posts when the launching intent sets isPerson. initView sets up the
 * list and asks for the first ten posts, and a scroll listener asks for the next ten when the
 * bottom is reached. initData's callback turns each post's image fields into a URL list and then
 * appends the page to infos, which is the list the adapter renders. After publishing,
 * onActivityResult fetches only the newest post and puts it on top. Each row can be reported once
 * per activity instance, and tapping photos opens a previewer, with an ad on every second grid
 * tap.
 */
package com.seldano.meinvsajiao.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.bean.XiuzhaoInfo;
import com.seldano.meinvsajiao.util.AppUtils;
import com.seldano.meinvsajiao.util.SharePreUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XiuzhaoActivity extends BaseActivity implements BGANinePhotoLayout.Delegate, BGAOnRVItemClickListener, BGAOnRVItemLongClickListener {
    /**
     * Grid of the last tapped nine-photo layout; onClickNinePhotoItem sets it just before
     * photoPreviewWrapper reads it.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    /**
     * Request code for the publish screen; onActivityResult checks it together with RESULT_OK
     * before refreshing.
     */
    private static final int REQUEST_CODE_ADD_MOMENT = 1;

    private MomentAdapter adapter;
    private RecyclerView recyclerView;
    private boolean isClick = false;
    /**
     * Reports made from this activity instance; once it is above zero every further report tap
     * only shows a notice, so each instance allows one report.
     */
    private int jubaoCount=0;
    /**
     * Guards against firing a second page query while one is in flight. It is cleared before the
     * query and set again when a non-empty page arrives or the query fails.
     */
    private boolean isLoadingMore = true;
    /**
     * Posts loaded so far, newest first, with each page appended at the end; its length matches
     * the adapter's item count, which the scroll listener uses as the next skip.
     */
    private ArrayList<XiuzhaoInfo> infos = new ArrayList<>();
    private boolean isloading = false;
    private boolean isFinished = false;

    /**
     * Set from the launching intent; when true, queries keep only posts whose user is the current
     * signed-in user.
     */
    private boolean isPerson = false;

    /**
     * isback and isRight return isPerson and its negation, so exactly one of them is true in a
     * given mode.
     */
    @Override
    public boolean isback() {
        return isPerson;
    }

    @Override
    public boolean isRight() {
        return !isPerson;
    }

    @Override
    public void initView() {
        // Reads the mode before the first query, because initData consults isPerson to add the
        // user filter.
        Intent intent = getIntent();
        if (intent != null){
            isPerson = intent.getBooleanExtra("isPerson",false);
        }
        // Progress stays visible until the first query's callback calls hideProgress, whether it
        // succeeds or fails.
        showProgress();
        recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MomentAdapter(recyclerView);
        adapter.setOnRVItemClickListener(this);


        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last = layoutManager.findLastVisibleItemPosition();
                int count = layoutManager.getItemCount();
                // Acts only while scrolling down with the last row visible; for example, after the
                // first page count is 10 and the last visible row is 9, so the call asks for skip
                // 10, limit 10.
                if (last >= count - 1 && dy > 0) {
                    Log.d("XiuzhaoActivity", "loading more...." + isLoadingMore);
                    // The flag is checked and cleared together, so further scroll events during
                    // the same query do nothing until initData's callback sets it again.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("XiuzhaoActivity", "loading more....");
                        initData(false, count, 10);
                    }
                }
            }
        });
        // First page: posts 0 to 9, appended rather than inserted at the top.
        initData(false, 0, 10);
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful publish, asks for just the newest post (skip 0, limit 1) and inserts
        // it at the top instead of reloading the whole feed.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_MOMENT) {
            //refresh
            initData(true, 0, 1);
        }
    }


    /**
     * Queries one page of posts and merges it into the list; isFirst selects the insert-at-top
     * path used after publishing, otherwise the page is appended. A page with no rows changes
     * nothing except hiding the progress.
     */
    private void initData(final boolean isFirst, int skip, int limit) {
        // 创建BmobQuery对象
        BmobQuery<XiuzhaoInfo> query = new BmobQuery<>();
        //查询{limit}条数据
        query.setLimit(limit);
        //跳过{skip}条数据
        query.setSkip(skip);
        // Fetches the linked user object with each post, so fillData can read nickname, username
        // and avatar without another query.
        query.include("user");
        if (isPerson){
            SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
            query.addWhereEqualTo("user",user);
        }
        // Only posts whose isOk is true are returned; reporting clears this flag, so a reported
        // post drops out of every later query.
        query.addWhereEqualTo("isOk",true);
        // Newest first, so skip counts line up with the order in which pages are appended.
        query.order("-createdAt");
        //执行查询方法
        query.findObjects(new FindListener<XiuzhaoInfo>() {
            @Override
            public void done(final List<XiuzhaoInfo> list, BmobException e) {
                if (e == null && list != null) {
                    if (list.size() > 0) {
                        // Builds each post's URL list from its six image fields in order, skipping
                        // unset ones; a post with only the first and third set gets a two-element
                        // list.
                        for (XiuzhaoInfo info : list) {
                            ArrayList<String> photos = new ArrayList<String>();
                            if (info.getImagePathOne() != null)
                                photos.add(info.getImagePathOne().getUrl());
                            if (info.getImagePathTwo() != null)
                                photos.add(info.getImagePathTwo().getUrl());
                            if (info.getImagePathThree() != null)
                                photos.add(info.getImagePathThree().getUrl());
                            if (info.getImagePathFour() != null)
                                photos.add(info.getImagePathFour().getUrl());
                            if (info.getImagePathFive() != null)
                                photos.add(info.getImagePathFive().getUrl());
                            if (info.getImagePathSix() != null)
                                photos.add(info.getImagePathSix().getUrl());
                            info.setPhotos(photos);
                        }

                        if (isFirst) {
                            // The adapter works on infos itself, so this row goes on top of infos
                            // too and adapter positions keep matching infos indexes.
                            adapter.addFirstItem(list.get(0));
                            // Scrolls to the top so the newly published post is in view.
                            recyclerView.scrollToPosition(0);
                        } else {
                            isLoadingMore = true;
                            if (list != null && list.size() < 10) {
                                isFinished = false;
                                Log.d("XiuzhaoActivity", "xiao yu 10");
                            }
                            infos.addAll(list);
                            // The adapter keeps infos itself (no copy), so the click and report
                            // handlers index the very list it shows.
                            adapter.setData(infos);
                        }
                    }
                } else if (!isFirst) {
                    // A failed page leaves paging open, so the next scroll asks again.
                    isLoadingMore = true;
                }
                // Runs on every outcome, whether success, an empty page or an error, so the
                // progress never stays up after a query.
                hideProgress();
            }
        });
    }


    public boolean isProgress() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right button publishes: a signed-out user is sent to login, and a signed-in one
            // opens the publish screen, whose result onActivityResult handles.
            case R.id.right_btn:
                SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
                if (user == null){
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this, PublishXiuzhaoActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_ADD_MOMENT);
                }

                break;
        }
    }


    /**
     * Binds XiuzhaoInfo rows to adapter_xiuzhao_item; each row shows the title, poster name, time,
     * a photo grid and a report button.
     */
    private class MomentAdapter extends BGARecyclerViewAdapter<XiuzhaoInfo> {
        public MomentAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.adapter_xiuzhao_item);
        }

        public void removeItem(int pos) {
            super.removeItem(pos);
        }


        @Override
        protected void fillData(BGAViewHolderHelper helper, final int position, final XiuzhaoInfo model) {
            BGANinePhotoLayout photosNpl = helper.getView(R.id.npl_item_moment_photos);
            TextView titleTv = helper.getView(R.id.title);
            TextView nicknameTv = helper.getView(R.id.nickname);
            TextView contentTv = helper.getView(R.id.content);
            TextView timeTv = helper.getView(R.id.time);
            ImageView avatarIv = helper.getView(R.id.avatar);
            Button jubao = helper.getView(R.id.jubao);
            // The title collapses when the post has none and is set visible otherwise, so a
            // recycled row that hid it shows it again.
            if (TextUtils.isEmpty(model.getTitle())) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(model.getTitle());
            }

            // Content text is always hidden in this feed.
            contentTv.setVisibility(View.GONE);

            SajiaoUser user = model.getUser();
            if (user != null) {
                // Shows the nickname, falling back to the account username when the nickname is
                // empty.
                if (!TextUtils.isEmpty(user.getNickName())) {
                    nicknameTv.setText(user.getNickName());

                } else {
                    nicknameTv.setText(user.getUsername());
                }
            }
            timeTv.setText(model.getCreatedAt());
            if (user != null && user.getAvatarPath() != null) {
                String url = user.getAvatarPath().getUrl();
                if (!TextUtils.isEmpty(url)) {
                }
            }


            // Each bind makes the activity the grid's delegate so grid taps reach
            // onClickNinePhotoItem; onViewRecycled detaches it again.
            photosNpl.init(XiuzhaoActivity.this);
            photosNpl.setDelegate(XiuzhaoActivity.this);
            photosNpl.setData(model.getPhotos());

            // The row position is stored on the button and read back on tap to pick the post in
            // infos.
            jubao.setTag(position);
            jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first report per activity instance goes through; the counter is
                    // raised before the server call, so a failed report also uses up the chance.
                    if (jubaoCount >0){
                        topToast("提示","每次打开软件只有一次举报机会哦，请珍惜哦~~");
                        return;
                    }

                    jubaoCount++;
                    int pos = (int) view.getTag();
                    // pos indexes infos, the list that the adapter shows.
                    XiuzhaoInfo xiuzhaoInfo = infos.get(pos);
                    // Hides the post on the server by clearing isOk; only once that is stored is
                    // the row removed.
                    xiuzhaoInfo.setOk(false);
                    xiuzhaoInfo.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e == null) {
                                topToast("举报成功","感谢您的举报，我们将尽快处理~");
                                // Removes the row from the adapter and so from infos.
                                adapter.removeItem(pos);
                            } else {
                                topToast("提示","举报失败了~");
                            }
                        }
                    });

                }
            });

        }

        @Override
        public void onViewRecycled(BGARecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // 视图被回收时把代理和数据置空
            BGANinePhotoLayout photosNpl = holder.getViewHolderHelper().getView(R.id.npl_item_moment_photos);
            photosNpl.init(null);
            photosNpl.setDelegate(null);
        }
    }

    /**
     * A tap on a row previews that post's photos: a single photo opens on its own, several open as
     * a gallery starting at the first, and a post with no photos does nothing. The previewer is
     * given BGAPhotoPickerDownload on external storage as its directory.
     */
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        ArrayList<String> photos = infos.get(position).getPhotos();
        if (photos != null && photos.size() == 1) {
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photos.get(0)));
        } else if (photos != null && photos.size() > 1) {
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photos, 0));
        }

    }


    /**
     * Counts grid photo taps in this activity instance to pace ads.
     */
    int clickCount =0;
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
        clickCount ++ ;

        // 每点击两次展示一次广告
        if (clickCount %2 == 0){
            Log.d("XiuzhaoActivity","showads");
            if (SharePreUtil.isAdsVisible(this)) {
                AppUtils.showAds(XiuzhaoActivity.this);
            }
        }


    }


    /**
     * 图片预览
     */
    private void photoPreviewWrapper() {
        // There is nothing to preview until a grid has been tapped.
        if (mCurrentClickNpl == null) {
            return;
        }
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        // One photo opens on its own; with several, the whole list opens at the tapped photo's
        // index; an empty grid opens nothing.
        if (mCurrentClickNpl.getItemCount() == 1) {
            // 预览单张图片
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, mCurrentClickNpl.getCurrentClickItem()));
        } else if (mCurrentClickNpl.getItemCount() > 1) {
            // 预览多张图片
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, mCurrentClickNpl.getData(), mCurrentClickNpl.getCurrentClickItemPosition()));
        }
    }


    @Override
    public String getBarTitle() {
        return "秀萌照";
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.xiuzhao_carem;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sajiao_pk;
    }

    /**
     * Long presses are not consumed, for grid photos and rows alike.
     */
    @Override
    public boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        return false;
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        return false;
    }

}
