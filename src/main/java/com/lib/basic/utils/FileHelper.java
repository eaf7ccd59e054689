/*
 * Copies one file to another path in 8 KB chunks, creating the destination folder when needed and
 * reporting success as a boolean.
 */
package com.lib.basic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    public FileHelper() {
    }

    /** 复制文件, 需要时创建目标目录; 成功返回 true */
    public static boolean copyFile(File src, File dest) {
        // A null argument, a missing source or a folder as source returns false before anything is
        // created.
        if (src == null || dest == null || !src.isFile()) return false;
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // An existing destination is overwritten from the start.
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
