/*
 * Reads group lists from a Gson streaming reader in two steps. moveToList advances the reader to
 * the start of the list array, then parseGroupList consumes that array into GroupInfo objects.
 * parseGroupList starts with beginArray, so it should only be called after moveToList has returned
 * true.
 */
package com.renlerio.lol.handler;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.renlerio.lol.bean.GroupInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子数据解析
 */
public class GroupDataHandler {

    /**
     * 移动到列表数组的开始处: 顶层为数组, 或对象中 root/list 为数组(root 为对象时继续在其中查找)
     *
     * @return 找到数组时为 true, reader 停在数组前
     */
    public static boolean moveToList(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.BEGIN_ARRAY) {
            return true;
        }
        if (token != JsonToken.BEGIN_OBJECT) {
            return false;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Only the keys "root" and "group" are searched; every other value is skipped.
            if ("root".equals(name) || "group".equals(name)) {
                JsonToken valueToken = reader.peek();
                // A root or group that is an array makes the recursion return true at once, and an
                // object is searched the same way, so {"root":{"group":[...]}} stops with the
                // reader before the inner array.
                if (valueToken != JsonToken.BEGIN_OBJECT && valueToken != JsonToken.BEGIN_ARRAY) {
                    reader.skipValue();
                } else if (moveToList(reader)) {
                    return true;
                }
            } else {
                reader.skipValue();
            }
        }
        // When no array is found the object is fully consumed and false is returned; a failed
        // nested search also consumes its object, and the outer loop goes on with later keys.
        reader.endObject();
        return false;
    }

    /**
     * 解析圈子数组 [{id,title,ico,des}]
     */
    public static List<GroupInfo> parseGroupList(JsonReader reader, List<GroupInfo> list) throws IOException {
        if (list == null) {
            list = new ArrayList<>();
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                continue;
            }
            GroupInfo info = new GroupInfo();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Null values are consumed so nextInt and nextString never meet a NULL token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "id":
                        // A value that is not an int, such as 1.5, makes nextInt throw, and that
                        // exception leaves this method unhandled.
                        info.id = reader.nextInt();
                        break;
                    case "title":
                    // Both "title" and "name" set title; the later key in the object wins.
                    case "name":
                        info.title = reader.nextString();
                        break;
                    case "ico":
                        info.ico = reader.nextString();
                        break;
                    case "des":
                        info.des = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Each object element adds one entry; even {} adds a GroupInfo with default fields.
            list.add(info);
        }
        reader.endArray();
        return list;
    }
}
