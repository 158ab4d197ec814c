package com.obmelix.gold.market.netSocket.interfaces;

import android.os.Handler;

import codec.CodecException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 该接口主要实现Socket连接的接口。
 * 外界通过调用该接口实行对Socket的封装实现网络交互
 */
public interface ISocketListener {

    /**
     * 解包添加消息队列网络连接对象
     */
    void setHandler(Handler handler);

    /**
     * 移除消息队列网络连接对象
     */
    void removeHandler(Handler handler);

    /**
     * 发送数据
     */
    void sendMessage(short code, Object o);

    /**
     * 读取响应报文后，解析出当前服务器命令进行解析
     */
    void receiveData(InputStream input) throws IOException, CodecException;

    /**
     * 验证当前是否链接
     */
    void checkAlive();

    /**
     * 主动释放当前链接
     */
    void onDestroy();

}
