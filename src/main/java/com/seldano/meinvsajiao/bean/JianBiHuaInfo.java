/*
 * Bmob row for one step-by-step sketch. It has a title, a category, and eight numbered pairs of
 * step text and step image. Step N's text and picture sit in fields that share the same number
 * word, e.g. stepThree goes with stepThreePath. Code that walks the steps therefore has to read
 * them field by field rather than through a list.
 */
package com.seldano.meinvsajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 功能描述：简笔画，最多八个步骤，每步一段文字和一张图
 */
public class JianBiHuaInfo extends BmobObject {
    private String title;
    /**
     * CategoryListActivity filters on this column with an exact-match where clause, so stored
     * values must equal the category extra character for character.
     */
    private String category;//分类：动物、食物、人物
    /**
     * Text of each step. A sketch with fewer than eight steps leaves the later fields unset, so
     * they read as null; callers must check each step before showing it.
     */
    private String stepOne;
    private String stepTwo;
    private String stepThree;
    private String stepFour;
    private String stepFive;
    private String stepSix;
    private String stepSeven;
    private String stepEight;
    /**
     * Picture of each step, numbered like the text fields. Each is a BmobFile, so the image is a
     * file stored with Bmob rather than inline data, and it is null where no picture was set.
     */
    private BmobFile stepOnePath;
    private BmobFile stepTwoPath;
    private BmobFile stepThreePath;
    private BmobFile stepFourPath;
    private BmobFile stepFivePath;
    private BmobFile stepSixPath;
    private BmobFile stepSevenPath;
    private BmobFile stepEightPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The accessors below mirror the fields one to one, with no checks or conversion. A setter
     * only changes the local object until the row is saved.
     */
    public String getStepOne() {
        return stepOne;
    }

    public void setStepOne(String stepOne) {
        this.stepOne = stepOne;
    }

    public String getStepTwo() {
        return stepTwo;
    }

    public void setStepTwo(String stepTwo) {
        this.stepTwo = stepTwo;
    }

    public String getStepThree() {
        return stepThree;
    }

    public void setStepThree(String stepThree) {
        this.stepThree = stepThree;
    }

    public String getStepFour() {
        return stepFour;
    }

    public void setStepFour(String stepFour) {
        this.stepFour = stepFour;
    }

    public String getStepFive() {
        return stepFive;
    }

    public void setStepFive(String stepFive) {
        this.stepFive = stepFive;
    }

    public String getStepSix() {
        return stepSix;
    }

    public void setStepSix(String stepSix) {
        this.stepSix = stepSix;
    }

    public String getStepSeven() {
        return stepSeven;
    }

    public void setStepSeven(String stepSeven) {
        this.stepSeven = stepSeven;
    }

    public String getStepEight() {
        return stepEight;
    }

    public void setStepEight(String stepEight) {
        this.stepEight = stepEight;
    }

    public BmobFile getStepOnePath() {
        return stepOnePath;
    }

    public void setStepOnePath(BmobFile stepOnePath) {
        this.stepOnePath = stepOnePath;
    }

    public BmobFile getStepTwoPath() {
        return stepTwoPath;
    }

    public void setStepTwoPath(BmobFile stepTwoPath) {
        this.stepTwoPath = stepTwoPath;
    }

    public BmobFile getStepThreePath() {
        return stepThreePath;
    }

    public void setStepThreePath(BmobFile stepThreePath) {
        this.stepThreePath = stepThreePath;
    }

    public BmobFile getStepFourPath() {
        return stepFourPath;
    }

    public void setStepFourPath(BmobFile stepFourPath) {
        this.stepFourPath = stepFourPath;
    }

    public BmobFile getStepFivePath() {
        return stepFivePath;
    }

    public void setStepFivePath(BmobFile stepFivePath) {
        this.stepFivePath = stepFivePath;
    }

    public BmobFile getStepSixPath() {
        return stepSixPath;
    }

    public void setStepSixPath(BmobFile stepSixPath) {
        this.stepSixPath = stepSixPath;
    }

    public BmobFile getStepSevenPath() {
        return stepSevenPath;
    }

    public void setStepSevenPath(BmobFile stepSevenPath) {
        this.stepSevenPath = stepSevenPath;
    }

    public BmobFile getStepEightPath() {
        return stepEightPath;
    }

    public void setStepEightPath(BmobFile stepEightPath) {
        this.stepEightPath = stepEightPath;
    }
}
