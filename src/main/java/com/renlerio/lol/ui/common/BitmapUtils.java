/*
 * Captures an activity's current window into a PNG file and returns its absolute path. It returns
 * null when the activity is null, the window has no size yet, the folder can't be created, or
 * writing fails. The decor view is drawn onto a full-size bitmap. The file goes under
 * RenleRioLOL/photo, in app-specific external storage when that is mounted and available,
 * otherwise in internal files.
 */
package com.renlerio.lol.ui.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏并保存为图片
 */
public class BitmapUtils {

    /**
     * 截取当前界面, 保存到 RenleRioLOL/photo 目录
     *
     * @return 图片路径, 失败时为 null
     */
    public static String captureScreen(Activity activity) {
        if (activity == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out reports 0 width or height, which createBitmap would
        // reject.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Uses 4 bytes per pixel, so a 1080x1920 window takes about 8.3 MB until recycled.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        File dir = getPhotoDir(activity);
        if (dir == null) {
            bitmap.recycle();
            return null;
        }
        // The millisecond timestamp keeps successive captures from overwriting each other.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the return value is computed, so the bitmap is freed and the stream
            // closed on success and failure alike.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File getPhotoDir(Activity activity) {
        File root = null;
        // getExternalFilesDir can return null even when storage is mounted, hence the internal
        // fallback below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = activity.getExternalFilesDir(null);
        }
        if (root == null) {
            root = activity.getFilesDir();
        }
        File dir = new File(root, "RenleRioLOL" + File.separator + "photo");
        // mkdirs creates both nested folders in one call. Failure makes captureScreen return null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
