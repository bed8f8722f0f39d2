/*
 * Static helpers that read and write individual app settings in the shared preference file
 * "meinv", opened with MODE_MULTI_PROCESS on every call. Each setter puts one value and calls
 * commit(), which writes synchronously and returns a success flag that is not checked. Each getter
 * reads one key with a fixed default, so callers get that default until a matching setter has run.
 * Some setters store under keys with a "get" prefix, so a setter and its getter must use the same
 * literal key to stay paired.
 */
package com.seldano.meinvsajiao.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtil {

    public final static String MAIN_AVATAR_BLUR_PATH = "MAIN_AVATAR_BLUR_PATH";

    /**
     * Stored under the key "getThemeSelect". No dedicated getter reads it here, so it can be read
     * back with getStringValue(context, "getThemeSelect").
     */
    public static void setThemeSelect(String fileName, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putString("getThemeSelect", fileName);
        create.commit();
    }

    /**
     * Stored under "setAdsType", which is readable through getStringValue with that literal key.
     */
    public static void setAdsType(String type, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putString("setAdsType", type);
        create.commit();
    }

    public static void setPhoneNumber(String phoneNumber, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putString("PhoneNumber", phoneNumber);
        create.commit();
    }

    public static void setFirstApp(boolean b, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putBoolean("isFirstApp", b);
        create.commit();
    }

    /**
     * Defaults to true, so a fresh install reports first launch until setFirstApp(false, ...) is
     * committed.
     */
    public static boolean isFirstApp(Context context) {

        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        boolean isFirstApp = config.getBoolean("isFirstApp", true);
        return isFirstApp;
    }

    public static void setPhoneSetting(boolean b, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putBoolean("PhoneSetting", b);
        create.commit();
    }

    /**
     * Defaults to true when "PhoneSetting" has never been written.
     */
    public static boolean isPhoneSetting(Context context) {

        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        boolean isPhoneSetting = config.getBoolean("PhoneSetting", true);
        return isPhoneSetting;
    }

    public static void setHaoping(boolean b, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putBoolean("setHaoping", b);
        create.commit();
    }

    /**
     * Defaults to true when "setHaoping" has never been written.
     */
    public static boolean isHaoping(Context context) {

        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        boolean setHaoping = config.getBoolean("setHaoping", true);
        return setHaoping;
    }

    public static void setHaopingTimes(int times, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putInt("setHaopingTimes", times);
        create.commit();
    }

    /**
     * Returns 0 until setHaopingTimes has stored a count. Callers that want a running total must
     * read this value, add to it and write it back.
     */
    public static int getHaopingTimes(Context context) {

        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        int setHaopingTimes = config.getInt("setHaopingTimes", 0);
        return setHaopingTimes;
    }

    public static void setAdsVisible(boolean visible, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putBoolean("setAdsVisible", visible);
        create.commit();
    }

    /**
     * Defaults to false, so ads stay hidden until setAdsVisible(true, ...) is committed.
     */
    public static boolean isAdsVisible(Context context) {

        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        boolean setAdsVisible = config.getBoolean("setAdsVisible", false);
        return setAdsVisible;
    }

    public static void setGuide(boolean visible, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putBoolean("setGuide", visible);
        create.commit();
    }

    /**
     * Defaults to false when "setGuide" has never been written.
     */
    public static boolean isGuide(Context context) {

        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        boolean isGuide = config.getBoolean("setGuide", false);
        return isGuide;
    }
    /**
     * Writes a string under any caller-chosen key. It shares one file with the typed settings, so
     * reusing one of their keys replaces that setting's value.
     */
    public static void setStringValue(Context context,String key,String value) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putString(key, value);
        create.commit();
    }



    /**
     * Returns "" for a missing key. If the key holds a non-string value, such as "isFirstApp",
     * SharedPreferences throws ClassCastException.
     */
    public static String getStringValue(Context context,String key) {

        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        String path=config.getString(key,"");
        return path;
    }


    /**
     * The colour is written under "getBGColor", a key that no getter in this class reads.
     */
    public static void setBGColor(int color, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putInt("getBGColor", color);
        create.commit();
    }

    /**
     * Reads the same "getHuabiColor" key that setHuabiColor writes. Defaults to 0 when that key is
     * unset.
     */
    public static int getHuabiColor(Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        int huabiColor = config.getInt("getHuabiColor", 0);
        return huabiColor;
    }

    public static void setHuabiColor(int color, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putInt("getHuabiColor", color);
        create.commit();
    }

    /**
     * Returns 15 until setCanvasBGColor has stored a value under "getCanvasBGColor".
     */
    public static int getCanvasBGColor(Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        int canvasBGColor = config.getInt("getCanvasBGColor", 15);
        return canvasBGColor;
    }

    public static void setCanvasBGColor(int color, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putInt("getCanvasBGColor", color);
        create.commit();
    }

    /**
     * Returns 22 until setHuabiSize has stored a value. The value must have been written as a
     * float, because getFloat on an int entry throws ClassCastException.
     */
    public static float getHuabiSize(Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        float huabiSize = config.getFloat("getHuabiSize", 22);
        return huabiSize;
    }

    public static void setHuabiSize(float size, Context context) {
        SharedPreferences config = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor create = config.edit();
        create.putFloat("getHuabiSize", size);
        create.commit();
    }
}
