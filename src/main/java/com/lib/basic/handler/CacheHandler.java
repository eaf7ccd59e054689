/*
 * Two-level cache of values by key: a synchronized in-memory map plus files under the app cache
 * folder, named by Utils.sha1 of the key and holding UTF-8 text. put chooses the levels from mode
 * and value type; get checks memory first and falls back to the file, returning it as a String
 * without copying it back into memory. With a null Context there is no folder and only memory is
 * used.
 */
package com.lib.basic.handler;

import android.content.Context;
import android.text.TextUtils;

import com.lib.basic.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据缓存: 内存 + 磁盘(cacheDir/xs_cache, 仅字符串).
 * mode 1: 内存和磁盘; 2: 仅内存; 3: 仅磁盘.
 */
public class CacheHandler {
    /**
     * Any mode other than these two stores in memory and, for strings, on disk as well.
     */
    public static final int MODE_MEMORY = 2;
    public static final int MODE_DISK = 3;

    final Map<String, Object> memory = new HashMap<>();
    File cacheDir;

    public CacheHandler(Context context) {
        if (context != null) {
            cacheDir = new File(context.getCacheDir(), "xs_cache");
        }
    }

    /** 先取内存, 没有再读磁盘(字符串) */
    public Object get(String key) {
        if (TextUtils.isEmpty(key)) return null;
        synchronized (memory) {
            Object value = memory.get(key);
            if (value != null) return value;
        }
        File file = fileOf(key);
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Sized from the file length; the loop repeats because read may return fewer bytes,
            // and only the bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            return new String(data, 0, offset, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** value 为 null 时删除该缓存; 非字符串的值只存内存 */
    public void put(String key, Object value, int mode) {
        if (TextUtils.isEmpty(key)) return;
        // A null value removes the key from memory and its file, whatever the mode.
        if (value == null) {
            synchronized (memory) {
                memory.remove(key);
            }
            File file = fileOf(key);
            if (file != null) file.delete();
            return;
        }
        synchronized (memory) {
            // Example: put(k, "a", MODE_DISK) drops any memory copy so get cannot return an older
            // value ahead of the file, while put(k, 5, MODE_DISK) stays in memory only because
            // non-strings never reach disk.
            if (mode != MODE_DISK || !(value instanceof String)) {
                memory.put(key, value);
            } else {
                memory.remove(key);
            }
        }
        if (mode != MODE_MEMORY && value instanceof String) {
            File file = fileOf(key);
            if (file == null) return;
            OutputStream out = null;
            try {
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
                out.write(((String) value).getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    File fileOf(String key) {
        return cacheDir == null ? null : new File(cacheDir, Utils.sha1(key));
    }
}
