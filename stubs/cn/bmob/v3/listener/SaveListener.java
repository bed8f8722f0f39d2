/*
 * Stand-in for the Bmob SDK and its cloud (cn.bmob.v3), which cannot be reached here: the callback
 * that answers on the main thread after the call returns.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
