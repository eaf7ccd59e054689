package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lib.basic.view.SuperWebView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.mc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class WebViewActivity extends BaseActivity {
    String url;
    String title;
    int needPassword;
    SuperWebView webView;

    private final int requestCode = 3001;

    final String parseCallbackUrl(String url) {
        String parseUrl = url;
        if (parseUrl.startsWith("callback://")) {
            parseUrl = url.replace("callback://", "");
            try {
                // If decoding or JSON parsing fails, the string as far as it got, stripped or
                // decoded, is returned below.
                parseUrl = URLDecoder.decode(parseUrl, "UTF-8");
                JSONObject obj = new JSONObject(parseUrl);
                String event = obj.optString("event");
                if (event.startsWith("alertMsg")) {
                    String msg = obj.optString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    return null;
                } else if (event.startsWith("close")) {
                    // -1 is RESULT_OK.
                    setResult(-1);
                    finish();
                    return null;
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parseUrl;
        } else if (parseUrl.startsWith("tel")) {
            return null;
        } else {
            return parseUrl;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The page loads only after SetPasswordActivity returns RESULT_OK for code 3001; a
        // cancelled check leaves the view empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3001:
                    webView.loadUrl(url);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(url)) {
            showToast("链接地址错误，稍后再试");
            // return stops setup, so no views are touched after finish.
            finish();
            return;
        }
        needPassword = intent.getIntExtra("needPW", 0);
        setView(R.layout.base_webview);
        setTitleBar("back", title, null);
        webView = (SuperWebView) findViewById(R.id.base_webview);
        webView.setWebViewClient(new CallbackUrlWebViewClient(this));
        // needPW 1 defers loading to onActivityResult.
        if (needPassword == 1) {
            Intent intent_Mvoie = new Intent(this, SetPasswordActivity.class);
            intent_Mvoie.putExtra("type", 1);
            intent_Mvoie.putExtra("title", "密码验证");
            startActivityForResult(intent_Mvoie, requestCode);
        } else {
            webView.loadUrl(url);
        }
    }
}
