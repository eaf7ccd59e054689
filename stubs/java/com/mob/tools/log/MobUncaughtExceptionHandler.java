// Stand-in for the MobSDK tools' com.mob.tools.log.MobUncaughtExceptionHandler: the stand-in SDK
// catches no crashes, so disable() has nothing to turn off.
package com.mob.tools.log;

public class MobUncaughtExceptionHandler {

    public static void disable() {
    }
}
