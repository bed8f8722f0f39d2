/*
 * Holds one audio record as a BmobObject: a category string, a play count, the audio BmobFile, an
 * image BmobFile, a title and an isOk flag, plus a public isPlaying field outside the accessors.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：独家声音
 */
public class Shengying extends BmobObject {
    /**
     * Free-form String; nothing here limits it to a fixed set of values.
     */
    private String category;
    private int playNumber;
    private BmobFile shengyingPath;
    private BmobFile imagePath;//声音图片
    private String title;//声音标题
    private boolean isOk;//生效

    /**
     * Unlike the private fields it has no accessors, and it starts false for each new instance.
     */
    public boolean isPlaying = false;//控制该音频文件是否正在播放.

    public int getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BmobFile getShengyingPath() {
        return shengyingPath;
    }

    public void setShengyingPath(BmobFile shengyingPath) {
        this.shengyingPath = shengyingPath;
    }

    public BmobFile getImagePath() {
        return imagePath;
    }

    public void setImagePath(BmobFile imagePath) {
        this.imagePath = imagePath;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

}
