/*
 * Loads the signed-in user's profile from the user_data endpoint into an edit form, and posts
 * changed gender, e-mail or a newly picked avatar image to the setting endpoint. onActivityCreated
 * fills the form and records the server's gender and email as a baseline. collectChanges compares
 * the form against that baseline and fills newGender and newEmail. saveSettings sends the values
 * it is given and, on success, copies newGender and newEmail into the baseline, so collectChanges
 * has to run first for the baseline to advance. The avatar goes from onClick through PickImage and
 * onActivityResult into photoUri, which saveSettings uploads as a file and clears after a
 * successful save. Neither network path sends anything without a non-empty session id from
 * UserManager.
 */
package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.stream.JsonReader;
import com.lib.basic.http.ImageFile;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSRequest;
import com.lib.basic.http.XSUICallback;
import com.lib.basic.utils.PickImage;
import com.lib.basic.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.UserDetailInfo;
import com.renlerio.lol.bean.UserDetailInfoParser;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.AsyncHelper;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.ui.more.PhoneVerifyActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyXSDataFragment extends BaseFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Receives onFragmentResult with code 41 and null data after each successful save; it may be
     * null, and then nothing is notified.
     */
    public FragmentListener listener;
    /**
     * Avatar image picked but not yet uploaded; null means no pending avatar change. It is cleared
     * when the preview fails to load and after a successful save.
     */
    Uri photoUri = null;
    PickImage pickImage;
    RoundedImageView avatarIv;
    TextView usernameTv, phoneTv, qqTv;
    RadioButton boyRadio, girlRadio;
    EditText emailEt;
    XSHttpClient httpClient;
    /**
     * Uptime taken in onActivityCreated and used as the tag of the profile request, so
     * onDestroyView can cancel that request by the same value.
     */
    long requestTime;
    UserDetailInfo userInfo;
    /**
     * Request code for PhoneVerifyActivity; onActivityResult hands results with any other code to
     * pickImage.
     */
    final int requestCode = 2001;
    String phone, avatarUrl;
    /**
     * When finishOnSave is true, a successful save finishes the host activity. saving is true from
     * the start of a save until its response is handled.
     */
    boolean finishOnSave = false, saving = false;
    /**
     * gender and email hold the last values known to the server; newGender and newEmail hold
     * pending changes, or null when a field is unchanged or invalid.
     */
    String gender, email, newGender, newEmail;

    public ModifyXSDataFragment() {
        super();
    }

    /**
     * Puts only non-empty values into the parameter map, so an empty gen or mail leaves that field
     * out of the request. With no session id it returns at once and never sets saving or shows the
     * dialog. The request runs on the app thread pool and its result comes back in onPostExecute.
     */
    final void saveSettings(String gen, String mail) {
        UserManager userManager = UserManager.getInstance(getActivity()
                .getApplicationContext());
        final String sid = userManager.getSid();
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        saving = true;
        showProgressDialog(getString(R.string.loading));
        @SuppressWarnings("rawtypes")
        ArrayMap params = new ArrayMap();
        params.put("sid", sid);
        if (!TextUtils.isEmpty(gen)) {
            params.put("gender", gen);
        }
        if (!TextUtils.isEmpty(mail)) {
            params.put("email", mail);
        }
        String qq = null;
        if (!TextUtils.isEmpty(qq)) {
            params.put("qq", qq);
        }
        // The avatar is attached only when the URI path points to an existing regular file;
        // otherwise the save goes ahead without an image.
        if (photoUri != null) {
            String path = photoUri.getPath();
            ImageFile imageFile = new ImageFile(path);
            if (imageFile.exists() && imageFile.isFile()) {
                params.put("imgFile", imageFile);
            }
        }
        new AsyncHelper() {

            // Adds the common parameters, then every entry of the map, and runs the request
            // synchronously inside doInBackground. It returns the response's "root" object, or
            // null when the body is empty, is not JSON, or has no "root" object.
            private JSONObject postSettings() {
                XSRequest request = new XSRequest();
                request.url = UrlUtils.buildUrl("setting?");
                request.addParams(UrlUtils.getCommonParams());
                @SuppressWarnings("rawtypes")
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    @SuppressWarnings("rawtypes")
                    Map.Entry param = (Map.Entry) iterator.next();
                    request.addParam((String) param.getKey(), param.getValue());
                }
                String response = httpClient.execute(request);
                JSONObject result = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        result = new JSONObject(response)
                                .getJSONObject("root");
                        return result;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return result;
                    }
                }
                return result;
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return postSettings();
            }

            @Override
            protected void onPostExecute(Object json) {
                // Once the fragment is destroyed, no views or dialog are touched.
                if (isDestroyed) {
                    return;
                }
                saving = false;
                ModifyXSDataFragment.this.hideProgressDialog();
                // A null result stands for a network or parse failure; the dialog is already
                // hidden and no message is shown.
                if ((json == null) || (!(json instanceof JSONObject))) {
                    return;
                }
                try {
                    // The server's msg is shown whatever the status. Only a status of "success"
                    // moves the baseline forward. A missing msg or status key throws
                    // JSONException, which is caught, so nothing changes.
                    String message = ((JSONObject) json).getString("msg");
                    showToast(message);
                    if (TextUtils.equals(((JSONObject) json).getString("status"), "success")) {
                        // The saved values become the new baseline for later change detection
                        if (!TextUtils.isEmpty(newGender)) {
                            gender = newGender;
                        }
                        if (!TextUtils.isEmpty(newEmail)) {
                            email = newEmail;
                        }
                        photoUri = null;
                        if (listener != null) {
                            listener.onFragmentResult(41, null);
                        }
                        if (finishOnSave) {
                            getActivity().finish();
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.executeOn(AppManager.getInstance().getThreadPool());
    }

    /**
     * Builds the pending changes and returns whether anything is left to save. For example, if the
     * baseline gender is the girl string and the boy radio is checked, newGender becomes the boy
     * string; if both match, it becomes null. An e-mail that fails Utils.isEmail is dropped with a
     * toast, so an invalid address alone returns false.
     */
    final boolean collectChanges() {
        newEmail = newGender = null;
        boolean hasChanges = false;
        if (boyRadio.isChecked()) {
            newGender = "男";
        } else {
            newGender = "女";
        }
        if (TextUtils.equals(newGender, gender)) {
            newGender = null;
        }
        // Concatenating with an empty string turns the Editable into a String that is never null.
        newEmail = "" + emailEt.getText();
        // The second test treats an empty field and a null baseline as unchanged, since
        // TextUtils.equals of an empty string and null is false.
        if (TextUtils.equals(newEmail, email)
                || (TextUtils.isEmpty(newEmail) && TextUtils.isEmpty(email))) {
            newEmail = null;
        } else if (!Utils.isEmail(newEmail)) {
            newEmail = null;
            showToast("邮箱格式不正确");
        }
        hasChanges = (!TextUtils.isEmpty(newGender))
                || (!TextUtils.isEmpty(newEmail)) || photoUri != null;
        return hasChanges;
    }

    /**
     * Requests the profile tagged with requestTime. The callback's parse turns the body into a
     * UserDetailInfo, and handleResult fills the form and the baseline.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        httpClient = AppManager.getInstance().getHttpClient();
        requestTime = SystemClock.uptimeMillis();
        UserManager userManager = UserManager.getInstance(getActivity()
                .getApplicationContext());
        final String sid = userManager.getSid();
        if (!TextUtils.isEmpty(sid)) {
            showProgressDialog(getString(R.string.loading));
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("sid", sid);
            httpClient.request(UrlUtils.buildUrl("user_data?", params), null,
                    requestTime, new XSUICallback() {

                        // Returns null for an empty body; otherwise it returns what
                        // UserDetailInfoParser builds from the root JSON, and closes the reader
                        // afterwards.
                        private UserDetailInfo parseUserInfo(String json) {
                            UserDetailInfo userInfo = null;
                            if (!TextUtils.isEmpty(json)) {
                                JsonReader reader = new JsonReader(
                                        new StringReader(json));
                                userInfo = new UserDetailInfoParser()
                                        .parserRootJson(reader,
                                                new UserDetailInfo());
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            return userInfo;
                        }

                        @Override
                        public Object parse(String json) {
                            return parseUserInfo(json);
                        }

                        @Override
                        public void handleResult(Object result) {
                            UserDetailInfo userDetailInfo = (UserDetailInfo) result;
                            ModifyXSDataFragment.this.hideProgressDialog();
                            // Only a profile with a positive uid counts; otherwise the dialog is
                            // hidden and the form and baseline stay as they were.
                            if ((userDetailInfo != null)
                                    && (userDetailInfo.uid > 0)) {
                                // The fetched profile is also written to UserManager.userDetail,
                                // so other code that reads it sees the same data.
                                UserManager.getInstance(
                                        getActivity().getApplicationContext())
                                        .userDetail = userDetailInfo;
                                userInfo = userDetailInfo;
                                if (userInfo != null) {
                                    usernameTv.setText(""
                                            + userInfo.userName);
                                    Glide.with(ModifyXSDataFragment.this)
                                            .load(userInfo.userIcoUrl)
                                            .diskCacheStrategy(
                                                    DiskCacheStrategy.ALL)
                                            .crossFade().into(avatarIv);
                                    // The gender baseline comes straight from the server; any
                                    // value other than the girl string, null included, checks the
                                    // boy radio.
                                    gender = userInfo.userGender;
                                    if (TextUtils.equals("女", gender)) {
                                        girlRadio.setChecked(true);
                                    } else {
                                        boyRadio.setChecked(true);
                                    }
                                    if (TextUtils.isEmpty(userInfo.phone)) {
                                        phoneTv.setText(String.format("点击关联手机"));
                                    } else {
                                        phoneTv.setText(String.format("关联手机：%s",
                                                "" + userInfo.phone));
                                    }
                                    // The baseline becomes null for a placeholder address, so an
                                    // empty e-mail field later counts as unchanged in
                                    // collectChanges.
                                    email = userInfo.email;
                                    // Placeholder addresses on the service domain are not shown as the user's e-mail
                                    if (TextUtils.isEmpty(email)
                                            || email.endsWith("@app.example")) {
                                        emailEt.setHint("关联邮箱");
                                        email = null;
                                        emailEt.setFocusableInTouchMode(true);
                                        emailEt.setFocusable(true);
                                    } else {
                                        emailEt.setText(email);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The phone-verification result only updates the label from the "phone" extra. Any other
     * request code goes to pickImage, if one exists, which returns the picked image URI or null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                phone = data.getStringExtra("phone");
                phoneTv.setText(String.format("关联手机：" + phone));
            }
        } else if (pickImage != null) {
            // photoUri is set before the preview loads; the listener below resets it if the image
            // cannot be decoded, so an unloadable image is never uploaded.
            photoUri = pickImage.onActivityResult(requestCode, resultCode, data);
            if (photoUri != null) {
                final String uriString = photoUri.toString();
                // The preview is decoded at 320 by 320 instead of full size.
                Glide.with(this)
                        .load(uriString)
                        .asBitmap()
                        .override(320, 320)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Object, Bitmap>() {

                            @Override
                            public boolean onException(Exception e,
                                    Object model,
                                    Target<Bitmap> target,
                                    boolean isFirstResource) {
                                // A failed preview drops the pending avatar. Returning false
                                // leaves Glide's default error handling for the target in place.
                                avatarUrl = null;
                                photoUri = null;
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource,
                                    Object model,
                                    Target<Bitmap> target,
                                    boolean isFromMemoryCache,
                                    boolean isFirstResource) {
                                // A decoded bitmap is shown at once and its URI is kept in
                                // avatarUrl. Returning false lets Glide also deliver the bitmap
                                // into avatarIv as usual.
                                if (resource != null) {
                                    avatarIv.setImageBitmap(resource);
                                    avatarUrl = uriString;
                                } else {
                                    avatarUrl = null;
                                    photoUri = null;
                                }
                                return false;
                            }
                        })
                        .into(avatarIv);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * The avatar click creates PickImage lazily and keeps it, so onActivityResult can route the
     * picker's result back to it. The phone click starts PhoneVerifyActivity with requestCode.
     * Clicks on any other view registered here do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.modify_xs_data_ico_iv:
                if (pickImage == null) {
                    pickImage = new PickImage(getActivity());
                }
                pickImage.pick();
                break;
            case R.id.modify_xs_data_phone_tv:
                intent = new Intent(getActivity(), PhoneVerifyActivity.class);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_xs_data, container, false);
    }

    /**
     * Cancels the profile request tagged with requestTime when the views go away; the null check
     * covers a view destroyed before onActivityCreated set httpClient.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpClient != null) {
            httpClient.cancel(requestTime);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds the views that the profile callback and onActivityResult write to; in the fragment
     * lifecycle this runs before onActivityCreated starts the request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarIv = (RoundedImageView) view
                .findViewById(R.id.modify_xs_data_ico_iv);
        usernameTv = (TextView) view
                .findViewById(R.id.modify_xs_data_username_tv);
        phoneTv = (TextView) view.findViewById(R.id.modify_xs_data_phone_tv);
        qqTv = (TextView) view.findViewById(R.id.modify_xs_data_qq_tv);
        boyRadio = (RadioButton) view
                .findViewById(R.id.modify_xs_data_boy_radiobtn);
        girlRadio = (RadioButton) view
                .findViewById(R.id.modify_xs_data_girl_radiobtn);
        emailEt = (EditText) view.findViewById(R.id.modify_xs_data_email_et);
        phoneTv.setOnClickListener(this);
        qqTv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        emailEt.setOnClickListener(this);
        boyRadio.setOnCheckedChangeListener(this);
    }
}
