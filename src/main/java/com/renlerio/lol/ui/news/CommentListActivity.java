/*
 * Shows a news article's comments in a pull-to-refresh list, with an input bar where a signed-in
 * user can post a comment or reply to one. onCreate and pull-down reset page to 1 and call
 * loadComments. Reaching the last row increments page and fetches the next one, and
 * CommentPageCallback puts each result into the adapter. Tapping a row stores its id in replyId
 * and aims the input at its author. sendComment posts the text, and SendCommentCallback resets the
 * input and reloads. The page, replyId, sending and reviewEditText fields are read and written
 * directly by those callbacks and by ReviewInputWatcher.
 */
package com.renlerio.lol.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lib.basic.http.XSHttpClient;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.adapter.CommentAdapter;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

public class CommentListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, OnViewListener
{

	/**
	 * 刷新控件
	 */
	PullToRefreshListView refreshListView;
	/**
	 * ListView
	 */
	private ListView listView;
	/**
	 * Set to this in onCreate and used as the Context for intents and UserManager.
	 */
	private Context context;
	CommentAdapter adapter;
	/**
	 * 用户个人信息
	 */
	private UserManager userManager;
	/**
	 * 新闻id
	 */
	private String newsId;

	/**
	 * Bottom input bar; sendComment reads it, and ReviewInputWatcher and SendCommentCallback
	 * change its icon, text and hint.
	 */
	EditText reviewEditText;

	/**
	 * Id of the comment being replied to, set by onItemClick and sent as replyid only when
	 * non-empty; SendCommentCallback sets it back to null after a successful post.
	 */
	String replyId;

	/**
	 * 1-based number of the last requested page; CommentPageCallback copies it at request time and
	 * compares it later to spot a refresh that happened meanwhile.
	 */
	int page = 1;

	boolean sending = false;

	/**
	 * Device id, added to post params only when non-empty.
	 */
	private String code;

	/**
	 * Session id copied from UserManager in onResume and sendComment; empty means not signed in.
	 */
	private String sid;

	XSHttpClient httpClient;
	private String[] items = { "发短消息", "访问Ta空间", "回复此评论", "取消" };

	/**
	 * Tag passed with every request this screen makes.
	 */
	private String requestTag = CommentListActivity.class.getSimpleName();

	@Override
	public final void onViewClick(View view, int position, Bundle args)
	{
		switch (view.getId()) {
		case R.id.view_comment_user_icon_iv:
			if (args != null) {
				int user_uid = args.getInt("user_uid");
				// getInt returns 0 for a missing key, so a bundle without user_uid opens nothing.
				if (user_uid > 0) {
					Intent intent = new Intent(this, UserSpaceActivity.class);
					// 传入uid标识是哪一个用户
					intent.putExtra("uid", String.valueOf(user_uid));
					intent.putExtra("type", 10);
					startActivity(intent);
				}
			}
			break;
		}
	}

	@Override
	protected final void checkOtherClick(View v)
	{
		// The send icon is registered with this as its listener in onCreate, so its clicks arrive
		// here.
		super.checkOtherClick(v);
		switch (v.getId()) {
		case R.id.comment_list_send_iv:
			sendComment();
			break;
		default:
			break;
		}
	}

