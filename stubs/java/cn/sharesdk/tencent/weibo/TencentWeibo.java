// Stand-in for ShareSDK's platform class cn.sharesdk.tencent.weibo.TencentWeibo: its NAME, the key
// OnekeyShare.setPlatform takes (腾讯微博).
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
