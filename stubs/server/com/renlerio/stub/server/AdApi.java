/*
 * Backend stand-in, the Tad ad server: protobuf over HTTP (the mobads 5.2.1 messages of the app's
 * TadADInfo). POST /api_5 (TadAdAsyncTask.AD_SERVER_URL; also /tad/ad) takes a MobadsRequest and
 * answers a MobadsResponse made from the request's ad slot (its app id, slot id, type, size and ad count) and the
 * creatives in stubdata/ads.json; the win-notice (/tad/win) and click-tracking (/tad/click) URLs it
 * hands out count what they get. Written on protobuf-java's wire classes, by field number, so it
 * does not need the app's classes.
 */
package com.renlerio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.UUID;

final class AdApi extends Area {

    /** Counts of "win:<slot>" and "click:<slot>" reports. */
    static final Map<String, Integer> reports = new ConcurrentHashMap<>();

    AdApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.on(r -> {
            String what = r.arg(0);
            if (what.equals("win") || what.equals("click")) {
                String key = what + ":" + r.p("slot");
                reports.merge(key, 1, Integer::sum);
                JsonObject o = Store.ok("");
                o.addProperty("count", reports.get(key));
                return o;
            }
            r.contentType = "application/x-protobuf";
            return response(r.body == null ? new byte[0] : r.body);
        }, "tad", "api_5");
    }

    /** The ad slot of a request: MobadsRequest.adslot (7) → AdSlot{adslot_id 1, adslot_size 2{w 1,h 2}, ads 15}. */
    static final class Slot {
        String requestId = "";
        String appId = "";
        String id = "";
        int width = 640, height = 960, count = 1, type = 4;
    }

    static Slot readSlot(byte[] body) throws IOException {
        Slot slot = new Slot();
        CodedInputStream in = CodedInputStream.newInstance(body);
        int tag;
        while ((tag = in.readTag()) != 0) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (field == 1 && (tag & 7) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                slot.requestId = in.readBytes().toStringUtf8();
            } else if (field == 3 && (tag & 7) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                // MobadsRequest.app → App{app_id 1}
                CodedInputStream a = CodedInputStream.newInstance(in.readBytes().toByteArray());
                int t;
                while ((t = a.readTag()) != 0) {
                    if (WireFormat.getTagFieldNumber(t) == 1) slot.appId = a.readBytes().toStringUtf8();
                    else a.skipField(t);
                }
            } else if (field == 7 && (tag & 7) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                CodedInputStream s = CodedInputStream.newInstance(in.readBytes().toByteArray());
                int t;
                while ((t = s.readTag()) != 0) {
                    int f = WireFormat.getTagFieldNumber(t);
                    if (f == 1) {
                        slot.id = s.readBytes().toStringUtf8();
                    } else if (f == 2) {
                        CodedInputStream z = CodedInputStream.newInstance(s.readBytes().toByteArray());
                        int zt;
                        while ((zt = z.readTag()) != 0) {
                            if (WireFormat.getTagFieldNumber(zt) == 1) slot.width = z.readUInt32();
                            else if (WireFormat.getTagFieldNumber(zt) == 2) slot.height = z.readUInt32();
                            else z.skipField(zt);
                        }
                    } else if (f == 5 && (t & 7) == WireFormat.WIRETYPE_VARINT) {
                        slot.type = s.readEnum();
                    } else if (f == 15 && (t & 7) == WireFormat.WIRETYPE_VARINT) {
                        slot.count = Math.max(1, s.readUInt32());
                    } else {
                        s.skipField(t);
                    }
                }
            } else {
                in.skipField(tag);
            }
        }
        return slot;
    }

    private byte[] response(byte[] body) throws IOException {
        Slot slot;
        try {
            slot = readSlot(body);
        } catch (IOException e) {
            slot = null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bos);
        String requestId = slot == null || slot.requestId.isEmpty() ? UUID.randomUUID().toString() : slot.requestId;
        out.writeBytes(1, ByteString.copyFromUtf8(requestId));
        JsonArray ads = store.table("ads");
        if (slot == null || slot.id.isEmpty() || slot.appId.isEmpty() || ads.size() == 0) {
            // MobadsResponse.error_code: no slot, no ad
            out.writeUInt64(2, slot == null ? 100000L : 200000L);
        } else {
            out.writeUInt64(2, 0L);
            int start = Math.abs(slot.id.hashCode());
            for (int i = 0; i < Math.min(slot.count, 10); i++) {
                out.writeBytes(3, ad(slot, ads.get((start + i) % ads.size()).getAsJsonObject(), i));
            }
        }
        out.flush();
        return bos.toByteArray();
    }

    /** Ad{adslot_id 1, ad_key 4, ad_tracking 5: Tracking{event 1, url 2}, meta_group 6: MaterialMeta}. */
    private ByteString ad(Slot slot, JsonObject creative, int index) throws IOException {
        String base = server.base();
        String slotParam = URLEncoder.encode(slot.id, "UTF-8");
        String image = base + "/img/ad_" + Store.str(creative, "id") + "_" + slot.width + "x" + slot.height + ".png";

        ByteArrayOutputStream metaBytes = new ByteArrayOutputStream();
        CodedOutputStream meta = CodedOutputStream.newInstance(metaBytes);
        meta.writeEnum(1, slot.type == 8 ? 3 : 2);             // creative_type TEXT_ICON (native) / IMAGE
        meta.writeEnum(2, Store.num(creative, "interaction")); // interaction_type
        meta.writeBytes(3, ByteString.copyFromUtf8(base + "/tad/win?slot=" + slotParam + "&ad=" + Store.str(creative, "id")));
        meta.writeBytes(4, ByteString.copyFromUtf8(Store.str(creative, "click_url").replace("{host}", base)));
        meta.writeBytes(5, ByteString.copyFrom(Store.str(creative, "title"), StandardCharsets.UTF_8.name()));
        meta.writeBytes(6, ByteString.copyFrom(Store.str(creative, "description"), StandardCharsets.UTF_8.name()));
        meta.writeBytes(7, ByteString.copyFromUtf8(base + "/img/adicon_" + Store.str(creative, "id") + ".png"));
        meta.writeBytes(8, ByteString.copyFromUtf8(image));
        meta.writeUInt32(14, slot.width);
        meta.writeUInt32(15, slot.height);
        meta.flush();

        ByteArrayOutputStream trackBytes = new ByteArrayOutputStream();
        CodedOutputStream track = CodedOutputStream.newInstance(trackBytes);
        track.writeEnum(1, 0);                                 // AD_CLICK
        track.writeBytes(2, ByteString.copyFromUtf8(base + "/tad/click?slot=" + slotParam + "&ad=" + Store.str(creative, "id")));
        track.flush();

        ByteArrayOutputStream adBytes = new ByteArrayOutputStream();
        CodedOutputStream ad = CodedOutputStream.newInstance(adBytes);
        ad.writeBytes(1, ByteString.copyFromUtf8(slot.id));
        ad.writeBytes(4, ByteString.copyFromUtf8(slot.id + "_" + Store.str(creative, "id") + "_" + index));
        ad.writeBytes(5, ByteString.copyFrom(trackBytes.toByteArray()));
        ad.writeBytes(6, ByteString.copyFrom(metaBytes.toByteArray()));
        ad.flush();
        return ByteString.copyFrom(adBytes.toByteArray());
    }
}
