/*
 * Shows a team task card built from a JSONObject, with a status value, a leader uid and a list of
 * member uids. The join-info button opens the member list activity with the id, status and team.
 * The complaint and apply buttons check the status, then the login session, then team membership,
 * before forwarding the click to FightViewClickListener. A view tagged with a member JSONObject
 * opens that user's space. Detaching the view cancels HTTP requests filed under requestTag.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.basic.http.XSHttpClient;
import com.lib.support.view.FlowLayout;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.xiu.FightMembersActivity;
import com.renlerio.mc.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class FightInfoView extends RelativeLayout implements View.OnClickListener {

	private JSONObject fightInfo;
	TextView infoView;
	Button joinInfoButton;
	Button applyButton;
	Button complaintButton;
	FightViewClickListener clickListener;
	FlowLayout membersLayout;
	TextView moneyView;
	TextView timeView;
	TextView insuranceView;
	public FightInfoView(Context context) {
		this(context, null);
	}

	public FightInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	Context context;
	/**
	 * Assigns a fixed id and makes the card itself clickable through the same handler. Bottom
	 * padding is one pitch8 unit.
	 */
	public FightInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_finght_info_vs, this);
		setId(R.id.fight_view_id);
		setOnClickListener(this);
		infoView = (TextView)findViewById(R.id.view_fight_info_tv);
		joinInfoButton= (Button)findViewById(R.id.view_fight_join_info_btn);
		complaintButton= (Button)findViewById(R.id.view_fight_complaint_btn);
		applyButton= (Button)findViewById(R.id.view_fight_apply_btn);
		membersLayout = (FlowLayout) findViewById(R.id.view_fight_members_fl);
		moneyView= (TextView)findViewById(R.id.view_fight_info_money_tv);
		joinInfoButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		complaintButton.setOnClickListener(this);
		timeView= (TextView)findViewById(R.id.view_fight_info_time_tv);
		insuranceView = (TextView) findViewById(R.id.view_fight_insurance_tv);
		Resources resources = context.getResources();
		setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.pitch8));
	}
	
	/**
	 * Status 0 enables only apply, 1 enables only complaint, and 2 disables both. Any other value
	 * leaves both buttons as they were.
	 */
	private void setStatue(int statue) {
		switch (statue) {
		case 0:
			applyButton.setEnabled(true);
			complaintButton.setEnabled(false);
			break;
		case 1:
			applyButton.setEnabled(false);
			complaintButton.setEnabled(true);
			break;
		case 2:
			applyButton.setEnabled(false);
			complaintButton.setEnabled(false);
			break;
		}
	}

	int fightStatue;

	private ArrayList<Object> attachedViews;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	XSHttpClient httpClient;
	private String teamLeaderUid;
	ArrayList<String> teamMemberUids;
	
	@Override
	public void onClick(View v) {
		// Member entries carry a JSONObject under this tag key and are handled first. A tag of any
		// other type does nothing.
		Object tag = v.getTag(R.id.fight_joined_memeber_info);
		if(tag == null){
			switch (v.getId()) {
			case R.id.view_fight_join_info_btn:
				Intent intent = new Intent(context, FightMembersActivity.class);
				intent.putExtra("fight_id", fightInfo.optString("id"));
				intent.putExtra("fight_statue", fightStatue);
				if(!TextUtils.isEmpty(teamLeaderUid)){
					intent.putExtra("team_leader_uid", teamLeaderUid);
				}
				if(teamMemberUids != null && !teamMemberUids.isEmpty()){
					intent.putExtra("team_members_uids", teamMemberUids);
				}
				context.startActivity(intent);
				break;
			case R.id.view_fight_complaint_btn:
				// A complaint while the status is 0 shows a toast and returns before the login
				// check.
				if(fightStatue == 0){
					Toast.makeText(getContext().getApplicationContext(), "任务未开始，无法投诉", Toast.LENGTH_LONG).show();
					return;
				}
				// An empty session id sends the user to the login screen instead.
				if (TextUtils.isEmpty(UserManager.getInstance(this.context.getApplicationContext()).getSid())) {
					intent = new Intent(context, LoginAndRegisActivity.class);
					context.startActivity(intent);
				} else {
					String uid = UserManager.getInstance(this.context.getApplicationContext()).getUid();
					if (!TextUtils.isEmpty(uid)) {
						// only the leader or a member of the team may complain
						boolean canApply = false;
						// Only the leader or a uid in the member list may complain. An empty uid
						// does nothing.
						if(TextUtils.equals(teamLeaderUid, uid)){
							canApply = true;
						}else if(teamMemberUids != null && !teamMemberUids.isEmpty()){
							if(teamMemberUids.contains(uid)){
								canApply = true;
							}
						}
						if(canApply){
							if(clickListener != null){
								clickListener.onFightViewClick(v, fightInfo);
							}
						}else{
							Toast.makeText(this.context.getApplicationContext(), "不在队伍中", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			case R.id.view_fight_apply_btn:
				// Applying is allowed only while the status is 0.
				if(fightStatue != 0){
					Toast.makeText(context.getApplicationContext(), "任务开始后，无法加入", Toast.LENGTH_LONG).show();
					return;
				}
				if (TextUtils.isEmpty(UserManager.getInstance(this.context.getApplicationContext()).getSid())) {
					intent = new Intent(context,LoginAndRegisActivity.class);
					context.startActivity(intent);
				} else {
					String uid = UserManager.getInstance(this.context.getApplicationContext()).getUid();
					if (!TextUtils.isEmpty(uid)) {
						String msg = null;
						// The leader and existing members get a toast instead. Any other user,
						// including everyone when there is no member list, is forwarded to the
						// listener.
						if(TextUtils.equals(teamLeaderUid, uid)){
							msg = "已在队列中";
						}else if(teamMemberUids != null && !teamMemberUids.isEmpty()){
							if(teamMemberUids.contains(uid)){
								msg = "已是队员";
							}else if(clickListener != null){
								clickListener.onFightViewClick(v, fightInfo);
							}
						}else if(clickListener != null){
							clickListener.onFightViewClick(v, fightInfo);
						}
						if(!TextUtils.isEmpty(msg)){
							Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			default:
				break;
			}
		}else if(tag instanceof JSONObject){
			// Opens the user's space with that uid and type 10. An empty uid is ignored.
			String uid = ((JSONObject)tag).optString("uid");
			if(!TextUtils.isEmpty(uid)){
				Intent intent = new Intent(context, UserSpaceActivity.class);
				intent.putExtra("uid", uid);
				intent.putExtra("type", 10);
				context.startActivity(intent);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (attachedViews != null) {
			for (Object oj : attachedViews) {
			}
		}
		if (httpClient != null) {
			httpClient.cancel(requestTag);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	public void setFightViewListener(
			FightViewClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	String requestTag;

	/**
	 * Receives the clicked button and the whole task JSON.
	 */
	public interface FightViewClickListener {
		public void onFightViewClick(View v, JSONObject tag);
	}
}
