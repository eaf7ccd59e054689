/*
 * Feed row for a user note, showing the author's avatar and name, the time and city, game info,
 * certification icons, a photo grid, praise/dislike counters and a share button. The owner assigns
 * note, requestManager, httpClient and sid, then calls refreshCerts and refreshPhotos, which reuse
 * pooled ImageViews across binds. Clicks open the author's space, a VIP dialog, a game server
 * query, the photo viewer or the share menu. Praise and dislike update the counters locally and
 * send at most one vote request. Requests are tagged with startTime and cancelled on detach.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSHttpHandler;
import com.lib.support.view.FlowLayout;
import com.renlerio.lol.bean.Note;
import com.renlerio.lol.bean.NotePhoto;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.utils.TextUrlHelper;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.other.DialogMaster;
import com.renlerio.support.share.XSShare;

import org.json.JSONObject;

import java.util.ArrayList;

@Deprecated
public class NoteView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    public XSHttpClient httpClient;
    public ImageView collectView, userIcon;
    public TextView userName, timeAndCity, gameRoom, gameNick;
    LinearLayout certLayout;
    FlowLayout photosLayout, gameInfoLayout;
    public CheckedTextView praiseView, dislikeView;
    public TextView reviewView, contentView;
    public Note note;
    /**
     * Full-size photo URLs in the same order as the photo children; the whole list is handed to
     * the photo viewer.
     */
    private ArrayList<String> photoUrls;
    /**
     * Pools of reusable ImageViews that grow on demand and are never trimmed; the numbers are only
     * initial capacities.
     */
    ArrayList<ImageView> certViews = new ArrayList<ImageView>(10);
    ArrayList<ImageView> photoViews = new ArrayList<ImageView>(5);
    public int loadCount = 0;
    long startTime;
    public int nameColor;
    Resources resources;
    int pitch;
    int certSize;
    public int photoSize;
    int maxSize;
    boolean detached = false, pending = false;
    /**
     * Once true, vote sends nothing more. The counters still switch locally on later taps.
     */
    public boolean voted = false;
    int screenWidth;
    int screenHeight;
    public int mode;
    OnekeyShare shareMenu;
    /**
     * Sharing stays off until the owner sets this to false.
     */
    public boolean shareDisabled = true;
    public TextUrlHelper textUrlHelper;
    public RequestManager requestManager;
    public String sid;

    public NoteView(Context context) {
        super(context);
        photoUrls = new ArrayList<String>();
        this.context = context;
        this.setId(R.id.view_note_item);
        inflater = LayoutInflater.from(this.context.getApplicationContext());
        inflater.inflate(R.layout.view_xs_note, this);

        collectView = (ImageView) findViewById(R.id.view_xsnote_collect_iv);
        userIcon = (ImageView) findViewById(R.id.view_xsnote_user_icon_iv);
        userName = (TextView) findViewById(R.id.view_xsnote_user_name_tv);
        timeAndCity = (TextView) findViewById(R.id.view_xsnote_time_and_city_tv);
        gameRoom = (TextView) findViewById(R.id.view_xsnote_game_room_tv);
        gameNick = (TextView) findViewById(R.id.view_xsnote_game_nick_tv);
        certLayout = (LinearLayout) findViewById(R.id.view_xsnote_user_cert_ll);
        photosLayout = (FlowLayout) findViewById(R.id.view_xsnote_photos_fl);
        gameInfoLayout = (FlowLayout) findViewById(R.id.view_xsnote_gameinfo_fl);
        praiseView = (CheckedTextView) findViewById(R.id.view_xsnote_shuang_ctv);
        dislikeView = (CheckedTextView) findViewById(R.id.view_xsnote_keng_ctv);
        reviewView = (TextView) findViewById(R.id.view_xsnote_review_tv);
        contentView = (TextView) findViewById(R.id.view_xsnote_content_tv);

        userIcon.setOnClickListener(this);
        timeAndCity.setOnClickListener(this);
        gameInfoLayout.setOnClickListener(this);
        userName.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        dislikeView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        // Fixed for the life of the view; it tags every vote request so that onDetachedFromWindow
        // can cancel them as a group.
        startTime = SystemClock.elapsedRealtime();
        resources = getResources();
        pitch = resources.getDimensionPixelSize(R.dimen.pitch2);
        // For example, a pitch of 2 px gives 16 px cert icons, 128 px photos and a maxSize of 144
        // px.
        certSize = 8 * pitch;
        photoSize = 64 * pitch;
        maxSize = 72 * pitch;
        nameColor = resources.getColor(R.color.xiu_user_name);
        setPadding(pitch, 2 * pitch, pitch, pitch);
        screenHeight = AppManager.getInstance().screenHeight;
        screenWidth = AppManager.getInstance().screenWidth;
        textUrlHelper = new TextUrlHelper();
    }

    /**
     * Sends t as 1 for praise or -1 for dislike, together with the note id and sid when sid is
     * non-empty. It does nothing without an httpClient or after a vote, and both response
     * callbacks ignore the result.
     */
    private void vote(int vote) {
        if (!voted && httpClient != null) {
            ArrayMap<String, String> params = new ArrayMap<String, String>(4);
            String cmd = UrlUtils.buildUrl("forum_ding?", params);
            params.put("t", String.valueOf(vote));
            params.put("id", String.valueOf(note.noteId));
            if (!TextUtils.isEmpty(sid)) params.put("sid", sid);
            // requests are tagged with startTime so they can be cancelled on detach
            httpClient.request(cmd, params, startTime, new XSHttpHandler() {

                @Override
                public void onSuccess(JSONObject json, int code) {
                }

                @Override
                public void onFail(String error, int code) {

                }
            });
        }
    }

    /**
     * Kind 0 is for cert and gender icons scaled to fit. Kind 1 is for photos, cropped to a fixed
     * photoSize square. Any other value gives a plain ImageView.
     */
    private ImageView createPhotoView(int i) {
        ImageView imageView = new ImageView(context);
        switch (i) {
            case 0:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 1:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setMaxWidth(photoSize);
                imageView.setMaxHeight(photoSize);
                imageView.setMinimumWidth(photoSize);
                imageView.setMinimumHeight(photoSize);
                break;
        }
        return imageView;
    }

    /**
     * Rebuilds the cert row from the pool. The gender icon always takes the first slot, from
     * certViews[0]. certList entries from index 1 onward load into later slots. For example, a
     * certList of 3 shows the gender icon plus entries 1 and 2. requestManager must be set
     * whenever certList has more than one entry.
     */
    public final void refreshCerts() {
        certLayout.removeAllViews();
        ImageView imageView = null;
        if (certViews.isEmpty()) {
            imageView = createPhotoView(0);
            certViews.add(imageView);
        } else {
            imageView = certViews.get(0);
        }
        imageView.setImageResource(note.getGenderResId());
        certLayout.addView(imageView, certSize, certSize);
        int certNum = note.certList.size();
        int len = certViews.size();
        for (int i = 1; i < certNum; i++) {
            if (i < len) {
                imageView = certViews.get(i);
            } else {
                imageView = createPhotoView(0);
                certViews.add(imageView);
            }
            certLayout.addView(imageView, certSize, certSize);
            requestManager.load(note.certList.get(i).ico).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    public final void refreshPhotos() {
        // Removes the children from the grid but keeps them in photoViews for reuse.
        photosLayout.removeAllViews();
        // A type of -1 hides the grid, and 0 and 1 show every photo in the same way. Any other
        // value leaves the grid empty with its previous visibility.
        switch (note.getPhotoType()) {
            case -1:
                photosLayout.setVisibility(GONE);
                break;
            case 0:
            case 1:
                photosLayout.setVisibility(VISIBLE);
                photosLayout.setVisibility(VISIBLE);
                int photoNum = note.photoList.size();
                int len = photoViews.size();
                photoUrls.clear();
                ImageView photoView = null;
                for (int i = 0; i < photoNum; i++) {
                    NotePhoto notephoto = note.photoList.get(i);
                    if (i < len) {
                        photoView = photoViews.get(i);
                    } else {
                        photoView = createPhotoView(1);
                        photoViews.add(photoView);
                    }
                    photosLayout.addView(photoView, photoSize, photoSize);
                    requestManager.load(notephoto.ico).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(photoView);
                    photoView.setOnClickListener(this);
                    // This tag marks photo views, so onClick sends them to the photo viewer
                    // instead of through the id switch.
                    photoView.setTag(R.id.view_note_item, "pohotoIV");
                    // The grid loads ico, while the viewer receives pic for the same photo.
                    photoUrls.add(notephoto.pic);
                }
                photoUrls.trimToSize();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onClick(View v) {
        // Untagged views are dispatched by id, and views carrying a String tag are photos.
        Object tag = v.getTag(R.id.view_note_item);
        Intent intent = null;
        if (tag == null) {
            switch (v.getId()) {
                case R.id.view_xsnote_user_icon_iv:
                    intent = new Intent(context, UserSpaceActivity.class);
                    intent.putExtra("uid", String.valueOf(note.uid));
                    intent.putExtra("type", 10);
                    break;
                case R.id.view_xsnote_time_and_city_tv:
                    new DialogMaster(context, DialogMaster.DialogType.VIP).show();
                    break;
                case R.id.view_xsnote_gameinfo_fl:
                    AppManager.getInstance().queryGameServer(context, note.gameServer, note.gameNick);
                    break;
                case R.id.view_xsnote_shuang_ctv:
                    // Tapping praise when it is already checked does nothing. Switching from
                    // dislike first undoes the dislike, so both are never checked together. For
                    // example, 3 praise and 5 dislike with dislike checked become 4 and 4.
                    if (praiseView.isChecked()) {
                        break;
                    }
                    if (dislikeView.isChecked()) {
                        dislikeView.setChecked(false);
                        note.kengNum--;
                        dislikeView.setText(String.valueOf(note.kengNum));
                    }
                    note.shuangNum++;
                    praiseView.setText(String.valueOf(note.shuangNum));
                    praiseView.setChecked(true);
                    vote(1);
                    voted = true;
                    break;
                case R.id.view_xsnote_keng_ctv:
                    if (dislikeView.isChecked()) {
                        break;
                    }
                    if (praiseView.isChecked()) {
                        praiseView.setChecked(false);
                        note.shuangNum--;
                        praiseView.setText(String.valueOf(note.shuangNum));
                    }
                    note.kengNum++;
                    dislikeView.setText(String.valueOf(note.kengNum));
                    dislikeView.setChecked(true);
                    vote(-1);
                    voted = true;
                    break;
                case R.id.view_xsnote_collect_iv:
                    // The share menu is created on first use and reused, and its text is refreshed
                    // from the current note each time.
                    if (shareDisabled) break;
                    if (shareMenu == null)
                        shareMenu = new XSShare().getOnekeyShare();
                    shareMenu.setText(note.content);
                    shareMenu.show(context);
                    break;
            }
        } else if (tag instanceof String) {
            intent = new Intent(context, PhotosActivity.class);
            // Passes every photo URL of the note, not just the tapped one.
            intent.putExtra("highUrlArray", photoUrls.toArray(new String[0]));
            intent.putExtra("noteId", "" + note.noteId);
        }

        // Only the avatar and photo branches set an intent; the other branches act directly and
        // start nothing here.
        if (intent != null)
            context.startActivity(intent);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels every request tagged with this view's startTime before the view leaves the
        // window.
        detached = true;
        if (httpClient != null) {
            httpClient.cancel(startTime);
        }
        super.onDetachedFromWindow();
    }

}
