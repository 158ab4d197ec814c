/*
 * Static Java front for the native jjmedia engine. init loads the native library and picks a
 * timestamped log file. It then calls the private initAvCoreJni, so engine setup only runs through
 * init. The other native methods cover version, mute, stream receive, decode mode and GL
 * rendering.
 */
package com.obmelix.media;

import android.content.Context;
import android.os.Environment;
import android.view.Surface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * MediaSDK 接口
 */

public class JJMediaSDK
{
    /*
     * 定位类型- 正式使用
     */
    public static final int LBS_TYPE_RELEASE = 0;

    /*
    * 定位类型- 测试使用
    */
    public static final int LBS_TYPE_TEST = 1;

    /**
     * 初始化
     *
     * @param context SDK上下文,通常是applicationcontext, 必填
     * @param cb 流媒体接口回调,必填
     * @param lbsType 定位类型,必填
     * @param is_beta 是否是测试环境,必填
     * @param path 日志路径,选填,为null时使用默认路径
     */
    public static void init(Context context, JJMediaCallback cb, int lbsType, boolean is_beta, String path)
    {
        // Uses the default path: the library is loaded by name, not from a file.
        init(context, cb, lbsType, is_beta, null, path);
    }

    /**
     * 初始化,可指定本地库路径,为null时按库名加载
     */
    public static void init(Object context, JJMediaCallback cb, int lbsType, boolean is_beta, String libPath, String logPath)
    {
        try
        {
            // A null libPath loads the library by name from the app's library path; anything else
            // must be an absolute file path for System.load.
            if (libPath == null)
            {
                System.loadLibrary("jjmedia");
            }
            else
            {
                System.load(libPath);
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // The log file name is the current time formatted as yyyyMMddHHmmss plus ".log", so each
        // init names a new file.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".log";
        String path = logPath;
        if (logPath == null)
        {
            // With no log path given, logs go under jjmedia/log on external storage.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jjmedia/log/";
        }
        
        File file = new File(path);
        // If the directory is missing and cannot be created, a null path is passed to the native
        // init.
        if (!file.exists() && !file.mkdirs())
        {
            path = null;
        }
        else if (file.isDirectory())
        {
            path += "/" + name;
        }
        
        initAvCoreJni(context, cb, lbsType, is_beta, path);
    }

    public static native JJMediaInfo getMediaInfo();

    /**
     * 获取SDK版本号
     * 
     * @return SDK版本号
     */
    public static native String getSDKVerion();

    /**
     * 释放视频引擎
     * 
     * @return 释放结果
     */
    public static native boolean freeAvCoreJni();

    /**
     * 静音语音流
     * 
     * @param isMute 是否需要静音
     * @return 静音是否成功
     */
    public static native boolean muteAudioStreamJni(boolean isMute);

    /**
     * 静音视频流
     * 
     * @param isMute 是否需要静音
     * @return 静音是否成功
     */
    public static native boolean muteVideoStreamJni(boolean isMute);

    /**
     * 网络变化通知
     */
    public static native boolean networkChange();

    public static native boolean rcvStreamStartJni(Surface surface, int width, int height);

    public static native boolean rcvStreamStopJni();

    public static native boolean setMainRoomId(int id);

    /**
     * 设置麦克输入源
     * 
     */
    public static native boolean setMicinfo(boolean isEnable);

    /**
     * 设置硬解码
     * 
     * @param isEnable 是否使用硬解码
     */
    public static native boolean setHardwareDecode(boolean isEnable);

    /**
     * 是否使用硬解码
     * 
     * @return 当前解码类型是否是硬解码
     */
    public static native boolean isHardwareDecode();

    public static native boolean glInit(JJVideoView view, int decType, int mode);

    public static native void glUninit();

    public static native void glRender(boolean cb);

    public static native int glGenTexture();

    /**
     * 初始化视频引擎
     * 
     * @return 初始化结果
     */
    private static native boolean initAvCoreJni(Object context, JJMediaCallback cb, int lbs, boolean is_beta, String path);

}
