/*
 * ListView adapter over a mixed list. XSNativeAdIn items render as GdtAdView, and JSONObject items
 * are parsed with Gson into Note and bound into a NoteView. The item's class drives both
 * getItemViewType and getView, so a recycled view is reused only for the same kind of item. Ad
 * images and user icons load through one Glide RequestManager created from the context. Items that
 * are neither an ad nor a JSONObject still get a NoteView, but it is not bound.
 */
package com.renlerio.lol.ui.xiu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lib.basic.ad.XSNativeAdIn;
import com.renlerio.lol.bean.Note;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;
import com.renlerio.support.view.FightInfoView;
import com.renlerio.support.view.GdtAdView;
import com.renlerio.support.view.ImageTextButton;
import com.renlerio.support.view.NoteView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版秀秀的帖子列表: 每项是接口返回的帖子 JSONObject(用 NoteView 显示), 或原生广告.
 * 点赞的人按钮(image_text_button_imagebtn, tag tag_adapter_what = 位置)的点击交给宿主 Activity.
 */
public class XiuAdapter extends BaseAdapter {
    Context context;
    public SQLiteDatabase db;
    public FightInfoView.FightViewClickListener fightViewClickListener;
    /**
     * Holds ads and JSONObject notes in display order; adapter positions index into it directly.
     */
    List<Object> items = new ArrayList<>();
    RequestManager requestManager;
    Gson gson = new Gson();
    /**
     * Both values must stay below getViewTypeCount's 2, because ListView requires view types in
     * the range 0 to count minus 1.
     */
    final int TYPE_NOTE = 0, TYPE_AD = 1;

    public XiuAdapter(Context context, SQLiteDatabase db) {
        this.context = context;
        this.db = db;
        // Glide.with ties the image requests to the context's lifecycle when that context is an
        // activity.
        this.requestManager = Glide.with(context);
    }

    /**
     * Unlike addList, this does not call notifyDataSetChanged, so the list shows the new items
     * only after the caller notifies.
     */
    public void setList(List<Object> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void addList(List<Object> list) {
        // A null or empty batch is ignored and causes no refresh.
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof XSNativeAdIn ? TYPE_AD : TYPE_NOTE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        if (item instanceof XSNativeAdIn) {
            // A recycled view is reused only if it is already a GdtAdView; otherwise a new one is
            // made.
            GdtAdView adView = convertView instanceof GdtAdView ? (GdtAdView) convertView
                    : new GdtAdView(context);
            XSNativeAdIn ad = (XSNativeAdIn) item;
            adView.bindAd(ad);
            requestManager.load(ad.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(adView.image);
            return adView;
        }
        NoteView noteView;
        // Only newly created NoteViews get the request manager and the HTTP client; recycled ones
        // keep what they were given when created.
        if (convertView instanceof NoteView) {
            noteView = (NoteView) convertView;
        } else {
            noteView = new NoteView(context);
            noteView.requestManager = requestManager;
            noteView.httpClient = AppManager.getInstance().getHttpClient();
        }
        // The session id is set again on every bind, so a recycled view picks up a login change.
        noteView.sid = UserManager.getInstance(context.getApplicationContext()).getSid();
        if (item instanceof JSONObject) {
            bindNote(noteView, (JSONObject) item, position);
        }
        return noteView;
    }

    private void bindNote(NoteView noteView, JSONObject json, int position) {
        // Converting to a string lets Gson map the org.json object onto the Note fields.
        Note note = gson.fromJson(json.toString(), Note.class);
        if (note.certList == null) {
            // A missing certList becomes an empty list, so later code that reads it sees no null.
            note.certList = new ArrayList<>(0);
        }
        note.getPhotoList();
        noteView.note = note;
        // Reset on every bind so vote state from a previous note does not carry into a recycled
        // view; the checked states below are reset for the same reason.
        noteView.voted = false;
        noteView.userName.setText(note.userName);
        // VIP authors (isVip 1) show in red; others get the view's normal name color, which must
        // be set back because views are recycled.
        noteView.userName.setTextColor(note.isVip == 1 ? Color.RED : noteView.nameColor);
        StringBuilder time = new StringBuilder();
        if (!TextUtils.isEmpty(note.dateTime)) {
            time.append(note.dateTime);
        }
        if (!TextUtils.isEmpty(note.city)) {
            // For dateTime "10:20" and city "Shanghai" the line reads "10:20", a tab, then
            // "Shanghai"; a missing dateTime leaves the line starting with the tab.
            time.append("\t").append(note.city);
        }
        noteView.timeAndCity.setText(time);
        // A null room or nick becomes empty text, so a recycled view does not keep the previous
        // note's values.
        noteView.gameRoom.setText(note.gameRoom == null ? "" : note.gameRoom);
        noteView.gameNick.setText(note.gameNick == null ? "" : note.gameNick);
        noteView.contentView.setText(note.content);
        noteView.reviewView.setText(String.valueOf(note.replyNum));
        noteView.praiseView.setText(String.valueOf(note.shuangNum));
        noteView.dislikeView.setText(String.valueOf(note.kengNum));
        noteView.praiseView.setChecked(false);
        noteView.dislikeView.setChecked(false);
        requestManager.load(note.userIcon).asBitmap().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(noteView.userIcon);
        noteView.refreshCerts();
        noteView.refreshPhotos();
        // 点赞的人: 点击交给宿主, tag 为位置
        View more = noteView.findViewById(R.id.view_xsnote_like_people_more_imgbtn);
        if (more instanceof ImageTextButton) {
            ImageButton button = ((ImageTextButton) more).getImageBtn();
            // The tag stores the adapter position, so the shared click listener can tell which
            // note's like list was tapped.
            button.setTag(R.id.tag_adapter_what, position);
            ((ImageTextButton) more).textView.setText(String.valueOf(note.shuangNum));
            // The click goes to the hosting context only if it implements OnClickListener;
            // otherwise no listener is set here.
            if (context instanceof View.OnClickListener) {
                button.setOnClickListener((View.OnClickListener) context);
            }
        }
    }
}
