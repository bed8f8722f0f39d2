/*
 * Shows one SajiaoPkInfo item, passed in as the serialized "info" extra, with up to 100 of its
 * comments, newest first, and lets the signed-in user comment or record audio. A comment goes from
 * ComentDialog to sendComment, which saves it, raises the item's comment count and reloads the
 * list. The right button checks login and the record-audio and storage permissions before starting
 * RecorderActivity. The recording comes back in onActivityResult, where it is uploaded and saved
 * as a new SajiaoPkInfo, after which the comment list is reloaded. infos is handed to
 * SajiaoPkDetailAdapter at construction and refilled in place before each notifyDataSetChanged.
 */
package com.seldano.meinvsajiao.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.adapter.SajiaoPkDetailAdapter;
import com.seldano.meinvsajiao.bean.SajiaoPKCommentInfo;
import com.seldano.meinvsajiao.bean.SajiaoPkInfo;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.dialog.ComentDialog;
import com.seldano.meinvsajiao.imp.OnTextSaveListener;
import com.seldano.meinvsajiao.util.Player;
import com.tapadoo.alerter.Alerter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XiuzhaoDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private boolean isClick = false;
    private SajiaoPkDetailAdapter adapter;

    private boolean isLoadingMore = true;


    private ArrayList<SajiaoPKCommentInfo> infos = new ArrayList<>();

    /**
     * Path the recorder writes to; torecorder sets it and onActivityResult reads it again to
     * upload the file.
     */
    private String filePath;

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @BindView(R.id.shengying_pk)
    TextView shengyingPk;
    /**
     * The item being shown; comments are matched to it by its objectId, and sendComment raises its
     * comment count.
     */
    private SajiaoPkInfo info;

    @Override
    public void initView() {
        // The item must be present in the intent, because initData reads its objectId right away.
        info = (SajiaoPkInfo) getIntent().getSerializableExtra("info");
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SajiaoPkDetailAdapter(this, info, infos);
        recyclerView.setAdapter(adapter);
        // Taps on the comment button reach onClick's shengying_pk case, which opens the comment
        // dialog.
        shengyingPk.setOnClickListener(this);


        initData();
    }

    /**
     * Shared text: holds the last comment typed and is replaced by the recorder's title extra when
     * a recording returns; if that result has no data, the last comment text stays and becomes the
     * new item's title.
     */
    String title = "";

    /**
     * Loads comments whose id field equals this item's objectId, newest first, capped at 100, and
     * appends them to infos, so callers clear infos first. On error the list is left as it was but
     * still redrawn, and the progress is hidden either way.
     */
    private void initData() {
        // 创建BmobQuery对象
        BmobQuery<SajiaoPKCommentInfo> query = new BmobQuery<>();
        query.order("-createdAt");
        query.addWhereEqualTo("id", info.getObjectId());
        query.setLimit(100);
        query.include("user");
        //执行查询方法
        query.findObjects(new FindListener<SajiaoPKCommentInfo>() {
            @Override
            public void done(List<SajiaoPKCommentInfo> list, BmobException e) {
                if (e == null) {
                    infos.addAll(list);
                }
                adapter.notifyDataSetChanged();

                hideProgress();
            }
        });
    }

    private void requestPS() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }


    /**
     * Receives AndPermission results forwarded by onRequestPermissionsResult; a grant for request
     * code 100 opens the recorder only while isClick is true, and any denial shows the settings
     * dialog.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) { //真正的申请到权限
                if (isClick) {
                    torecorder();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。

            //如果申请了权限，用户拒绝了，那么弹框提示用户
            AndPermission.defaultSettingDialog(XiuzhaoDetailActivity.this, 1000)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    public boolean isProgress() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
                if (user == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Recording needs both storage and microphone permission; if either is
                    // missing, the user is pointed to system settings instead of being asked here.
                    if (!(AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            AndPermission.hasPermission(this, Manifest.permission.RECORD_AUDIO))) {
                        AndPermission.defaultSettingDialog(this, 1000)
                                .setTitle("权限申请失败")
                                .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                                .setPositiveButton("好，去设置")
                                .show();
                    } else {
                        torecorder();
                    }
                }

                break;
            case R.id.shengying_pk:

                // The dialog reports cancel as the text "cancel_cancel", so that value is checked
                // before the empty-text check and is never posted.
                ComentDialog dialog = new ComentDialog();
                dialog.setOnTextSaveListener(new OnTextSaveListener() {
                    @Override
                    public void onTextSave(String text) {
                        Log.d("XiuzhaoDetailActivity", "text:" + text);
                        if ("cancel_cancel".equals(text)) {
                            dialog.dismiss();
                        } else {
                            if ("".equals(text)) {
                                Alerter.create(XiuzhaoDetailActivity.this)
                                        .setTitle("亲~~")
                                        .setBackgroundColor(R.color.title_bar_color)
                                        .setText("请输入评论内容哦~~")
                                        .show();
                            } else {
                                title = text;
                                dialog.dismiss();
                                sendComment(text);
                            }
                        }

                    }
                });
                dialog.show(getSupportFragmentManager());
                dialog.setCancelText("取消");
                break;
        }
    }

    /**
     * Saves a new comment linked to the current user and to this item through its objectId; only
     * on success is the count raised and the list reloaded, otherwise a notice is shown.
     */
    private void sendComment(String title) {
        // This local info shadows the field, which is why the callback reaches the shown item
        // through XiuzhaoDetailActivity.this.info.
        SajiaoPKCommentInfo info = new SajiaoPKCommentInfo();
        SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        info.setTitle(title);
        info.setUser(user);
        info.setId(this.info.getObjectId());

        info.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                if (e == null) {
                    // A saved comment adds one to the item's count, locally and on the server.
                    XiuzhaoDetailActivity.this.info.setCommentNumber(XiuzhaoDetailActivity.this.info.getCommentNumber() + 1);
                    XiuzhaoDetailActivity.this.info.increment("commentNumber");
                    // The count update only logs its outcome, and the reload below does not wait
                    // for it.
                    XiuzhaoDetailActivity.this.info.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e == null) {
                                Log.d("XiuzhaoDetailActivity", "ok");
                            } else {
                                Log.d("XiuzhaoDetailActivity", e.toString());
                            }
                        }
                    });
                    // Cleared before reloading because initData appends; without it the list would
                    // repeat the old comments.
                    infos.clear();
                    initData();
                } else {
                    topToast("提示~", "评论失败啦");
                }
            }
        });
    }

    void torecorder() {
        // The recording always goes to the same file under external storage, overwriting the
        // previous one.
        filePath = Environment.getExternalStorageDirectory() + "/recorded_pk_audio.wav";
        // Request code 0 is how onActivityResult recognises the recorder's result.
        startActivityForResult(RecorderActivity.newIntent(this, filePath, getResources().getColor(R.color.colorPrimaryDark)), 0);
    }


    @Override
    public String getBarTitle() {
        return "详情";
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.sajiaopk_publish;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sajiao_pk_detail;
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the recorder's result: on success the wav file is uploaded first, and the new
        // item is saved only once the upload has finished and the file can be linked.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    title = data.getStringExtra("title");
                }
                showDialogLoading("正在上传");
                File audioFile = new File(filePath);
                final BmobFile bmobfile = new BmobFile(audioFile);
                bmobfile.upload(new UploadFileListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e == null) {
                            SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
                            // New item with zero likes, linked to the current user and the
                            // uploaded audio; this local info shadows the field, so the shown item
                            // is left untouched.
                            SajiaoPkInfo info = new SajiaoPkInfo();
                            info.setUser(user);
                            info.setTitle(title);
                            info.setZanNumber(0);
                            info.setShengyingPath(bmobfile);
                            info.save(new SaveListener<String>() {
                                @Override
                                public void done(String s, BmobException e) {
                                    // The loading dialog is closed on both outcomes of the save,
                                    // and also on an upload error below.
                                    hideDialogLoading();
                                    if (e == null) {
                                        topToast("恭喜您", "撒娇PK成功啦~");
                                        // Reloads the shown item's comments; the new item itself
                                        // does not appear in this list.
                                        infos.clear();
                                        initData();
                                    } else {
                                        topToast("悲剧了", "撒娇PK失败啦~");
                                    }
                                }
                            });

                        } else {
                            hideDialogLoading();
                            topToast("悲剧啦~", "撒娇PK失败啦~" + e.getMessage());
                        }
                    }
                });

            } else if (resultCode == RESULT_CANCELED) {
                topToast("伤心啦~", "您放弃PK机会啦~");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the shared player so audio stops once this screen is no longer visible.
        Player.getInstance().pause();
    }
}
