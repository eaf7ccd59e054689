/*
 * Composes a post with a title, subtitle, body and optional video, then submits it in the
 * background. Pictures come from a slide-down album panel or the camera. Each is shown inline as
 * an image span over a numbered placeholder tag and recorded in picSpans. On send, a worker thread
 * uploads each picture whose tag is still in the body and swaps the tag for an img element. It
 * then posts the form, reporting each step through handler messages told apart by arg1. The body
 * is kept as a draft in ShareDataUtil slot 1: onDestroy writes it and onCreate reads it back.
 */
package com.renlerio.lol.ui.notedepth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.basic.http.ImageFile;
import com.google.gson.JsonSyntaxException;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.source.WeakHandler;
import com.lib.basic.utils.PickImage;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.PicSpan;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.ShareDataUtil;
import com.renlerio.lol.ui.global.AlbumPicsFragment;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.imagecrop.BitmapLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the RadioGroup listener that keeps gameType in step with the chosen post type, and as
 * the FragmentListener that receives pictures picked in the album fragment.
 */
public class PostNoteDepthActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, FragmentListener {
	@Override
	public final void onFragmentResult(int request, Bundle result) {
		// The panel is slid away for every fragment result, whatever the request code.
		animatePanel(View.GONE);
		switch (request) {
			case 500:
				picUri = Uri.parse("file://" + result.getString("picPath"));
				insertPicture();
				break;
			default:
				break;
		}
	}

	Button removedButton;
	UserManager userManager;

	TextView titleView;
	EditText titleEdit;
	EditText contentEdit;
	RadioGroup typeGroup;
	Button sendButton;
	EditText subtitleEdit;
	ImageView videoTagView;
	ImageButton videoSwitchButton;
	ImageButton videoPicButton;

	/**
	 * The most recently picked picture. insertPicture reads this field, so every caller sets it
	 * first.
	 */
	Uri picUri;
	/**
	 * Maps each placeholder tag to its PicSpan. Its size seeds the next tag number, and the send
	 * thread uploads only entries whose tag still appears in the body text.
	 */
	ArrayMap<String, PicSpan> picSpans;
	PickImage pickImage;

	/**
	 * These codes travel in Message.arg1, not Message.what, and the handler switches on arg1.
	 */
	final int uploadProgressWhat = 10001;
	final int uploadTextWhat = 10002;
	final int uploadDoneWhat = 10003;
	/**
	 * Filled with a number to form a tag; for example, 0 gives "[图片0]".
	 */
	String picTagFormat = "[图片%s]";
	ProgressDialog progressDialog;
	XSHttpClient httpClient;

	ShareDataUtil shareDataUtil;

