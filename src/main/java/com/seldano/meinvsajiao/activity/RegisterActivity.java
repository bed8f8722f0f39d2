/*
 * Registration screen: it checks a username, password and repeated password, signs the user up
 * through Bmob and then logs in with the same credentials, closing once the login succeeds.
 * Tapping the avatar opens TakePhoto's gallery picker with a square crop, and the result arrives
 * in takeSuccess, which shows it in the avatar view. The screen keeps its own loading dialog and
 * Alerter banners instead of sharing them with other screens.
 */
package com.seldano.meinvsajiao.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.tapadoo.alerter.Alerter;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class RegisterActivity extends TakePhotoActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.next)
    TextView send;
    @BindView(R.id.zhuceontit)
    RelativeLayout zhuceontit;
    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.relativeLayout_password)
    TextInputLayout relativeLayoutPassword;
    @BindView(R.id.re_password_et)
    EditText rePasswordEt;
    @BindView(R.id.relativeLayout_re_password)
    TextInputLayout relativeLayoutRePassword;
    @BindView(R.id.avatar)
    ImageView avatar;

    /**
     * Replaced on every showDialogLoading call; hideDialogLoading dismisses only the most recent
     * one.
     */
    private SweetAlertDialog pDialog;

    /**
     * Set from the last Next tap and passed on to sendUser and login as arguments.
     */
    private String username;
    private String password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.next, R.id.avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Checks run in order and each failure breaks out of the switch, so only the first
                // problem is shown: with an empty username and mismatched passwords, only the
                // username error appears. Each passing check clears its own field's error.
                username = usernameEt.getText().toString();
                password = passwordEt.getText().toString();
                String rePassword = rePasswordEt.getText().toString();
                if(TextUtils.isEmpty(username)){
                    relativeLayoutUsername.setErrorEnabled(true);
                    relativeLayoutUsername.setError("用户名不能为空");
                    toast("出错了", "用户名不能为空~");
                    break;
                }
                relativeLayoutUsername.setErrorEnabled(false);
                if(TextUtils.isEmpty(password)){
                    relativeLayoutPassword.setErrorEnabled(true);
                    relativeLayoutPassword.setError("密码不能为空");
                    toast("出错了", "密码不能为空~");
                    break;
                }
                relativeLayoutPassword.setErrorEnabled(false);
                // An exact string comparison; neither side is null because both come from
                // getText().toString().
                if(!password.equals(rePassword)){
                    relativeLayoutRePassword.setErrorEnabled(true);
                    relativeLayoutRePassword.setError("两次输入密码不一致");
                    toast("出错了", "两次输入密码不一致~");
                    break;
                }
                relativeLayoutRePassword.setErrorEnabled(false);
                showDialogLoading("正在注册...");
                sendUser(password, username);
                break;
            case R.id.avatar:
                // getUri supplies the output file for the cropped image, and getCropOptions
                // requests a square crop.
                getTakePhoto().onPickFromGalleryWithCrop(getUri(), getCropOptions());
                break;
        }
    }

    public Uri getUri() {
        // The file name is the current time in milliseconds under a temp folder at the root of
        // external storage, and mkdirs creates that folder if it is absent.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    public CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1).setAspectY(1);
        // true selects the library's own cropping screen.
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Glide.with(this).load(result.getImage()).into(avatar);

    }


    /**
     * The dialog shown in onClick stays up after a successful sign-up and is hidden by login's
     * callback; on failure it is hidden here and the form stays open.
     */
    private void sendUser(String password, String username) {
        SajiaoUser user = new SajiaoUser();
        user.setPassword(password);
        user.setUsername(username);
        user.setUserFrom("zhuce");
        user.signUp(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser user, BmobException e) {
                if (e == null) {
                    login(username, password);
                } else {
                    toast("注册失败", "用户名已经存在了哦~");
                    hideDialogLoading();
                }
            }
        });
    }

    private void login(String username, String password) {
        SajiaoUser user = new SajiaoUser();
        user.setUsername(username);
        user.setPassword(password);
        user.login(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser user, BmobException e) {
                if (e == null) {
                    Log.d("RegisterActivity", user.getObjectId());
                    Toasty.success(RegisterActivity.this, "恭喜您，注册成功!", Toast.LENGTH_SHORT, true).show();
                    finish();
                } else {
                    toast("注册失败", "用户名已经存在了哦~");
                }
                // Runs for both outcomes; on success finish() has only scheduled the close, so the
                // dismiss still takes effect.
                hideDialogLoading();
            }
        });
    }

    /**
     * Shows a top banner in the title bar colour; it is separate from the Toasty toast used on
     * success.
     */
    private void toast(String title, String text) {
        Alerter.create(this)
                .setTitle(title)
                .setBackgroundColor(R.color.title_bar_color)
                .setText(text)
                .show();
    }

    public void showDialogLoading(String title) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.title_bar_color));
        pDialog.setTitleText(title + "...");
        // Cannot be dismissed by the user, so it stays up until a Bmob callback calls
        // hideDialogLoading.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void hideDialogLoading() {
        // The null check makes a hide before any show do nothing.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
