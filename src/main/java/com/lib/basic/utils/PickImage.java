/*
 * Lets the user pick an image from the gallery or take one with the camera, with an optional crop,
 * and resolves the final image Uri from activity results. pick either shows a three-item chooser
 * or goes straight to one choice through onClick. onClick and the crop methods start activities
 * with request codes that the owning activity must pass back to onActivityResult. That method
 * decides what to return using the shared imageUri and cropUri fields. With cropping enabled, the
 * first result starts a crop and returns null, and the crop's own result later returns the cropped
 * Uri.
 */
package com.lib.basic.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class PickImage implements DialogInterface.OnClickListener {
	final String TAG = "PickImage";
	public final String format;

	public PickImage(Activity activity) {
		this.activity = activity;
		// The lowercased enum name gives "jpeg", used both as the temp file extension and as the
		// crop output format.
		format = Bitmap.CompressFormat.JPEG.toString().toLowerCase();
	}

	/**
	 * imageUri holds the camera target or the selected image, and cropUri holds the crop output.
	 * Each onClick clears both.
	 */
	Uri imageUri, cropUri;
	public Activity activity;

	/**
	 * 在onActivityResult中调用
	 *
	 * @return 选取或裁剪后的图片Uri，没有结果时为null
	 */
	public final Uri onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri returnUri = null;
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// When a crop is started, returnUri stays null; the crop result arrives later under
			// REQUEST_CROP.
			case REQUEST_CAMERA:
				//照相机Ok ,裁剪则打开裁剪,否则用原图
				if (cropEnabled && retryCrop()) {
				} else
					returnUri = imageUri;
				break;
			case REQUEST_SELECT:
				//从相册选择ok ,裁剪则打开裁剪,否则用原图
				if (data != null) {
					Uri selected = data.getData();
					imageUri = selected;
					// When the provider returns a row with a DATA column, the content Uri is
					// replaced by a file Uri for that path; otherwise the content Uri is kept.
					Cursor c = activity.getContentResolver().query(selected, null, null, null, null);
					if (c != null) {
						String filePath = null;
						if (c.moveToFirst()) {
							int index = c.getColumnIndex(MediaStore.Images.Media.DATA);
							if (index >= 0)
								filePath = c.getString(index);
						}
						c.close();
						if (filePath != null)
							imageUri = Uri.fromFile(new File(filePath));
						new StringBuilder("parse file  path_").append(String.valueOf(selected));
					} else {//判断是否文件管理返回的path
						File instance = new File(selected.getPath());
						new StringBuilder("parse file  path_").append(selected.getPath());
						if (instance.exists() == false) {
							Toast toast = Toast.makeText(activity, "找不到图片", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else {
							imageUri = Uri.fromFile(instance);
						}
					}
				}
				if (cropEnabled && retryCrop()) {
				} else
					returnUri = imageUri;
				break;
			case REQUEST_CROP:
				// Falls back to imageUri when no crop target was recorded, for example after
				// startCrop was called directly with a null target.
				if (cropUri != null)
					returnUri = cropUri;
				else
					returnUri = imageUri;
				break;
			}
			String name = returnUri == null ? "null" : returnUri.toString();
			new StringBuilder("onActivityResult_").append(requestCode).append("_").append(name);
		}
		// Null for a non-OK result, an unknown request code, or a pending crop.
		return returnUri;
	}

	/**
	 * Needs an image to crop. It names a new temp file under the external storage root after the
	 * elapsed-realtime clock, such as temp123456.jpeg. It returns false when no crop app exists,
	 * so the caller returns the uncropped image.
	 */
	private boolean retryCrop() {
		if (imageUri == null)
			return false;
		cropUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), String.format("temp%s.%s", SystemClock.elapsedRealtime(), format)));
		return startCrop(imageUri, REQUEST_CROP, cropUri);
	}

	/**
	 * Crop output defaults to 400 by 400, and cropping is off unless cropEnabled is set.
	 */
	int outputWidth = 400;
	int outputHeight = 400;
	boolean cropEnabled = false;
	AlertDialog dialog;
	/**
	 * Indices 0, 1 and 2 match the which values handled in onClick.
	 */
	private String items[] = {"从相册选择", "拍照", "取消"};
	final int REQUEST_SELECT = 122;
	final int REQUEST_CAMERA = 121;
	final int REQUEST_CROP = 123;

	public final void pick() {
		// The default -1 shows the chooser dialog; any value other than -1, 0 or 1 does nothing.
		switch (source) {
		case 1:
			onClick(null, 1);
			break;
		case 0:
			onClick(null, 0);
			break;
		case -1:
			// The dialog is built once and reused on later picks.
			if (dialog == null) {
				String title = "选择图片来源";
				dialog = new AlertDialog.Builder(activity)
						.setTitle(title)
						.setItems(items, this)
						.create();
			}
			dialog.show();
			break;
		}
	}

	public final boolean startCrop(Uri source, int requestCode, Uri target) {
		return startCropWithSize(source, requestCode, target, outputWidth, outputHeight);
	}

	public final boolean startCropWithSize(Uri source, int requestCode, Uri target, int width, int height) {
		try {
			// A null target gets its own temp file under the external storage root, but that Uri
			// is not stored in cropUri.
			if (target == null) {
				File instance = new File(Environment.getExternalStorageDirectory(), String.format("temp%s.%s", SystemClock.elapsedRealtime(), format));
				instance.getParentFile().mkdirs();
				target = Uri.fromFile(instance);
			}
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(source, "image/*");
			intent.putExtra("crop", "true");
			// Output size is requested only when both sides are positive; otherwise the crop app
			// picks the size.
			if (width > 0 && height > 0) {
				intent.putExtra("outputX", width);
				intent.putExtra("outputY", height);
			}
			intent.putExtra("scale", false);
			//传入目标文件
			intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat", format);
			//取消人脸识别
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("outputUri", target);
			activity.startActivityForResult(intent, requestCode);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			// Clearing cropUri makes a later REQUEST_CROP result fall back to imageUri.
			cropUri = null;
			return false;
		}
	}

	int source = -1;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Clearing both Uris keeps an earlier pick from being returned for this one, including
			// on cancel (which = 2).
			imageUri = null;
			cropUri = null;
			switch (which) {
			case 0:
				Intent intent;
				// Below API 19 a generic content chooser is used; from 19 on, the MediaStore image
				// picker is used.
				if (Build.VERSION.SDK_INT < 19) {
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
				} else {
					intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				}
				intent.putExtra("return-data", false);
				activity.startActivityForResult(intent, REQUEST_SELECT);
				break;
			case 1:
				// The camera writes to a temp file in the public DCIM folder. imageUri is recorded
				// before launch because the REQUEST_CAMERA branch returns it instead of reading
				// the result intent.
				File instance = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), String.format("temp%s.%s", SystemClock.elapsedRealtime(), format));
				instance.getParentFile().mkdirs();//以DCIM
				imageUri = Uri.fromFile(instance);
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				captureIntent.putExtra("return-data", false);
				captureIntent.putExtra("outputFormat", format);
				activity.startActivityForResult(captureIntent, REQUEST_CAMERA);
				break;
			case 2:
				break;
			}

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			// Shown when no app can handle the gallery or camera intent.
			Toast.makeText(activity.getApplicationContext(), "出现错误,未发现图片相关应用", Toast.LENGTH_SHORT).show();
		}
	}

}
