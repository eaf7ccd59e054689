// Stand-in for ShareSDK's platform class cn.sharesdk.wechat.friends.Wechat: its NAME, the key
// OnekeyShare.setPlatform takes (微信好友).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
