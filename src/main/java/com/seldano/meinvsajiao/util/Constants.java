/*
 * Shared constants. The palette holds 16 colour resource ids, not colour values, so readers
 * resolve them with getResources().getColor, as GridAdapter does.
 */
package com.seldano.meinvsajiao.util;

import com.seldano.meinvsajiao.R;

/**
 * 常量：画板调色板（颜色资源，按选色网格的顺序），分享作品的文字
 */
public class Constants {

    /**
     * Index 0 is the default stroke colour and index 15 the default background (white).
     */
    public static final int[] colors = {
            R.color.palette_black, R.color.palette_gray, R.color.palette_red, R.color.palette_pink,
            R.color.palette_purple, R.color.palette_indigo, R.color.palette_blue, R.color.palette_cyan,
            R.color.palette_teal, R.color.palette_green, R.color.palette_lime, R.color.palette_yellow,
            R.color.palette_orange, R.color.palette_brown, R.color.palette_light_gray, R.color.white
    };

    public static String getContent() {
        return "我的简笔画作品，快来看看吧~";
    }
}
