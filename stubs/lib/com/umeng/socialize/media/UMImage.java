// Stand-in for Umeng share's UMImage: an image to share, from a drawable resource or a url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends UMediaObject {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
