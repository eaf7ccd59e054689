/*
 * Renders ChatSMS rows with date, name, snippet, unread badge and avatar, overriding getView
 * directly instead of the base class's createView/bindView pair. Each row view is built once with
 * a ViewHolder, and avatar clicks are forwarded to itemClickListener with the row position read
 * back from the avatar's tag. Avatars load through glideManager, which the owner sets before the
 * list is shown. The URL last loaded into each avatar is kept on that view so rebinding the same
 * picture skips a new load.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.ChatSMS;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.mc.R;

import java.util.List;

public class ChatListAdapter extends LibBaseAdapter {

    /**
     * Optional; avatar clicks are ignored while it is null.
     */
    XSItemViewClickListener itemClickListener;

    /**
     * Set by ChatListActivity right after construction; getView uses it whenever a row has an
     * avatar URL.
     */
    public RequestManager glideManager;

    private class ViewHolder {

        TextView dateText;

        TextView nameText;

        TextView snippetText;

        TextView unreadText;

        RoundedImageView avatarImage;

    }

    @Override
    protected final View createView(View paramView, ViewGroup paramViewGroup) {
        return null;
    }

    @Override
    protected final void bindView(View paramView, Object paramObject) {
    }

    public ChatListAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatSMS sms = (ChatSMS) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_chatlist, parent, false);
            holder = new ViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_conversation_date);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_conversation_name);
            holder.snippetText = (TextView) convertView.findViewById(R.id.tv_conversation_snippet);
            holder.unreadText = (TextView) convertView.findViewById(R.id.chat_digest_num_tv);
            holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.iv_conversation_photo);
            holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position is read at click time from the tag refreshed on every bind,
                        // so a recycled view reports the row it currently shows, not the one it
                        // was created for.
                        int position = (Integer) view.getTag(R.id.adapter_item_view_position);
                        itemClickListener.onItemViewClick(ChatListAdapter.this, view, getItem(position), position);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置数据
        holder.avatarImage.setTag(R.id.adapter_item_view_position, position);
        holder.dateText.setText(sms.time);
        holder.snippetText.setText(sms.content);
        // Rows without a display name get a fixed placeholder label.
        if (TextUtils.isEmpty(sms.xsName)) {
            holder.nameText.setText("来自示例伙伴");
        } else {
            holder.nameText.setText(sms.xsName);
        }

        Object oldUrl = holder.avatarImage.getTag(R.id.tag_url);
        String old = null;
        if (oldUrl != null && oldUrl instanceof String) {
            old = (String) oldUrl;
        }
        if (!TextUtils.isEmpty(sms.userIco)) {
            // Glide is called only when the URL differs from the one last loaded into this view;
            // scrolling back to a row with the same URL keeps the image without a new request.
            if (TextUtils.isEmpty(old) || (!TextUtils.equals(old, sms.userIco))) {
                glideManager.load(sms.userIco).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(holder.avatarImage);
                holder.avatarImage.setTag(R.id.tag_url, sms.userIco);
            }
        } else {
            // Without a URL the launcher icon is shown and the stored URL is cleared, so a later
            // row with a URL always triggers a load.
            holder.avatarImage.setImageResource(R.mipmap.ic_launcher);
            holder.avatarImage.setTag(R.id.tag_url, null);
        }
        // An isnew flag wins and shows a badge of 1. Otherwise unreadNum is shown, capped at 99,
        // and the cap is written back into the ChatSMS itself, so 150 becomes 99. Zero or less
        // hides the badge.
        if (sms.isnew > 0) {
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.unreadText.setText("1");
        } else if (sms.unreadNum > 0) {
            if (sms.unreadNum > 99) {
                sms.unreadNum = 99;
            }
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.unreadText.setText(String.valueOf(sms.unreadNum));
        } else {
            holder.unreadText.setVisibility(View.GONE);
        }

        return convertView;
    }

}
