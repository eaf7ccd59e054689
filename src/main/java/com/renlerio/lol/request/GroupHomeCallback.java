/*
 * Reads a grouped listing response with a streaming JsonReader into a map from section title to
 * its list of GroupInfo, then passes that map to the onGroupMap hook that subclasses override.
 * Only the "root" member of the top-level object is read. Every other member, and every unknown
 * field inside a section, is skipped so the reader stays aligned. Each section's "list" array is
 * parsed by GroupDataHandler.parseGroupList.
 */
package com.renlerio.lol.request;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.GroupInfo;
import com.renlerio.lol.handler.GroupDataHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public class GroupHomeCallback extends XSUICallback {

    @Override
    public final Object parse(String src) {
        return parseGroupMap(src);
    }

    public void onGroupMap(ArrayMap<String, List<GroupInfo>> groupInfos) {
    }

    private static ArrayMap<String, List<GroupInfo>> parseGroupMap(String src) {
        ArrayMap<String, List<GroupInfo>> groupMap = null;
        if (!TextUtils.isEmpty(src)) {
            try {
                JsonReader reader = new JsonReader(new StringReader(src));
                // The map exists before any token is read, so a body such as {} yields an empty
                // map and only an empty response yields null; an IOException midway leaves
                // whatever sections were already added.
                groupMap = new ArrayMap<>(4);
                reader.beginObject();
                String name;
                new GroupDataHandler();
                while (reader.hasNext()) {
                    name = reader.nextName();
                    if (name.equals("root") && reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            String title = null;
                            List<GroupInfo> list = null;
                            // Each element of the root array must be an object, read field by
                            // field until hasNext is false.
                            reader.beginObject();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                switch (name) {
                                    case "title":
                                        title = reader.nextString();
                                        break;
                                    case "list":
                                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                            list = GroupDataHandler.parseGroupList(reader, null);
                                        } else {
                                            reader.skipValue();
                                        }
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            // A section is kept only when it has a non-empty title and a list. For
                            // [{"title":"A","list":[...]},{"title":"","list":[...]}] only A is
                            // stored, and a repeated title replaces the earlier section.
                            if (!TextUtils.isEmpty(title) && list != null) {
                                groupMap.put(title, list);
                            }
                            reader.endObject();
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }//end of while
                reader.endObject();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return groupMap;
    }

    @Override
    public void handleResult(Object result) {
        onGroupMap((ArrayMap<String, List<GroupInfo>>) result);
    }
}
