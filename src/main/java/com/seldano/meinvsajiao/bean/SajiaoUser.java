/*
 * Bmob's user record, extended with a nickname, an avatar file and a registration-source string.
 * Login fields come from BmobUser.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：用户
 */
public class SajiaoUser extends BmobUser {
    private String nickName;//昵称
    private BmobFile avatarPath;//头像
    /**
     * A free-form string; nothing here limits its values.
     */
    private String userFrom;//注册来源

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public BmobFile getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(BmobFile avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }
}
