/*
 * Stores raw strings and ints through PrefsStorage, using the context inherited from AppPrefs.
 * Each string writer uses key "xml" under its own store name.
 */
package com.obmelix.gold.market.data;

import com.zenratra.library.util.AppPrefs;
import com.zenratra.library.util.PrefsStorage;

/**
 * 接口数据保存工具类
 */
public class InvestNurseLog extends AppPrefs{
    public static void writeTypeXml(String json){
        PrefsStorage.putString("xml",json,context,"investNurse_typeXml");
    }

    public static void writeAndroidXml(String json){
        PrefsStorage.putString("xml",json,context,"investNurse_android.xml");
    }

    public  static void writeAndroidTxt(String json){
        PrefsStorage.putString("xml",json,context,"investNurse_android.txt");
    }

    /**
     * Shares the "investNurse_typeXml" store with writeTypeXml, so passing "xml" as the key here
     * would overwrite the saved type XML.
     */
    public  static void saveInt(String key ,int pos){
        PrefsStorage.putInt(key,pos,context,"investNurse_typeXml");
    }

    /**
     * Returns 0 when the key was never saved.
     */
    public  static int readInt(String key){
        return PrefsStorage.getInt(key,0,context,"investNurse_typeXml");
    }

}
