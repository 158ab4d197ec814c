// Stand-in for Umeng share's UMediaObject: the base of the media a share can carry.
package com.umeng.socialize.media;

public abstract class UMediaObject {
}
