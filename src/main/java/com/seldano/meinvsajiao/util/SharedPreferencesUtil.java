/*
 * Wraps one private preference file, "cardinfo" by default or a caller-named one. The file and a
 * single Editor are created in the constructor, and every later write goes through that same
 * editor. Writes commit immediately. Reads choose the typed getter from the runtime type of the
 * default value passed in.
 */
package com.seldano.meinvsajiao.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences封装类
 */

public class SharedPreferencesUtil {
    /**
     * 个人信息
     */
    public static final String PRIVACY = "privacy";
    /**
     * 广告
     */
    public static final String ADS = "ads";
    /**
     * 阿里支付
     */
    public static final String ALI = "ali_zhifu";

    /**
     * Both fields are bound to the file chosen in the constructor. The editor is reused for every
     * put, remove and clear, so each commit also flushes anything staged earlier on it.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences("cardinfo",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    public SharedPreferencesUtil(Context context,String title) {
        sharedPreferences = context.getSharedPreferences(title,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    /**
     * 存放数据
     * @param key
     * @param object
     */
    public void put(String key , Object object){
        // The runtime type picks the typed putter. For example, put("n", 5) stores an int, and
        // put("n", 5L) stores a long.
        if (object instanceof String){
            editor.putString(key , (String)object);
        }else if (object instanceof  Integer){
            editor.putInt(key,(Integer)object);
        }else if (object instanceof Boolean){
            editor.putBoolean(key,(Boolean)object);
        }else if (object instanceof Float){
            editor.putFloat(key, (Float)object);
        }else if (object instanceof Long){
            editor.putLong(key,(Long)object);
        }else {
            // Any other type, such as a Double 1.5, is stored as its toString() text "1.5" and
            // must be read back with a String default. A null object reaches this branch and
            // throws NullPointerException.
            editor.putString(key ,object.toString());
        }
        editor.commit();
    }
    /**
     * 获取数据
     * @param key
     * @param defaultObject
     * @return
     */
    public Object getSharedPreference(String key, Object defaultObject){
        // The stored type must match the default's type. For example, after put("n", 5), reading
        // with default 0 returns 5, but reading with 0L makes getLong throw ClassCastException.
        if (defaultObject instanceof String){
            return sharedPreferences.getString(key ,(String)defaultObject);
        }else if (defaultObject instanceof Integer){
            return sharedPreferences.getInt(key,(Integer)defaultObject);
        }else if (defaultObject instanceof Boolean){
            return sharedPreferences.getBoolean(key,(Boolean)defaultObject);
        }else if (defaultObject instanceof Float){
            return sharedPreferences.getFloat(key,(Float)defaultObject);
        }else if (defaultObject instanceof Long){
            return sharedPreferences.getLong(key,(Long)defaultObject);
        }
        // A null default, or one of an unlisted type, falls through to a string read that returns
        // null when the key is missing.
        return sharedPreferences.getString(key,null);
    }
    /**
     * 移除单个键值对
     * @param key
     */
    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }
    /**
     * 清除所有数据
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }
    /**
     * 是否包含某个键
     */
    public Boolean contain(String key){
        return sharedPreferences.contains(key);
    }
    /**
     * 返回所有的键值对
     * @return
     */
    public Map<String , ?> getAll(){
        return sharedPreferences.getAll();
    }
}
