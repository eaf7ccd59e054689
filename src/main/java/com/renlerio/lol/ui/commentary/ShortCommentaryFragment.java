/*
 * Shows at most the first three comments of a note's first comment page in a small panel. The
 * request is sent once the activity is created. The note id comes from the "note_id" argument, and
 * without it nothing is requested. Each request carries a tag unique to this instance so
 * onDestroyView can cancel it. Any click, on the panel or on a row, hands the fragment's root view
 * to callBackListener.
 */
package com.renlerio.lol.ui.commentary;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.CommentaryListCallBack;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.List;

/**
 * 资讯详情页角上的短评面板:参数 note_id,显示最新的几条评论(头像+内容),
 * 点面板把 view_short_commentry_rl 交给 callBackListener(宿主打开评论列表)。
 */
public class ShortCommentaryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Upper bound on rows shown. Fewer appear when the response has fewer comments.
     */
    static final int MAX_COUNT = 3;

    /**
     * Set by the host. Clicks are ignored while it is null.
     */
    public CallBackListener callBackListener;
    String noteId;
    String requestTag;
    XSHttpClient httpClient;
    LinearLayout listLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            noteId = args.getString("note_id");
        }
        // The elapsed-time suffix keeps this instance's tag apart from other panels' tags, so
        // cancelling it targets only this panel's request.
        requestTag = "ShortCommentary" + SystemClock.elapsedRealtime();
        httpClient = AppManager.getInstance().getHttpClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_short_commentary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listLayout = (LinearLayout) view.findViewById(R.id.short_commentary_list_ll);
        view.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returning here skips the request and leaves the panel empty.
        if (TextUtils.isEmpty(noteId)) {
            return;
        }
        // Only page 1 is requested, and showCommentaries trims it to MAX_COUNT rows.
        String url = UrlUtils.buildUrl("Comment/article_comment_list/id/" + noteId + "/p/1", true);
        httpClient.request(url, null, requestTag, new CommentaryListCallBack() {
            @Override
            public void onCommentaryResponse(NetResponse<List<Commentary>> response) {
                // Drops responses that arrive once isDestroyed is set, and ignores a null response
                // or null data.
                if (!isDestroyed && response != null && response.data != null) {
                    showCommentaries(response.data);
                }
            }
        });
    }

    final void showCommentaries(List<Commentary> commentaries) {
        // Clearing first means a repeated response replaces the rows instead of adding to them.
        listLayout.removeAllViews();
        // For example, 5 comments give 3 rows, 2 comments give 2 rows, and an empty list just
        // clears the panel.
        int count = Math.min(MAX_COUNT, commentaries.size());
        for (int i = 0; i < count; i++) {
            Commentary commentary = commentaries.get(i);
            ShortCommentaryView itemView = new ShortCommentaryView(getActivity());
            itemView.content.setText(commentary.content);
            // Rows without an avatar URL skip the image load.
            if (!TextUtils.isEmpty(commentary.userIcoURL)) {
                Glide.with(this).load(commentary.userIcoURL).into(itemView.userIcon);
            }
            // Rows share the panel's click handler, so tapping a row also triggers the host
            // callback.
            itemView.setOnClickListener(this);
            listLayout.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // getView() is null before the view exists and after it is destroyed. The callback
        // receives the fragment root, never the clicked row.
        if (callBackListener != null && getView() != null) {
            callBackListener.onCallBack(getView(), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending comment request tied to this fragment's tag.
        httpClient.cancel(requestTag);
    }
}
