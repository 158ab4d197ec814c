// Stand-in for Umeng share's Config: whether the share library shows its own result toasts
// (this stand-in shows none either way).
package com.umeng.socialize;

public class Config {
    public static boolean IsToastTip = true;
}
