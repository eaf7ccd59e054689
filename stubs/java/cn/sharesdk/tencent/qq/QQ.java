// Stand-in for ShareSDK's platform class cn.sharesdk.tencent.qq.QQ: its NAME, the key
// OnekeyShare.setPlatform takes (QQ).
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
