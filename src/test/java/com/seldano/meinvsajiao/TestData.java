package com.seldano.meinvsajiao;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.util.Player;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared test steps: a fresh Bmob stand-in, saving and uploading through it, running the main looper. */
public final class TestData {

    private TestData() {
    }

    /** Empties the stand-in's tables and current user, and the app's single player, left by an earlier test. */
    public static void reset() throws Exception {
        ((Map<?, ?>) field(BmobObject.class, "TABLES").get(null)).clear();
        field(BmobUser.class, "currentUserId").set(null, null);
        field(Player.class, "instance").set(null, null);
        // ButterKnife lets clicks through again from a message that an earlier test's looper dropped.
        field(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled").set(null, true);
    }

    /** A tap, then what it posts to the main thread. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The fields are private, so access must be opened. A renamed field fails here with
     * NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Sets a static field, as a restart of the app would clear it. */
    public static void field(Class<?> type, String name, Object value) {
        try {
            // A null target works only for static fields. An instance field named here would throw
            // NullPointerException.
            field(type, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            // The checked reflection failure is rethrown unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        // Runs only messages due now. Delayed messages wait until the clock is moved with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a visible TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        // Matches the whole text exactly; a substring doesn't count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The row view at an adapter position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        idle();
        // At 720 by 4000 px the list lays out enough rows to reach the position asked for. A
        // position outside the laid-out rows has no holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list, laid out shorter than its rows, down to its end. */
    public static void scrollToEnd(RecyclerView list) {
        idle();
        // Only 400 px tall, shorter than the rows, so the list can scroll. The 100000 px overshoot
        // stops at the end, which is what triggers loading more.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        list.scrollBy(0, 100000);
        idle();
    }

    /**
     * The callback ignores its BmobException, so a failed save goes unreported. The idle lets the
     * save finish before the object is returned.
     */
    public static <T extends BmobObject> T save(T object) {
        object.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
            }
        });
        idle();
        return object;
    }

    /** Collects what a query answers; make one per row type, as new Rows<News>() {}. */
    public abstract static class Rows<T> extends FindListener<T> {
        final List<T> list = new ArrayList<>();

        @Override
        public void done(List<T> found, BmobException e) {
            list.addAll(found);
        }
    }

    /** Every stored row of that type, oldest first. */
    public static <T> List<T> stored(Rows<T> rows) {
        BmobQuery<T> query = new BmobQuery<>();
        // Caps the answer at 1000 rows; any rows beyond that are not returned.
        query.setLimit(1000);
        query.findObjects(rows);
        idle();
        return rows.list;
    }

    /** The first view of that type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A small PNG on external storage, uploaded. */
    public static BmobFile image(String name, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // 40 by 30 px, filled with one colour, so any pixel of it is that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BmobFile bmobFile = new BmobFile(file);
        // The upload callback ignores errors. The idle lets the upload run before the file is
        // handed to a row.
        bmobFile.upload(new UploadFileListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        return bmobFile;
    }

    /** Signs a user up and logs in as that user. */
    public static SajiaoUser login(String name) {
        SajiaoUser user = new SajiaoUser();
        user.setUsername(name);
        // Every user gets the password "pw", which the login test relies on.
        user.setPassword("pw");
        user.setNickName(name + "酱");
        user.signUp(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser u, BmobException e) {
            }
        });
        // Nothing waits between sign-up and login; the single idle below lets both callbacks run.
        user.login(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser u, BmobException e) {
            }
        });
        idle();
        // Read back as the current user, so this is null if the login did not happen.
        return BmobUser.getCurrentUser(SajiaoUser.class);
    }
}
