// Stand-in for ShareSDK's platform class cn.sharesdk.tencent.qzone.QZone: its NAME, the key
// OnekeyShare.setPlatform takes (QQ空间).
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
