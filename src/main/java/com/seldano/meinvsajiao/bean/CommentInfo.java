/*
 * Holds one comment record as a BmobObject: a title, an audio BmobFile, its SajiaoUser author, a
 * zanNumber count and an id string, plus a public isPlaying flag that sits outside the accessor
 * pairs.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：评论列表
 */
public class CommentInfo extends BmobObject {

    private String title;
    private BmobFile shengyingPath;
    private SajiaoUser user;//作者
    private int zanNumber;
    /**
     * Kept apart from the identifier BmobObject carries itself; this class only stores and returns
     * it.
     */
    private String id;//公共id

    /**
     * Has no getter or setter, so callers read and write it directly; each new instance starts at
     * false.
     */
    public boolean isPlaying = false;//控制该音频文件是否正在播放.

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

    public SajiaoUser getUser() {
        return user;
    }

    public void setUser(SajiaoUser user) {
        this.user = user;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
