/*
 * Holds one post as Gson maps it through the SerializedName keys, plus values derived afterwards.
 * parseDataObj copies values from the attached data object into the data_* fields and photoArray.
 * getPhotoList and getPhotoType decide how pictures are shown, falling back to the single
 * notePhotoURL/photoSingleURL pair when morepic is absent or empty. Both gender getters write the
 * default "男" into gender when it is empty. toString serializes the whole object with Gson.
 */
package com.renlerio.lol.bean;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.renlerio.mc.R;

import java.util.ArrayList;

public class Note {
	@SerializedName("id")
	public int noteId;
	public int uid;

	@SerializedName("ico")
	public String notePhotoURL;
	private String tpl;
	@SerializedName("username")
	public String userName;
	/**
	 * 动态发布的时间
	 */
	@SerializedName("datetime")
	public String dateTime;
	@SerializedName("replynum")
	public int replyNum;
	@SerializedName("dingnum")
	public int shuangNum;
	public String icon_b;
	@SerializedName("cainum")
	public int kengNum;
	/**
	 * 动态内容
	 */
	public String content;
	@SerializedName("gameroom")
	public String gameRoom;
	@SerializedName("gameserver")
	public String gameServer;
	public int isfav;
	/**
	 * 单张图片地址
	 */
	@SerializedName("pic")
	public String photoSingleURL;
	/**
	 * 多图列表
	 */
	@SerializedName("morepic")
	public ArrayList<NotePhoto> photoList;
	@SerializedName("cert")
	public ArrayList<Cert> certList;
	/**
	 * 用户头像
	 */
	@SerializedName("icon")
	public String userIcon;
	@SerializedName("isvip")
	public int isVip = 0;
	@SerializedName("newcomment")
	public int newComment;
	@SerializedName("newcommentreply")
	public int newCommentReply;
	public String forumcontent;
	/**
	 * 附带的数据，由 {@link #parseDataObj()} 解析
	 */
	public JsonObject data;
	/**
	 * 数据正文
	 */
	public String data_content;
	/**
	 * 以下字段均由 data 解析得到
	 */
	public int data_id;
	public String data_des;
	public int data_fid;
	public int data_uid;
	public ArrayMap<String, String> photoArray;

	public String game;
	@SerializedName("gamenick")
	public String gameNick;
	public String city;
	@SerializedName("medianum")
	public String mediaNum;
	public String gender;
	public ArrayList<String> certArray;
	public String tid;
	public int currentShuangKeng = 0;
	public int genderInt;
	public int aid;

	/**
	 * The default is stored in the field as well as returned, so later reads and toString see it.
	 */
	public String getGender() {
		if (TextUtils.isEmpty(gender)) {
			gender = "男";
		}
		return gender;
	}

	/**
	 * 性别 对应的小图标 资源ID
	 */
	public int getGenderResId() {
		// Only the exact value "女" maps to R.drawable.nv; an empty value, after being set to "男",
		// or any other value gives R.drawable.nan.
		if (TextUtils.isEmpty(gender)) {
			gender = "男";
		} else if (TextUtils.equals("女", gender)) {
			return R.drawable.nv;
		}
		return R.drawable.nan;
	}

	/**
	 * 获取图片列表<br />
	 * morepic数组为空时只添加一个图片
	 */
	public ArrayList<NotePhoto> getPhotoList() {
		// When the list is null or empty and notePhotoURL is set, one photo built from notePhotoURL
		// and photoSingleURL is added and kept, so later calls return the same list.
		if (photoList == null) {
			photoList = new ArrayList<>(2);
		}
		if (photoList.isEmpty() && !TextUtils.isEmpty(notePhotoURL)) {
			NotePhoto photo = new NotePhoto();
			photo.ico = notePhotoURL;
			photo.pic = photoSingleURL;
			photoList.add(photo);
		}
		return photoList;
	}

	/**
	 * 根据photoList获取得到图片的显示方式
	 *
	 * @return -1 没有图片 0 单张图片 1多张图片
	 */
	public int getPhotoType() {
		// Example: a null list with notePhotoURL set gives 0, a list of three gives 1, a list of
		// one gives 0, and no list and no URL give -1. This works the same whether or not
		// getPhotoList has already added the fallback photo.
		if (photoList == null || photoList.isEmpty()) {
			return TextUtils.isEmpty(notePhotoURL) ? -1 : 0;
		}
		return photoList.size() > 1 ? 1 : 0;
	}

	/**
	 * 解析数据Json
	 */
	public void parseDataObj() {
		// When data is set it must hold a "pic" array of objects that each have "ico" and "pic",
		// plus forumcontent, content, fid, des, id and uid. A missing key makes the next call on
		// the null result throw. photoArray maps each thumbnail ico to its full pic, and a
		// duplicate ico keeps the last one. A null data leaves every field unchanged.
		if (data != null) {
			JsonArray array = data.getAsJsonArray("pic");
			int size = array.size();
			photoArray = new ArrayMap<>(size);
			for (int i = 0; i < size; i++) {
				JsonObject object = array.get(i).getAsJsonObject();
				photoArray.put(object.get("ico").getAsString(), object.get("pic").getAsString());
			}
			this.forumcontent = data.get("forumcontent").getAsString();
			this.data_content = data.get("content").getAsString();
			this.data_fid = data.get("fid").getAsInt();
			this.data_des = data.get("des").getAsString();
			this.data_id = data.get("id").getAsInt();
			this.data_uid = data.get("uid").getAsInt();
		}
	}

	public int photosParentHeight = 0;

	@Override
	public String toString() {
		// Gson writes the SerializedName keys, so the output uses the same names as the input
		// JSON.
		return new Gson().toJson(this);
	}
}
