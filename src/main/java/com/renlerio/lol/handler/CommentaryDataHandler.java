/*
 * Parses comment lists from a Gson streaming reader into Commentary objects, and can also fill a
 * NetResponse with status, message and paging numbers. readCommentaryResponse wraps
 * readCommentaries and catches parse errors. readCommentaries looks at the next token: an array
 * goes to readArray, an object goes to readObject, and anything else is skipped. readObject
 * recurses into "root" and reads "comment" arrays. readArray calls readCommentary for each object
 * element, readCommentary recurses for a nested "reply" and calls readReviews for "replys". The
 * same list and response are passed down the recursion, so comments from every level are appended
 * in document order.
 */
package com.renlerio.lol.handler;

import android.os.Bundle;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.bean.ReviewComment;
import com.renlerio.lol.bean.UserParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.renlerio.lol.bean.UserDetailInfoParser.readInt;
import static com.renlerio.lol.bean.UserDetailInfoParser.readString;

/**
 * 评论列表解析. 回复形如 {"root":{"status","msg","page","pagesize","total","comment":[评论]}},
 * 也可以没有 root 或直接为评论数组. 评论字段: id, fid/aid, uid, username, ico, content, datetime,
 * dingnum, isding, replyid, replynum, floor, device, isvip, isaboutme, cert:[{ico}],
 * reply:{id,uid,username,content}, replys:[{id,fromuid,fromusername,touid,tousername,content}]
 */
public class CommentaryDataHandler {

    /**
     * 读取带状态和分页信息的评论回复
     *
     * @param response 要填充的结果, 为 null 时新建
     */
    public NetResponse<List<Commentary>> readCommentaryResponse(JsonReader reader, NetResponse response) {
        // Reusing the caller's response means the status and paging values written in readObject
        // land on the object the caller already holds; a null response gets a fresh NetResponse.
        NetResponse<List<Commentary>> result = response == null ? new NetResponse<List<Commentary>>() : response;
        try {
            // A null list makes readCommentaries create a new ArrayList; result is passed as the
            // response so status and paging are filled in the same pass.
            result.data = readCommentaries(reader, null, result);
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            e.printStackTrace();
            // On a parse error, statue is reset to the value a fresh NetResponse holds, which
            // undoes a 1 that "status":"success" may already have set. A msg or dataBD written
            // before the error is kept, and data is not assigned by this call.
            result.statue = new NetResponse<List<Commentary>>().statue;
        }
        return result;
    }

    /**
     * 读取评论列表
     *
     * @param list     存放评论的列表, 为 null 时新建
     * @param response 不为 null 时填充 status/msg 和分页信息(dataBD: page, pagesize, total)
     */
    public List<Commentary> readCommentaries(JsonReader reader, List<Commentary> list, NetResponse response)
            throws IOException {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Peeking without consuming lets each branch read the whole value itself; a scalar or null
        // here is skipped, and the list comes back unchanged (empty if it was just created).
        JsonToken token = reader.peek();
        if (token == JsonToken.BEGIN_ARRAY) {
            readArray(reader, list);
        } else if (token == JsonToken.BEGIN_OBJECT) {
            readObject(reader, list, response);
        } else {
            reader.skipValue();
        }
        return list;
    }

