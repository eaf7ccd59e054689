/*
 * Shows one forum note with its paged comment list and the actions on both. The note id comes from
 * the fragment arguments. The adapter's item list always holds the note first, then either the
 * loaded comments or a single placeholder. A refresh starts the note request and the first-page
 * comment request together, and each callback rebuilds the list from the shared `note` and
 * `commentaries` fields, so the list ends up complete whichever answer arrives last. The adapter
 * reports row clicks through `onCallBack`, which opens a shared menu dialog or the review dialog;
 * those send follow-up requests or start activities. Every request except the comment like carries
 * `requestTag`, and the `destroyed` flag keeps late callbacks in the write and fav paths away from
 * views after `onDestroyView`.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lib.basic.bean.ResData;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.listener.OnLoadMoreListener;
import com.renlerio.lol.base.BaseDialog;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.base.LOLUtils;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.bean.UtilsData;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.http.XSSDKHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.CommentaryListCallBack;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.request.XSNoteUiCallBack;
import com.renlerio.lol.ui.common.BitmapUtils;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.global.ReviewDialog;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.player.ChatActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.xiu.TougaoActivity;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.List;
import java.util.Map;

/**
 * Serves as its own pull-to-refresh listener, click listener, load-more listener and adapter
 * callback listener. The adapter-facing roles are wired in `onActivityCreated` and removed in
 * `onDestroyView`.
 */
