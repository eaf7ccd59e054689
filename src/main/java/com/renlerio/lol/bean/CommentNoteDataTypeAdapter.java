/*
 * Gson TypeAdapter that streams a comment note JSON object into CommentNoteData. read walks the
 * top-level keys: it passes "tpl" text to parseTempleStr, collects each "cert" object's "ico" into
 * certList, and hands the "data" object to parseDataObj. parseDataObj fills the data_ fields and
 * gathers pictures through addPicUrl. Unknown keys are skipped at every level.
 */
package com.renlerio.lol.bean;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CommentNoteDataTypeAdapter extends TypeAdapter<CommentNoteData> {
    @Override
    public void write(JsonWriter out, CommentNoteData value) throws IOException {

    }

    @Override
    public CommentNoteData read(JsonReader reader) throws IOException {
        // Keys that are absent leave CommentNoteData's own defaults in place.
        CommentNoteData noteData = new CommentNoteData();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    // nextInt and nextString throw on a JSON null, because no NULL token is
                    // checked for any field.
                    noteData.id = reader.nextInt();
                    break;
                case "username":
                    noteData.username = reader.nextString();
                    break;
                case "ico":
                    noteData.ico = reader.nextString();
                    break;
                case "des":
                    noteData.des = reader.nextString();
                    break;
                case "tpl":
                    // The template string is parsed by CommentNoteData itself.
                    noteData.parseTempleStr(reader.nextString());
                    break;
                case "data":
                    parseDataObj(reader, noteData);
                    break;
                case "datetime":
                    noteData.datetime = reader.nextString();
                    break;
                case "cert":
                    // Each array element must be an object, and only its "ico" is kept; this
                    // relies on certList already existing.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "ico":
                                    noteData.certList.add(reader.nextString());
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                    break;
                case "uid":
                    noteData.uid = reader.nextInt();
                    break;
                case "isvip":
                    noteData.isvip = reader.nextInt();
                    break;
                default:
                    // skipValue consumes a whole nested value, so the next nextName stays aligned.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return noteData;
    }

    /**
     * Expects the reader at the "data" value, which must be an object, and consumes it up to its
     * closing brace.
     */
    private void parseDataObj(JsonReader reader, CommentNoteData noteData) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "groupid":
                    noteData.data_groupid = reader.nextInt();
                    break;
                case "forumcontent":
                    noteData.data_forumcontent = reader.nextString();
                    break;
                case "content":
                    noteData.data_content = reader.nextString();
                    break;
                case "fid":
                    noteData.data_fid = reader.nextInt();
                    break;
                case "des":
                    noteData.data_des = reader.nextString();
                    break;
                case "postid":
                    noteData.data_postid = reader.nextInt();
                    break;
                case "shenducontent":
                    noteData.data_shenducontent = reader.nextString();
                    break;
                case "title":
                    noteData.data_title = reader.nextString();
                    break;
                case "id":
                    noteData.data_id = reader.nextInt();
                    break;
                case "uid":
                    noteData.data_uid = reader.nextInt();
                    break;
                case "game":
                    noteData.data_game = reader.nextString();
                    break;
                case "pic":
                    // peek picks the branch without consuming anything: "pic" may be an array, a
                    // single string or something else.
                    JsonToken nextToken = reader.peek();
                    if (nextToken == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            JsonToken picToken = reader.peek();
                            String ico = null;
                            String pic = null;
                            // For an object element, e.g. {"pic":"a.jpg","ico":"a_s.jpg"},
                            // addPicUrl receives ("a.jpg", "a_s.jpg").
                            if (picToken == JsonToken.BEGIN_OBJECT) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    switch (reader.nextName()) {
                                        case "pic":
                                            pic = reader.nextString();
                                            break;
                                        case "ico":
                                            ico = reader.nextString();
                                            break;
                                        default:
                                            reader.skipValue();
                                            break;
                                    }
                                }
                                reader.endObject();
                            } else if (picToken == JsonToken.STRING) {
                                // A plain string element serves as both the picture and the icon.
                                ico = reader.nextString();
                                pic = ico;
                            } else {
                                // Other tokens, such as numbers or nulls, are skipped and add
                                // nothing.
                                reader.skipValue();
                            }
                            // Pairs missing either part are dropped, e.g. an object with only
                            // "pic".
                            if (!TextUtils.isEmpty(pic) && !TextUtils.isEmpty(ico)) {
                                noteData.addPicUrl(pic, ico);
                            }
                        }
                        reader.endArray();
                    } else if (nextToken == JsonToken.STRING) {
                        String pic = reader.nextString();
                        // A single string is added as both URLs, without the emptiness check used
                        // for array elements.
                        noteData.addPicUrl(pic, pic);
                    } else {
                        reader.skipValue();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
