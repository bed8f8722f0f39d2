/*
 * Marks a list entry as GROUP or CHILD through type; GROUP entries use text, CHILD entries use
 * info.
 */
package com.seldano.meinvsajiao.bean;

/**
 * 功能描述：Item基类
 */
public class Item {
    public static final int GROUP = 0;
    public static final int CHILD = 1;
    public int type;
    public String text;//group中text
    public JianBiHuaInfo info;//child中的简笔画对象


}
