/*
 * Cancels each queued and running OkHttp call on the given client whose request tag equals the
 * stored tag; with a null client or tag, running it does nothing.
 */
package com.lib.basic.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class CancelRunnable implements Runnable {
	Object tag = null;
	OkHttpClient client = null;

	public CancelRunnable(Object tag, OkHttpClient client) {
		this.tag = tag;
		this.client = client;
	}

	@Override
	public void run() {
		if (client != null && tag != null) {
			for (Call call : client.dispatcher().queuedCalls()) {
				if (tag.equals(call.request().tag()))
					call.cancel();
			}
			for (Call call : client.dispatcher().runningCalls()) {
				if (tag.equals(call.request().tag()))
					call.cancel();
			}
		}
	}
}
