/*
 * Adds nothing to GLSurfaceView; the two constructors cover creation from code and inflation from
 * layout XML.
 */
package com.obmelix.media;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 视频渲染视图，交给 JJMediaSDK.glInit 由底层SDK绘制
 */
public class JJVideoView extends GLSurfaceView
{
    public JJVideoView(Context context)
    {
        super(context);
    }

    public JJVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