	public final void commentOnClick(View v)
	{
		switch (v.getId()) {
		case R.id.comment_list_send_iv:
			sendComment();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void handleBackAndHomeEvent(int event)
	{
		// 1 closes the screen, 0 opens the full-screen composer, and any other value is ignored.
		if (event == 1) {
			finish();
		} else if (event == 0) {
			// 直接进入评论框
			Intent mIntent = new Intent(context, NewsCommentActivity.class);
			mIntent.putExtra("id", newsId);
			mIntent.putExtra("action", "newsComment");
			startActivityForResult(mIntent, 1001);
		}
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		// Only RESULT_OK for request 1001 reloads from page 1; every result is still passed to
		// super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				onRefresh(refreshListView);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		// Used in both the list URL and the post params; when it is empty, sendComment returns
		// without posting.
		newsId = getIntent().getStringExtra("id");
		super.onCreate(savedInstanceState);
		context = this;
		setView(R.layout.act_comment_listr);
		setTitleBar(
				"back",
				getString(R.string.commentary),
				null);
		refreshListView = (PullToRefreshListView) findViewById(R.id.g_ptr_listview);
		reviewEditText = (EditText) findViewById(R.id.comment_list_review_et);
		findViewById(R.id.comment_list_send_iv).setOnClickListener(this);
		httpClient = AppManager.getInstance().getHttpClient();
		code = GlobleVar.getDeviceId2(getApplicationContext());
		userManager = UserManager.getInstance(context);

		// Only pulling down refreshes; further pages come from the last-item listener.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLastItemVisibleListener(this);

		listView = refreshListView.getRefreshableView();
		listView.setScrollingCacheEnabled(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		listView.setSelector(getResources().getDrawable(R.drawable.g_blue_drawable));
		listView.setScrollbarFadingEnabled(true);
		listView.setOnItemClickListener(this);
		listView.setDivider(getResources().getDrawable(R.drawable.line));

		adapter = new CommentAdapter(this);
		// Routes row icon clicks back to onViewClick.
		adapter.listener = this;
		adapter.state = 8;
		listView.setAdapter(adapter);

		reviewEditText.addTextChangedListener(new ReviewInputWatcher(this));

		// Runs before onResume has copied sid, so this first request goes out without a sid.
		onRefresh(refreshListView);
	}

	/**
	 * Called by onItemClick and by CommentPageCallback when the list comes back empty.
	 */
	final void focusReviewInput()
	{
		reviewEditText.requestFocus();
		reviewEditText.performClick();
		AppManager.getInstance().toggleKeyboard(View.VISIBLE, reviewEditText);
	}

	@Override
	protected final void onDestroy()
	{
		if (adapter != null)
			adapter.release();
		// Nulling it lets CommentPageCallback see that the list is gone and skip updating it.
		adapter = null;
		super.onDestroy();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		Object obj = parent.getItemAtPosition(position);
		if (obj != null && obj instanceof Commentary) {
			final Commentary contentBean = (Commentary) obj;
			// A signed-out tap leaves replyId unchanged and sends the user to login.
			if (TextUtils.isEmpty(userManager.getSid())) {
				showLongToast(getResources().getString(
						R.string.toast_prompt_to_login));
				startActivity(new Intent(context, LoginAndRegisActivity.class));
			} else {
				replyId = contentBean.commentId + "";
				reviewEditText.getText().clear();
				// The input is cleared first so an old draft isn't sent as this reply.
				reviewEditText.setHint("@\t" + contentBean.userName);
				focusReviewInput();
			}
		}
	}

	/**
	 * Checks run in order: empty text shakes the field, a missing news id returns silently, then
	 * the keyboard is hidden, then a missing sid leads to login.
	 */
	private void sendComment()
	{
		sid = userManager.getSid();
		String content = reviewEditText.getText() + "";
		if (TextUtils.isEmpty(content)) {
			reviewEditText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
			return;
		}
		if (TextUtils.isEmpty(newsId)) {
			return;
		}
		sending = true;

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		try {
			View view = getCurrentFocus();
			if (view != null) {
				IBinder token = view.getWindowToken();
				if (token != null) {
					imm.hideSoftInputFromWindow(token, 0);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(sid)) {
			showToast("请登录后评论");
			startActivity(new Intent(this, LoginAndRegisActivity.class));
			return;
		}
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		// Common params go in first, so the later sid, content and id puts replace any keys with
		// the same name.
		params.putAll(UrlUtils.getCommonParams());
		params.put("sid", sid);
		if (!TextUtils.isEmpty(code)) {

			params.put("code", code);
		}
		if (!TextUtils.isEmpty(replyId)) {
			params.put("replyid", replyId);
		}
		params.put("content", content);
		params.put("id", newsId);
		showProgressDialog(getResources().getString(R.string.loading));
		String url = UrlUtils.buildUrl("Comment/article_comment_add");
		httpClient.request(url, params, requestTag, new SendCommentCallback(this));
	}

	@Override
	public final void onLastItemVisible()
	{
		// The page is advanced before the request, so the new callback captures the new number.
		page++;
		loadComments();
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		page = 1;
		loadComments();
	}

	private void loadComments() {
		// Only page 1 shows the dialog; later pages load behind the list.
		if (page == 1) {
			showProgressDialog(getResources().getString(R.string.loading));
		}
		// Page and id are path segments, e.g. page 2 gives ".../id/<newsId>/p/2".
		String url = UrlUtils.buildUrl("Comment/article_comment_list/id/" + newsId + "/p/" + page);
		ArrayMap<String, String> params = new ArrayMap<String, String>(3);
		params.putAll(UrlUtils.getCommonParams());
		if (!TextUtils.isEmpty(sid)) {
			params.put("sid", sid);
		}
		httpClient.request(url, params, requestTag, new CommentPageCallback(this));
	}

	@Override
	protected final void onResume()
	{
		// Re-read on every resume so a user returning from login is seen as signed in.
		sid = userManager.getSid();
		super.onResume();
	}

	@Override
	protected final void onStop()
	{
		super.onStop();
		reviewEditText.clearFocus();
	}

}
