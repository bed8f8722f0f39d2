/*
 * Holds one banner record as a BmobObject: an image file, a detail path, a title and two boolean
 * flags, exposed only through plain getters and setters with no logic of their own.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：Banner图
 */
public class Banner extends BmobObject {
    /**
     * Kept as a BmobFile, while detailPath next to it is a plain String.
     */
    private BmobFile bannerImagePath;
    private String detailPath;
    private boolean isOk;//是否在app中显示
    private String title;
    private boolean action;//是否有跳转按钮

    public boolean isAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BmobFile getBannerImagePath() {
        return bannerImagePath;
    }

    public void setBannerImagePath(BmobFile bannerImagePath) {
        this.bannerImagePath = bannerImagePath;
    }

    public String getDetailPath() {
        return detailPath;
    }

    public void setDetailPath(String detailPath) {
        this.detailPath = detailPath;
    }

    public boolean isOk() {
        return isOk;
    }

    /**
     * The field is isOk but the accessors are isOk/setOk, so bean-style property lookup sees this
     * flag as ok, not isOk.
     */
    public void setOk(boolean ok) {
        isOk = ok;
    }
}
