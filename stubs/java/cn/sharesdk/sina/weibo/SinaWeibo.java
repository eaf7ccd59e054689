// Stand-in for ShareSDK's platform class cn.sharesdk.sina.weibo.SinaWeibo: its NAME, the key
// OnekeyShare.setPlatform takes (新浪微博).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
