/*
 * Full-screen composer that posts one comment on a news article and closes once the post succeeds.
 * onCreate reads the id and action extras, hides the emoji fragment and the extra controls, and
 * wires the confirm button. checkOtherClick validates the text, fills params and posts to the same
 * endpoint the comment list uses. PostCommentCallback then dismisses the dialog and finishes.
 * Without a session id, a guest name from DateEnum.INSTANCE is sent instead; with neither, the
 * user is sent to login.
 */
package com.renlerio.lol.ui.news;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.fragment.ReviewEmojiFragment;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

/**
 * 新闻评论页面
 * 
 */
public class NewsCommentActivity extends BaseActivity implements ReviewEmojiFragment.OnEmojiItemClickListener {

	/**
	 * EditText
	 */
	EditText contentEditText;
	/**
	 * ProgressDialog
	 */
	ProgressDialog progressDialog;

	private Context context;
	/**
	 * 新闻ID
	 */
	private String newsId;
	/**
	 * 新闻评论与回复标识
	 */
	private String action;
	/**
	 * 用户信息
	 */
	private UserManager userManager;
	/**
	 * 标识
	 */
	private String sid;

	/**
	 * Shared app-wide client taken from AppManager.
	 */
	XSHttpClient httpClient;
	@Override
	protected final void checkOtherClick(View v) {
		super.checkOtherClick(v);
		switch (v.getId()) {
		case R.id.titleBack:
			finish();
			break;
		case R.id.btn_queding:
			boolean result = true;
			// Empty input only shows a toast; no dialog or request is started.
			if (TextUtils.isEmpty(contentEditText.getText())) {
				showToast("请填写内容");
				result = false;
			}
			if (result == false) {
				return;
			}
			// Kept in a field so PostCommentCallback can cancel it; the no-guest path below
			// dismisses it before leaving.
			progressDialog = ProgressDialog.show(context, null, "正在提交...", true,
					true);
			sid = userManager.getSid();
			// params is a reused field, cleared so a guestname from an earlier attempt doesn't
			// carry over.
			params.clear();
			if (TextUtils.isEmpty(sid)) {
				String guestName = DateEnum.INSTANCE.guestName;
				if (TextUtils.isEmpty(guestName)) {
					showToast("请登录后评论");
					progressDialog.dismiss();
					startActivity(new Intent(this, LoginAndRegisActivity.class));
					return;
				}
				params.put("guestname", guestName);

			}
			String content = contentEditText.getText() + "";
			if (TextUtils.isEmpty(content)) {
				showToast("内容不能为空");
				return;
			}
			// The sid key is always put, even when it is empty on the guest path.
			params.put("sid", sid);
			params.put("content", content);
			params.put("id", newsId);
			String url = UrlUtils.buildUrl("Comment/article_comment_add");
			httpClient.request(url, params, requestTag, new PostCommentCallback(this));
			break;
		default:
			break;
		}
	}

	private String requestTag = NewsCommentActivity.class.getSimpleName();
	/**
	 * Filled on each confirm click and handed to the request.
	 */
	ArrayMap<String, String> params = new ArrayMap<String, String>();
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setView(R.layout.layout_activity_xiu_fabu, 0, 0,
				R.layout.titlebar_xiu_right_queding);
		setTitleBar(
				"back",
				getString(R.string.commentary),
				null);
		// Hides the emoji fragment from the layout, plus the emoji, gold, photo and title-back
		// controls.
		Fragment emojiFragment = getSupportFragmentManager().findFragmentByTag("emoji");
		getSupportFragmentManager().beginTransaction().hide(emojiFragment).commit();
		// 帖子内容输入框
		contentEditText = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.review_emoji_checkedbox).setVisibility(View.GONE);
		findViewById(R.id.post_showgold_iv).setVisibility(View.GONE);
		findViewById(R.id.img_zhaopian).setVisibility(View.GONE);
		findViewById(R.id.titleBack).setVisibility(View.GONE);
		findViewById(R.id.btn_queding).setOnClickListener(this);
		userManager = UserManager.getInstance(context);
		// 获取action
		action = getIntent().getStringExtra("action");
		// 获取所评论新闻的ID
		newsId = getIntent().getStringExtra("id");
		contentEditText.setHint(R.string.pinglun_content_hint);

		httpClient = AppManager.getInstance().getHttpClient();

	}

	@Override
	protected final void onStart() {
		sid = userManager.getSid();
		super.onStart();
	}

}
