/*
 * Has getters only, so addr stays null and port stays 0 unless they are set from outside.
 */
package com.obmelix.media;

/**
 * 流媒体网关信息（由底层SDK填充）
 */
public class JJMediaInfo
{
    private String addr;
    private int port;

    public String getAddr()
    {
        return addr;
    }

    public int getPort()
    {
        return port;
    }
}
