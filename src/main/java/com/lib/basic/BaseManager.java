/*
 * Lazily creates one shared BaseManager on the first getInstance call and returns it afterwards;
 * callers set its context field themselves.
 */
package com.lib.basic;

import android.content.Context;

public class BaseManager {

    public static BaseManager instance;
    public Context context;

    public static BaseManager getInstance() {
        if (instance == null) {
            synchronized (BaseManager.class) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one instance.
                if (instance == null) {
                    instance = new BaseManager();
                }
            }
        }
        return instance;
    }

}
