/*
 * Composes and sends a forum post with text and at most one picture. The arguments supply the
 * group, the title, a topic prefilled into the text and a starting picture path. Tapping the
 * picture starts PickImage, whose result reaches this fragment through onActivityResult and
 * replaces the picture path. send checks the text and the login, then posts the content, the
 * optional group id and an ImageFile under pic. On a '1' result it closes the host activity with
 * RESULT_OK, and the sending flag blocks repeat sends until a callback clears it.
 */
package com.renlerio.lol.ui.post;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.basic.http.ImageFile;
import com.lib.basic.http.OnRequest;
import com.lib.basic.http.OnRequestListener;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.utils.PickImage;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.File;

/**
 * 发帖: 参数 "groupid" 为圈子id(在圈子中发帖时), "title" 为标题, 可带话题("topic", 如 "#战绩#")和一张图片
 * ("photo" 为图片路径, 如截图; 也可从相册或相机选择). 发送到 forum_add (有 groupid 时带上).
 */
public class PostGroupNoteFragment extends BaseFragment implements View.OnClickListener {
    EditText contentEdit;
    ImageView photoView;
    /**
     * The path that send uploads. Only showPhoto sets it, and only for a file that exists.
     */
    String photoPath;
    String groupId;
    String title;
    String topic;
    PickImage pickImage;
    XSHttpClient httpClient;
    boolean sending = false;
    final String requestTag = "post_group_note";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Object id = args.get("groupid");
            // groupid may be stored as any type, so it is turned into text; an int 12 becomes
            // "12". An absent value stays null and is left out of the post.
            groupId = id == null ? null : String.valueOf(id);
            title = args.getString("title");
            topic = args.getString("topic");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_group_note, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentEdit = (EditText) view.findViewById(R.id.post_group_note_content_et);
        photoView = (ImageView) view.findViewById(R.id.post_group_note_photo_iv);
        photoView.setOnClickListener(this);
        view.findViewById(R.id.post_group_note_back_imgbtn).setOnClickListener(this);
        view.findViewById(R.id.post_group_note_send_btn).setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.post_group_note_title_tv)).setText(title);
        }
        if (!TextUtils.isEmpty(topic)) {
            contentEdit.setText(topic);
            // The cursor goes after the topic, so for "#战绩#" it lands at 4 and typing continues
            // after it.
            contentEdit.setSelection(contentEdit.length());
        }
        if (getArguments() != null) {
            // A photo path passed in, such as a screenshot, is shown only when the file exists.
            showPhoto(getArguments().getString("photo"));
        }
        httpClient = AppManager.getInstance().getHttpClient();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_group_note_back_imgbtn:
                getActivity().finish();
                break;
            case R.id.post_group_note_photo_iv:
                // Created on the first tap and kept, since onActivityResult reads the result only
                // through this same instance.
                if (pickImage == null) {
                    pickImage = new PickImage(getActivity());
                }
                pickImage.pick();
                break;
            case R.id.post_group_note_send_btn:
                send();
                break;
        }
    }

    /**
     * PostNoteActivity / TougaoActivity 把 onActivityResult 转交到这里
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any pick was started here are ignored, because pickImage is
        // still null.
        if (pickImage != null) {
            Uri uri = pickImage.onActivityResult(requestCode, resultCode, data);
            if (uri != null) {
                showPhoto(uri.getPath());
            }
        }
    }

    private void showPhoto(String path) {
        // Empty paths and non-files are ignored and leave the previous picture in place.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        photoPath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, so 4000x3000 becomes 1000x750, for the preview only.
        // The upload uses the file at photoPath, which is kept even if decoding fails.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setImageBitmap(bitmap);
        }
    }

    void send() {
        if (sending) {
            return;
        }
        String content = contentEdit.getText().toString().trim();
        // The content is trimmed first, so whitespace-only text counts as empty and shakes the
        // field.
        if (TextUtils.isEmpty(content)) {
            contentEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            showToast(getString(R.string.tougao_empty));
            return;
        }
        UserManager userManager = UserManager.getInstance(getActivity().getApplicationContext());
        // When checkLogin returns false the send ends without setting the flag.
        if (!userManager.checkLogin(getActivity())) {
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.putAll(UrlUtils.getCommonParams());
        params.put("content", content);
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupid", groupId);
        }
        if (!TextUtils.isEmpty(photoPath)) {
            params.put("pic", new ImageFile(photoPath));
        }
        // Set just before the request. Every callback, including onCancel, clears it before
        // checking isDestroyed, so it never stays set after a reply.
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
                // Success is the character '1' in the status, and the server message is shown
                // either way. The getActivity check skips closing when the fragment is already
                // detached.
                if (request.nowStatue.result == '1' && getActivity() != null) {
                    getActivity().setResult(android.app.Activity.RESULT_OK);
                    getActivity().finish();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests sent under requestTag.
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }
}
