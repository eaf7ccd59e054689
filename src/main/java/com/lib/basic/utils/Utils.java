/*
 * Stateless static helpers for paging and grid sizes, the status bar height, hashing of app
 * signatures and text, URL query strings, storage and cache directories, bitmap saving, the
 * clipboard, assets, APK install intents, and image sizes encoded in file names. Most methods
 * stand alone. md5 backs getAppSignature, saveBitmap backs saveDrawable, isSdCardMounted backs the
 * external storage and cache helpers, and parseSizeFromName feeds calcScaledSize.
 */
package com.lib.basic.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.lib.basic.bean.SDInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * A count below pageSize gives 1. Otherwise the result is count / pageSize rounded up, e.g. 25
	 * items at 10 per page gives 3, and 20 gives 2. pageSize 0 throws when count is 0 or more.
	 */
	public static int pageCount(int count, int pageSize) {
		return count >= pageSize ? (count + pageSize - 1) / pageSize : 1;
	}

	public static int calcItemSize(int parentWidth, int count, float spacing) {
		// Dividing the width by count gives the number of columns, at least 2. With parentWidth
		// 1080, count 300 and spacing 2, that is 3 columns: (1080 - 2*2) / 3 = 358. A count of 0
		// throws ArithmeticException.
		int cnt = parentWidth / count;
		if (cnt < 2)
			cnt = 2;
		//spacing*(cnt-1)为 间隔总和.
		float availSpace = parentWidth - spacing * (cnt - 1);
		int itemSize = (int) (availSpace / cnt);
		return itemSize;
	}

	public static int calcItemSizeDefault(int parentWidth, int count){
		return calcItemSize(parentWidth, count, 2.0f);
	}

	public static int getStatusBarHeight(Resources resources) {
		int statusBarHeight = 0;
		// Looks the platform dimen up by name and returns 0 when it is not found.
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0)
			statusBarHeight = resources.getDimensionPixelSize(id);
		return statusBarHeight;
	}

	/**
	 * 获取指定包名应用签名的MD5摘要
	 */
	public static String getAppSignature(String packageName, Context context) {
		String md5 = null;
		PackageInfo packageInfo = null;
		try {
			// Hashes only the first signature. An unknown package prints the error and returns
			// null.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			md5 = md5(signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return md5;
	}

	public static String buildQuery(Map<String, String> params) {
		StringBuilder builder = null;
		// A null or empty map gives the string "null", since String.valueOf on a null builder
		// yields that. Otherwise every pair ends with '&', e.g. {a=1} gives "a=1&". Keys and
		// values are encoded in the platform default charset.
		if (params != null && params.isEmpty() == false) {
			builder = new StringBuilder();
			try {
				Set<Map.Entry<String, String>> entries = params.entrySet();
				for (Map.Entry<String, String> each : entries) {
					builder.append(URLEncoder.encode(each.getKey(), Charset.defaultCharset().name())).append("=");
					builder.append(URLEncoder.encode(each.getValue(), Charset.defaultCharset().name())).append("&");
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		return String.valueOf(builder);
	}

	/**
	 * 计算MD5
	 *
	 * @param byteStr 需要加密的内容
	 * @Return md5结果
	 */
	private static String md5(byte[] byteStr) {
		MessageDigest messageDigest = null;
		String md5_str = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(byteStr);
			byte[] tempArr = messageDigest.digest();
			StringBuilder builder = new StringBuilder();
			for (byte each : tempArr) {
				// Masking makes each byte unsigned, and %02x writes two lowercase hex digits,
				// giving 32 characters for MD5.
				builder.append(String.format("%02x", each & 0xff));
			}
			md5_str = builder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5_str;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	// 判断当前设备是手机还是平板
	public static boolean isTablet(Context context) {
		// Only the screen-size bits are compared, so large and xlarge layouts both count as
		// tablets.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		FileOutputStream out = null;
		boolean saved = false;
		try {
			out = new FileOutputStream(file);
			// Writes JPEG at quality 100 and flushes only on success. The stream is closed in
			// finally, and false is returned on any failure.
			saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			if (saved) {
				out.flush();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return saved;
	}

	public static boolean saveDrawable(Drawable drawable, String path) {
		// Anything other than a BitmapDrawable throws ClassCastException.
		return saveBitmap(((BitmapDrawable) drawable).getBitmap(), path);
	}

	/**
	 * @param sdcard 要读取sdcard的路径
	 * @return 包含了sdcard总容量和可用空间的SDInfo
	 */
	public static SDInfo getSdInfo(String sdcard) {
		SDInfo sdInfo = null;
		// An empty path returns null. Below API 18, block size times block count is computed in
		// long, so large volumes do not overflow int.
		if (!TextUtils.isEmpty(sdcard)) {
			sdInfo = new SDInfo();
			StatFs statFs = new StatFs(sdcard);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				sdInfo.totalBytes = statFs.getTotalBytes();
				sdInfo.availableBytes = statFs.getAvailableBytes();
			} else {
				long blockSize = statFs.getBlockSize();
				sdInfo.totalBytes = blockSize * statFs.getBlockCount();
				sdInfo.availableBytes = blockSize * statFs.getAvailableBlocks();
			}
		}
		return sdInfo;
	}

	public static SDInfo getExternalSdInfo() {
		SDInfo sdInfo = null;
		// Null when external storage is not mounted.
		if (isSdCardMounted()) {
			sdInfo = new SDInfo();
			File sdDir = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(sdDir.getPath());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				sdInfo.totalBytes = statFs.getTotalBytes();
				sdInfo.availableBytes = statFs.getAvailableBytes();
			} else {
				long blockSize = statFs.getBlockSize();
				sdInfo.totalBytes = blockSize * statFs.getBlockCount();
				sdInfo.availableBytes = blockSize * statFs.getAvailableBlocks();
			}
		}
		return sdInfo;
	}

	/** 第二种获取cache目录，这种cache目录openFileOutput创建的文件不同，注意区别 */
	public static File getCacheDir2(Context context, String uniqueName) {
		File cacheDir;
		// Uses the external cache when mounted and the internal cache otherwise. A non-empty
		// uniqueName adds a subdirectory, which is created if missing.
		if (isSdCardMounted()) {
			cacheDir = context.getApplicationContext().getExternalCacheDir();
		} else {
			cacheDir = context.getApplicationContext().getCacheDir();
		}

		if (!TextUtils.isEmpty(uniqueName)) {
			cacheDir = new File(cacheDir, uniqueName);
		}
		if (!cacheDir.exists() || !cacheDir.isDirectory()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	public static String makeFragmentTag(int viewId, long id) {
		StringBuilder sb = new StringBuilder();
		// Builds the same tag form FragmentPagerAdapter uses, e.g. viewId 5 and id 0 give
		// "android:switcher:5:0".
		sb.append("android:switcher:").append(viewId);
		sb.append(":").append(id);
		return sb.toString();
	}

	/** 今天只显示时间，否则显示日期和时间 */
	public static String formatTime(long time) {
		return DateFormat.format(DateUtils.isToday(time) ? "kk:mm" : "yyyy-MM-dd,kk:mm", time).toString();
	}

	public static void copyToClipboard(String text, Context context) {
		// Before Honeycomb the older text ClipboardManager is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(null, text);
			clipboard.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
	}

	public static String getFileExtension(String uri) {
		String extension = null;
		int dot = uri.lastIndexOf(".");
		int slash = uri.lastIndexOf("/");
		// Uses the text after the last dot when that dot comes after the last slash, e.g.
		// "a/b.png" gives "png". Otherwise, for "a.b/c" or ".png", it guesses a MIME type from the
		// name and returns its subtype, or null when none is found.
		if (dot > 0 && slash < dot) {
			extension = uri.substring(dot + 1);
		} else {
			String mimeType = URLConnection.guessContentTypeFromName(uri);
			if (!TextUtils.isEmpty(mimeType)) {
				extension = mimeType.substring(mimeType.toLowerCase().lastIndexOf("/") + 1);
			}
		}
		return extension;
	}

	public static void installApk(String path, Context context) {
		if (!TextUtils.isEmpty(path)) {
			File apkFile = new File(path);
			// Only a non-empty existing file is opened. NEW_TASK is needed because the activity is
			// started from the application context.
			if (apkFile.exists() && apkFile.isFile() && apkFile.length() > 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.getApplicationContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static int[] parseSizeFromName(String srcName) {
		int[] src = new int[]{0, 0};
		int last = srcName.lastIndexOf(".");
		int lastX = srcName.lastIndexOf("_");
		// Reads WIDTHxHEIGHT between the last '_' and the last '.', e.g. "photo_640x480.jpg" gives
		// [640, 480]; any other form gives [0, 0]. A bad height such as "a_640xb.jpg" leaves [640,
		// 0], because the width is stored before the exception.
		if (last > 0 && lastX > 0 && lastX < last) {
			String src_size = srcName.substring(lastX + 1, last);
			String[] tmp = src_size.split("x");
			if (tmp.length == 2) {
				try {
					src[0] = Integer.parseInt(tmp[0]);
					src[1] = Integer.parseInt(tmp[1]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return src;
	}

	/**
	 * 根据图片名中的尺寸计算显示的size
	 * @param src_name：原始图片的名字，格式必须是在"_"放置尺寸:[width]x[height].
	 * @param displayWidth :显示的容器宽度
	 */
	public static int[] calcScaledSize(String src_name, int displayWidth) {
		int width, height;
		int[] src = parseSizeFromName(src_name);
		int[] scaledSize;
		// A non-positive parsed width returns null. A wider image is scaled down in proportion,
		// e.g. 1280x720 at width 640 becomes 640x360.
		if (src[0] > 0) {
			scaledSize = new int[]{src[0], src[1]};
			if (src[0] > displayWidth) {//按照原始图片宽度等比缩放
				scaledSize[0] = displayWidth;
				scaledSize[1] = src[1] * displayWidth / src[0];
			}
		} else {//认可null
			scaledSize = null;
		}
		if (scaledSize != null) {
			width = scaledSize[0];
			height = scaledSize[1];
			int[] scaled = new int[]{width, height};
			float screenAsp = 1f;
			// With screenAsp at 1, a narrower image is scaled up to displayWidth with height in
			// proportion, e.g. 320x240 at 640 becomes 640x480.
			if (width < displayWidth) {// 小于屏幕宽度的
				if (width * 1.0f >= displayWidth) {
					scaled[0] = displayWidth;
				} else if (width <= displayWidth / screenAsp) {
					scaled[0] = (int) (displayWidth / screenAsp);
				}
				scaled[1] = scaled[0] * height / width;
			}
			return scaled;
		}
		return null;
	}

	public static boolean isEmail(String email) {
		String exp = "^[a-z0-9A-Z]([-|.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern pattern = Pattern.compile(exp);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static String readAsset(String fileName, Context context) {
		InputStreamReader isr = null;
		String result = null;
		try {
			// Reads the asset with the platform default charset and returns null on any IO error.
			isr = new InputStreamReader(context.getApplicationContext().getAssets().open(fileName));
			StringWriter writer = new StringWriter();
			char[] buf = new char[1024];
			int len = 0;
			while ((len = isr.read(buf)) != -1) {
				writer.write(buf, 0, len);
			}
			result = writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static String sha1(String data) {
		String sha1 = "";
		try {
			// "SHA" selects SHA-1, giving 40 hex characters over the UTF-8 bytes. Any exception
			// yields an empty string.
			MessageDigest digest = MessageDigest.getInstance("SHA");
			digest.update(data.getBytes("UTF-8"));
			byte[] messageDigest = digest.digest();
			// Create Hex String
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				int value = (messageDigest[i] & 0xFF);
				// Pads values below 16 with a leading zero so each byte takes two hex digits.
				if (value < 16)
					buffer.append("0");
				buffer.append(Integer.toHexString(value));
			}
			sha1 = buffer.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			sha1 = "";
		}
		return sha1;
	}
}
