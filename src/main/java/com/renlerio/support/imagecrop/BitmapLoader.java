package com.renlerio.support.imagecrop;

/**
 * Bitmap decoding helpers.
 */
public class BitmapLoader {

    /**
     * The largest power of two that keeps the decoded image at least reqWidth x reqHeight: a
     * 4000x3000 image for 500x500 gives 4.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, int width, int height) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return inSampleSize;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
