/*
 * Sends HTTP calls through one okhttp client, rewriting every address onto the api_host taken from
 * the app's manifest meta-data. request and execute build a request, then send either queues it
 * with the callback and returns null or runs it on the calling thread and returns the body text;
 * requestBytes and newCall reuse the same builder for raw POST bodies and caller-run calls.
 * buildRequest adds the passportId header, extra headers and tag, and turns a non-empty parameter
 * map into a form or multipart POST.
 */
package com.lib.basic.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lib.basic.BaseManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 应用的网络请求客户端 (okhttp3).
 * 每个请求都发往 Manifest meta-data "api_host" 指定的 scheme://host:port, 保留原地址的 path 与 query.
 * 有参数时以 POST 表单提交 (含 File/ImageFile 时为 multipart), 无参数时为 GET.
 * callback 为 null 时同步执行并返回响应字符串, 否则异步执行并返回 null.
 */
public class XSHttpClient {
    /** 设备标识, 作为请求头 "passportId" 发送 */
    public String passportId;
    OkHttpClient client;
    /**
     * Loaded lazily by getApiHost and kept once it parses.
     */
    HttpUrl apiHost;

    public XSHttpClient() {
        // One client with 15 s connect and 20 s read and write timeouts serves all calls.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param url      请求地址
     * @param params   POST参数, 可为null
     * @param tag      请求标识, 用于cancel, 可为null
     * @param callback 为null时同步请求, 返回结果
     */
    public String request(String url, Map<String, ?> params, Object tag, Callback callback) {
        return send(url, buildRequest(url, params, null, tag), callback);
    }

    /**
     * request.callback 不为 null 时异步执行并返回 null, 否则同步执行并返回结果
     */
    public String execute(XSRequest request) {
        return send(request.url, buildRequest(request.url, request.params, request.headers, request.tag), request.callback);
    }

    String send(String url, Request request, Callback callback) {
        if (request == null) {
            // An address that cannot be resolved reaches the callback at once on the calling
            // thread with a null Call, which OnRequestListener.onFailure tolerates.
            if (callback != null) callback.onFailure(null, new IOException("bad url: " + url));
            return null;
        }
        Call call = client.newCall(request);
        if (callback != null) {
            call.enqueue(callback);
            return null;
        }
        // Blocks until the response arrives, so a null callback must not be used on the main
        // thread.
        return executeCall(call);
    }

    /**
     * 同步 POST 一段原始数据 (如 protobuf), 返回响应的字节; 失败或非 2xx 时为 null
     */
    public byte[] requestBytes(String url, byte[] body, String contentType, Object tag) {
        Request request = buildRequest(url, null, null, tag);
        if (request == null) return null;
        Response response = null;
        try {
            // buildRequest gives a GET; newBuilder().post switches it to a POST of the raw bytes,
            // a null body becoming an empty one and a null content type sending none.
            response = client.newCall(request.newBuilder()
                    .post(RequestBody.create(contentType == null ? null : MediaType.parse(contentType),
                            body == null ? new byte[0] : body)).build()).execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body().bytes();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The body is closed on every path, including non-2xx responses that are never read.
            if (response != null && response.body() != null) response.body().close();
        }
        return null;
    }

    /**
     * 一个尚未执行的 GET 请求 (主机换成 api_host), 带上 headers 和 tag; 由调用方执行并读取响应流.
     * 地址无法解析时抛出 IllegalArgumentException (同 okhttp)
     */
    public Call newCall(String url, Map<String, String> headers, Object tag) {
        Request request = buildRequest(url, null, headers, tag);
        if (request == null) throw new IllegalArgumentException("bad url: " + url);
        return client.newCall(request);
    }

    /** 取消所有 tag 相同的请求 */
    public void cancel(Object tag) {
        // CancelRunnable runs on the calling thread here, not posted anywhere.
        new CancelRunnable(tag, client).run();
    }

    String executeCall(Call call) {
        Response response = null;
        try {
            response = call.execute();
            // Non-2xx responses, a missing body and IO errors all give null.
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null && response.body() != null) response.body().close();
        }
        return null;
    }

    Request buildRequest(String url, Map<String, ?> params, Map<String, String> headers, Object tag) {
        HttpUrl httpUrl = resolve(url);
        if (httpUrl == null) return null;
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (tag != null) builder.tag(tag);
        // The passportId header is set first, so an entry of the same name in headers replaces it.
        if (!TextUtils.isEmpty(passportId)) builder.header("passportId", passportId);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null)
                    builder.header(entry.getKey(), entry.getValue());
            }
        }
        // A null or empty map leaves the builder's default GET.
        if (params != null && !params.isEmpty()) {
            builder.post(buildBody(params));
        }
        return builder.build();
    }

    RequestBody buildBody(Map<String, ?> params) {
        boolean multipart = false;
        // A single File value, an ImageFile included, switches the whole body to multipart.
        for (Object value : params.values()) {
            if (value instanceof File) {
                multipart = true;
                break;
            }
        }
        if (multipart) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Entries with a null key or value are dropped in both body forms; other values
                // are sent as String.valueOf, so 5 becomes "5".
                if (entry.getKey() == null || value == null) continue;
                if (value instanceof File) {
                    File file = (File) value;
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                } else {
                    body.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
            return body.build();
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null)
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return body.build();
    }

    /** 换成 api_host 的 scheme/host/port, 保留 path 与 query */
    HttpUrl resolve(String url) {
        if (url == null) return null;
        HttpUrl host = getApiHost();
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Without a scheme HttpUrl.parse fails, so the text is treated as a path: leading slashes
        // are stripped and it is appended to api_host's scheme, host and port, so /news/list?p=2
        // keeps its path and query on that host. Without api_host such text cannot be sent.
        if (httpUrl == null) {
            if (host == null) return null;
            String path = url;
            while (path.startsWith("/")) path = path.substring(1);
            httpUrl = HttpUrl.parse(host.scheme() + "://" + host.host() + ":" + host.port() + "/" + path);
            return httpUrl;
        }
        // A full address keeps its path and query but takes scheme, host and port from api_host,
        // or is used as is when api_host is missing.
        if (host == null) return httpUrl;
        return httpUrl.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }

    HttpUrl getApiHost() {
        // While the meta-data is missing or does not parse, this lookup runs again on every
        // request.
        if (apiHost == null) {
            Context context = BaseManager.getInstance().context;
            if (context != null) {
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null) {
                        Object value = info.metaData.get("api_host");
                        if (value != null) apiHost = HttpUrl.parse(value.toString());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return apiHost;
    }
}
