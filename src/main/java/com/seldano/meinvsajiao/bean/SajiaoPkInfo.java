/*
 * Holds one entry as a BmobObject with the same title, audio file, author, zanNumber and id fields
 * as CommentInfo, plus playNumber and commentNumber counters and the public isPlaying flag.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：撒娇PK的评论列表
 */
public class SajiaoPkInfo extends BmobObject {

    private String title;
    private BmobFile shengyingPath;
    private SajiaoUser user;//作者
    /**
     * The three int counters default to 0; their setters overwrite the value, so any increment
     * must be computed by the caller and passed in whole.
     */
    private int zanNumber;
    private int playNumber;
    private int commentNumber;
    private String id;//公共id

    /**
     * Read and written directly, with no accessor; starts false on each new instance.
     */
    public boolean isPlaying = false;//控制该音频文件是否正在播放.

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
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

    public int getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
