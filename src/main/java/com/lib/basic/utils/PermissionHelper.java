/*
 * Requests Android runtime permissions and reports the outcome to a CallBackHandler as a Message.
 * Its what field holds the request code, and arg1 is 1 when all permissions are granted and 0
 * otherwise. Each request stores its handler and request code in fields. If everything is already
 * granted it reports at once; otherwise the system request is made, and the activity must forward
 * its result to onRequestPermissionsResult. Only the latest request is tracked, so a second
 * request before the first result overwrites the stored code and handler.
 */
package com.lib.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lib.basic.handler.CallBackHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限管理
 */
public class PermissionHelper {
	final String TAG = "PermissionHelper";
	CallBackHandler callback;

	/**
	 * 请求多个权限
	 * @param activity
	 * @param permissions
	 */
	private void requestPermissions(Activity activity, int requestCode, String[] permissions, CallBackHandler handler) {
		callback = handler;
		this.requestCode = requestCode;
		List<String> unGranted = new ArrayList<>(permissions.length);
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
				unGranted.add(permission);
			}
		}
		if (unGranted.isEmpty()) {
			Message msg = Message.obtain();
			msg.what = requestCode;
			msg.arg1 = 1;
			dispatch(msg);
		} else {
			// The full list is requested, including permissions that are already held.
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
		}
	}

	/** 回调界面 */
	private void dispatch(Message message) {
		if (callback != null) callback.handleCallBack(message);
	}


	public static boolean hasPermission(Context context, String permission) {
		int result = ContextCompat.checkSelfPermission(context, permission);
		// Any result other than PERMISSION_DENIED counts as granted.
		return result != PackageManager.PERMISSION_DENIED;
	}

	public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
		int from = this.requestCode;
		// Results for any request code other than the stored one are ignored.
		if (requestCode == from) {
			boolean allGranted = false;
			// An empty result array reports arg1 = 0, the same as a denial.
			if (grantResults.length > 0) {
				allGranted = true;
				for (int grantResult : grantResults) {
					if (grantResult == PackageManager.PERMISSION_DENIED) {
						allGranted = false;
						break;
					}
				}
			}
			Message msg = Message.obtain();
			msg.what = requestCode;
			if (allGranted) {
				msg.arg1 = 1;
			} else
				msg.arg1 = 0;
			dispatch(msg);
		}
	}

	int requestCode;
	final int REQUEST_MULTI = 60;
	final int REQUEST_CAMERA = 70;

	public final void requestMulti(Activity activity, CallBackHandler handler) {
		requestPermissions(activity, REQUEST_MULTI, new String[] {
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE
		}, handler);
	}

	public final void requestCamera(Activity activity, CallBackHandler handler) {
		requestPermissions(activity, REQUEST_CAMERA, new String[] {
				Manifest.permission.CAMERA,
		}, handler);
	}
}
