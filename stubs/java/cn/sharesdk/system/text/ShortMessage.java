// Stand-in for ShareSDK's platform class cn.sharesdk.system.text.ShortMessage: its NAME, the key
// OnekeyShare.setPlatform takes (短信).
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
