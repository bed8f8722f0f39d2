/*
 * Bmob row holding a single boolean switch, read through isVisible.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;

/**
 * 功能描述：广告开关
 */
public class Ads extends BmobObject {
    private boolean visible;//是否显示开屏广告

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
