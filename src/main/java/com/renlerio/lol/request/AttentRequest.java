/*
 * Builds the follow request: the URL from UrlUtils, sid and friend parameters, and the OkHttp
 * callback that receives the response.
 */
package com.renlerio.lol.request;

import com.lib.basic.http.XSRequest;
import com.renlerio.lol.utils.UrlUtils;

import okhttp3.Callback;

/**
 * 关注用户: friend_add?sid=&friend=
 */
public class AttentRequest extends XSRequest {

    public AttentRequest(String uid, String sid, Callback callback) {
        url = UrlUtils.buildUrl("friend_add?");
        addParam("sid", sid);
        // The target user's id goes out under the parameter name friend.
        addParam("friend", uid);
        this.callback = callback;
    }
}
