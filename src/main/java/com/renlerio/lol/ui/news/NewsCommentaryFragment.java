/*
 * Shows the comment list for one news item above a quick-reply box, and posts new comments or
 * replies to the article comment endpoint. onCreate reads the news id from the arguments,
 * onActivityCreated hands it to a child CommentaryListFragment, and the id also keys a draft kept
 * in the app preferences as "<newsId>_review". Reply taps in the child list come back through
 * onViewClick, which sets replyId and changes the input hint. The send button posts the text plus
 * replyId; on success the draft, reply target and input are cleared and the list reloads. Drafts
 * are written when sending without a session or on destroy, and restored in onResume.
 */
package com.renlerio.lol.ui.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.ui.global.CommentaryListFragment;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

public class NewsCommentaryFragment extends BaseFragment implements
        View.OnClickListener, OnViewListener {

    /**
     * Article id from the "news_id" argument; it goes into the child's arguments and the post, and
     * prefixes the draft key.
     */
    String newsId;
    /**
     * Id of the comment being replied to, as a string; null or empty means a top-level comment. It
     * is cleared only after a successful post.
     */
    String replyId;

    CommentaryListFragment commentaryListFragment;
    /**
     * Fetched from AppManager on the first send, not at creation.
     */
    XSHttpClient httpClient;
    EditText reviewEditText;
    ImageView reviewSendView;

    /**
     * Reloads the child list from page 1 only while the child is on page 1 or lower. If the user
     * has paged further, for example to page 3, nothing is reloaded.
     */
    public final void refreshCommentaryList() {
        if (commentaryListFragment != null
                && commentaryListFragment.page <= 1) {
            commentaryListFragment.page = 1;
            commentaryListFragment.loadData();
        }
    }

    @Override
    public final void onViewClick(View view, int position, Bundle args) {
        // A null view means the data comes in args ("commentary_id", "commentary_username")
        // instead of in view tags.
        if (view == null) {
            if (args != null) {
                int replyId = args.getInt("commentary_id", 0);
                // The id defaults to 0 when absent, so only a positive id sets a reply target;
                // otherwise the input is left as it was.
                if (replyId > 0) {
                    this.replyId = String.valueOf(replyId);
                    String toUSername = args.getString("commentary_username");
                    reviewEditText.setHint("@\t" + toUSername);
                    reviewEditText.requestFocus();
                    // Focus is requested first so the keyboard opens for the review input.
                    AppManager.getInstance().toggleKeyboard(View.VISIBLE, reviewEditText);
                }
            }
        } else {
            switch (view.getId()) {
                case R.id.commentary_reply_tv:
                    // The reply view carries the comment id as an Integer under R.id.view_tag and
                    // the user name under R.id.view_tag_0.
                    Object replyIdObject = view
                            .getTag(R.id.view_tag);
                    Object toUserNameObject = view
                            .getTag(R.id.view_tag_0);
                    String toUsername = null;
                    // A missing or non-Integer tag leaves replyId at its earlier value, so the
                    // check below can pass with a previous reply target.
                    if (replyIdObject != null
                            && replyIdObject instanceof Integer)
                        replyId = "" + replyIdObject;
                    if (toUserNameObject instanceof String)
                        toUsername = (String) toUserNameObject;
                    // The hint changes to "@name:" only when both a reply id and a user name are
                    // present.
                    if (!TextUtils.isEmpty(replyId)
                            && !TextUtils.isEmpty(toUsername)) {
                        reviewEditText.setHint("@" + toUsername + ":");
                        reviewEditText.requestFocus();
                        AppManager.getInstance().toggleKeyboard(View.VISIBLE, reviewEditText);
                    }
                    break;
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new child is built each time this runs, with this fragment as its listener so reply
        // taps reach onViewClick. The child gets the news id as "note_id" and type 10.
        commentaryListFragment = new CommentaryListFragment();
        commentaryListFragment.onViewListener = this;
        Bundle args = new Bundle();
        args.putString("note_id", newsId);
        args.putInt("type", 10);
        commentaryListFragment.setArguments(args);
        // commitAllowingStateLoss lets the replace run even after state has been saved, at the
        // cost of the change being lost if state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_commentary_content_frame,
                        commentaryListFragment, "news_comment")
                .commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_commentary_fast_review_send_iv:
                // Prepending "" turns the Editable into a String.
                String content = "" + reviewEditText.getText();
                // Empty text shakes the input and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    reviewEditText.startAnimation(AnimationUtils
                            .loadAnimation(getActivity().getApplicationContext(),
                                    R.anim.shake));
                } else {
                    String sid = UserManager.getInstance(
                            getActivity().getApplicationContext()).getSid();
                    // With no session, the text is saved as this article's draft so onResume can
                    // put it back after login, and then the login check runs.
                    if (TextUtils.isEmpty(sid)) {
                        showToast(getString(R.string.toast_prompt_to_login));
                        AppManager.getInstance().getAppPrefs().edit()
                                .putString(newsId + "_review", content).commit();
                        UserManager.getInstance(getActivity().getApplicationContext()).checkLogin(getActivity());
                    } else {
                        // The button stays disabled and the progress dialog stays up until the
                        // callback runs; both are undone only there.
                        reviewSendView.setEnabled(false);
                        showProgressDialog(getString(R.string.loading));
                        ArrayMap<String, String> params = new ArrayMap<String, String>();
                        // Common parameters go in first, so sid, content and id put afterwards
                        // replace any entries with the same keys.
                        params.putAll(UrlUtils.getCommonParams());
                        params.put("sid", sid);
                        params.put("content", content);
                        params.put("id", newsId);
                        if (!TextUtils.isEmpty(replyId)) {
                            params.put("replyid", replyId);
                        }

                        //新闻/文章评论添加
                        final String url = UrlUtils.buildUrl("Comment/article_comment_add");
                        if (httpClient == null) {
                            httpClient = AppManager.getInstance().getHttpClient();
                        }

                        httpClient.request(url, params, null,
                                new NetResultUICallback() {

                                    @Override
                                    public final void onResult(Object bean) {
                                        NetResult bd = (NetResult) bean;
                                        // The response can arrive after the fragment is destroyed;
                                        // its views are not touched then.
                                        if (isDestroyed)
                                            return;
                                        reviewSendView.setEnabled(true);
                                        hideProgressDialog();
                                        // A null result leaves the input and draft unchanged,
                                        // though the button has already been re-enabled.
                                        if (bd != null) {
                                            showToast(bd.msg);
                                            if (bd.isSuccess()) {
                                                // Putting null for the key removes the draft. The
                                                // reply target, hint and text are then reset so the
                                                // next send is a top-level comment.
                                                AppManager.getInstance().getAppPrefs().edit().putString(newsId + "_review", null).commit();
                                                replyId = null;
                                                reviewEditText.setHint(getString(R.string.write_idea));
                                                reviewEditText.setText("");
                                                reviewEditText.clearFocus();
                                                AppManager.getInstance().toggleKeyboard(View.GONE, reviewEditText);
                                                refreshCommentaryList();
                                            }
                                            // The result dialog is shown on both success and
                                            // failure.
                                            showResultDialog(bd);
                                        }
                                    }
                                });
                    }
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments newsId stays null, and the draft key becomes "null_review".
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsId = bundle.getString("news_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commentary_main, container,
                false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsent text is stored as the draft so it can be restored the next time this article's
        // comments open.
        String content = "" + reviewEditText.getText();
        if (!TextUtils.isEmpty(content)) {
            AppManager.getInstance().getAppPrefs().edit()
                    .putString(newsId + "_review", content).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String content = AppManager.getInstance().getAppPrefs()
                .getString(newsId + "_review", null);
        if (!TextUtils.isEmpty(content)) {
            // The draft is restored only when the input holds at most one character, so longer
            // typed text is not overwritten.
            if (reviewEditText.getText().length() <= 1) {
                reviewEditText.setText(content);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reviewEditText = (EditText) view
                .findViewById(R.id.fragment_commentary_fast_review_et);
        reviewSendView = (ImageView) view
                .findViewById(R.id.fragment_commentary_fast_review_send_iv);
        // Only the send button gets a click listener here; reply taps arrive through onViewClick.
        reviewSendView.setOnClickListener(this);
    }
}
