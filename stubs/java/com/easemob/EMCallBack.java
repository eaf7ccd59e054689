// Stand-in for the Easemob (环信) IM SDK's com.easemob.EMCallBack: the result of login and send.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
