/*
 * Screen for one note, identified by the noteId intent extra. It closes at once when the id is
 * missing. Otherwise it hosts an XSNoteDetailFragment built from the intent extras. A new intent
 * reuses and refreshes the existing fragment instead of stacking another one. The collect button
 * sends a favourite request for the note, and onDestroy cancels any such request by its tag.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lib.basic.http.OnRequest;
import com.lib.basic.http.OnRequestListener;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.Map;

/**
 * read note info
 *
 */
public class XSNoteDetailActivity extends BaseActivity {
    String noteId;
    ImageView collectIcon;
    XSHttpClient httpClient;
    String requestTag;
    int paddingPx;

    /**
     * An existing detail fragment is given the new arguments, and it reloads only if its view
     * already exists. Otherwise a new fragment replaces the container content.
     * commitAllowingStateLoss lets this run even after state has been saved, as can happen from
     * onNewIntent.
     */
    private void showNoteFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.empty_relativelayout);
        if (fragment != null && fragment instanceof XSNoteDetailFragment) {
            ((XSNoteDetailFragment) fragment).readArguments(arguments);
            if (fragment.getView() != null) {
                ((XSNoteDetailFragment) fragment).onRefresh();
            }
        } else {
            XSNoteDetailFragment noteFragment = new XSNoteDetailFragment();
            noteFragment.setArguments(arguments);
            fragmentManager.beginTransaction().replace(R.id.empty_relativelayout,
                    noteFragment).commitAllowingStateLoss();
        }
    }

    Bundle arguments;

    private void readIntent(Intent intent) {
        // noteId is kept separately for the collect request, and all extras become the fragment
        // arguments.
        noteId = intent.getStringExtra("noteId");
        arguments = intent.getExtras();
    }

    @Override
    protected void checkOtherClick(View v) {
        super.checkOtherClick(v);
        switch (v.getId()) {
            case R.id.head_collect:
                UserManager userManager = UserManager.getInstance(getApplicationContext());
                // checkLogin decides whether to proceed; when it returns false nothing is sent.
                boolean login = userManager.checkLogin(this);
                if (login) {
                    String sid = userManager.getSid();
                    if (httpClient == null) {
                        httpClient = AppManager.getInstance().getHttpClient();
                        // The tag is created together with the client, so every collect request
                        // from this screen shares it and onDestroy can cancel them together.
                        requestTag = SystemClock.elapsedRealtime() + "";
                    }
                    String url = UrlUtils.buildUrl("fav?");
                    Map<String, String> p = UrlUtils.obtainParams();
                    // 参数fid=帖子id
                    p.put("fid", noteId);
                    p.put("sid", sid);
                    p.put("from", "forum");
                    // The icon changes before the server answers, and the outcome is shown only as
                    // a toast.
                    collectIcon.setImageResource(R.drawable.ic_fav_gray);
                    httpClient.request(url, p, requestTag, new OnRequestListener() {
                        @Override
                        public void onResponse(OnRequest request) {
                            // Success is a result whose character is '1'. The server message is
                            // shown either way.
                            AppManager.getInstance().alertOkOrFail('1' == request.nowStatue.result,
                                    request.nowStatue.message, Toast.LENGTH_LONG, Gravity.CENTER);
                        }

                        @Override
                        public void onErrorResponse(OnRequest request) {
                            AppManager.getInstance().alertOkOrFail(false,
                                    request.nowStatue.message, Toast.LENGTH_LONG, Gravity.CENTER);
                        }

                        @Override
                        public void onCancel(OnRequest request) {

                        }

                    });
                    // Returns the map obtained from obtainParams once the request has been handed
                    // off.
                    UrlUtils.recycleParams(p);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        // Without a note id there is nothing to show, so the screen ends before any layout is set.
        if (TextUtils.isEmpty(noteId)) {
            finish();
        } else {
            setView(R.layout.empty_relativelayout);
            setTitleBar("back", getString(R.string.xxs), null);
            showNoteFragment();
            paddingPx = getResources().getDimensionPixelSize(R.dimen.pitch2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest note rather than the one that first
        // opened the screen.
        setIntent(intent);
        readIntent(intent);
        showNoteFragment();
    }
}
