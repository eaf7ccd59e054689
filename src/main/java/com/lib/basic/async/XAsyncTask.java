/*
 * AsyncTask base carrying a public XCallback typed to the result, for subclasses to invoke.
 */
package com.lib.basic.async;

import android.os.AsyncTask;

import com.lib.basic.listener.XCallback;

public abstract class XAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	public XCallback<Result> callback;

}
