/*
 * Abstract base for ad handlers, holding a weak context, a closed flag and a listener for
 * subclasses to use.
 */
package com.lib.basic.ad;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseADHandler implements ADHandlerIn {

    public boolean closed = false;
    public WeakReference<Context> contextRef;

    public AdListener adListener;

    public BaseADHandler(Context context) {
        // Held weakly so the handler never keeps the context alive; get() may return null once it
        // is collected.
        this.contextRef = new WeakReference<Context>(context);
    }

}
