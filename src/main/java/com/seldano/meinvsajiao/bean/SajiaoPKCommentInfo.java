/*
 * Bmob row for one text comment on a PK entry. title holds the comment text and user holds its
 * author.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;

/**
 * 功能描述：撒娇PK的文字评论
 */
public class SajiaoPKCommentInfo extends BmobObject {
    private String title;
    private SajiaoUser user;//作者
    /**
     * This is its own column, separate from the comment's inherited objectId.
     */
    private String id;//所评论的PK的objectId

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SajiaoUser getUser() {
        return user;
    }

    public void setUser(SajiaoUser user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
