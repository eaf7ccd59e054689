/*
 * Parses a group list response with a streaming JsonReader and passes the resulting GroupInfo list
 * to the onGroupList hook for subclasses.
 */
package com.renlerio.lol.request;

import com.google.gson.stream.JsonReader;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.GroupInfo;
import com.renlerio.lol.handler.GroupDataHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public class GroupListUICallback extends XSUICallback {
    @Override
    public final Object parse(String src) {
        return parseGroups(src);
    }

    @Override
    public void handleResult(Object result) {
        onGroupList((List<GroupInfo>) result);
    }

    public void onGroupList(List<GroupInfo> groupList) {

    }

    private static List<GroupInfo> parseGroups(String src) {
        List<GroupInfo> groups = null;
        try {
            JsonReader reader = new JsonReader(new StringReader(src));
            new GroupDataHandler();
            // moveToList must report that the reader is positioned at the list before
            // parseGroupList reads it; otherwise the result stays null.
            if (GroupDataHandler.moveToList(reader)) {
                groups = GroupDataHandler.parseGroupList(reader, null);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return groups;
    }
}
