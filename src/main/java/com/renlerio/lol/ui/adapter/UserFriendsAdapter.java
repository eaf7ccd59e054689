/*
 * Feeds a ListView with rows built from a JSONArray of friend objects, each showing username,
 * avatar, server, game nickname, an optional "zdl" value and a strip of certificate icons. getView
 * inflates a row once, caches its views in a ViewHolder, then fills them from the friend at that
 * position. Images load through the shared Glide requestManager, which must be assigned before the
 * first row is drawn. Tapping an avatar reads the friend object stored in the avatar's tag and
 * opens UserSpaceActivity with that friend's uid.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.ui.common.DipUtils;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFriendsAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;

    public RequestManager requestManager;

    public JSONArray friends;

    private LinearLayout.LayoutParams iconParams;

    public UserFriendsAdapter(Context context, JSONArray friends) {
        this.context = context;
        this.friends = friends;
        this.inflater = LayoutInflater.from(context);
        // One LayoutParams instance, 15dp square with a 2dp left margin, is shared by every
        // certificate icon this adapter creates.
        this.iconParams = new LinearLayout.LayoutParams(DipUtils.dipToPx(15.0F),
                DipUtils.dipToPx(15.0F));
        iconParams.setMargins(DipUtils.dipToPx(2.0F), 0, 0, 0);
    }

    public final JSONObject getFriend(int position) {
        // Returns null for a position outside 0..length-1 instead of throwing; optJSONObject also
        // yields null when the entry at that position is not an object.
        return position >= 0 && position < this.friends.length() ? this.friends
                .optJSONObject(position) : null;
    }

    @Override
    public int getCount() {
        return friends.length();
    }

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserFriendsAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_friends_adapter_layout,
                    parent, false);
            holder = new UserFriendsAdapter.ViewHolder();
            holder.iconIv = (RoundedImageView) convertView
                    .findViewById(R.id.friends_adapter_icon);
            holder.usernameTv = (TextView) convertView
                    .findViewById(R.id.friends_adapter_username);
            holder.serverTv = (TextView) convertView
                    .findViewById(R.id.friends_adapter_serverID);
            holder.certLayout = (LinearLayout) convertView
                    .findViewById(R.id.friends_adapter_cers);
            holder.gameIdTv = (TextView) convertView
                    .findViewById(R.id.friends_adapter_gameID);
            holder.playLevelTv = (TextView) convertView
                    .findViewById(R.id.friends_adapter_playLevel);
            convertView.setTag(holder);
            // The listener is attached only at inflation; a recycled row keeps it, and just its
            // tag changes on each bind.
            holder.iconIv.setOnClickListener(this);
        } else {
            holder = (UserFriendsAdapter.ViewHolder) convertView.getTag();
        }

        JSONObject friend = getFriend(position);
        // The tag is reset on every bind, so a recycled avatar opens the friend now shown rather
        // than the one it was first inflated for.
        holder.iconIv.setTag(friend);
        holder.usernameTv.setText(friend.optString("username"));
        requestManager.load(friend.optString("ico")).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconIv);
        holder.serverTv.setText("服务器:" + friend.optString("gameroom"));
        holder.gameIdTv.setText("游戏ID:" + friend.optString("gamenick"));
        // The line is hidden instead of left empty when the key is absent, so a recycled row does
        // not keep the previous friend's value.
        if (friend.has("zdl")) {
            holder.playLevelTv.setVisibility(View.VISIBLE);
            holder.playLevelTv.setText("战:" + friend.optString("zdl"));
        } else {
            holder.playLevelTv.setVisibility(View.GONE);
        }
        loadCertIcons(holder.certLayout, friend);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Relies on getView having stored the row's JSONObject in this view's tag.
        JSONObject user = (JSONObject) v.getTag();
        Intent intent = new Intent(context, UserSpaceActivity.class);
        intent.putExtra("uid", user.optString("uid"));
        intent.putExtra("type", 10);
        context.startActivity(intent);
    }

    private class ViewHolder {
        RoundedImageView iconIv;
        TextView usernameTv;
        TextView gameIdTv;
        TextView playLevelTv;
        TextView serverTv;
        LinearLayout certLayout;
    }

    private void loadCertIcons(LinearLayout cerContainer, JSONObject user) {
        // Removes the icons a recycled row still holds from its previous friend before new ones
        // are added.
        cerContainer.removeAllViews();
        try {
            JSONArray cerArray = user.getJSONArray("cert");
            ImageView imageView;
            for (int i = 0; i < cerArray.length(); i++) {
                String cerUrl = cerArray.getJSONObject(i).getString("ico");
                imageView = new ImageView(context);
                imageView.setLayoutParams(iconParams);
                requestManager.load(cerUrl).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                cerContainer.addView(imageView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
