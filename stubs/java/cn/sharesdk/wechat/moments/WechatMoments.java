// Stand-in for ShareSDK's platform class cn.sharesdk.wechat.moments.WechatMoments: its NAME, the key
// OnekeyShare.setPlatform takes (微信朋友圈).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
