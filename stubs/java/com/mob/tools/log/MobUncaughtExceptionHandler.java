// Stand-in for the MobSDK tools' com.mob.tools.log.MobUncaughtExceptionHandler: disable() turns the
// SDK's crash catching off; the stand-in never installs a crash handler while it is off.
package com.mob.tools.log;

public class MobUncaughtExceptionHandler {

    static boolean disabled;

    public static void disable() {
        disabled = true;
    }
}
