/*
 * Holds a native ad request's callback, ids and task, and TadNativeHandlerTask delivers its parsed
 * ads to callback.
 */
package com.renlerio.lol.ad.tad;

import com.lib.basic.listener.XCallback;
import com.renlerio.lol.ad.nativead.TadNativeAD;

import java.util.List;

public class TadNativeHandler {
    public XCallback<List<TadNativeAD>> callback;
    public String placeId, adUnitId;
    public TadAdAsyncTask asyncTask;
}
