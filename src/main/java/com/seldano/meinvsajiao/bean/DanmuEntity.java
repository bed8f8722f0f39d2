/*
 * Danmu item built on Model. content can be set directly or through its setter, while time has
 * only a getter.
 */
package com.seldano.meinvsajiao.bean;

import com.seldano.meinvsajiao.view.Model;

/**
 * 功能描述：弹幕
 */
public class DanmuEntity extends Model {
    public String content;
    private String time;

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }
}