    /**
     * Must be entered with the reader before BEGIN_OBJECT, and leaves it just after the matching
     * END_OBJECT so the caller's loop stays aligned.
     */
    private void readObject(JsonReader reader, List<Commentary> list, NetResponse response) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "root":
                    // "root" may be the usual wrapper object or a bare array of comments; both
                    // recurse with the same list and response, while a scalar root is skipped.
                    if (reader.peek() == JsonToken.BEGIN_OBJECT || reader.peek() == JsonToken.BEGIN_ARRAY) {
                        readCommentaries(reader, list, response);
                    } else {
                        reader.skipValue();
                    }
                    break;
                case "comment":
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        readArray(reader, list);
                    } else {
                        reader.skipValue();
                    }
                    break;
                case "status":
                    String status = readString(reader);
                    // Only the exact string "success" sets statue to 1; any other status leaves
                    // statue as it was, so a reused response keeps its earlier value.
                    if (response != null && "success".equals(status)) {
                        response.statue = 1;
                    }
                    break;
                case "msg":
                    String msg = readString(reader);
                    if (response != null) {
                        response.msg = msg;
                    }
                    break;
                case "page":
                case "pagesize":
                case "total":
                    // For {"page":2,"pagesize":20,"total":57}, dataBD ends with page=2,
                    // pagesize=20 and total=57 under those same key names; the Bundle is created
                    // only when the first paging key arrives.
                    int value = readInt(reader);
                    if (response != null) {
                        if (response.dataBD == null) {
                            response.dataBD = new Bundle();
                        }
                        response.dataBD.putInt(name, value);
                    }
                    break;
                default:
                    // Unknown keys must be skipped, or the next nextName call would land on a
                    // value and throw.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Non-object elements such as numbers or nulls are skipped, so they never produce empty
     * Commentary entries.
     */
    private void readArray(JsonReader reader, List<Commentary> list) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                list.add(readCommentary(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endArray();
    }

    /**
     * 读取一条评论
     */
    public Commentary readCommentary(JsonReader reader) throws IOException {
        Commentary commentary = new Commentary();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null for any key is consumed here, so that field keeps its default and the
            // typed reads below never meet a NULL token.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            switch (name) {
                case "id":
                    commentary.commentId = readInt(reader);
                    break;
                // Both fid and aid fill noteId; if an object has both, the one that comes later
                // wins.
                case "fid":
                case "aid":
                    commentary.noteId = readInt(reader);
                    break;
                case "uid":
                    commentary.userUid = readInt(reader);
                    break;
                case "username":
                    commentary.userName = readString(reader);
                    break;
                case "ico":
                    commentary.userIcoURL = readString(reader);
                    break;
                case "content":
                    commentary.content = readString(reader);
                    break;
                case "datetime":
                    commentary.time = readString(reader);
                    break;
                case "dingnum":
                    commentary.likeNum = readInt(reader);
                    break;
                case "isding":
                    commentary.likeStatue = readInt(reader);
                    break;
                case "replyid":
                    commentary.replyId = readInt(reader);
                    break;
                case "replynum":
                    commentary.commentNum = readInt(reader);
                    break;
                case "floor":
                    commentary.floorIndex = readInt(reader);
                    break;
                case "device":
                    commentary.deviceName = readString(reader);
                    break;
                case "isvip":
                    commentary.isVip = readInt(reader);
                    break;
                case "isaboutme":
                    commentary.isaboutme = readString(reader);
                    break;
                case "cert":
                    // certList is replaced with a new list even when the value is not an array, so
                    // a non-array "cert" leaves an empty list, not null.
                    commentary.certList = new ArrayList<>();
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        new UserParser().parseCerts(reader, commentary.certList);
                    } else {
                        reader.skipValue();
                    }
                    break;
                case "reply":
                    if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        // The quoted comment is parsed by the same rules, and chains of nested
                        // replies recurse as deep as the JSON goes; its content is also copied
                        // into contentReply.
                        commentary.replyCommentary = readCommentary(reader);
                        commentary.contentReply = commentary.replyCommentary.content;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case "replys":
                    // readReviews consumes the value itself and returns an empty list when
                    // "replys" is not an array.
                    commentary.reviewCommentList = readReviews(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return commentary;
    }

    /**
     * Builds a fresh list on each call, so any earlier reviewCommentList is replaced, never
     * merged.
     */
    private List<ReviewComment> readReviews(JsonReader reader) throws IOException {
        List<ReviewComment> reviews = new ArrayList<>();
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            reader.skipValue();
            return reviews;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            // Non-object elements are skipped so the inner beginObject never sees a scalar.
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                continue;
            }
            ReviewComment review = new ReviewComment();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "id":
                        review.id = readInt(reader);
                        break;
                    case "fromuid":
                        review.fromUserId = readInt(reader);
                        break;
                    case "fromusername":
                        review.fromUserName = readString(reader);
                        break;
                    case "touid":
                        review.toUserId = readInt(reader);
                        break;
                    case "tousername":
                        review.toUserName = readString(reader);
                        break;
                    case "content":
                        review.content = readString(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Missing or null usernames become "", so the UI can concatenate them without null
            // checks; ids and content keep their defaults.
            if (review.fromUserName == null) {
                review.fromUserName = "";
            }
            if (review.toUserName == null) {
                review.toUserName = "";
            }
            reviews.add(review);
        }
        reader.endArray();
        return reviews;
    }
}
