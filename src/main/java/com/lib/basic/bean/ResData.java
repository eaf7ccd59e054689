/*
 * Response wrapper. parseJson fills only msg and status from a root object, so data and extras
 * must be assigned elsewhere; isValid combines status and data.
 */
package com.lib.basic.bean;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResData<T> {

    public String msg;
    public String status;
    public T data;
    public Bundle extras;

    public final void parseJson(String json) {
        try {
            // Only the root object is read. If it is absent, msg and status keep their previous
            // values, and malformed JSON is printed and ignored.
            JSONObject tempObj = new JSONObject(json).optJSONObject("root");
            if (tempObj != null) {
                this.msg = tempObj.optString("msg");
                this.status = tempObj.optString("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final boolean isValid() {
        // A status of error makes the response invalid regardless of data. Any other status, or
        // none, is valid only when data is non-null; for example, status ok with null data is
        // invalid.
        return (!TextUtils.isEmpty(status) && TextUtils.equals("error", status)) ? false : data != null;
    }

}
