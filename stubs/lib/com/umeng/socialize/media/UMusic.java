// Stand-in for Umeng share's UMusic: a music link to share.
package com.umeng.socialize.media;

public class UMusic extends UMediaObject {
    private final String url;

    public UMusic(String url) {
        this.url = url;
    }
}