	String titleText;
	String contentText;
	String draftText;
	String gameName;
	String intentTitle;
	/**
	 * Base spacing unit in pixels. Toolbar buttons are 24 units wide, the hide button is 20 units
	 * tall, and thumbnails fit a 24 by 24 unit box.
	 */
	int pitchSize;
	/**
	 * Sent as the "type" parameter. The radio buttons set it to 1, 2 or 3, and type 2 cannot be
	 * sent without an attached video.
	 */
	int gameType = 1;
	/**
	 * Panel height is 35% of the screen height for the album plus 20 units for the hide button.
	 * The same value is the upward offset used while the panel is hidden.
	 */
	int panelHeight;
	BitmapLoader bitmapLoader = new BitmapLoader();
	RelativeLayout rootLayout;
	/////////视频信息
	String videoUrl;
	String videoId;
	String videoPic;
	String videoTitle;
	String videoUserId;
	String videoUserName;
	/**
	 * Non-empty only while a video is attached. The send check tests its emptiness, and its
	 * entries are serialized to JSON as the "video" parameter.
	 */
	ArrayMap<String, String> videoExtras;
	final String videoTag = "[video]";
	//////////面板相关信息
	LinearLayout tagPanel;
	FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		gameName = intent.getStringExtra("currentGame");
		intentTitle = intent.getStringExtra("title");
		// An empty game name falls back to "Hots". That value is later sent as currentgame and
		// passed to the video search.
		if (TextUtils.isEmpty(gameName)) {
			gameName = "Hots";
		}
		gameType = 1;
		super.onCreate(savedInstanceState);
		setView(R.layout.act_post_note_depth);
		// Turning off clipping lets children that sit outside their bounds, such as the translated
		// panel, still be drawn.
		baseLayout.setClipChildren(false);
		baseLayout.setClipToPadding(false);
		setTitleBar("back", null, null);
		titleView = (TextView) findViewById(R.id.post_note_depth_title_tv);
		titleEdit = (EditText) findViewById(R.id.post_note_depth_title_et);
		subtitleEdit = (EditText) findViewById(R.id.post_note_depth_subtitle_et);
		contentEdit = (EditText) findViewById(R.id.post_note_depth_content_et);
		typeGroup = (RadioGroup) findViewById(R.id.post_note_depth_type_rg);
		rootLayout = (RelativeLayout) findViewById(R.id.post_note_depth_toolbar_rl);
		removedButton = (Button) findViewById(R.id.post_note_depth_removed_btn);
		videoPicButton = (ImageButton) findViewById(R.id.post_note_depth_videopic_imgbtn);
		videoPicButton.setOnClickListener(this);
		videoTagView = (ImageView) findViewById(R.id.post_note_depth_videopic_tag_iv);
		typeGroup.setOnCheckedChangeListener(this);
		if (!TextUtils.isEmpty(intentTitle)) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(intentTitle);
		}
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		sendButton = (Button) findViewById(R.id.post_note_depth_send_btn);
		sendButton.setOnClickListener(this);
		// The layout's placeholder button is removed and replaced by a right-aligned row of
		// toolbar buttons built in code.
		rootLayout.removeView(removedButton);
		LinearLayout parent = new LinearLayout(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			parent.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		}
		Resources resources = getResources();
		pitchSize = resources.getDimensionPixelSize(R.dimen.pitch2);
		// For example, a pitch of 2 px makes each toolbar button 48 px wide.
		int buttonPitchSize = pitchSize * 24;
		parent.setDividerDrawable(new ColorDrawable(resources.getColor(R.color.g_background_tab_pressed)));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			parent.setDividerPadding(pitchSize);
		}

		ImageButton photoButton = new ImageButton(this);
		photoButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		photoButton.setImageResource(R.drawable.ic_zhaopian);
		photoButton.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
		parent.addView(photoButton, buttonPitchSize, ViewGroup.LayoutParams.MATCH_PARENT);
		// Tags 0 and 1 identify these id-less buttons in checkOtherClick, which dispatches views
		// with id -1 by tag. The camera button gets a real id instead.
		photoButton.setTag(0);
		photoButton.setOnClickListener(this);


		videoSwitchButton = new ImageButton(this);
		videoSwitchButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		videoSwitchButton.setImageResource(R.drawable.ic_switch_video_blue);
		videoSwitchButton.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
		parent.addView(videoSwitchButton, buttonPitchSize, ViewGroup.LayoutParams.MATCH_PARENT);
		videoSwitchButton.setTag(1);
		videoSwitchButton.setOnClickListener(this);
		RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		parentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageButton takePhotoButton = new ImageButton(this);
		takePhotoButton.setId(R.id.action_photograph);
		takePhotoButton.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
		takePhotoButton.setImageResource(R.drawable.ic_photo_camera_blue);
		ViewGroup.LayoutParams photoParams = new ViewGroup.LayoutParams(buttonPitchSize, ViewGroup.LayoutParams.MATCH_PARENT);
		// Index 0 places the camera button ahead of the photo and video buttons.
		parent.addView(takePhotoButton, 0, photoParams);
		takePhotoButton.setOnClickListener(this);
		rootLayout.addView(parent, parentParams);
		httpClient = AppManager.getInstance().getHttpClient();
		pickImage = new PickImage(this);
		picSpans = new ArrayMap<>();
		resources.getDimensionPixelSize(R.dimen.MinH);
		userManager = UserManager.getInstance(getApplicationContext());
		shareDataUtil = ShareDataUtil.getInstance();
		// Restores the draft body that onDestroy saved in slot 1.
		draftText = shareDataUtil.getString(1);
		if (!TextUtils.isEmpty(draftText)) {
			contentEdit.setText(draftText);
		}
		AlbumPicsFragment albumPicsFragment = new AlbumPicsFragment();
		albumPicsFragment.listener = this;
		Bundle b = new Bundle();
		b.putInt("choice_type", 0);
		albumPicsFragment.setArguments(b);
		// For example, a 1000 px screen with a 2 px pitch gives 350 + 40 = 390 px.
		panelHeight = (int) (
				AppManager.getInstance().screenHeight * 0.35F) + pitchSize * 20;
		tagPanel = new LinearLayout(this);
		tagPanel.setOrientation(LinearLayout.VERTICAL);
		tagPanel.setId(R.id.tag_adapter_arg0);
		tagPanel.setVisibility(View.GONE);
		RelativeLayout albumContainer = new RelativeLayout(this);
		albumContainer.setId(R.id.tag_adapter_arg1);
		tagPanel.addView(albumContainer, ViewGroup.LayoutParams.MATCH_PARENT, (int) (
				AppManager.getInstance().screenHeight * 0.35F));
		Button hide = new Button(this);
		hide.setId(R.id.tag_adapter_obj);
		hide.setOnClickListener(this);
		hide.setText("＾");
		tagPanel.addView(hide, ViewGroup.LayoutParams.MATCH_PARENT, pitchSize * 20);
		tagPanel.setBackgroundColor(0xFF_CC_CC_CC);
		baseLayout.addView(tagPanel);
		// The height is set after addView, since the panel only has layout params once it is
		// attached.
		tagPanel.getLayoutParams().height = panelHeight;
		fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.tag_adapter_arg1, albumPicsFragment,
				"album").commitAllowingStateLoss();
		// Starts shifted up by its full height. animatePanel(VISIBLE) slides it to 0 and
		// animatePanel(GONE) slides it back.
		ViewCompat.setTranslationY(tagPanel, -panelHeight);
		tagPanel.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1001 is the video search started from checkOtherClick. Every other code goes to
		// PickImage, and any URI it returns is inserted as a picture.
		switch (requestCode) {
			case 1001:
				if (data != null) {
					videoUrl = data.getStringExtra("url");
					videoId = data.getStringExtra("id");
					videoPic = data.getStringExtra("pic");
					videoTitle = data.getStringExtra("title");
					videoUserId = data.getStringExtra("user_id");
					videoUserName = data.getStringExtra("user_name");
					if (videoExtras == null) {
						videoExtras = new ArrayMap<>(3);
					}
					videoExtras.clear();
					videoExtras.put("type", "youku");
					videoExtras.put("url", videoUrl);
					videoTagView.setVisibility(View.VISIBLE);
					videoPicButton.setVisibility(View.VISIBLE);
					// The video title fills the first field still shorter than two characters:
					// title, then subtitle, then an empty body. If none qualifies, it is not
					// copied.
					if (titleEdit.getText().length() < 2) {
						titleEdit.append(videoTitle);
					} else {
						if (subtitleEdit.getText().length() < 2) {
							subtitleEdit.append(videoTitle);
						} else {
							if (contentEdit.getText().length() <= 0) {
								contentEdit.append(videoTitle);
							}
						}
					}
					contentEdit.setHint(String.format("成功添加视频-【%s】", videoTitle));
					RadioButton videoTypeButton = (RadioButton) typeGroup.getChildAt(2);
					// The listener is detached while the video radio button is checked. Otherwise
					// onCheckedChanged would click the switch button and reopen the search;
					// gameType is set directly instead.
					typeGroup.setOnCheckedChangeListener(null);
					videoTypeButton.setChecked(true);
					typeGroup.setOnCheckedChangeListener(this);
					gameType = 2;
				} else {
					// A cancelled search with no data drops any attached video but leaves the
					// radio selection and gameType as they were.
					videoUrl = null;
					if (videoExtras != null) {
						videoExtras.clear();
					}
				}
				break;
			default:
				picUri = pickImage.onActivityResult(requestCode, resultCode, data);
				if (picUri != null) {
					insertPicture();
				}
				break;
		}
		// The superclass receives every result, including 1001.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Choosing the video type also opens the video search by clicking the switch button. Type
		// 3 falls into the empty default.
		switch (checkedId) {
			case R.id.post_note_depth_game_ideas_radiobtn:
				gameType = 1;
				break;
			case R.id.post_note_depth_game_video_radiobtn:
				gameType = 2;
				videoSwitchButton.performClick();
				break;
			case R.id.post_note_depth_game_note_radiobtn:
				gameType = 3;
			default:
				break;
		}
	}

	/**
	 * Decodes the picked file at reduced size and fits it inside a 24 by 24 unit square, keeping
	 * the aspect ratio. For example, with a 48 px box a 200x100 decode gives scale max(100/48,
	 * 200/48) ≈ 4.17, so the result is 48x24. A missing file or a failed decode inserts nothing.
	 */
	private void insertPicture() {
		String picPath = picUri.getPath();
		File picFile = new File(picPath);
		if (picFile.exists() && picFile.isFile()) {
			int width = pitchSize * 24;
			int height = pitchSize * 24;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// The first decode only fills outWidth and outHeight, which are used to choose
			// inSampleSize before the real decode.
			BitmapFactory.decodeFile(picPath, opts);
			opts.inSampleSize = BitmapLoader.calculateInSampleSize(width, height, opts.outWidth, opts.outHeight);
			opts.inJustDecodeBounds = false;
			Bitmap finalBitmap = null;
			Bitmap bitmap = BitmapFactory.decodeFile(picPath, opts);
			if (bitmap != null) {
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				if (w != width || h != height) {
					float scale = Math.max((float) h / height, (float) w / width);
					finalBitmap = Bitmap.createScaledBitmap(bitmap, (int) (w / scale), (int) (h / scale), true);
					// The source is recycled only when scaling produced a separate bitmap;
					// otherwise the span still needs it.
					if (finalBitmap != bitmap) {
						bitmap.recycle();
					}
				} else {
					finalBitmap = bitmap;
				}
			}
			if (finalBitmap != null) {
				ImageSpan imageSpan = new ImageSpan(this, finalBitmap);
				int size = picSpans.size();
				String picTag = String.format(picTagFormat, size);
				// Numbering starts at the map size and rises until the text lacks that tag. For
				// example, with 2 spans and "[图片2]" already in the body, the tag becomes "[图片3]".
				while (contentEdit.getText().toString().contains(picTag)) {
					size++;
					picTag = String.format(picTagFormat, size);
				}
				int length = picTag.length();
				SpannableStringBuilder span = new SpannableStringBuilder(picTag);
				span.setSpan(imageSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				PicSpan picSpan = new PicSpan();
				picSpan.picTag = picTag;
				picSpan.picUri = picUri;
				picSpans.put(picTag, picSpan);
				// The span goes in at the cursor, and the cursor is then placed just after the
				// tag.
				final int selectionStart = contentEdit.getSelectionStart();
				Editable editable = contentEdit.getText();
				editable.insert(selectionStart, span);
				contentEdit.setText(editable);
				contentEdit.setSelection(selectionStart + length);
				contentEdit.performClick();
			}
		}
	}

	@Override
	protected void checkOtherClick(View v) {
		int id = v.getId();
		// Views without an id are toolbar buttons identified by their tag: 0 opens the album panel
		// and 1 starts the video search for a result.
		if (id == -1) {
			Object object = v.getTag();
			if (object != null && object instanceof Integer) {
				int index = (Integer) object;
				switch (index) {
					case 0:
						animatePanel(View.VISIBLE);
						break;
					case 1:
						Intent intent = new Intent(this, VideoSearchActivity.class);
						intent.putExtra("video_tag", gameName);
						startActivityForResult(intent, 1001);
					default:
						break;
				}
			}
			return;
		}
		switch (id) {
			case R.id.tag_adapter_obj:
				animatePanel(View.GONE);
				break;
			case R.id.action_photograph:
				// The camera opens once its permission is granted (result code 70 via onRequestPermissionsResult).
				getPermissionHelper().requestCamera(this, new CallBackHandler() {
					@Override
					public void handleCallBack(Message msg) {
						if (msg.arg1 == 1) {
							pickImage.onClick(null, 1);
						}
					}
				});
				break;
			case R.id.post_note_depth_videopic_imgbtn:
				// Tapping the video thumbnail detaches the video and checks the first radio
				// button. The attached listener then updates gameType.
				videoPicButton.setImageResource(0);
				videoPicButton.setVisibility(View.GONE);
				videoTagView.setVisibility(View.GONE);
				if (videoExtras != null) {
					videoExtras.clear();
				}
				contentEdit.setHint("攻略，视频，文学");
				((RadioButton) typeGroup.getChildAt(0)).setChecked(true);
				break;
			case R.id.post_note_depth_send_btn:
				// Send checks run in order: an empty title shakes the title field, a body under 70
				// characters shakes and toasts, and type 2 without a video reopens the search.
				titleText = titleEdit.getText() + "";
				if (TextUtils.isEmpty(titleText)) {
					Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
					titleEdit.startAnimation(shake);
				} else {
					contentText = contentEdit.getText().toString();
					if (TextUtils.isEmpty(contentText) || contentText.length() < 70) {
						Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
						contentEdit.startAnimation(shake);
						showToast("不能小于70个字");
						return;
					}
					if (gameType == 2 && (videoExtras == null || videoExtras.isEmpty())) {
						showToast("忘了添加视频？？！");
						videoSwitchButton.performClick();
						return;
					}
					// Stays disabled until a uploadDoneWhat message re-enables it.
					sendButton.setEnabled(false);
					progressDialog = showProgressDialog("正在提交..");
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							String sid = userManager.getSid();
							String content = contentText;
							// 逐张上传正文中的图片, 把 [图片n] 换成图片地址
							int picIndex = 0;
							// Iterates a snapshot of the values. Spans whose tag was deleted from
							// the text are skipped and not counted, so three spans with one
							// removed report pictures 1 and 2.
							for (PicSpan picSpan : new ArrayList<>(picSpans.values())) {
								if (!content.contains(picSpan.picTag)) {
									continue;
								}
								picIndex++;
								Message progress = handler.obtainMessage();
								progress.arg1 = uploadProgressWhat;
								progress.arg2 = picIndex;
								handler.sendMessage(progress);
								ArrayMap<String, Object> picParams = new ArrayMap<>();
								picParams.putAll(UrlUtils.getCommonParams());
								picParams.put("pic", new ImageFile(picSpan.picUri.getPath()));
								String picResult = httpClient.request(UrlUtils.buildUrl("xiume_group/upload_pic?"),
										picParams, requestTag, null);
								String picUrl = null;
								try {
									// Expects a response shaped like {"root":{"url":...}}. Any
									// parse or shape problem leaves picUrl null.
									JsonObject picRoot = new JsonParser().parse(picResult).getAsJsonObject()
											.getAsJsonObject("root");
									picUrl = picRoot.get("url").getAsString();
								} catch (Exception e) {
									e.printStackTrace();
								}
								// A missing URL ends the run with an empty done message. The
								// handler then only hides the dialog and re-enables send, and
								// nothing is posted.
								if (TextUtils.isEmpty(picUrl)) {
									Message failed = handler.obtainMessage();
									failed.arg1 = uploadDoneWhat;
									handler.sendMessage(failed);
									return;
								}
								// Replaces every occurrence of the tag with an img element
								// pointing at the uploaded URL.
								content = content.replace(picSpan.picTag, "<img src=\"" + picUrl + "\"/>");
							}
							Message message = handler.obtainMessage();
							message.arg1 = uploadTextWhat;
							handler.sendMessage(message);
							ArrayMap<String, Object> params = new ArrayMap<>();
							params.putAll(UrlUtils.getCommonParams());
							params.put("currentgame", gameName);
							params.put("type", String.valueOf(gameType));
							params.put("title", titleText);
							params.put("subtitle", "" + subtitleEdit.getText());
							params.put("content", content);
							// The video parameter is added only while a video is attached.
							if (videoExtras != null && !videoExtras.isEmpty()) {
								params.put("video", new JSONObject(videoExtras).toString());
							}
							String result = httpClient.request(UrlUtils.buildUrl("xiume_group/post_add?"),
									params, requestTag, null);
							Message message0 = handler.obtainMessage();
							message0.arg1 = uploadDoneWhat;
							try {
								// If parsing fails, obj stays null and the handler treats the
								// message like a failed picture upload.
								message0.obj = new JsonParser().parse(result).getAsJsonObject();
							} catch (Exception e) {
								e.printStackTrace();
							}
							handler.sendMessage(message0);
						}
					};
					new Thread(runnable).start();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Receives the worker's messages. arg1 selects the step and arg2 carries the picture number
	 * for progress.
	 */
	final WeakHandler handler = new WeakHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.arg1) {
					case uploadProgressWhat:
						int i = msg.arg2;
						if (progressDialog != null) {
							progressDialog.setMessage(String.format("正在上传第%s张图片...", i));
						}
						break;
					case uploadTextWhat:
						if (progressDialog != null) {
							progressDialog.setMessage("正在上传文本数据...");
						}
						break;
					case uploadDoneWhat:
						hideProgressDialog();
						JsonObject allElement = (JsonObject) msg.obj;
						if (allElement != null) {
							try {
								JsonObject result = allElement.getAsJsonObject("root");
								String status = result.get("status").getAsString();
								showToast(result.get("msg").getAsString());
								// Only a "success" status clears the body and finishes. The
								// cleared body makes onDestroy store a null draft instead of the
								// sent text.
								if (!TextUtils.isEmpty(status) && TextUtils.equals("success", status)) {
									draftText = null;
									// 发表成功后不再存为草稿
									contentEdit.getEditableText().clear();
									finish();
								}
							} catch (RuntimeException e) {
								e.printStackTrace();
							}
						}
						// Runs for every done message that does not throw, so a failed or rejected
						// post can be sent again.
						sendButton.setEnabled(true);
				}

			}
		}
	};

	////////////////////面板相关操作

	private void animatePanel(int visibility) {
		// Both cases animate over 500 ms without changing the view's visibility. GONE fades and
		// lifts the panel out of place, and any other value does nothing.
		switch (visibility) {
			case View.VISIBLE:
				ViewCompat.animate(tagPanel).alpha(1F).translationY(0F).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
				break;
			case View.GONE:
				ViewCompat.animate(tagPanel)
						.alpha(0F).translationY(-panelHeight).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
				break;
		}
	}


	@Override
	protected void onDestroy() {
		picUri = null;
		if (picSpans != null) {
			picSpans.clear();
			picSpans = null;
		}
		// The body, including any placeholder tags as plain text, is saved as the draft. An empty
		// body clears slot 1 instead.
		draftText = "" + contentEdit.getText();
		if (!TextUtils.isEmpty(draftText)) {
			shareDataUtil.putString(1, draftText);
			showToast("已存为草稿");
		} else {
			shareDataUtil.putString(1, null);
		}
		contentEdit.getEditableText().clear();
		bitmapLoader = null;
		super.onDestroy();
	}
}
