package com.lib.basic.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class ImageHelper {

    public ImageHelper() {
    }

    /** 通知系统图库有新图片 */
    public static void refreshGallery(String path, Context context) {
        if (path == null || context == null) return;
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
