/*
 * Adapter over a mixed list in which index 0 is the tab row and later entries are Commentary or
 * XSNoteDepth objects. getView builds and binds every row itself, while the createView and
 * bindView hooks are left empty. Type 0 rows are a RadioGroup with one button per entry of the
 * game_detail_listtype_array. Each button is tagged with its index and uses the context as its
 * click listener, so the context must implement View.OnClickListener. Type 0 is the pinned section
 * type.
 */
package com.renlerio.lol.ui.gameold;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.lib.support.sectionlv.PinnedSectionListView.PinnedSectionListAdapter;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.XSNoteDepth;
import com.renlerio.mc.R;
import com.renlerio.support.view.CommentaryView;
import com.renlerio.support.view.XSNoteDepthView;

public class GameDetailListAdapter extends LibBaseAdapter<Object> implements
		PinnedSectionListAdapter {

	/**
	 * Tab labels; their count sets how many buttons the tab row has and the view type count.
	 */
	String[] listTypes;

	/**
	 * Handed to each new CommentaryView as selfUid, so it must be set before rows are created.
	 */
	public int userId;

	public int mode = 1;

	int padding;

	/**
	 * Index of the checked tab. The group's listener updates it, getView uses it to re-check the
	 * button, and the activity reads it to choose which list to load.
	 */
	public int selectedIndex = 0;

	public RequestManager glideManager;

	public GameDetailListAdapter(Context context) {
		super(context, null);
		this.listTypes = context.getResources().getStringArray(
				R.array.game_detail_listtype_array);
		padding = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
	}

	@Override
	protected final void bindView(View v, Object data) {
	}

	@Override
	protected final View createView(View v, ViewGroup parent) {
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is always the tab row, whatever object sits there; unrecognised objects also
		// fall back to type 0.
		if (position == 0) {
			return 0;
		}
		Object o = dataList.get(position);
		if (o instanceof Commentary) {
			return 1;
		}
		if (o instanceof XSNoteDepth) {
			return 2;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int type = getItemViewType(position);
		if (view == null) {
			switch (type) {
			case 0:
				context.getResources().getDimensionPixelSize(R.dimen.pitch2);
				RadioGroup group = new RadioGroup(context);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					group.setDividerDrawable(context.getResources().getDrawable(
							R.drawable.line_blue_vertical));
					// 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, which draws dividers only between
					// buttons.
					group.setShowDividers(2);
				}
				group.setWeightSum(3f);
				group.setBackgroundColor(Color.WHITE);
				group.setOrientation(RadioGroup.HORIZONTAL);
				int len = listTypes.length;
				for (int i = 0; i < len; i++) {
					RadioButton radioButton = (RadioButton) LayoutInflater
							.from(context).inflate(R.layout.view_radiobutton, group,
									false);
					radioButton.setText(listTypes[i]);
					// The Integer tag is what the activity's checkOtherClick reads to tell a tab
					// click apart.
					radioButton.setTag(i);
					// This cast fails unless the adapter was created with a context that
					// implements View.OnClickListener.
					radioButton.setOnClickListener((View.OnClickListener) context);
					group.addView(radioButton);
				}
				group.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps the checked id back to a child index by comparing it with each
						// button's id; the first match wins.
						int childCount = group.getChildCount();
						for (int i = 0; i < childCount; i++) {
							View btn = group.getChildAt(i);
							int id = btn.getId();
							if (id == checkedId) {
								selectedIndex = i;
								break;
							}
						}
					}

				});
				view = group;
				break;
			case 1:
				CommentaryView commentaryView = new CommentaryView(context);
				commentaryView.setBackgroundResource(R.drawable.selec_gray_blue);
				commentaryView.selfUid = userId;
				commentaryView.setGlide(glideManager);
				RelativeLayout commemtryViewRl = new RelativeLayout(context);
				// Card rows get double padding on the sides, single padding on top, and none at
				// the bottom.
				commemtryViewRl.setPadding(padding * 2, padding, padding * 2, 0);
				commemtryViewRl.addView(commentaryView);
				view = commemtryViewRl;
				break;
			case 2:
				XSNoteDepthView noteDepthView = new XSNoteDepthView(context);
				noteDepthView.requestManager = glideManager;
				noteDepthView.setBackgroundResource(R.drawable.selec_gray_blue);
				RelativeLayout noteDepthViewRl = new RelativeLayout(context);
				noteDepthViewRl.setPadding(padding * 2, padding, padding * 2, 0);
				noteDepthViewRl.addView(noteDepthView);
				view = noteDepthViewRl;
				break;
			}
		}
		Object objectData = dataList.get(position);
		switch (type) {
		case 0:
			ViewGroup radioGroup = (ViewGroup) view;
			// selectedIndex must be a valid button index. Checking the button fires the group's
			// listener, which sets the same index again.
			RadioButton child = (RadioButton) radioGroup
					.getChildAt(selectedIndex);
			child.setChecked(true);
			view.setBackgroundColor(Color.LTGRAY);
			break;
		case 1:
			Commentary commentary = (Commentary) objectData;
			ViewGroup commentRl = (ViewGroup) view;
			CommentaryView commentaryView = (CommentaryView) commentRl
					.getChildAt(0);
			commentaryView.position = position;
			commentaryView.bindCommentary(commentary);
			break;
		case 2:
			XSNoteDepth obj = (XSNoteDepth) objectData;
			ViewGroup noteRl = (ViewGroup) view;
			XSNoteDepthView noteDepthView = (XSNoteDepthView) noteRl
					.getChildAt(0);
			noteDepthView.position = position;
			noteDepthView.bindNoteDepth(obj);
			break;
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns values 0 to 2, so this count must be above 2, which holds when
		// the tab array has at least two entries.
		return 1 + listTypes.length;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 0;
	}
}
