/*
 * Clickable span that opens either a topic's note list in NoteFragmentActivity or a user's space
 * in UserSpaceActivity, chosen by what its Bundle holds. It draws its text without an underline.
 */
package com.renlerio.lol.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renlerio.lol.ui.note.NoteFragmentActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.mc.R;

/**
 * 文字中的链接: extra 有 "topic" 时打开该话题的帖子列表, 否则打开 "uid" 用户的空间
 */
public class TextUrlSpan extends ClickableSpan {
    final Bundle extra;

    public TextUrlSpan(Bundle extra) {
        this.extra = extra;
    }

    @Override
    public void onClick(View widget) {
        if (extra == null) return;
        Context context = widget.getContext();
        Intent intent;
        String topic = extra.getString("topic");
        // The topic is used whenever it is present, even if a uid is also set.
        if (topic != null) {
            intent = new Intent(context, NoteFragmentActivity.class);
            intent.putExtra("type", R.id.topic);
            intent.putExtra("title", topic);
            intent.putExtra("topic", topic);
        } else {
            intent = new Intent(context, UserSpaceActivity.class);
            // String.valueOf accepts a uid stored as any type; a missing uid becomes the text
            // "null".
            intent.putExtra("uid", String.valueOf(extra.get("uid")));
            intent.putExtra("type", 10);
        }
        // Span clicks can come from a view whose context is not an activity, and starting from
        // such a context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The superclass applies the link color and an underline; only the underline is removed.
        ds.setUnderlineText(false);
    }
}
