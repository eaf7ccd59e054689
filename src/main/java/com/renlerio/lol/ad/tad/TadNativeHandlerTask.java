/*
 * Turns a native ad response into TadNativeAD objects, reading text and URLs from each ad's first
 * meta group, and passes the list to the owning handler's callback.
 */
package com.renlerio.lol.ad.tad;

import com.renlerio.lol.ad.nativead.TadNativeAD;
import com.renlerio.protobuf.TadADInfo;

import java.util.ArrayList;
import java.util.List;

public class TadNativeHandlerTask extends TadAdAsyncTask {
    final TadNativeHandler handler;

    public TadNativeHandlerTask(TadNativeHandler handler, String adUnitId, String placeId) {
        // The adUnitId goes in as the first id argument, with the constant 8 and no extras.
        super(adUnitId, placeId, 8, null);
        this.handler = handler;
    }

    @Override
    protected final void deliverResponse(TadADInfo.MobadsResponse response) {
        super.deliverResponse(response);
        // The callback receives null when the response is null or has no ads. It receives an empty
        // list when every ad lacks a meta group.
        List<TadNativeAD> nativeADs = null;
        if (response != null) {
            List<TadADInfo.Ad> ads = response.getAdsList();
            if (ads != null && !ads.isEmpty()) {
                nativeADs = new ArrayList<>(ads.size());
                for (TadADInfo.Ad ad : ads) {
                    if (ad.getMetaGroupCount() > 0) {
                        TadNativeAD adInfo = new TadNativeAD();
                        adInfo.adInfo = ad;
                        TadADInfo.MaterialMeta meta = adInfo.adInfo.getMetaGroup(0);
                        // Title and description are protobuf byte strings decoded as UTF-8, and
                        // desc, iconUrl and imgUrl stay unset when their source lists are empty.
                        adInfo.title = meta.getTitle().toStringUtf8();
                        if (meta.getDescriptionCount() > 0)
                            adInfo.desc = meta.getDescription(0).toStringUtf8();
                        if (meta.getIconSrcCount() > 0)
                            adInfo.iconUrl = meta.getIconSrc(0);
                        if (meta.getImageSrcCount() > 0)
                            adInfo.imgUrl = meta.getImageSrc(0);
                        adInfo.imageUrls = meta.getImageSrcList();
                        adInfo.extraUrl = meta.getClickUrl();
                        nativeADs.add(adInfo);
                    }
                }
            }
        }
        if (handler.callback != null)
            handler.callback.onResult(nativeADs);
    }
}
