package com.obmelix.media;

/**
 *
 * 流媒体接口回调
 *
 */

public interface JJMediaCallback
{
    /**
     * 视频解码回调
     * @param jjMediaStream 视频数据
     * @param width 宽
     * @param height 高
     */
    void onVideoData(boolean jjMediaStream, int width, int height);

    /**
     * 音频解码回调
     * @param buffer 音频数据
     * @param size buffer大小
     */
    void onAudioData(byte[] buffer, int size);
}
