/*
 * A full-screen drawing board. It sets up a MyDrawableView from the stored pen colour, pen size
 * and background colour, and wires a row of tool buttons in items. Each button's child index
 * selects one tool: pen colour, background colour, glow toggle, pen size, undo, clear or save.
 * Saving checks the storage permission and asks for it if needed, then writes the board's bitmap
 * and offers to upload it to the gallery. The back button and the back key share one test on the
 * path count and isSave to decide whether leaving asks first. An optional "url" extra enables an
 * info button that shows that image.
 */
package com.seldano.meinvsajiao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.adapter.GridAdapter;
import com.seldano.meinvsajiao.bean.HuaZhanInfo;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.util.AppUtils;
import com.seldano.meinvsajiao.util.Constants;
import com.seldano.meinvsajiao.util.SharePreUtil;
import com.seldano.meinvsajiao.view.MyDrawableView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.xw.repo.BubbleSeekBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

import me.panavtec.drawableview.DrawableViewConfig;

public class DrawActivity extends AppCompatActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are null before that call and
     * after the binding is unbound.
     */
    @BindView(R.id.paintView)
    MyDrawableView drawableView;
    @BindView(R.id.items)
    LinearLayout items;
    @BindView(R.id.all_screen)
    Button allScreen;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.adcontent)
    RelativeLayout adContent;
    /**
     * Created in initDrawableView and handed to the board. The colour and size dialogs later
     * change this same object rather than calling setConfig again.
     */
    private DrawableViewConfig config;
    /**
     * Read from the launching intent's "url" extra, so it may become null. A null or empty value
     * hides the info button, and a non-empty one is what showInformationDialog loads.
     */
    private String url = "";
    /**
     * Set once the drawing is written to storage and cleared by the next touch on the board, so a
     * refused or failed save, or more drawing after it, still asks before leaving.
     */
    private boolean isSave = false;//是否保存了，如果没有保存，点击返回的话需要提示保存图片
    /**
     * Flipped by tool item 2. Each click swaps the icon, the toast and drawableView's glow setting
     * according to the value before the flip.
     */
    private boolean isYingguang = false;//荧光效果是否打开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag and the content view come before ButterKnife.bind, and bind must
        // run before any bound view is touched.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_draw_led);
        url = getIntent().getStringExtra("url");
        ButterKnife.bind(this);
        initDrawableView(drawableView);
        // The listener forwards every event to drawableView.onTouch and returns its result, so
        // drawing is handled exactly as without the listener.
        drawableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isSave = false;
                return drawableView.onTouch(v, event);
            }
        });
        initItems();
        initAllScreen();
        title.setText("画图");
        rightBtn.setImageResource(R.mipmap.information);
        // With no url there is no image to show, so the info button is removed from the layout.
        if (TextUtils.isEmpty(url)){
            rightBtn.setVisibility(View.GONE);
        }
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showInformationDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks only when at least one path exists and nothing was saved since the last
                // touch. onKeyDown applies the same test to the hardware back key.
                if (drawableView.getPathsSize()>0&&!isSave){
                    showHaopingDialog();
                }else {
                    finish();
                }
            }
        });
        // The stored background preference is an index into Constants.colors, the same palette the
        // colour dialog takes its positions from.
        drawableView.setBackgroundColor(getResources().getColor(Constants.colors[SharePreUtil.getCanvasBGColor(DrawActivity.this)]));
    }

    private void showInformationDialog() {
        // The dialog slides in from the top and Glide loads url into its image. The layout's close
        // view is the dismiss handler set here.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_information_image))
                .setGravity(Gravity.TOP)
                .setInAnimation(R.anim.slide_in_top)
                .create();
        View informationView = dialog.getHolderView();
        ImageView imageView =  informationView.findViewById(R.id.info_image);
        Glide.with(this).load(url).into(imageView);
        informationView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initAllScreen() {
        allScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initItems() {
        // Each child is tagged with its own position, and the shared switch reads that tag back as
        // an int. The order of children in the layout therefore fixes which tool each button runs,
        // and a child at index 7 or above does nothing.
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).setTag(i);
            items.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch ((int) v.getTag()) {
                        case 0:
                            showColorDialog(true);
                            break;
                        case 1:
                            showColorDialog(false);
                            break;
                        case 2:
                            //荧光效果，点击后切换图标
                            TextView tv = (TextView) items.getChildAt(2);
                            Resources res = getResources();
                            Drawable drawable = null;
                            if (!isYingguang) {
                                drawable = res.getDrawable(R.mipmap.ic_yingguang);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv.setCompoundDrawables(null, drawable, null, null);
                                isYingguang = true;
                                Toast.makeText(DrawActivity.this, "荧光效果已经打开", Toast.LENGTH_SHORT).show();
                                drawableView.setYingGuang(true);
                            } else {
                                drawable = res.getDrawable(R.mipmap.ic_yingguang_close);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv.setCompoundDrawables(null, drawable, null, null);
                                isYingguang = false;
                                drawableView.setYingGuang(false);
                                Toast.makeText(DrawActivity.this, "荧光效果已经关闭", Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case 3:
                            showSizeDialog();
                            break;
                        case 4:
                            //撤销
                            drawableView.undo();
                            break;
                        case 5:
                            //清除
                            drawableView.clear();
                            break;
                        case 6:
                            // Saving needs at least one drawn path; an empty canvas is refused.
                            if (drawableView.getPathsSize() < 1) {
                                Toast.makeText(DrawActivity.this, "请先绘画，才可以保存", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //保存
                            toSaveToSdcard();
                            break;
                    }
                }
            });
        }
    }

    /**
     * 保存
     */
    private void toSaveToSdcard() {
        // Without the permission this method only sends the request. The save then happens in
        // listener.onSucceed, which onRequestPermissionsResult reaches. A null path means nothing
        // was written, so no dialog appears.
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPS();
            return;
        }else {
            String backpath = save();
            if (backpath!=null){
                showSaveDialog(backpath);
            }
        }
    }

    /**
     * 保存当前的画板到sd卡上
     *
     * @return 返回保存的地址
     */
    String save() {
        // The background is white while the bitmap is taken; the chosen colour comes back after.
        drawableView.setBackgroundColor(getResources().getColor(R.color.white));
        // AppUtils returns the written path, and a null result is treated as a failed save by both
        // callers.
        String path = AppUtils.saveToSdcard(drawableView.obtainBitmap());
        drawableView.setBackgroundColor(getResources().getColor(Constants.colors[SharePreUtil.getCanvasBGColor(this)]));
        isSave = path != null;
        return path;
    }

    private void requestPS() {
        // Request code 100 goes to AndPermission, and the outcome comes back through
        // onRequestPermissionsResult to listener.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    /**
     * On a grant this repeats the save-then-dialog path of toSaveToSdcard. On a denial it shows
     * AndPermission's settings dialog with request code 1000.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            String backpath = save();
            if (backpath!=null){
                showSaveDialog(backpath);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            AndPermission.defaultSettingDialog(DrawActivity.this, 1000)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding neither callback in listener would run, so a save that needed
        // the permission prompt would stop there.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private void showSaveDialog(final String path){
        // The cancel slot carries the share action and the confirm slot carries the button that
        // only dismisses. The labels, not the slot names, tell which is which.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText("成功保存在jianbihua文件夹下，分享到画展上~")
                .setCancelButton("分享", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        toShare(path);
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmButton("取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    private void toShare(final String path){
        //上传
        SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        final HuaZhanInfo huaZhanInfo = new HuaZhanInfo();
        if (user != null){
            huaZhanInfo.setUser(user);
        }
        huaZhanInfo.setTitle(Constants.getContent());
        final BmobFile file = new BmobFile(new File(path));
        // The file must be uploaded first so the saved record can point at it.
        file.upload(new UploadFileListener() {
            @Override
            public void done(BmobException e) {
                if (e==null){
                    huaZhanInfo.setPath(file);
                    huaZhanInfo.save(new SaveListener<String>() {
                        @Override
                        public void done(String response, BmobException e) {
                            if (e==null){
                                Toast.makeText(DrawActivity.this, "恭喜您，分享到画展了~",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(DrawActivity.this, "悲剧啦，分享失败~",Toast.LENGTH_SHORT).show();
                            }
                            Log.d("DrawActivity","save reponse:"+response);
                        }
                    });
                } else {
                    Toast.makeText(DrawActivity.this, "悲剧啦，分享失败~",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 设置画笔大小
     */
    private void showSizeDialog() {
        // The seek bar starts at the stored pen size. Moving it changes config's stroke width at
        // once. Lifting the finger closes the dialog and stores the float, so the size persists
        // only on release.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setContentHolder(new ViewHolder(R.layout.dialog_content_progress))
                .setGravity(Gravity.CENTER)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setExpanded(false)
                .create();
        BubbleSeekBar seekBar = dialog.getHolderView().findViewById(R.id.size_bar);
        seekBar.setProgress(SharePreUtil.getHuabiSize(this));
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                config.setStrokeWidth(progressFloat);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                dialog.dismiss();
                Toast.makeText(DrawActivity.this, "画笔大小设置成功", Toast.LENGTH_SHORT).show();
                SharePreUtil.setHuabiSize(progressFloat, DrawActivity.this);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        dialog.show();
    }

    private void showColorDialog(final boolean isHuabi) {
        // isHuabi picks the target: true sets and stores the pen colour, false sets and stores the
        // board background. The clicked position indexes Constants.colors and is stored as that
        // index, so the adapter's item order must match the palette. GridHolder(5) lays the items
        // out in five columns.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        int resId = Constants.colors[position];
                        if (isHuabi) {
                            Toast.makeText(DrawActivity.this, "画笔颜色设置成功~", Toast.LENGTH_SHORT).show();
                            SharePreUtil.setHuabiColor(position, DrawActivity.this);
                            config.setStrokeColor(getResources().getColor(resId));
                        } else {
                            Toast.makeText(DrawActivity.this, "背景颜色设置成功~", Toast.LENGTH_SHORT).show();
                            SharePreUtil.setCanvasBGColor(position, DrawActivity.this);
                            drawableView.setBackgroundColor(getResources().getColor(resId));
                        }
                        dialog.dismiss();
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();
    }

    private void initDrawableView(MyDrawableView view) {
        // The canvas spans the display width and the display height minus 120 dp, with zoom
        // limited to 1 to 1.5. For example, a 1920 px tall display at density 3 gives 1920 - 360 =
        // 1560 px. The board is cleared before this config is applied.
        WindowManager window = this.getWindowManager();
        int width = window.getDefaultDisplay().getWidth();
        int height = window.getDefaultDisplay().getHeight();
        config = new DrawableViewConfig();
        config.setStrokeColor(getResources().getColor(Constants.colors[SharePreUtil.getHuabiColor(this)]));
        config.setShowCanvasBounds(true);
        config.setStrokeWidth(SharePreUtil.getHuabiSize(this));
        config.setMinZoom(1f);
        config.setMaxZoom(1.5f);
        config.setCanvasHeight(height - dip2px(120f));
        config.setCanvasWidth(width);
        view.clear();
        view.setConfig(config);
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast to round to the nearest
     * pixel. For example, 45 dp at density 2.75 is 123.75, plus 0.5 gives 124.25, which casts to
     * 124, whereas plain truncation would give 123.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }





    public static Bitmap bmp;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when paths exist and isSave is false, and the confirm
        // dialog is shown instead. In every other case the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawableView.getPathsSize()>0&&!isSave){
                showHaopingDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showHaopingDialog(){
        // Cancel only dismisses, so the user stays on the board. The neutral button finishes
        // without saving. Confirm opens this package's store page instead of leaving, and when no
        // app can handle that view the catch shows a toast.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitle("提示");
        dialog.setContentText("没有保存哦，您确定退出吗？");
        dialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        dialog.setNeutralButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                DrawActivity.this.finish();
            }
        });
        dialog.setConfirmButton("去好评", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    Toast.makeText(DrawActivity.this,"软件可能还没在相应应用商店上线，上线后再好评吧",Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();

    }

}
