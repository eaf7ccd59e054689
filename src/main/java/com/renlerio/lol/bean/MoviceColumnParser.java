/*
 * Reads a video-column tree from Gson's streaming JsonReader into MoviceColumn objects.
 * parseRootJson walks the outer object and passes the "children" arrays, both top-level and inside
 * "article", to parseListJson. parseListJson fills each column through parseJson, and parseJson
 * calls back into parseListJson for nested "children". parseGeneralData copies a fixed set of keys
 * out of "data". Columns are drawn from AppManager's shared columns list when it has any, so
 * initApp must run before any list is parsed. I/O errors are printed and whatever was read so far
 * is returned.
 */
package com.renlerio.lol.bean;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.renlerio.lol.manager.AppManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频栏目解析
 */
public class MoviceColumnParser {

	/**
	 * Null until initApp runs; parseListJson reads its columns list on every array element that is
	 * an object.
	 */
	private AppManager appManager;

	public void initApp() {
		appManager = AppManager.getInstance();
	}

	/**
	 * Fills column, or a new one when null. Unknown keys are skipped. After an IOException the
	 * partly filled column is returned.
	 */
	public MoviceColumn parseJson(JsonReader parser, MoviceColumn column) {
		if (column == null) {
			column = new MoviceColumn();
		}
		try {
			parser.beginObject();
			while (parser.hasNext()) {
				switch (parser.nextName()) {
				case "name":
					column.name = parser.nextString();
					break;
				case "ico":
					column.ico = parser.nextString();
					break;
				case "id":
					column.id = parser.nextString();
					break;
				case "url":
					column.url = parser.nextString();
					break;
				case "cacheids":
					column.cacheids = parser.nextString();
					break;
				case "data":
					// dataObj is replaced only when the value was an object; for any other value
					// parseGeneralData returns null and the old dataObj stays.
					JSONObject temp = parseGeneralData(parser, null);
					if (temp != null) {
						column.dataObj = temp;
					}
					break;
				case "query":
					column.query = parser.nextString();
					break;
				// A "children" array replaces the contents of the existing child list, which is
				// reused. A non-array value falls through to default and is skipped.
				case "children":
					if (parser.peek() == JsonToken.BEGIN_ARRAY) {
						if (column.moviceColumnList == null) {
							column.moviceColumnList = new ArrayList<>();
						} else if (column.moviceColumnList.size() > 0) {
							column.moviceColumnList.clear();
						}
						parseListJson(parser, column.moviceColumnList);
						break;
					}
				default:
					parser.skipValue();
					break;
				}
			}
			parser.endObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return column;
	}

	/**
	 * Elements that are not objects are skipped. Each object takes the first column of
	 * AppManager.columns, or a new one when that list is null or empty, resets it, fills it and
	 * appends it. Items are appended to whatever columnlList already holds.
	 */
	public List<MoviceColumn> parseListJson(JsonReader parser, List<MoviceColumn> columnlList) {
		if (columnlList == null) {
			columnlList = new ArrayList<>();
		}
		try {
			parser.beginArray();
			while (parser.hasNext()) {
				if (parser.peek() == JsonToken.BEGIN_OBJECT) {
					MoviceColumn column;
					if (appManager.columns == null || appManager.columns.isEmpty()) {
						column = new MoviceColumn();
					} else {
						column = appManager.columns.remove(0);
						column.clear();
					}
					column.clear();
					columnlList.add(parseJson(parser, column));
				} else {
					parser.skipValue();
				}
			}
			parser.endArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return columnlList;
	}

	/**
	 * 一般性数据 包含id，type，xxsurl，channel 这种简单的
	 */
	public JSONObject parseGeneralData(JsonReader parser, JSONObject dataObj) {

		// Only the listed keys are copied, each one read as a string. JsonReader also gives
		// numbers as text, so {"id":5,"name":"x"} yields {"id":"5"}. A non-object value is skipped
		// and dataObj is returned unchanged.
		try {
			if (parser.peek() == JsonToken.BEGIN_OBJECT) {
				parser.beginObject();
				if (dataObj == null) {
					dataObj = new JSONObject();
				}
				while (parser.hasNext()) {
					String name = parser.nextName();

					switch (name) {
					case "id":
					case "xxsurl":
					case "type":
					case "channel":
					case "url":
					case "groupid":
					case "isvideo":
						dataObj.put(name, parser.nextString());
						break;
					default:
						parser.skipValue();
						break;
					}
				}
				parser.endObject();
			} else {
				parser.skipValue();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataObj;

	}

	/**
	 * Both the top-level "children" and "article.children" append to the same moviceColumnList, in
	 * document order.
	 */
	public void parseRootJson(JsonReader parser, List<MoviceColumn> moviceColumnList) {
		try {
			parser.beginObject(); // 最外层左括号
			while (parser.hasNext()) {
				String name = parser.nextName();

				switch (name) {
				case "children":
					if (parser.peek() == JsonToken.BEGIN_ARRAY) {
						parseListJson(parser, moviceColumnList); // 第一层
					} else {
						parser.skipValue();
					}
					break;
				case "article":   
					if (parser.peek() == JsonToken.BEGIN_OBJECT) {
						parser.beginObject(); //左括号
						while (parser.hasNext()) {
							name = parser.nextName();
							if (name.equals("children") && parser.peek() == JsonToken.BEGIN_ARRAY) {
								parseListJson(parser, moviceColumnList);

							} else {
								parser.skipValue();
							}
						}
						parser.endObject();
					} else {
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
	}
}
