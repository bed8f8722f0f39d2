/*
 * Logs a user in through Bmob's SajiaoUser.login after checking that neither the username nor the
 * password field is empty, and closes the screen on success. onClick handles the login, register
 * and back buttons. Register opens RegisterActivity and closes this screen, and back just closes
 * it.
 */
package com.seldano.meinvsajiao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.google.android.material.textfield.TextInputLayout;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.SajiaoUser;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.relativeLayout_logo)
    ImageView relativeLayoutLogo;
    @BindView(R.id.editText_username)
    EditText editTextUsername;
    @BindView(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @BindView(R.id.editText_password)
    EditText editTextPassword;
    @BindView(R.id.relativeLayout_password)
    TextInputLayout relativeLayoutPassword;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.button_register)
    Button buttonRegister;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public String getBarTitle() {
        return "登录";
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public boolean isback() {
        return true;
    }

    /**
     * back is handled directly here with no super.onClick call, so closing is done by finish in
     * this method.
     */
    @OnClick({R.id.back, R.id.button_login, R.id.button_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                // The fields are checked in order, and only the first empty one is flagged.
                // TextUtils.isEmpty does not treat text of only spaces as empty, so such text
                // passes.
                if (TextUtils.isEmpty(editTextUsername.getText().toString())) {//内容为空
                    relativeLayoutUsername.setError("请输入用户名");//警告
                    topToast("提示：","请输入用户名~");
                } else if (TextUtils.isEmpty(editTextPassword.getText().toString())) {//内容为空
                    relativeLayoutPassword.setError("请输入密码");//警告
                    topToast("提示：","请输入密码~");
                } else {//不为空，就正常
                    // A fresh SajiaoUser carries only the typed credentials. login runs
                    // asynchronously and reports back through done.
                    SajiaoUser bu = new SajiaoUser();
                    bu.setUsername(editTextUsername.getText().toString());
                    bu.setPassword(editTextPassword.getText().toString());
                    bu.login(new SaveListener<SajiaoUser>() {
                        @Override
                        public void done(SajiaoUser user, BmobException e) {
                            if (e == null) {
                                toast("登录成功~");
                                // The activity closes only on success. On failure it stays open so
                                // the user can try again.
                                LoginActivity.this.finish();
                            } else {
                                // Every BmobException gets this same wrong-credentials message,
                                // whatever its cause.
                                topToast("失败了","用户名或密码错误了~");
                            }
                        }
                    });
                }
                break;
            case R.id.button_register:
                // Login is finished after registration starts, so it is not kept under
                // RegisterActivity on the back stack.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }

    }
}