public class XSNoteDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, OnLoadMoreListener, CallBackListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageButton favButton;
    /**
     * Starts at 30 and is replaced by the server's "pagesize" whenever a comment response carries
     * one. `onLoadMore` and `loadComments` compare the adapter's item count against it to decide
     * whether another page exists.
     */
    int pageSize = 30;
    /**
     * One-based comment page. `onRefresh` and a successful post reset it to 1, `onLoadMore`
     * advances it, and `loadComments` may recompute it from the item count before requesting.
     */
    int page;
    /**
     * Reset to 0 by `onRefresh` and increased once for each first-page comment response that
     * arrives afterwards.
     */
    int refreshCount = 0;

    Context context;
    XSHttpClient httpClient;
    XSSDKHandler sdkHandler;
    /**
     * Built in `onActivityCreated` from the elapsed-realtime clock. It is passed with the requests
     * so that `onDestroyView` can cancel them as a group through `httpClient.cancel`.
     */
    String requestTag;

    /**
     * Read from the "noteId" argument. It is inserted into the detail, comments, fav and
     * comment-post requests, and `loadNote` does nothing while it is empty.
     */
    String noteId;

    /**
     * Pixel size of the `pitch2` dimension, used as both margins of the transparent divider
     * between rows.
     */
    int itemDecorationSize;

    XSNoteDetailAdapter adapter;
    /**
     * Last note returned by a valid detail response. Both list rebuilds require it to be non-null,
     * so no comments are shown until the note has arrived.
     */
    XSNote note;
    /**
     * Holds only the most recent page of comments; each response replaces it rather than adding to
     * it. A first-page response rebuilds the list from it, and a later page is appended from it.
     */
    List<Commentary> commentaries;
    /**
     * Set when a comment's menu is opened. The comment-menu actions read its id, user id and name
     * after the user picks an item.
     */
    Commentary selectedCommentary;

    /**
     * One dialog shared by the note menu and the comment menu. It is created on first use, and its
     * list adapter and click listener are replaced each time a menu opens.
     */
    BaseDialog dialog;
    /**
     * Also shared between both menus. `setItems` swaps in the item array for whichever menu is
     * about to open.
     */
    MenuAdapter menuAdapter;
    UserManager manager;
    /**
     * Placeholder row whose `typeId` is `empty_commentary`. It is appended after the note whenever
     * the current comment page is null or empty.
     */
    UtilsData emptyData;
    /**
     * Id of the comment being replied to. While it is set, the review dialog posts to
     * `forum_add_comment` with a "replyid"; otherwise it posts a plain comment. It is cleared
     * after each dialog submission and again when the post result arrives.
     */
    String replyId;

    /**
     * Set in `onDestroyView`. The load, post, fav and like callbacks test it before touching
     * views, since a response can arrive after the view is gone.
     */
    boolean destroyed = false;
    /**
     * Alternates between 0 and 1 on each fav tap. 1 shows the checked icon and 0 the gray one; the
     * value is never read back from the server.
     */
    int favState = 0;

    public XSNoteDetailFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before `onActivityCreated`, so `noteId` is already set when the first refresh is
        // posted.
        readArguments(getArguments());
    }

    /**
     * A null bundle leaves `noteId` untouched, which keeps it null on a fresh instance, so no note
     * request is sent.
     */
    public final void readArguments(Bundle arguments) {
        if (arguments != null) {
            noteId = arguments.getString("noteId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up here because `onActivityCreated`, which runs after this,
        // configures `recyclerView` and relies on these fields being set.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_xsnoteDetail_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_xsnoteDetail_commentary_recyclerview);
        favButton = (ImageButton) view.findViewById(R.id.act_video_detail_fav_imbtn);
        favButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // These colors cycle in the pull-to-refresh spinner.
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW);

        // Tapping the quick-review field opens the review dialog with the `write_idea` hint;
        // `onClick` routes it by view id.
        view.findViewById(R.id.fragment_xsnoteDetail_fast_review_et).setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with `attachToRoot` false because the fragment manager adds the returned view
        // to the container itself.
        View root = inflater.inflate(R.layout.fragment_xsnote_detail, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set first so that any callback delivered while this teardown runs already sees the view
        // as gone.
        destroyed = true;
        if (httpClient != null) {
            // Cancels every request sent with this fragment's tag.
            httpClient.cancel(requestTag);
        }
        if (commentaries != null) {
            // Empties the last comment page; the adapter's own item list holds separate references
            // and is not cleared here.
            commentaries.clear();
        }
        if (adapter != null) {
            // Detaching both listeners stops the adapter from calling back into a fragment whose
            // view no longer exists.
            adapter.callBackListener = null;
            adapter.loadMoreListener = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the layout manager and some of the activity intents.
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemDecorationSize = getResources().getDimensionPixelSize(R.dimen.pitch2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A transparent drawable paints nothing, so the decoration acts only as spacing of
        // `itemDecorationSize` on each side.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                1, new ColorDrawable(Color.TRANSPARENT));
        itemDecoration.setMargins(itemDecorationSize, itemDecorationSize);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new XSNoteDetailAdapter(getActivity());
        // A single Glide manager tied to this fragment's lifecycle is shared by the adapter and
        // both of its row handlers, so their image loads follow the fragment's start, stop and
        // destroy.
        RequestManager requestManager = Glide.with(this);
        adapter.glide = requestManager;
        adapter.noteHandler.requestManager = requestManager;
        adapter.commentaryHandler.requestManager = requestManager;
        recyclerView.setAdapter(adapter);
        // Gives the adapter its routes back here: `onLoadMore` for paging and `onCallBack` for row
        // and button clicks.
        adapter.loadMoreListener = this;
        adapter.callBackListener = this;
        httpClient = AppManager.getInstance().getHttpClient();
        sdkHandler = AppManager.getInstance().getSdkHandler();

        // The same string is also handed to the adapter as `selectedItem`.
        requestTag = "" + SystemClock.elapsedRealtime();
        adapter.selectedItem = requestTag;
        emptyData = new UtilsData();
        emptyData.typeId = R.id.empty_commentary;
        // Hidden again only by the comment-list callback, on success or failure, so it stays up
        // until the first comment response arrives.
        showProgressDialog(getString(R.string.loading));
        UserManager manager;

        // Entries are string resource ids. The menu click handlers switch on the clicked item's id
        // against these same ids, so an id added here needs a matching case to do anything.
        commentMenuItems = new int[]{R.string.reply_comment, R.string.send_message, R.string.add_friend, R.string.access_ta_space, R.string.gag, R.string.delete_commentary, R.string.report, R.string.cancel};

        // 根据是否是自己的帖子   来显示不同的菜单内容
        noteMenuItemsOther = new int[]{R.string.add_friend, R.string.access_ta_space, R.string.send_message, R.string.delete_note, R.string.report, R.string.copy, R.string.cancel};
        // The author sees only delete, report, copy and cancel on their own note; the social
        // actions appear only on other users' notes.
        noteMenuItemsOwn = new int[]{R.string.delete_note, R.string.report, R.string.copy, R.string.cancel};

        // Must be assigned before any menu or review dialog opens, because those paths call
        // `checkLogin`, `getUid` and `getSid` on the field.
        manager = UserManager.getInstance(getContext().getApplicationContext());
        this.manager = manager;


        View view = getView();
        if (view != null) {
            // Posting defers the first load until after this lifecycle call returns. If there is
            // no view, no initial load runs at all.
            view.post(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_xsnoteDetail_fast_review_et:
                // The review dialog is passed the `write_idea` text as its hint.
                showReviewDialog(getString(R.string.write_idea));
                break;
            case R.id.act_video_detail_fav_imbtn:
                UserManager manager = UserManager.getInstance(getActivity().getApplicationContext());
                // `checkLogin` gates the request; nothing is toggled or sent when it returns
                // false.
                if (manager.checkLogin(getActivity())) {
                    String sid = manager.getSid();
                    String url = UrlUtils.buildUrl("fav?");
                    Map<String, String> params = UrlUtils.getCommonParams();
                    // The fav request sends the note id as "fid", the session id as "sid", and
                    // "forum" as the source.
                    params.put("fid", noteId);
                    params.put("sid", sid);
                    params.put("from", "forum");

                    // Toggles before the request is sent, so the icon changes at once. For
                    // example, 0 becomes 1 and shows the checked icon, and a second tap turns 1
                    // back to 0 and the gray icon. The server reply only supplies the toast text.
                    this.favState = (++favState) % 2;
                    if (this.favState == 0) {
                        favButton.setImageResource(R.drawable.ic_fav_gray);
                    } else {
                        favButton.setImageResource(R.drawable.ic_video_fav_checked);
                    }
                    httpClient.request(url, params, this.requestTag, new NetResultUICallback() {
                        @Override
                        public void handleResult(NetResult result) {
                            if (!destroyed) {
                                if (result != null) {
                                    showToast("" + result.msg);
                                }
                            }
                        }
                    });


                    UrlUtils.signParams(params);
                }

                break;
        }
    }

    @Override
    public void onRefresh() {

        // Resets paging before both loads start. The two requests run concurrently, and each
        // callback rebuilds the list from the shared fields. For example, if comments arrive first
        // while `note` is still null, their callback skips the rebuild, and the later note
        // callback adds the note followed by the stored comments.
        this.page = 1;
        this.refreshCount = 0;
        loadNote();
        loadComments();
    }

    void loadNote() {
        // With an empty id no request is made, and nothing in this method stops the refresh
        // spinner.
        if (!TextUtils.isEmpty(noteId)) {
            Map<String, String> params = UrlUtils.getCommonParams();
            String url = UrlUtils.buildUrl("forum_detail/" + noteId + "?");
            // Uses the SDK handler's client but the same tag, so `onDestroyView` cancels this
            // request as well.
            sdkHandler.httpClient.request(url, params, this.requestTag, new XSNoteUiCallBack() {
                @Override
                public void handleResult(ResData<XSNote> result) {
                    if (!destroyed) {

                        if (result != null) {
                            // A valid response replaces `note`. A valid response with null data
                            // leaves the list as it was. An invalid one only shows the server
                            // message.
                            if (result.isValid()) {
                                note = result.data;
                                if (note != null) {
                                    // Rebuilds from scratch so that index 0 is always the note.
                                    // The comment-row handlers in `onCallBack` depend on this
                                    // layout and treat index 0 as not being a comment.
                                    adapter.items.clear();
                                    if (note != null) {
                                        adapter.items.add(note);
                                    }
                                    if (commentaries != null && !commentaries.isEmpty()) {
                                        adapter.items.addAll(commentaries);
                                    } else {
                                        adapter.items.add(emptyData);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                refreshLayout.setRefreshing(false);
                            } else {
                                showToast("" + result.msg);
                            }

                        }
                        // Stops the spinner for any response, including a null one, as long as the
                        // view still exists.
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }


    @Override
    public void onLoadMore() {
        // Advances the page, but only fetches when the list is at least one page long; a shorter
        // list means there is nothing more to load. For example, with a page size of 30 and 12
        // items, the page returns to 1 and no request is sent.
        this.page++;
        if (adapter.getItemCount() >= this.pageSize) {
            loadComments();
        } else {
            this.page = 1;
        }
    }


    void loadComments() {

        int itemCount = adapter.getItemCount();
        // Derives the page from what is already shown rather than trusting the counter. For
        // example, with a page size of 30, 31 items give 31/30+1 = 2 and 61 items give 3. The
        // `pageSize > 0` test keeps the division safe if the server reports a page size of 0. Page
        // 1 is never recomputed.
        if (pageSize > 0 && this.page > 1) {
            if (itemCount < pageSize) {
                this.page = 1;
            } else {
                this.page = itemCount / pageSize + 1;
            }
        }
        Map<String, String> params = UrlUtils.getCommonParams();
        params.put("page", String.valueOf(this.page));
        // The page number travels in the URL query built from `params`, which is why the request
        // itself is sent with null parameters.
        String url = UrlUtils.buildUrl("forum_comments/" + this.noteId + "?", params);
        sdkHandler.httpClient.request(url, null, this.requestTag, new CommentaryListCallBack() {
            @Override
            public void onCommentaryResponse(NetResponse<List<Commentary>> response) {
                if (!destroyed) {
                    // Dismisses the initial loading dialog on every comment response, success or
                    // failure.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.isSuccess()) {
                            commentaries = response.data;
                            if (response.dataBD != null) {
                                // The server's "pagesize" replaces the default of 30 and is used
                                // in later paging calculations.
                                pageSize = response.dataBD.getInt("pagesize");
                            }
                        } else {
                            showToast("" + response.msg);
                        }
                    }
                    // A first-page answer rebuilds the whole list in the same shape as `loadNote`,
                    // but only once the note is present; otherwise the note callback performs the
                    // rebuild later. A later page is appended only when it is non-empty.
                    if (page <= 1) {
                        refreshCount++;
                        if (note != null) {
                            adapter.items.clear();
                            if (note != null) {
                                adapter.items.add(note);
                            }
                            if (commentaries != null && !commentaries.isEmpty()) {
                                adapter.items.addAll(commentaries);
                            } else {
                                adapter.items.add(emptyData);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        refreshLayout.setRefreshing(false);
                    } else {
                        if (commentaries != null && !commentaries.isEmpty()) {
                            adapter.items.addAll(commentaries);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Cleared after every response, including failures, so the adapter can ask for
                    // the next page again.
                    adapter.loadingMore = false;
                }
            }

        });
    }

    void showReviewDialog(String hint) {
        // Nothing is shown unless the user is logged in. The hint is passed to the dialog only
        // when it is non-empty.
        if (manager.checkLogin(getActivity())) {
            final Bundle arg = new Bundle();
            if (!TextUtils.isEmpty(hint)) {
                arg.putString("hint", hint);
            }
            ReviewDialog reviewDialog = new ReviewDialog();
            reviewDialog.setArguments(arg);

            reviewDialog.callback = new CallBackHandler() {
                @Override
                public void handleCallBack(Message msg) {
                    // On the dismiss message, a single 300 ms timer hides the keyboard for
                    // whatever view has focus. The `getActivity` check covers a fragment that has
                    // detached during the wait.
                    if (msg.what == R.id.dismiss) {
                        new CountDownTimer(300, 300) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                if (getActivity() != null) {
                                    AppManager.getInstance().toggleKeyboard(View.GONE, getActivity().getCurrentFocus());
                                }
                            }
                        }.start();
                    } else {
                        Bundle d = msg.getData();
                        String content = d.getString("content");
                        // Any other message is treated as a submission. An empty "content" sends
                        // nothing, but `replyId` is still cleared below.
                        if (!TextUtils.isEmpty(content)) {
                            if (manager.checkLogin(getActivity())) {
                                // The fav button stays disabled until the post callback re-enables
                                // it.
                                favButton.setEnabled(false);
                                String url;
                                ArrayMap<String, String> params = new ArrayMap<String, String>();
                                params.putAll(UrlUtils.getCommonParams());
                                params.put("sid", manager.getSid());
                                params.put("content", content);
                                // A pending reply goes to `forum_add_comment` with "replyid" and
                                // "fid". Otherwise the text goes to the plain comment endpoint
                                // with only "fid".
                                if (!TextUtils.isEmpty(replyId)) {
                                    params.put("replyid", replyId);
                                    params.put("fid", noteId);
                                    url = UrlUtils.buildUrl("forum_add_comment?");
                                } else {
                                    url = UrlUtils.buildUrl("comment?");
                                    params.put("fid", noteId);
                                }
                                showToast(getString(R.string.sending));
                                httpClient.request(url, params, requestTag, new NetResultUICallback() {
                                    @Override
                                    public void handleResult(NetResult result) {

                                        if (!destroyed) {
                                            // A status of 1 reloads the first comment page so the
                                            // new comment appears. The result dialog is shown for
                                            // any non-null result, successful or not.
                                            replyId = null;
                                            favButton.setEnabled(true);
                                            if (result != null) {
                                                showToast("" + result.msg);
                                                if (result.statue == 1) {
                                                    page = 1;
                                                    loadComments();
                                                }
                                                showResultDialog(result);
                                            } else {
                                                showToast(getString(R.string.error_try));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        // Cleared as soon as the message is handled, so a reply target set from a
                        // comment applies to this one submission only.
                        replyId = null;

                    }
                    // The message is recycled last, after its data bundle has been read.
                    msg.recycle();
                }


            };

            reviewDialog.show(getChildFragmentManager(), "review");
        }
    }

    // 帖子和评论的   菜单和菜单的  适配器


    final String TAG_NOTE = "noteMenu", TAG_COMMENT = "commentMenu";

    /**
     * This array and the two note menus below are filled in `onActivityCreated`, so both menus
     * depend on that having run.
     */
    int[] commentMenuItems;

    int[] noteMenuItemsOther;
    int[] noteMenuItemsOwn;

    @Override
    public void onCallBack(View callbackView, Bundle params) {
        switch (callbackView.getId()) {
            case R.id.view_note_gernal:
                // The note menu opens only after a note has loaded, since every action in it reads
                // fields of `note`.
                if (note != null) {
                    if (menuAdapter == null) {
                        menuAdapter = new MenuAdapter(getContext());
                    }
                    String uid = "" + manager.getUid();

                    // User ids are compared as strings. Only the note's author gets the reduced
                    // own-note menu.
                    if (!TextUtils.isEmpty(uid) && uid.equals("" + note.userUid)) {
                        menuAdapter.setItems(noteMenuItemsOwn);
                    } else {
                        menuAdapter.setItems(noteMenuItemsOther);
                    }
                    if (dialog == null) {
                        // 帖子详情的更多菜单栏
                        dialog = new BaseDialog(getActivity(), (byte) 0);
                    }
                    // Fixing the source to the note makes the shared branches below use the note
                    // author's id and name.
                    final String source = TAG_NOTE;
                    dialog.setListAdapter(menuAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The clicked item's id is converted to an int and matched against the
                            // string resource ids used to fill the menu.
                            String s = String.valueOf(id);
                            int v = Integer.parseInt(s);

                            Intent intent = null;
                            String url;
                            NetResultUICallback callback;
                            ArrayMap<String, String> params;
                            String targetUid;
                            String uid;
                            switch (v) {
                                case R.string.add_friend:
                                    if (manager.checkLogin(getActivity())) {
                                        if (source.equals(TAG_COMMENT)) {
                                            addFriend("" + selectedCommentary.userUid);
                                        } else {
                                            addFriend("" + note.userUid);
                                        }
                                    }
                                    break;
                                case R.string.send_message:
                                    if (manager.checkLogin(getActivity())) {
                                        intent = new Intent(context, ChatActivity.class);
                                        if (source.equals(TAG_COMMENT)) {
                                            intent.putExtra("uid", "" + selectedCommentary.userUid);
                                            intent.putExtra("username", "" + selectedCommentary.userName);
                                        } else {
                                            intent.putExtra("uid", "" + note.userUid);
                                            intent.putExtra("username", "" + note.userName);
                                        }
                                    }
                                    break;
                                case R.string.access_ta_space:
                                    // Opening the user space does not require login. "type" 10 and
                                    // the target "uid" are added only when the target is someone
                                    // other than the logged-in user; otherwise the activity starts
                                    // with no extras.
                                    uid = manager.getUid();
                                    intent = new Intent(getActivity(), UserSpaceActivity.class);
                                    targetUid = "" + note.userUid;
                                    if (source.equals(TAG_COMMENT)) {
                                        targetUid = "" + selectedCommentary.userUid;
                                    }
                                    if (TextUtils.isEmpty(uid) || !uid.equals(targetUid)) {
                                        intent.putExtra("type", 10);
                                        intent.putExtra("uid", targetUid);
                                    }
                                    break;
                                case R.string.delete_commentary:
                                    targetUid = "" + selectedCommentary.commentId;
                                    if (manager.checkLogin(getActivity())) {
                                        // These moderation requests are sent only when
                                        // `GlobleVar.debugMode` is on; otherwise the VIP dialog is
                                        // shown instead.
                                        if (GlobleVar.debugMode) {
                                            url = UrlUtils.buildUrl("forum_comment_del?");
                                            params = new ArrayMap<String, String>();
                                            params.putAll(UrlUtils.getCommonParams());
                                            params.put("id", targetUid);
                                            callback = new NetResultUICallback() {
                                                @Override
                                                public void handleResult(NetResult result) {
                                                    if (result != null) {
                                                        showToast(result.msg);
                                                        if (result.statue == 1) {
                                                            // The list is reloaded only when the first page is
                                                            // showing, since `loadComments` on page 1 rebuilds
                                                            // the whole list.
                                                            if (page == 1) {
                                                                loadComments();
                                                            }
                                                        }
                                                    } else {
                                                        showToast(getString(R.string.error_happen));
                                                    }
                                                }
                                            };
                                            httpClient.request(url, params, requestTag, callback);
                                        } else {
                                            LOLUtils.getInstance().showVipDialog(getActivity(),
                                                    "可以删除主题下的评论");
                                        }

                                    }
                                    break;
                                case R.string.reply_comment:
                                    if (manager.checkLogin(getActivity())) {
                                        replyId = "" + selectedCommentary.commentId;
                                        showReviewDialog("@" + selectedCommentary.userName);
                                    }
                                    break;
                                case R.string.gag:
                                    targetUid = "" + selectedCommentary.commentId;
                                    if (manager.checkLogin(getActivity())) {
                                        if (GlobleVar.debugMode) {
                                            uid = manager.getUid();
                                            if (!TextUtils.isEmpty(uid) && uid.equals("" + note.userUid)) {
                                                params = new ArrayMap<String, String>();
                                                params.putAll(UrlUtils.getCommonParams());
                                                params.put("id", targetUid);
                                                url = UrlUtils.buildUrl("forum_comment_shut?");
                                                callback = new NetResultUICallback() {
                                                    @Override
                                                    public void handleResult(NetResult result) {
                                                        if (result != null) {
                                                            showToast(result.msg);
                                                            if (result.statue == 1) {
                                                                if (page == 1) {
                                                                    loadComments();
                                                                }
                                                            }
                                                        } else {
                                                            showToast(getString(R.string.error_happen));
                                                        }
                                                    }
                                                };
                                                httpClient.request(url, params, requestTag, callback);
                                            }
                                        } else {
                                            LOLUtils.getInstance().showVipDialog(getActivity(),
                                                    "可以删除主题下的评论");
                                        }

                                    }
                                    break;
                                case R.string.delete_note:
                                    targetUid = "" + note.noteId;
                                    if (manager.checkLogin(getActivity())) {
                                        uid = manager.getUid();
                                        // Only the note's author can send the delete. A status of
                                        // 1 triggers `loadNote` again to show the updated state.
                                        if (!TextUtils.isEmpty(uid) && uid.equals("" + note.userUid)) {
                                            url = UrlUtils.buildUrl("forum_delete?");
                                            params = new ArrayMap<String, String>();
                                            params.putAll(UrlUtils.getCommonParams());
                                            params.put("fid", targetUid);
                                            callback = new NetResultUICallback() {
                                                @Override
                                                public void handleResult(NetResult result) {
                                                    if (result != null) {
                                                        showToast(result.msg);
                                                        if (result.statue == 1) {
                                                            loadNote();
                                                        }
                                                    } else {
                                                        showToast("error");
                                                    }
                                                }
                                            };
                                            httpClient.request(url, params, requestTag, callback);
                                        }
                                    }
                                    break;
                                case R.string.report:
                                    if (manager.checkLogin(getActivity())) {
                                        intent = new Intent(getActivity(), TougaoActivity.class);
                                        intent.putExtra("TAG", true);
                                        // The report screen receives a flag and a capture of the
                                        // current screen taken at the moment the item is tapped.
                                        intent.putExtra("photo", BitmapUtils.captureScreen(getActivity()));
                                    }
                                    break;
                                case R.string.copy:
                                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies the note body, not a comment, to the clipboard
                                    // through the `android.text` clipboard API.
                                    cmb.setText(note.content);
                                    showToast("已复制到剪贴板");
                                    break;
                                case R.string.cancel:
                                    break;
                            }
                            // Intents prepared by any branch are started after the switch. The
                            // dialog is dismissed for every choice, including cancel.
                            if (intent != null) {
                                startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });


                    dialog.show();

                }

                break;
            case R.id.commentary_reply_tv:
                final int index;
                // Positions are read from the "index" extra with -1 as the default, so a missing
                // or out-of-range value returns without doing anything.
                index = params.getInt("index", -1);
                if (index < 0 || index >= adapter.getItemCount()) {
                    return;
                }
                Object o = adapter.items.get(index);
                // Only a comment row leads to a reply; the note row and the placeholder are
                // ignored.
                if (o instanceof Commentary) {
                    Commentary commentary = (Commentary) o;
                    replyId = "" + commentary.commentId;
                    showReviewDialog("@" + commentary.userName);
                }
                break;
            case R.id.commentary_like_ctv:
                final int position = params.getInt("index", -1);
                if (position < 0 || position >= adapter.getItemCount()) {
                    return;
                }
                o = adapter.items.get(position);
                if (o instanceof Commentary) {
                    Commentary commentary2 = (Commentary) o;
                    String sid = UserManager.getInstance(getContext().getApplicationContext()).getSid();
                    // Checks the session id directly: a user without one is sent to the login
                    // screen instead of sending the like.
                    if (TextUtils.isEmpty(sid)) {
                        startActivity(new Intent(getActivity(), LoginAndRegisActivity.class));
                    } else {
                        // The comment id is placed in the URL path rather than in the parameters.
                        String url = UrlUtils.buildUrl(String.format("Comment/ding/commentid/%s/isnew/1", commentary2.commentId));
                        ArrayMap<String, String> map = new ArrayMap<>();
                        map.putAll(UrlUtils.getCommonParams());
                        map.put("sid", sid);
                        // Sent with a null tag, and the result is not used apart from the
                        // `destroyed` check.
                        httpClient.request(url, map, null, new NetResultUICallback() {
                            @Override
                            public void handleResult(NetResult result) {
                                if (!destroyed) {

                                }
                            }
                        });
                    }
                }
                break;
            case R.id.view_commentary:

                // 评论的更多菜单栏
                int index2 = params.getInt("index");

                if (index2 > 0) {
                    selectedCommentary = (Commentary) adapter.items.get(index2);
                    if (selectedCommentary != null) {
                        if (menuAdapter == null) {
                            menuAdapter = new MenuAdapter(getContext());
                        }
                        menuAdapter.setItems(commentMenuItems);
                        if (dialog == null) {
                            dialog = new BaseDialog(getActivity(), (byte) 0);
                        }

                        // Fixing the source to the comment makes the shared branches use the
                        // selected comment's author.
                        final String source = TAG_COMMENT;
                        dialog.setListAdapter(menuAdapter, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String s = String.valueOf(id);
                                int v = Integer.parseInt(s);
                                Intent intent = null;
                                String url;
                                NetResultUICallback callback;
                                String text;
                                ArrayMap<String, String> params;
                                switch (v) {
                                    case R.string.reply_comment:
                                        if (manager.checkLogin(getActivity())) {
                                            replyId = "" + selectedCommentary.commentId;
                                            showReviewDialog("@" + selectedCommentary.userName);
                                        }
                                        break;
                                    case R.string.send_message:
                                        if (manager.checkLogin(getActivity())) {
                                            intent = new Intent(context, ChatActivity.class);
                                            if (source.equals(TAG_COMMENT)) {
                                                intent.putExtra("uid", "" + selectedCommentary.userUid);
                                                intent.putExtra("username", "" + selectedCommentary.userName);
                                            } else {
                                                intent.putExtra("uid", "" + note.userUid);
                                                intent.putExtra("username", "" + note.userName);
                                            }
                                        }
                                        break;
                                    case R.string.add_friend:
                                        if (manager.checkLogin(getActivity())) {
                                            if (source.equals(TAG_COMMENT)) {
                                                addFriend("" + selectedCommentary.userUid);
                                            } else {
                                                addFriend("" + note.userUid);
                                            }
                                        }
                                        break;
                                    case R.string.access_ta_space:
                                        String uid = manager.getUid();
                                        intent = new Intent(getActivity(), UserSpaceActivity.class);
                                        String targetUid = "" + note.userUid;
                                        if (source.equals(TAG_COMMENT)) {
                                            targetUid = "" + selectedCommentary.userUid;
                                        }
                                        if (TextUtils.isEmpty(uid) || !uid.equals(targetUid)) {
                                            intent.putExtra("type", 10);
                                            intent.putExtra("uid", targetUid);
                                        }

                                        break;
                                    case R.string.gag:
                                        // Muting is allowed only for the note's author, and only
                                        // while `debugMode` is on.
                                        final String cid = "" + selectedCommentary.commentId;
                                        if (manager.checkLogin(getActivity())) {
                                            if (GlobleVar.debugMode) {
                                                uid = manager.getUid();
                                                if (!TextUtils.isEmpty(uid) && uid.equals("" + note.userUid)) {
                                                    params = new ArrayMap<String, String>();
                                                    params.putAll(UrlUtils.getCommonParams());
                                                    params.put("id", cid);
                                                    url = UrlUtils.buildUrl("forum_comment_shut?");
                                                    callback = new NetResultUICallback() {
                                                        @Override
                                                        public void handleResult(NetResult result) {
                                                            if (result != null) {
                                                                showToast(result.msg);
                                                                if (result.statue == 1) {
                                                                    if (page == 1) {
                                                                        loadComments();
                                                                    }
                                                                }
                                                            } else {
                                                                showToast(getString(R.string.error_happen));
                                                            }
                                                        }
                                                    };
                                                    httpClient.request(url, params, requestTag, callback);
                                                }
                                            } else {
                                                LOLUtils.getInstance().showVipDialog(getActivity(),
                                                        "可以删除主题下的评论");
                                            }
                                        }
                                        break;
                                    case R.string.delete_commentary:
                                        // Sends the comment id as "id". On success the list is
                                        // refreshed, but only while the first page is showing.
                                        text = "" + selectedCommentary.commentId;
                                        if (manager.checkLogin(getActivity())) {
                                            if (GlobleVar.debugMode) {
                                                url = UrlUtils.buildUrl("forum_comment_del?");
                                                params = new ArrayMap<String, String>();
                                                params.putAll(UrlUtils.getCommonParams());
                                                params.put("id", text);
                                                callback = new NetResultUICallback() {
                                                    @Override
                                                    public void handleResult(NetResult result) {
                                                        if (result != null) {
                                                            showToast(result.msg);
                                                            if (result.statue == 1) {
                                                                if (page == 1) {
                                                                    loadComments();
                                                                }
                                                            }
                                                        } else {
                                                            showToast(getString(R.string.error_happen));
                                                        }
                                                    }
                                                };
                                                httpClient.request(url, params, requestTag, callback);

                                            } else {
                                                LOLUtils.getInstance().showVipDialog(getActivity(),
                                                        "可以删除主题下的评论");
                                            }
                                        }
                                        break;
                                    case R.string.report:
                                        if (manager.checkLogin(getActivity())) {
                                            intent = new Intent(getActivity(), TougaoActivity.class);
                                            intent.putExtra("TAG", true);
                                            intent.putExtra("photo", BitmapUtils.captureScreen(getActivity()));
                                        }
                                        break;
                                    case R.string.copy:
                                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(note.content);
                                        showToast("已复制到剪贴板");
                                        break;
                                    case R.string.cancel:

                                        break;
                                }
                                if (intent != null) {
                                    startActivity(intent);
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        // The dismiss listener is registered after `show`; it starts a 200 ms
                        // timer only while a comment is selected.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (selectedCommentary != null) {
                                    new CountDownTimer(200, 200) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    }.start();
                                }
                            }
                        });
                    }
                }


                break;
            default:
                break;
        }
    }

    /**
     * Login is checked again here, so callers that have already checked cost only a second check.
     * The request sends the session id and the target user id as "friend", and the server message,
     * or "error" for a null result, is shown as a toast.
     */
    private void addFriend(String friendUid) {
        if (manager.checkLogin(getActivity())) {
            String url = UrlUtils.buildUrl("friend_add?");
            ArrayMap<String, String> params = new ArrayMap<String, String>();
            params.putAll(UrlUtils.getCommonParams());
            params.put("sid", manager.getSid());
            params.put("friend", friendUid);
            httpClient.request(url, params, requestTag, new NetResultUICallback() {
                @Override
                public void handleResult(NetResult result) {
                    if (result != null) {
                        showToast(result.msg);
                    } else {
                        showToast("error");
                    }
                }
            });
        }
    }

}
