/*
 * Shows one sound entry passed in the intent, with up to 100 responses to it underneath, and lets
 * a logged-in user record and upload a response. Tapping the PK text checks login and the audio
 * and storage permissions, then opens RecorderActivity with a fixed file path. The result comes
 * back in onActivityResult, which uploads the file, saves a CommentInfo that points at the entry,
 * and reloads the list. Permission results pass through AndPermission to the listener field, and
 * the isClick flag decides whether a grant opens the recorder straight away.
 */
package com.seldano.meinvsajiao.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.adapter.ShengyingDetailAdapter;
import com.seldano.meinvsajiao.bean.CommentInfo;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.bean.Shengying;
import com.seldano.meinvsajiao.util.Player;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShengyingDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShengyingDetailAdapter adapter;

    @Override
    public String getBarTitle() {
        return title;
    }

    Shengying info;

    private ArrayList<CommentInfo> commentInfos = new ArrayList<>();


    @BindView(R.id.shengying_pk)
    TextView pk_tv;

    private String filePath;

    @Override
    public void initView() {
        // The intent must carry a Shengying under the key info, because both the title and the
        // comment query read it.
        info = (Shengying) getIntent().getSerializableExtra("info");

        if ("nv".equals(info.getCategory())) {
            title = "女声详情";
        } else if ("nan".equals(info.getCategory())) {
            title = "男声详情";
        } else {
            title = "动物声详情";
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        // The adapter shares the commentInfos list, so filling that list and calling
        // notifyDataSetChanged updates the screen.
        adapter = new ShengyingDetailAdapter(this, info,commentInfos);
        recyclerView.setAdapter(adapter);

        initComment();

        // Asks for permissions on open when either one is missing; isClick stays false, so a grant
        // here does not start recording.
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) || !AndPermission.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            requestPS();
        }

        pk_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SajiaoUser user = BmobUser.getCurrentUser(SajiaoUser.class);
                // With no logged-in user, the tap opens LoginActivity instead.
                if (user == null) {
                    Intent intent = new Intent(ShengyingDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    if (AndPermission.hasPermission(ShengyingDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) && AndPermission.hasPermission(ShengyingDetailActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        torecorder();
                    } else {
                        requestPS();
                        // Marks the request as coming from a tap, so onSucceed opens the recorder.
                        isClick = true;
                    }
                }
            }
        });
    }

    private boolean isClick = false;

    private void requestPS() {
        // Request code 100 must match the case handled in the listener.
        AndPermission.with(this).requestCode(100).permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).send();
    }


    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {

            switch (requestCode) {
                // Only code 100 is handled, and the recorder opens only when a PK tap set isClick.
                case 100: {
                    if (isClick) {
                        torecorder();
                    }
                }
                break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Any denial shows a dialog that leads to the app's settings page, using request code
            // 1000.
            AndPermission.defaultSettingDialog(ShengyingDetailActivity.this, 1000)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Passes the raw result to AndPermission, which calls onSucceed or onFailed on the
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one torecorder uses, and torecorder set filePath before the
        // recorder opened.
        if (requestCode == 0) {
            // 当录音完毕之后获得音频地址
            if (resultCode == RESULT_OK) {
                showDialogLoading("正在上传");
                final File file = new File(filePath);
                // The file is uploaded first, and the CommentInfo is saved only if that upload
                // succeeds, so a failed upload leaves no comment.
                final BmobFile bmobfile = new BmobFile(file);
                bmobfile.upload(new UploadFileListener() {
                    @Override
                    public void done(BmobException e) {
                        if(e==null){
                            SajiaoUser user = BmobUser.getCurrentUser(SajiaoUser.class);
                            CommentInfo info = new CommentInfo();
                            info.setUser(user);
                            // Links the response to the entry by storing the entry's objectId in
                            // the id field, which initComment filters on.
                            info.setId(ShengyingDetailActivity.this.info.getObjectId());
                            info.setZanNumber(0);
                            info.setShengyingPath(bmobfile);
                            info.save(new SaveListener<String>() {
                                @Override
                                public void done(String s, BmobException e) {
                                    hideDialogLoading();
                                    if(e==null){
                                        topToast("恭喜您","PK成功啦~");
                                        // The list is cleared before reloading because initComment
                                        // appends, and without the clear the old comments would
                                        // appear twice.
                                        commentInfos.clear();
                                        initComment();
                                    }else{
                                        topToast("悲剧了","PK失败啦~");
                                    }
                                }
                            });

                        }else{
                            hideDialogLoading();
                            topToast("悲剧啦~","PK失败啦~"+e.getMessage());
                        }
                    }
                });
            } else if (resultCode == RESULT_CANCELED) {
                topToast("伤心啦~", "您放弃PK机会啦~");
            }
        }
    }

    private void initComment() {
        BmobQuery<CommentInfo> bmobQuery = new BmobQuery<>();
        // Newest first and capped at 100; include user fetches the linked user along with each
        // comment.
        bmobQuery.order("-createdAt");
        bmobQuery.addWhereEqualTo("id", info.getObjectId());
        bmobQuery.setLimit(100);
        bmobQuery.include("user");
        bmobQuery.findObjects(new FindListener<CommentInfo>() {
            @Override
            public void done(List<CommentInfo> infos, BmobException e) {
                if (e == null) {
                    for (CommentInfo info1 : infos) {
                        info1.isPlaying = false;
                    }
                    commentInfos.addAll(infos);
                    adapter.notifyDataSetChanged();
                } else {
                    toast("网络可能出现问题了");
                }
            }
        });
    }

    void torecorder() {

        String dirPath = Environment.getExternalStorageDirectory() + "/";

        // Every recording uses the same file at the storage root, so each new one replaces the
        // last.
        filePath = dirPath + "recorded_audio.wav";
        int color = getResources().getColor(R.color.colorPrimaryDark);
        startActivityForResult(RecorderActivity.newIntent(this, filePath, color), 0);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback in the shared Player once the screen is no longer visible.
        Player.getInstance().pause();
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shengying_detail;
    }

}
