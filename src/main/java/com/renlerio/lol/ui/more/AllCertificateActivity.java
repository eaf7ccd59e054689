/*
 * Loads a player's certificate list for a game id and server taken from the intent, and shows each
 * certificate as a row with an icon and a name. onCreate binds the views and the client, then
 * calls loadCertificates once. The JSON reply under root.cert is rendered into certLayout, while
 * emptyText shows an error, the empty message or a header. onDestroy cancels any request still
 * under the activity's tag.
 */
package com.renlerio.lol.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * 游戏玩家的全部认证(证书)，参数server(服务器)和gameId(游戏ID)
 */
public class AllCertificateActivity extends BaseActivity {

    String server;
    String gameId;
    LinearLayout certLayout;
    TextView emptyText;
    XSHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        server = intent.getStringExtra("server");
        gameId = intent.getStringExtra("gameId");
        setView(R.layout.act_all_certificate);
        setTitleBar("back", getString(R.string.all_certificate), null);
        certLayout = (LinearLayout) findViewById(R.id.all_certificate_ll);
        emptyText = (TextView) findViewById(R.id.all_certificate_empty_tv);
        httpClient = AppManager.getInstance().getHttpClient();
        loadCertificates();
    }

    private void loadCertificates() {
        // Both extras are required. Without them no request is sent and only the message is shown.
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(gameId)) {
            emptyText.setText("游戏ID和服务器不能为空");
            return;
        }
        showProgressDialog(getString(R.string.loading));
        Map<String, String> params = UrlUtils.getCommonParams();
        params.put("server", server);
        params.put("gameId", gameId);
        // The common parameters plus server and gameId are sent, tagged so that onDestroy can
        // cancel the request.
        httpClient.request(UrlUtils.buildUrl("game_cert_list?"), params, requestTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject json) {
                // A reply after destruction touches no views.
                if (isDestroyed) {
                    return;
                }
                hideProgressDialog();
                // A null reply, or one without root, gives a null root. A root without a cert
                // array gives null certs.
                JSONObject root = json == null ? null : json.optJSONObject("root");
                JSONArray certs = root == null ? null : root.optJSONArray("cert");
                if (certs == null || certs.length() == 0) {
                    // A missing root is treated as a failure. A root with no certificates shows
                    // the empty text instead.
                    emptyText.setText(root == null ? getString(R.string.error_try) : "暂无认证");
                    return;
                }
                // With certificates present, emptyText becomes a header: gameId 123 and server s1
                // give "123 (s1)".
                emptyText.setText(gameId + " (" + server + ")");
                // Icons are square, with both sides taken from the MinH dimension.
                int size = getResources().getDimensionPixelSize(R.dimen.MinH);
                for (int i = 0; i < certs.length(); i++) {
                    JSONObject cert = certs.optJSONObject(i);
                    // An entry that is not an object is skipped and gets no row.
                    if (cert == null) {
                        continue;
                    }
                    LinearLayout row = new LinearLayout(AllCertificateActivity.this);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    ImageView icon = new ImageView(AllCertificateActivity.this);
                    TextView name = new TextView(AllCertificateActivity.this);
                    name.setText(cert.optString("name"));
                    // Rows are only appended, and the layout is filled once because
                    // loadCertificates runs only from onCreate.
                    row.addView(icon, size, size);
                    row.addView(name);
                    certLayout.addView(row);
                    // Glide loads the icon into the row's view, caching it on disk in all forms.
                    Glide.with(AllCertificateActivity.this).load(cert.optString("ico"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }
}
