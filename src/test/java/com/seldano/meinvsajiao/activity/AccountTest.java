/*
 * Tests LoginActivity and RegisterActivity by typing into their fields, clicking their buttons and
 * checking three things: the TextInputLayout errors, texts shown in the window, and the stored
 * user. The validation tests show that each field is checked in order and that checking stops at
 * the first failure. Only a fully valid form reaches the server. The avatar test follows the pick
 * intent, the returned photo, the square crop written under external storage and the image that is
 * finally shown. Each test starts from TestData.reset.
 */
package com.seldano.meinvsajiao.activity;

import static com.seldano.meinvsajiao.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bmob.v3.BmobUser;

import com.google.android.material.textfield.TextInputLayout;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.TestData;
import com.seldano.meinvsajiao.bean.SajiaoUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Login and registration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Stored rows and the current user are static, so they would otherwise carry over between
        // tests in the same JVM.
        TestData.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        // getError is null when no error is set. The tests use that null to show that a field
        // passed or was never checked.
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    private static boolean alerts(Activity activity, String text) {
        // Searches the whole decor view, so a message counts wherever it appears in the window,
        // but only as an exact match in a visible TextView.
        return TestData.shows(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void loginChecksTheNameThenThePasswordThenAsksTheServer() {
        // Creates the account, with password "pw" set by TestData.login. The next line then clears
        // the current user, so the login screen starts logged out while the account exists.
        TestData.login("xiaomei");
        TestData.field(BmobUser.class, "currentUserId", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestData.click(login.findViewById(R.id.button_login));
        // With nothing typed, only the name error is set. The password error staying null shows
        // that checking stopped at the name.
        assertEquals("请输入用户名", error(login, R.id.relativeLayout_username).toString());
        assertNull(error(login, R.id.relativeLayout_password));
        assertTrue(alerts(login, "请输入用户名~"));

        type(login, R.id.editText_username, "xiaomei");
        TestData.click(login.findViewById(R.id.button_login));
        assertEquals("请输入密码", error(login, R.id.relativeLayout_password).toString());

        // A filled but wrong password reaches the server. The failure leaves the screen open and
        // nobody logged in.
        type(login, R.id.editText_password, "wrong");
        TestData.click(login.findViewById(R.id.button_login));
        assertTrue(alerts(login, "用户名或密码错误了~"));
        assertFalse(login.isFinishing());
        assertNull(BmobUser.getCurrentUser(SajiaoUser.class));

        // "pw" is the password that TestData.login registered, so this attempt succeeds and closes
        // the screen.
        type(login, R.id.editText_password, "pw");
        TestData.click(login.findViewById(R.id.button_login));
        assertEquals("登录成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals("xiaomei", BmobUser.getCurrentUser(SajiaoUser.class).getUsername());
    }

    @Test
    public void registerFromLoginOpensRegistrationAndClosesLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestData.click(login.findViewById(R.id.button_register));
        // getNextStartedActivity returns the intent that the register button started.
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registrationChecksEachFieldInTurnAndRefusesATakenName() {
        // The name is registered first, so the last step of this test fails on a duplicate name.
        TestData.login("taken");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestData.click(register.findViewById(R.id.next));
        assertEquals("用户名不能为空", error(register, R.id.relativeLayout_username).toString());
        assertTrue(alerts(register, "用户名不能为空~"));

        type(register, R.id.username_et, "taken");
        TestData.click(register.findViewById(R.id.next));
        // Once a name is typed, its error is cleared before the password is checked.
        assertNull(error(register, R.id.relativeLayout_username));
        assertEquals("密码不能为空", error(register, R.id.relativeLayout_password).toString());

        // "123" and "124" differ, so the confirmation field gets the error.
        type(register, R.id.password_et, "123");
        type(register, R.id.re_password_et, "124");
        TestData.click(register.findViewById(R.id.next));
        assertEquals("两次输入密码不一致", error(register, R.id.relativeLayout_re_password).toString());

        type(register, R.id.re_password_et, "123");
        TestData.click(register.findViewById(R.id.next));
        // Every field is valid here, so only the server's refusal of the taken name keeps the
        // screen open.
        assertTrue(alerts(register, "用户名已经存在了哦~"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void registrationSignsUpThenLogsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.username_et, "xiaomei");
        type(register, R.id.password_et, "123");
        type(register, R.id.re_password_et, "123");
        TestData.click(register.findViewById(R.id.next));
        assertTrue(register.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("恭喜您，注册成功!"));
        SajiaoUser current = BmobUser.getCurrentUser(SajiaoUser.class);
        assertEquals("xiaomei", current.getUsername());
        // "zhuce" is the userFrom value that the registration path stores.
        assertEquals("zhuce", current.getUserFrom());
        List<SajiaoUser> users = TestData.stored(new TestData.Rows<SajiaoUser>() {
        });
        // A single stored user shows that the sign-up followed by the login does not add a second
        // row.
        assertEquals(1, users.size());
    }

    @Test
    public void theAvatarTapPicksAPictureCropsItSquareAndShowsIt() throws Exception {
        // Writes photo.png, a solid 40×30 PNG, to external storage so the pick result below can
        // point at it.
        TestData.image("photo.png", 0xff4db6ac);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestData.click(register.findViewById(R.id.avatar));
        Intent pick = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        // Delivers the picked file's Uri to the activity as a successful result of the pick
        // intent.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The crop must leave exactly one file in the temp directory. If that directory is
        // missing, listFiles returns null and the next line throws.
        File[] cropped = new File(Environment.getExternalStorageDirectory(), "temp").listFiles();
        assertEquals(1, cropped.length);
        byte[] jpeg = Files.readAllBytes(cropped[0].toPath());
        Bitmap square = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(square);
        assertEquals(square.getWidth(), square.getHeight());

        // Glide decodes the cropped file on its own threads, then shows it in the avatar.
        ImageView avatar = register.findViewById(R.id.avatar);
        // Polls up to 50 times at 100 ms, about 5 s, until the avatar's centre pixel equals pixel
        // (15, 15) of the crop. The source is one solid colour, so both pixels should match once
        // the crop is displayed.
        for (int i = 0; i < 50 && shownColor(avatar) != square.getPixel(15, 15); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(square.getPixel(15, 15), shownColor(avatar));
    }

    private static int shownColor(ImageView view) {
        // Returns 0 while nothing is shown as a bitmap, so the loop keeps waiting unless the
        // expected pixel is itself 0.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
