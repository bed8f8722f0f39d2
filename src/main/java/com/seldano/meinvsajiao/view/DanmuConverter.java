package com.seldano.meinvsajiao.view;

import android.view.View;

/**
 * DanmuConverter,负责弹幕的布局转化工作.
 * {@link #convert(Object)}方法将数据实体转换成View
 *
 */
public abstract class DanmuConverter<M> {
    /**
     * Abstract contract that turns a model into a View and reports one row's height.
     */
    public abstract View convert(M model);

    public abstract int getSingleLineHeight();
}
