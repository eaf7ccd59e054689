/*
 * Parses non-empty response text with parse on the calling thread and skips parsing for null or
 * empty text. It then posts handleResult with the result, or null, to the main looper.
 */
package com.lib.basic.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class XSUICallback<T> extends XSHttpCallback {
	Handler handler = null;
	@Override
	public final void onResult(String data) {
		UIRunnable run = null;
		if (TextUtils.isEmpty(data))
			run = new UIRunnable(null);
		else {
			T rsp = parse(data);
			run = new UIRunnable(rsp);
		}
		// The handler is created on the first result and reused after that.
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.post(run);
	}

	public abstract T parse(String data);

	public abstract void handleResult(T data);

	final class UIRunnable implements Runnable {
		UIRunnable(T data) {
			this.data = data;
		}

		T data;

		@Override
		public void run() {
			handleResult(data);
		}
	}

}
