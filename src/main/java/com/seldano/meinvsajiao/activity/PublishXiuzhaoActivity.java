/*
 * Lets the signed-in user write a caption, pick up to six photos and publish them as a XiuzhaoInfo
 * record through Bmob. The photo grid and imageFilePath hold the chosen local paths side by side:
 * picker and preview results overwrite both, and a delete removes the same index from each.
 * Tapping the right title button checks the caption, shows a loading dialog, batch-uploads any
 * photos, fills the record and saves it. Storage and audio permissions are requested at start and
 * again before the picker opens, and isClick decides whether a grant should go straight on to the
 * picker.
 */
package com.seldano.meinvsajiao.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadBatchListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.bean.XiuzhaoInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the grid's delegate, so add, delete and tap events on
 * photo tiles arrive in the three NinePhotoItem callbacks below.
 */
public class PublishXiuzhaoActivity extends BaseActivity implements View.OnClickListener,
        BGASortableNinePhotoLayout.Delegate{
    @BindView(R.id.et_add_content)
    EditText add_content;
    /**
     * onActivityResult uses this code and REQUEST_CODE_PHOTO_PREVIEW to tell a picker result from
     * a preview result.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout add_photos;

    /**
     * Becomes true once the add tile has been tapped; listener opens the picker after a grant only
     * then, so the grant that follows the startup request does not open it on its own.
     */
    private boolean isClick = false;

    /**
     * Local paths that are uploaded on publish; they follow the grid. Picker and preview results
     * replace them, and they are cleared after a successful save.
     */
    private ArrayList<String> imageFilePath = new ArrayList<>();

    @Override
    public void initView() {
        initNinePhoto();

        // If either permission is missing, both are requested together, and the answer reaches
        // listener through onRequestPermissionsResult.
        if(!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
         || !AndPermission.hasPermission(this, Manifest.permission.RECORD_AUDIO)){
            requestPS();
        }
    }

    private void requestPS(){
        // Code 100 is the only code listener.onSucceed acts on; with a different code here, a
        // grant would no longer open the picker.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission, which reports it to listener's onSucceed or
        // onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Turns on the plus tile, turns off drag reordering and caps the grid at six, the number of
     * image slots XiuzhaoInfo has setters for; the cap is also passed to the picker and preview as
     * their limit.
     */
    private void initNinePhoto(){
        add_photos.setIsPlusSwitchOpened(true);
        add_photos.setIsSortable(false);
        add_photos.setMaxItemCount(6);
        add_photos.setDelegate(this);
        add_photos.init(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right_btn:
                // An empty caption stops here with a toast and no dialog, but whitespace-only text
                // passes because TextUtils.isEmpty checks only the length.
                String content = add_content.getText().toString();
                if(!TextUtils.isEmpty(content)){
                    // The dialog stays up until the upload's onError or the save's callback hides
                    // it.
                    showDialogLoading("正在上传...");
                    uploadPhotos(content);
                }else {
                    Toast.makeText(this, "别忘记填写内容哦~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    private void uploadPhotos(String content) {
        final SajiaoUser currentUser = SajiaoUser.getCurrentUser(SajiaoUser.class);
        final XiuzhaoInfo info = new XiuzhaoInfo();
        info.setUser(currentUser);
        info.setTitle(content);
        info.setCommentNumber(0);
        info.setOk(true);

        // With no photos the record is saved straight away, with no upload step.
        final int size = imageFilePath.size();
        if(size != 0){
            // Copies the paths in grid order because uploadBatch takes a String array.
            final String[] filePaths = new String[size];
            for (int i = 0; i < size; i++){
                filePaths[i] = imageFilePath.get(i);
            }
            // The save waits until urls has one entry per path: with three photos, a callback
            // carrying two URLs only fills data, and the one carrying three triggers the save.
            BmobFile.uploadBatch(filePaths, new UploadBatchListener() {
                @Override
                public void onSuccess(List<BmobFile> files, List<String> urls) {
                    fillDataWithImage(files, info);
                    if(urls.size() == filePaths.length){
                        uploadXiuzhaoInfo(info);
                    }
                }

                @Override
                public void onProgress(int i, int i1, int i2, int i3) {

                }

                @Override
                public void onError(int statusCode, String errorMsg) {
                    // On error the record is not saved and imageFilePath is left as it is, so the
                    // user can tap publish again with the same photos.
                    Log.d("PublishXiuzhaoActivity", errorMsg);
                    hideDialogLoading();
                    topToast("失败了~", "上传失败喽，"+errorMsg);
                }
            });
        }else {
            uploadXiuzhaoInfo(info);
        }
    }

    private void fillDataWithImage(List<BmobFile> list, XiuzhaoInfo info){
        // A null list leaves info unchanged.
        if(list == null)
            return;
        switch (list.size()){
            case 1:
                info.setImagePathOne(list.get(0));
                break;
            case 2:
                info.setImagePathTwo(list.get(1));
                break;
            case 3:
                info.setImagePathThree(list.get(2));
                break;
            case 4:
                info.setImagePathFour(list.get(3));
                break;
            case 5:
                info.setImagePathFive(list.get(4));
                break;
            case 6:
                info.setImagePathSix(list.get(5));
                break;
        }
    }

    /**
     * On success the paths are cleared, RESULT_OK goes back to the caller and the screen closes;
     * on failure the screen stays open with the caption and photos intact for another try.
     */
    private void uploadXiuzhaoInfo(XiuzhaoInfo info){
        info.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                hideDialogLoading();
                if(e == null){
                    imageFilePath.clear();
                    Intent it = new Intent();
                    // The Intent carries no extras; the caller learns only that a post was made.
                    setResult(RESULT_OK, it);
                    finish();
                    // This still shows after finish(), because finish only schedules the close.
                    toast("恭喜你，上传成功~");
                }else {
                    toast("上传失败了~");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getBarTitle() {
        return "发布秀照";
    }

    /**
     * This layout must contain et_add_content and snpl_moment_add_photos, which the binding class
     * looks up as required views.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_publish_xiuzhao;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public boolean isProgress() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.sajiaopk_publish;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Set before the permission check so that, if a request is sent, the grant goes on to open
        // the picker.
        isClick = true;
        if(!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !AndPermission.hasPermission(this, Manifest.permission.RECORD_AUDIO)){
            requestPS();
        }else {
            // Camera shots go to the BGAPhotoPickerTakePhoto folder at the root of external
            // storage, and the current grid data is passed as the selection the picker starts
            // with.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, add_photos.getMaxItemCount(),
                    add_photos.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
        }
    }

    /**
     * Removes the photo from the grid and from imageFilePath.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        add_photos.removeItem(position);
        // Removes by index (the int overload), which keeps both lists aligned only because they
        // hold the same paths in the same order.
        imageFilePath.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Passes models as both the full list and the selection, opening at the tapped position;
        // the result replaces the grid in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, add_photos.getMaxItemCount(), models, models, position,
                false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker or preview result is the whole selection: it replaces the grid data and imageFilePath.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            add_photos.setData(BGAPhotoPickerActivity.getSelectedImages(data));
            imageFilePath.clear();
            imageFilePath.addAll(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
            imageFilePath.clear();
            imageFilePath.addAll(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    /**
     * Receives the outcome of every AndPermission request made by requestPS.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode){
                case 100:
                    if(isClick){
                        // This duplicates the picker launch in onClickAddNinePhotoItem, so a
                        // change to one must be made in both.
                        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                        startActivityForResult(BGAPhotoPickerActivity.newIntent(PublishXiuzhaoActivity.this, takePhotoDir, add_photos.getMaxItemCount(),
                                add_photos.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
                    }

                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Any denial, whatever its request code, opens a dialog whose button leads to the
            // system settings; 1000 is the request code passed for that screen.
            AndPermission.defaultSettingDialog(PublishXiuzhaoActivity.this, 1000)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    };
}
