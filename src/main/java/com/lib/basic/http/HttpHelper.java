/*
 * Holds a request error as a numeric code and a message; toString joins them, for example 404:not
 * found.
 */
package com.lib.basic.http;

public class HttpHelper {

    /** 请求失败的信息 */
    public static class HttpError {
        public int code;
        public String message;

        public HttpError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return code + ":" + message;
        }
    }
}
