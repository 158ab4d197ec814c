// Stand-in for Umeng share's UMVideo: a video link to share.
package com.umeng.socialize.media;

public class UMVideo extends UMediaObject {
    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
