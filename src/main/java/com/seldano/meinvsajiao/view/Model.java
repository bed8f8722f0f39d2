/*
 * Carries an integer layout type with a plain getter and setter.
 */
package com.seldano.meinvsajiao.view;

/**
 * Model
 */

public class Model {
    //区分UI布局的字段，取值应包含在适配器getViewTypeArray方法返回的数组中
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
