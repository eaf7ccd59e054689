// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: the platform a share went to, as
// PlatformActionListener receives it.
package cn.sharesdk.framework;

public class Platform {

    /** The action code of a share, handed to PlatformActionListener. */
    public static final int SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
