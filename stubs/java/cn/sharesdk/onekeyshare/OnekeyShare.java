// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare: show() shares the content set on it to
// the platform given by setPlatform, or to one picked from a list of the platforms. A share is handed
// to that platform's app through an ACTION_SEND intent (short message: ACTION_SENDTO sms:); when the
// app is missing the system chooser takes it, unless silent, which reports an error instead. The
// callback hears complete/error on the main thread. No network.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    /** Platform names, their labels in the list and the app each share goes to. */
    static final String[][] PLATFORMS = {
            {"Wechat", "微信好友", "com.tencent.mm"},
            {"WechatMoments", "微信朋友圈", "com.tencent.mm"},
            {"QQ", "QQ", "com.tencent.mobileqq"},
            {"QZone", "QQ空间", "com.tencent.mobileqq"},
            {"SinaWeibo", "新浪微博", "com.sina.weibo"},
            {"TencentWeibo", "腾讯微博", "com.tencent.WBlog"},
            {"ShortMessage", "短信", null},
    };

    String text, title, titleUrl, siteUrl, imageUrl, imagePath, platform;
    boolean silent;
    PlatformActionListener callback;

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        if (!TextUtils.isEmpty(platform)) {
            share(context, platform);
            return;
        }
        if (!(context instanceof Activity)) {
            share(context, null);
            return;
        }
        String[] labels = new String[PLATFORMS.length];
        for (int i = 0; i < PLATFORMS.length; i++) {
            labels[i] = PLATFORMS[i][1];
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, PLATFORMS[which][0]);
                    }
                })
                .show();
    }

    /** Hands the content to the platform's app; a null platform goes to the system chooser. */
    void share(Context context, String name) {
        String pkg = null;
        for (String[] p : PLATFORMS) {
            if (p[0].equals(name)) pkg = p[2];
        }
        final Platform target = new Platform(name);
        Intent intent;
        String body = body();
        if ("ShortMessage".equals(name)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            if (!TextUtils.isEmpty(title)) intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            } else {
                intent.setType("text/plain");
            }
            if (pkg != null) {
                intent.setPackage(pkg);
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    if (silent) {
                        report(target, new ActivityNotFoundException(pkg + " is not installed"));
                        return;
                    }
                    intent.setPackage(null);
                    intent = Intent.createChooser(intent, "分享到");
                }
            } else {
                intent = Intent.createChooser(intent, "分享到");
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            report(target, e);
            return;
        }
        report(target, null);
    }

    /** The text sent: the text, then the link and image url it does not hold yet. */
    String body() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(text)) sb.append(text);
        else if (!TextUtils.isEmpty(title)) sb.append(title);
        String link = !TextUtils.isEmpty(titleUrl) ? titleUrl : siteUrl;
        for (String extra : new String[]{link, imageUrl}) {
            if (!TextUtils.isEmpty(extra) && sb.indexOf(extra) < 0) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(extra);
            }
        }
        return sb.toString();
    }

    void report(final Platform target, final Throwable error) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onComplete(target, Platform.SHARE, new HashMap<String, Object>());
                } else {
                    callback.onError(target, Platform.SHARE, error);
                }
            }
        });
    }
}
