/*
 * Lists the accounts stored in the local account table. Tapping one switches to it; a long press
 * asks whether to delete it. refreshAccounts opens the database, copies every row into the
 * adapter's list and closes it again. It runs in onStart, in onResume when the session id has
 * changed since creation, after a successful login returns with request code 2001, and after a
 * delete. Switching writes the account's sid and uid into UserManager and AppDataEnum, sets the
 * VIP flag and icon from the account's stored JSON, then finishes.
 */
package com.renlerio.lol.ui.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.instance.AppDataEnum;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.adapter.MoreAccountAdapter;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.database.Account;
import com.renlerio.lol.ui.database.AccountDao;
import com.renlerio.lol.ui.main.AppApplication;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountChangeActivity extends BaseActivity implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ListView accountListView;
    private MoreAccountAdapter accountAdapter;
    /**
     * Session id captured in onCreate; if it was empty, onResume never refreshes the list.
     */
    private String initialSessionId;
    private String currentUserId;
    private AccountDao accountDao;
    private UserManager userManager;
    private Account selectedAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_account_change, false);
        setTitleBar("back", getString(R.string.account_manager),
                getString(R.string.edit));

        userManager = UserManager.getInstance(this);
        initialSessionId = userManager.getSid();

        accountListView = (ListView) findViewById(R.id.account_change_listView);
        accountListView.setOnItemClickListener(this);
        accountListView.setOnItemLongClickListener(this);
        accountAdapter = new MoreAccountAdapter(this, (byte) 0);
        accountAdapter.requestManager = Glide.with(this);
        accountListView.setAdapter(accountAdapter);
    }

    @Override
    protected void onStart() {
        // The list is reloaded every time the screen starts, before super.onStart.
        refreshAccounts();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        accountDao=null;
        super.onDestroy();
    }


    /**
     * The adapter keeps one list instance, which is cleared and refilled after the first load. The
     * database is closed and accountDao nulled at the end, so later DAO use must call initDB
     * again.
     */
    private void refreshAccounts() {
        currentUserId = userManager.getUid();
        accountDao = initDB(this).getAccountDao();
        List<Account> accounts = accountDao.queryBuilder().list();
        if (accountAdapter.accounts == null) {
            accountAdapter.accounts = new ArrayList<>(accounts);
        } else {
            accountAdapter.accounts.clear();
            accountAdapter.accounts.addAll(accounts);
        }
        accountAdapter.notifyDataSetChanged();
        db.close();
        accountDao=null;
    }

    @Override
    protected void onResume() {
        String sid = userManager.getSid();
        // Refreshes only when a session existed at creation and the current sid differs; e.g.
        // initial "a" and now null refreshes, while an empty initial sid never does.
        if (!TextUtils.isEmpty(initialSessionId)
                && !TextUtils.equals(sid, initialSessionId)) {
            refreshAccounts();
        }
        super.onResume();
    }

    /**
     * Register and add both open the same login screen with request code 2001; other view ids
     * start nothing.
     */
    public void onClickListenerAccount(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.account_change_register:
                intent = new Intent(this, LoginAndRegisActivity.class);
                break;
            case R.id.account_change_add:
                intent = new Intent(this, LoginAndRegisActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 2001);
        }
    }

    /**
     * 登录成功的账号由 refreshUserInfo 存入账号表(网络请求,在线程池中),再刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            AppManager.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    userManager.refreshUserInfo();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The user-info refresh runs on the pool and may finish after this
                            // activity is gone, so the list is only reloaded while it still
                            // exists.
                            if (!isDestroyed) {
                                refreshAccounts();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void handleBackAndHomeEvent(int viewId) {
        // viewId 0 shows a hint that a long press deletes an account; any other id closes the
        // screen.
        if (viewId == 0) {
            showToast("长按账号可直接删除");
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        Account account = accountAdapter.getAccount(position);
        userManager.setSid(account.getsId());
        userManager.setUid(account.getuId());
        AppDataEnum appData = AppDataEnum.INSTANCE;
        String sid = account.getsId();
        String uid = account.getuId();
        // accountChanged becomes true only when the chosen sid differs from AppDataEnum's current
        // one. An empty sid leaves AppDataEnum as it was, though UserManager has already been
        // updated.
        if (!TextUtils.isEmpty(sid)) {
            if (TextUtils.equals(sid, appData.sid)) {
                appData.accountChanged = false;
            } else {
                appData.sid = sid;
                appData.uid = uid;
                appData.accountChanged = true;
            }
        }
        try {
            JSONObject accountInfoObj = new JSONObject(account.getInfo());
            // Any isvip value other than "0" turns debugMode on, and a missing key counts as "0".
            // If the stored info is not valid JSON, the flag and icon keep their earlier values.
            GlobleVar.debugMode = !TextUtils.equals(accountInfoObj.optString("isvip", "0"), "0");
            AppApplication.userIcon = accountInfoObj.optString("icon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        accountAdapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
        selectedAccount = accountAdapter.getAccount(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除此账号？");
        // The positive button is labelled "cancel" and the negative one "confirm", so the delete
        // runs on BUTTON_NEGATIVE.
        builder.setPositiveButton("取消", this);
        builder.setNegativeButton("确定", this);
        builder.show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Deletes the chosen account and logs out if it is the current uid, then reloads the
            // list.
            case DialogInterface.BUTTON_NEGATIVE:
                if (db == null||!db.isOpen()) {
                    accountDao = initDB(this).getAccountDao();
                }
                accountDao.delete(selectedAccount);
                if(TextUtils.equals(selectedAccount.getuId(),UserManager.getInstance(this).getUid())){
                    UserManager.getInstance(this).logout();
                }
                refreshAccounts();
                break;
            default:

                break;
        }
    }

}
