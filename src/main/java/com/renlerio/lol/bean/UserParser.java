/*
 * Converts users between JSON and User objects with Gson's streaming reader and writer. Reading
 * expects the keys uid, username, ico and cert. Writing emits uid, user_name, user_ico and
 * user_certs, so uid is the only key the two share. I/O errors are printed, and partial results or
 * null are returned.
 */
package com.renlerio.lol.bean;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 用户信息解析
 */
public class UserParser {
	
	public int usableUserNum = 0;
	public static final String Column_UID = "uid";
	public static final String Column_UserName = "user_name";
	public static final String Column_UserIco = "user_ico";
	public static final String Column_UserCerts = "user_certs";
	public static final String Column_VIP = "vip";
	public static final String Column_UserGender = "user_gender";
	
	/** 认证图标列表  **/
	public boolean parseCerts(JsonReader parser,List<String> certs){
		// Each element may be a string or an object with an "ico" string, and each gives one entry
		// appended to certs; other values are skipped. Example: ["a",{"ico":"b"},3] adds "a" and
		// "b". Returns true only when the whole array was read. With null certs nothing is read
		// and false is returned.
		boolean result = false;
		if(certs != null){
			try {
				parser.beginArray();
				while (parser.hasNext()) {
					if(parser.peek() == JsonToken.BEGIN_OBJECT){
						parser.beginObject();
						while (parser.hasNext()) {
							String name = parser.nextName();
							
							switch (name) {
							case "ico":
								if(parser.peek() == JsonToken.STRING){
									certs.add(parser.nextString());
								}
								break;
							default:
								parser.skipValue();
								break;
							}
						}
						parser.endObject();
					}else{
						if(parser.peek() == JsonToken.STRING){
							certs.add(parser.nextString());
						}else{
							parser.skipValue();
						}
					}
				}
				parser.endArray();
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Always starts from a fresh User; read errors are caught inside parseUserJson.
	 */
	public User parseJson(JsonReader parser) throws IOException{
		User user = new User();
		parseUserJson(parser,user);
		return user;
	}
	
	/**
	 * Fills user, or a new one when null. uid is read as an int. A "cert" array replaces the
	 * existing certificates and reuses the list, while a non-array cert is skipped and the old
	 * list stays.
	 */
	public User parseUserJson(JsonReader parser,User user) {
		if(user == null){
			user = new User();
		}
		try {
			parser.beginObject();
			while (parser.hasNext()) {
				switch (parser.nextName()) {
				case "uid":
					user.uid = (parser.nextInt());
					break;
				case "username":
					user.username = (parser.nextString());
					break;
				case "ico":
					user.ico = (parser.nextString());
					break;
				case "cert":
					if(parser.peek() == JsonToken.BEGIN_ARRAY){
						if(user.certList == null){
							user.certList = new LinkedList<>();
						}else{
							user.certList.clear();
						}
						parseCerts(parser, user.certList);
					}else{
						parser.skipValue();
					}
					break;
				default:
					parser.skipValue();
					break;
				}
			}
			parser.endObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	/**
	 * Parses a JSON array held in a string through the reader overload, then closes the reader.
	 */
	public List<User> parseUsersJson(String userStr,List<User> users){
		StringReader stringReader = new StringReader(userStr);
		JsonReader parser;
		try {
			parser = new JsonReader(stringReader);
			parseUsersJson(parser, users);
			parser.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return users;
	}
	
	/**
	 * Every element is read as an object into a new User that is appended, so existing entries in
	 * users are kept. An empty array adds nothing.
	 */
	public List<User> parseUsersJson(JsonReader parser,List<User> users){
		if(users == null){
			users = new ArrayList<>();
		}
		try {
			parser.beginArray();
			while (parser.hasNext()) {
				User user = new User();
				parseUserJson(parser, user);
				users.add(user);
			}
			parser.endArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return users;
	}
	
	/**
	 * Writes uid and user_name every time, user_ico only when it is non-empty, and user_certs only
	 * when the list has items. Example: uid 7, name "a" and an empty ico give
	 * {"uid":7,"user_name":"a"}.
	 */
	public void toJson(JsonWriter writer,User user){
		try {
			writer.beginObject();
			writer.name(Column_UID).value(user.uid);
			writer.name(Column_UserName).value(user.username);
			if (!TextUtils.isEmpty(user.ico)) {
				writer.name(Column_UserIco).value(user.ico);
			}
			if(user.certList != null && !user.certList.isEmpty()){
				writer.name(Column_UserCerts);
				writer.beginArray();
				for(String cert : user.certList){
					writer.value(cert);
				}
				writer.endArray();
			}
			writer.endObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The writer indents with one space. close flushes the writer before the StringWriter is read.
	 * null is returned on IOException.
	 */
	public String toJson(User user){
		StringWriter stringWriter = null;
		JsonWriter writer = null;
		try {
			stringWriter = new StringWriter();
			writer =  new JsonWriter(stringWriter);
			writer.setIndent(" ");
			toJson(writer, user);
			writer.close();
			return stringWriter.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(writer != null){
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * With a null writer, the method builds the array in its own StringWriter and returns the
	 * text. With a given writer, it appends the array, leaves that writer open and returns null.
	 * Users whose uid is 0 or less are left out: uids 3, 0 and 5 give an array of two objects. A
	 * null or empty list writes nothing.
	 */
	public String toUserArrayJson(JsonWriter writer,List<User> userList){
		if(userList == null || userList.isEmpty()){
			return null;
		}
		boolean empty = writer == null;
		StringWriter stringWriter = null;
		try {
			if(empty){
				stringWriter = new StringWriter();
				writer =  new JsonWriter(stringWriter);
			}
			writer.beginArray();
			for(User user : userList){
				if(user.uid > 0){
					toJson(writer, user);	
				}
			}
			writer.endArray();
			return empty ? stringWriter.toString() : null;
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(empty){
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
