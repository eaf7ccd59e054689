/*
 * Holds the login session for the app. sid and uid are cached in fields, backed by preferences
 * through GlobleVar, and sid is also mirrored into AppDataEnum. A successful login or profile
 * response passes through saveLoginInfo, which stores the session, sets the user icon and debug
 * flag, and logs into the chat server. refreshUserInfo fetches the profile by sid and stores it as
 * an Account row, and logout clears the session. The getters read preferences only while their
 * field is empty, so the context from the first getInstance call is used for the instance's whole
 * life.
 */
package com.renlerio.lol.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSRequest;
import com.renlerio.lol.bean.UserDetailInfo;
import com.renlerio.lol.instance.AppDataEnum;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.database.Account;
import com.renlerio.lol.ui.database.AccountDao;
import com.renlerio.lol.ui.database.DaoMaster;
import com.renlerio.lol.ui.main.AppApplication;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
    private static UserManager instance;

    private UserManager(Context context) {
        this.context = context;
    }

    /**
     * Lazy and unsynchronized. Only the context from the first call is kept, and later ones are
     * ignored.
     */
    public static UserManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new UserManager(ctx);
        }
        return instance;
    }

    public UserDetailInfo userDetail;// 用户详细信息
    /**
     * 登入信息
     */
    public String sid;
    public String uid;
    private HashMap<String, String> tempData;
    public JSONObject userInfo;
    private JSONArray gameAccounts = null;
    private ArrayMap<String, String> paramMap = new ArrayMap<>(2);

    public int loginState = -1;
    public boolean isLogged = false;
    public Context context;
    public String username = "";
    public String gameRoom;// 个人房间

    public final String getSid() {
        // Preferences are read only while the field is empty. The result, possibly an empty
        // string, is mirrored into AppDataEnum on every call.
        if (TextUtils.isEmpty(sid)) {
            sid = GlobleVar.getPreference(context, "sid", "");
        }
        AppDataEnum.INSTANCE.sid = sid;
        return sid;
    }

    public final void setSid(String sid1) {
        // An empty sid1 clears the field but leaves the saved preference, so the next getSid call
        // reloads the old sid from it.
        if (!TextUtils.isEmpty(sid1)) {
            GlobleVar.savePreference(context, "sid", sid1);
        }
        AppDataEnum.INSTANCE.sid = sid1;
        sid = sid1;
    }

    /**
     * Loads the saved sid first. If there is none, it starts the login screen and returns false so
     * the caller can stop.
     */
    public final boolean checkLogin(Activity activity) {
        getSid();
        boolean userLogin = false;
        if (TextUtils.isEmpty(sid)) {
            Intent intent = new Intent(activity, LoginAndRegisActivity.class);
            activity.startActivity(intent);
        } else {
            userLogin = true;
        }
        return userLogin;
    }

    /**
     * Same as checkLogin, except that the login screen reports back under requestCode.
     */
    public final boolean checkLoginForResult(Activity activity, int requestCode) {
        getSid();
        boolean userLogin = false;
        if (TextUtils.isEmpty(sid)) {
            Intent intent = new Intent(activity, LoginAndRegisActivity.class);
            activity.startActivityForResult(intent, requestCode);
        } else {
            userLogin = true;
        }
        return userLogin;
    }

    public final boolean saveLoginInfo(JSONObject response) {
        boolean ret = false;
        // Any status other than "success" leaves the session untouched and returns false. Any
        // isvip other than "0" turns debugMode on, and a missing isvip counts as "0".
        if (response != null
                && "success".equals(response.optString("status"))) {
            setSid(response.optString("sid"));
            setUid(response.optString("uid"));
            username = response.optString("username");
            GlobleVar.savePreference(context, "username",username);
            AppApplication.userIcon = response.optString("ico","");
            GlobleVar.debugMode = !response.optString("isvip",
                    "0").equals("0");
            checkUid();
            // 登录聊天服务器(用户名为 uid)
            EMChatManager.getInstance().login(uid, sid, null);
            ret = true;
        }
        return ret;
    }

    public final void logout() {
        // Removes uid and sid from preferences, the fields and AppDataEnum. The saved username
        // preference, the username field and userDetail are left as they are.
        GlobleVar.removePreference(context, "uid");
        uid = null;
        GlobleVar.removePreference(context, "sid");
        sid = null;
        AppDataEnum.INSTANCE.sid = null;
        EMChatManager.getInstance().logout();
        AppApplication.userState = 0;
        tempData = null;
        gameAccounts = null;
        GlobleVar.debugMode = false;
        userInfo = null;
    }

    public final void checkUid() {
        if (TextUtils.isEmpty(uid)) {

        }
    }

    public final void setUid(String uid) {
        // Stored even when empty, unlike setSid.
        GlobleVar.savePreference(context, "uid", uid);
        this.uid = uid;
    }

    public final String getUid() {
        // Same lazy read as getSid, but without the AppDataEnum mirror.
        if (TextUtils.isEmpty(uid)) {
            uid = GlobleVar.getPreference(context, "uid", "");
        }
        return uid;
    }

    /**
     * refreshUserInfo on the app's thread pool, as after a login or at a start with a saved login.
     */
    public final void refreshUserInfoInBackground() {
        AppManager.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                refreshUserInfo();
            }
        });
    }

    /**
     * Runs the request synchronously and writes the database, so it belongs off the main thread.
     * One at a time, so a login and the account screen never both add the same account.
     */
    public final synchronized void refreshUserInfo() {
        // getSid loads the saved sid into the field, and the sid parameter below relies on that.
        if (!TextUtils.isEmpty(getSid())) {
            ArrayMap<String, String> params = new ArrayMap<>(1);
            params.put("sid", sid);
            String url = "user_info?";
            url = UrlUtils.buildUrl(url, params);
            XSHttpClient httpClient = AppManager.getInstance().getHttpClient();
            XSRequest request = new XSRequest();
            request.url = url;
            String json = httpClient.execute(request);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A response without a root object throws JSONException, which is caught, so
                    // no state is changed.
                    JSONObject jsonobj = object
                            .getJSONObject("root");
                    userInfo = jsonobj;
                    AppApplication.userIcon = jsonobj.optString("icon");
                    gameRoom = jsonobj.optString("gameroom");
                    username = jsonobj.optString("username");
                    GlobleVar.debugMode = !TextUtils.equals("0", jsonobj.optString("isvip", "0"));
                    // root is passed in as a login response, so its sid and uid are stored again
                    // only if root itself carries status "success".
                    saveLoginInfo(jsonobj);
                    // Built before the uid lookup, from root's uid and the current sid, with the
                    // full root JSON kept as text.
                    Account user = new Account(null, jsonobj.optString("uid"), getSid(), String.valueOf(jsonobj));
                    DaoMaster.DevOpenHelper lol_db = new DaoMaster.DevOpenHelper(context, "LOL-db", null);
                    SQLiteDatabase writableDatabase = lol_db.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(writableDatabase);
                    AccountDao accountDao = daoMaster.newSession().getAccountDao();
                    // getUid returns the uid that saveLoginInfo may have just set. Deleting the
                    // first match and then inserting keeps one row per uid, as long as there was
                    // at most one before.
                    List<Account> list = accountDao.queryBuilder().where(AccountDao.Properties.UId.eq(getUid())).list();
                    if (!list.isEmpty()) {
                        accountDao.delete(list.get(0));
                    }
                    accountDao.insert(user);
                    lol_db.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取用户游戏账号
     */
    public final JSONArray getGameAccounts() {
        // Returns null when there is no sid, when the response is empty or malformed, or when the
        // game array is empty. The same value replaces gameAccounts.
        JSONArray ret = null;
        if (!TextUtils.isEmpty(getSid())) {
            XSHttpClient httpClient = AppManager.getInstance().getHttpClient();
            XSRequest request = new XSRequest();
            request.url = UrlUtils.buildUrl("game_account?");
            request.addParam("game", "Mc");
            // header is added to the request and handed back through recycleParams once the
            // response has been parsed.
            Map<String, String> header = UrlUtils.obtainParams();
            request.addParams(header);
            String json = httpClient.execute(request);
            try {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject object = new JSONObject(json);
                    JSONObject jsonobj = object.getJSONObject("root");
                    JSONArray arr = jsonobj.getJSONArray("game");
                    if (arr.length() != 0) {
                        ret = arr;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            gameAccounts = ret;
            UrlUtils.recycleParams(header);
        }
        return ret;
    }

    public final boolean isLoggedIn() {
        // Checks only the field, without reading preferences, so it stays false until getSid,
        // setSid or a login has filled sid.
        return !TextUtils.isEmpty(sid);
    }

}
