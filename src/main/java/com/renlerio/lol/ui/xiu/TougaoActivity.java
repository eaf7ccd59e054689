package com.renlerio.lol.ui.xiu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.lib.basic.http.ImageFile;
import com.lib.basic.http.OnRequest;
import com.lib.basic.http.OnRequestListener;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.utils.PickImage;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.File;

/**
 * 投稿: 发表一条帖子(秀秀). 可带话题(extra "topic", 如 "#战绩#")和一张图片(extra "photo", 图片路径,
 * 如截图), 图片也可从相册或相机选择. 发送到 forum_add.
 */
public class TougaoActivity extends BaseActivity {
    EditText contentEdit;
    ImageView photoView;
    String photoPath;
    PickImage pickImage;
    XSHttpClient httpClient;
    boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_tougao);
        setTitleBar("back", getString(R.string.tougao_title), getString(R.string.publish));
        contentEdit = (EditText) findViewById(R.id.tougao_content_et);
        photoView = (ImageView) findViewById(R.id.tougao_photo_iv);
        photoView.setOnClickListener(this);
        httpClient = AppManager.getInstance().getHttpClient();
        readIntent(getIntent());
    }

    private void readIntent(Intent intent) {
        String topic = intent.getStringExtra("topic");
        if (!TextUtils.isEmpty(topic)) {
            contentEdit.setText(topic);
            contentEdit.setSelection(contentEdit.length());
        }
        String photo = intent.getStringExtra("photo");
        if (!TextUtils.isEmpty(photo)) {
            showPhoto(photo);
        }
    }

    private void showPhoto(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        photoPath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void checkOtherClick(View view) {
        switch (view.getId()) {
            case R.id.tougao_photo_iv:
                if (pickImage == null) {
                    pickImage = new PickImage(this);
                }
                pickImage.pick();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickImage != null) {
            Uri uri = pickImage.onActivityResult(requestCode, resultCode, data);
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                showPhoto(uri.getPath());
            }
        }
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        if (event == RIGHT_BUTTON) {
            send();
        } else {
            finish();
        }
    }

    private void send() {
        if (sending) {
            return;
        }
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            contentEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            showToast(getString(R.string.tougao_empty));
            return;
        }
        UserManager userManager = UserManager.getInstance(getApplicationContext());
        if (!userManager.checkLogin(this)) {
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.putAll(UrlUtils.getCommonParams());
        params.put("sid", userManager.getSid());
        params.put("content", content);
        if (!TextUtils.isEmpty(photoPath)) {
            params.put("pic", new ImageFile(photoPath));
        }
        sending = true;
        showProgressDialog(getString(R.string.sending));
        httpClient.request(UrlUtils.buildUrl("forum_add?"), params, requestTag, new OnRequestListener() {
            @Override
            public void onResponse(OnRequest request) {
                sending = false;
                if (isDestroyed) {
                    return;
                }
                hideProgressDialog();
                showToast(request.nowStatue.message);
                if (request.nowStatue.result == '1') {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onErrorResponse(OnRequest request) {
                sending = false;
                if (!isDestroyed) {
                    hideProgressDialog();
                    showToast(request.nowStatue.message);
                }
            }

            @Override
            public void onCancel(OnRequest request) {
                sending = false;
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
