/*
 * Holds one news record as a BmobObject: a thumbnail BmobFile, two int counters, a title, a detail
 * path and two boolean flags, all set and read through plain accessors with no logic.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：热点消息
 */
public class News extends BmobObject {
    private BmobFile thumbImagePath;//主题图的路径
    /**
     * Both counters start at 0 and change only by setter, which replaces the whole value; nothing
     * here adds to them, so the caller computes any new count.
     */
    private int zanNumber;//点赞数量
    private int yueduNumber;//阅读数量
    private String title;
    private String detailPath;//内容详情的路径
    private boolean isOk;//是否显示在app上
    private boolean action;

    public boolean isAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public BmobFile getThumbImagePath() {
        return thumbImagePath;
    }

    public void setThumbImagePath(BmobFile thumbImagePath) {
        this.thumbImagePath = thumbImagePath;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }

    public int getYueduNumber() {
        return yueduNumber;
    }

    public void setYueduNumber(int yueduNumber) {
        this.yueduNumber = yueduNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
     * Bean-style property lookup names this flag ok, not isOk, because of the is/set accessor
     * pair.
     */
    public void setOk(boolean ok) {
        isOk = ok;
    }


}
