/*
 * Bmob row for one gallery work: a title, a picture stored as a Bmob file, the author as a
 * SajiaoUser, and two counters.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：画展作品
 */
public class HuaZhanInfo extends BmobObject {
    private String title;
    private BmobFile path;//作品图片
    private SajiaoUser user;//作者
    /**
     * Plain stored counts. Nothing in this class changes them apart from the setters.
     */
    private int commentNumber;
    private int zanNumber;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BmobFile getPath() {
        return path;
    }

    public void setPath(BmobFile path) {
        this.path = path;
    }

    public SajiaoUser getUser() {
        return user;
    }

    public void setUser(SajiaoUser user) {
        this.user = user;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }
}
