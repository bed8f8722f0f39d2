/*
 * Stand-in for the Bmob SDK and its cloud (cn.bmob.v3), which cannot be reached here: users live
 * in the "_User" table that BmobObject keeps in this process; login makes one the current user.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class BmobUser extends BmobObject {
    /**
     * The current user is held only in memory and is gone when the process ends, unlike the Bmob
     * SDK, which keeps the logged-in user on the device.
     */
    private static String currentUserId;

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public <T> void signUp(final SaveListener<T> listener) {
        if (stored(false) != null) {
            answer(listener, null, new BmobException(202, "username '" + username + "' already taken."));
        } else {
            insert();
            answer(listener, copy(this), null);
        }
    }

    public <T> void login(final SaveListener<T> listener) {
        BmobUser user = stored(true);
        if (user == null) {
            answer(listener, null, new BmobException(101, "username or password incorrect."));
        } else {
            currentUserId = user.getObjectId();
            answer(listener, copy(user), null);
        }
    }

    public static <T> T getCurrentUser(Class<T> type) {
        BmobObject user = currentUserId == null ? null : row("_User", currentUserId);
        return user == null ? null : type.cast(copy(user));
    }

    /** The stored user with this name (and this password, when asked). */
    private BmobUser stored(boolean withPassword) {
        for (BmobObject row : rows("_User")) {
            BmobUser user = (BmobUser) row;
            if (user.username != null && user.username.equals(username)
                    && (!withPassword || user.password != null && user.password.equals(password))) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> void answer(final SaveListener<T> listener, final Object user, final BmobException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.done((T) user, e);
            }
        });
    }
}
