/*
 * Shows one painting full screen with its like and comment counts, and plays its stored comments
 * as bullet comments moving over the image. The image address and both starting counts come from
 * intent extras, while the HuaZhanInfo record must be handed over first through the static
 * setHuazhanInfo, because liking, commenting and the comment query all read it. A Handler drives
 * the bullet loop: it shows one loaded comment every three seconds, waits ten seconds after the
 * last one, then starts over until onDestroy removes its messages. Likes and new comments are
 * written back to Bmob, and the local counts are taken back when an update fails.
 */
package com.seldano.meinvsajiao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.CommentInfo;
import com.seldano.meinvsajiao.bean.DanmuEntity;
import com.seldano.meinvsajiao.bean.HuaZhanInfo;
import com.seldano.meinvsajiao.dialog.ComentDialog;
import com.seldano.meinvsajiao.imp.OnTextSaveListener;
import com.seldano.meinvsajiao.view.DanmuAdapter;
import com.seldano.meinvsajiao.view.DanmuContainerView;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

public class HuaZhanDetailActivity extends AppCompatActivity {


    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.big_image_view)
    ImageView bigImageView;
    @BindView(R.id.comment_image)
    ImageView commentImage;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.comment_all)
    RelativeLayout commentAll;
    @BindView(R.id.zan_image)
    ImageView zanImage;
    @BindView(R.id.zan_text)
    TextView zanText;
    @BindView(R.id.zan_all)
    RelativeLayout zanAll;
    @BindView(R.id.image_all)
    RelativeLayout imageAll;
    private String url;
    private int commentNumber;
    private int zanNumber;
    /**
     * Static, so it outlives this activity and is shared by every instance; it must be set before
     * the screen opens.
     */
    private static HuaZhanInfo info;
    private String id;
    DanmuContainerView danmuContainerView;
    /**
     * Comments loaded from the backend, played in order by the handler; comments sent from this
     * screen are shown once and are not added here.
     */
    ArrayList<CommentInfo> commentInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, after which window features can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_huazhan_detail);
        ButterKnife.bind(this);
        // initData runs first so url and the counts are set before initView uses them.
        initData();
        initView();
    }


    private void initView() {
        danmuContainerView = findViewById(R.id.danmuContainerView);
        DanmuAdapter danMuAdapter = new DanmuAdapter(this);
        //设置弹幕适配器
        danmuContainerView.setAdapter(danMuAdapter);

        danmuContainerView.setSpeed(4);

        danmuContainerView.setGravity(7);
        // Glide loads the image in the background, tied to this activity's lifecycle.
        Glide.with(this).load(url).into(bigImageView);
        // These are the intent's counts; a like or comment later replaces them with the record's
        // own count.
        zanText.setText("" + zanNumber);
        commentText.setText("" + commentNumber);
        getCommentInfo();

    }

    /**
     * Index of the next comment the handler shows; it returns to 0 after each full pass.
     */
    int count = 0;

    // 依次显示已有评论作为弹幕，播完一轮后等待再重新开始
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int size = commentInfos.size();
            // With 3 comments: positions 0, 1 and 2 show three seconds apart, then count 3 fails
            // the test, is reset, and the next pass begins ten seconds later.
            if (size > 0 && count < size) {
                setDanmu(commentInfos.get(count).getTitle());
                count++;
                // Every loop message uses the same what value, so onDestroy can remove them all by
                // it.
                handler.sendEmptyMessageDelayed(1000, 3000);
            } else {
                count = 0;
                handler.sendEmptyMessageDelayed(1000, 10000);
            }

        }
    };

    private void initData() {
        Intent intent = getIntent();
        // A missing int extra gives 0; a missing string extra gives null.
        url = intent.getStringExtra("path");
        id = intent.getStringExtra("id");
        commentNumber = intent.getIntExtra("commentNumber", 0);
        zanNumber = intent.getIntExtra("zanNumber", 0);
    }


    /**
     * The like, comment and query paths all dereference info, so this must be called before the
     * activity starts.
     */
    public static void setHuazhanInfo(HuaZhanInfo info1) {
        info = info1;
    }

    @OnClick({R.id.back, R.id.comment_all, R.id.zan_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zan_all:
                // The icon switches at once, whether or not the update later succeeds.
                zanImage.setImageResource(R.drawable.ic_huazhan_zan_select);
                // The count goes up locally before the update is sent and back down if it fails.
                info.setZanNumber(info.getZanNumber() + 1);
                info.update(new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e == null) {
                            Alerter.create(HuaZhanDetailActivity.this)
                                    .setTitle("太棒了~")
                                    .setBackgroundColor(R.color.title_bar_color)
                                    .setText("点赞成功了~")
                                    .show();
                        } else {
                            info.setZanNumber(info.getZanNumber() - 1);
                        }
                        // Runs after success or rollback, so the label always shows the record's
                        // current count.
                        zanText.setText("" + info.getZanNumber());
                    }
                });
                break;
            case R.id.comment_all:
                ComentDialog dialog = new ComentDialog();
                dialog.setOnTextSaveListener(new OnTextSaveListener() {
                    @Override
                    public void onTextSave(String text) {
                        Log.d("HuaZhanDetailActivity", "text:" + text);
                        // The literal cancel_cancel is handled as a cancel: the dialog closes and
                        // nothing is sent.
                        if ("cancel_cancel".equals(text)) {
                            dialog.dismiss();
                        } else if ("".equals(text)) {
                            Alerter.create(HuaZhanDetailActivity.this)
                                    .setTitle("亲~~")
                                    .setBackgroundColor(R.color.title_bar_color)
                                    .setText("请输入评论内容哦~~")
                                    .show();
                        } else {
                            dialog.dismiss();
                            sendComment(text);
                        }
                    }
                });
                dialog.show(getSupportFragmentManager());
                //设置取消按钮文字
                dialog.setCancelText("取消");
                break;
        }
    }

    private void sendComment(String text) {
        // The comment shows as a bullet at once; the count is raised once the save succeeds.
        setDanmu(text);
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setTitle(text);
        // The comment stores the painting's objectId in its id field, the same field
        // getCommentInfo filters on.
        commentInfo.setId(info.getObjectId());
        commentInfo.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                if (e != null) {
                    Alerter.create(HuaZhanDetailActivity.this)
                            .setTitle("悲剧啦~")
                            .setBackgroundColor(R.color.title_bar_color)
                            .setText("评论失败啦~")
                            .show();
                    // On a failed save the bullet already shown stays and the count is left as it
                    // was.
                    return;
                }
                info.setCommentNumber(info.getCommentNumber() + 1);
                info.update(new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        // A failed update takes the local count back to the stored one.
                        if (e != null) {
                            info.setCommentNumber(info.getCommentNumber() - 1);
                        }
                        commentText.setText("" + info.getCommentNumber());
                    }
                });
                // Shown as soon as the save succeeds, without waiting for the count update.
                Alerter.create(HuaZhanDetailActivity.this)
                        .setTitle("恭喜~")
                        .setBackgroundColor(R.color.title_bar_color)
                        .setText("评论成功~")
                        .show();
            }
        });
    }

    void getCommentInfo() {
        BmobQuery<CommentInfo> bmobQuery = new BmobQuery<>();
        // Matches the comments sendComment saved for this painting.
        bmobQuery.addWhereEqualTo("id", info.getObjectId());
        bmobQuery.findObjects(new FindListener<CommentInfo>() {
            @Override
            public void done(List<CommentInfo> list, BmobException e) {
                // A screen left before the answer came starts no bullet loop.
                if (e == null && !isDestroyed()) {
                    // Only a non-empty result starts the loop; the first pass begins at once, and
                    // with no comments the handler never runs.
                    if (list != null && list.size() >= 1) {
                        commentInfos.addAll(list);
                        handler.sendEmptyMessage(1000);
                    }
                }
            }
        });
    }

    /**
     * Builds one bullet from the text and adds it to the container; both the handler loop and
     * sendComment use it.
     */
    void setDanmu(String text) {
        Log.d("HuaZhanDetailActivity", text);
        DanmuEntity danMu = new DanmuEntity();
        danMu.setContent(text);
        danMu.setType(0);
        //发送弹幕
        danmuContainerView.addDanmu(danMu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending loop messages are removed so the handler stops rescheduling itself and no longer
        // touches this activity's views.
        handler.removeMessages(1000);
    }
}
