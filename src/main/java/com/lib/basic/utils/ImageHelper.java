/*
 * Asks the media scanner to index one file so it shows up in the gallery.
 */
package com.lib.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class ImageHelper {

    public ImageHelper() {
    }

    /** 通知系统图库有新图片 */
    public static void refreshGallery(String path, Context context) {
        if (path == null || context == null) return;
        // Null mime types and no listener: the scan runs without reporting back.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
