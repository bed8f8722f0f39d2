/*
 * Holds one photo post as a BmobObject: up to six image files in fixed slots, a list of photo
 * strings, a title, a display flag, two counters and the SajiaoUser author. Each field has a plain
 * getter and setter, and no method links one field to another, so keeping the six slots and the
 * photos list in step is left entirely to callers.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

import java.util.ArrayList;

/**
 * 功能描述：秀照评论列表
 */
public class XiuzhaoInfo extends BmobObject {
    /**
     * Six separate slots rather than a collection, so adding a seventh image means a new field and
     * a new accessor pair.
     */
    private BmobFile imagePathOne;
    private BmobFile imagePathTwo;
    private BmobFile imagePathThree;
    private BmobFile imagePathFour;
    private BmobFile imagePathFive;
    private BmobFile imagePathSix;
    private String title;
    /**
     * Starts true, unlike the isOk flags in Banner, News and Shengying, which default to false.
     */
    private boolean isOk = true;//控制是否显示
    private int zanNumber;
    private int commentNumber;
    private SajiaoUser user;
    private ArrayList<String> photos;

    /**
     * Returns the stored list itself, so changes made through it change this object; on a new
     * instance it is null until setPhotos is called.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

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

    public BmobFile getImagePathOne() {
        return imagePathOne;
    }

    public void setImagePathOne(BmobFile imagePathOne) {
        this.imagePathOne = imagePathOne;
    }

    public BmobFile getImagePathTwo() {
        return imagePathTwo;
    }

    public void setImagePathTwo(BmobFile imagePathTwo) {
        this.imagePathTwo = imagePathTwo;
    }

    public BmobFile getImagePathThree() {
        return imagePathThree;
    }

    public void setImagePathThree(BmobFile imagePathThree) {
        this.imagePathThree = imagePathThree;
    }

    public BmobFile getImagePathFour() {
        return imagePathFour;
    }

    public void setImagePathFour(BmobFile imagePathFour) {
        this.imagePathFour = imagePathFour;
    }

    public BmobFile getImagePathFive() {
        return imagePathFive;
    }

    public void setImagePathFive(BmobFile imagePathFive) {
        this.imagePathFive = imagePathFive;
    }

    public BmobFile getImagePathSix() {
        return imagePathSix;
    }

    public void setImagePathSix(BmobFile imagePathSix) {
        this.imagePathSix = imagePathSix;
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
}
