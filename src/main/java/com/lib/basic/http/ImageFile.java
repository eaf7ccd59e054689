package com.lib.basic.http;

import java.io.File;

/**
 * 作为参数值上传的图片文件 (XSHttpClient 以 multipart 发送)
 */
public class ImageFile extends File {
    public ImageFile(String path) {
        super(path);
    }
}
