/*
 * Reads a user profile from a Gson JsonReader stream into UserDetailInfo. It accepts either a
 * wrapper object whose root key holds the fields or a bare object of fields. parserRootJson walks
 * the outer object and hands each field to readField, which maps JSON keys to fields through
 * readString and readInt. Those two accept loose types, so a number, a numeric string or a boolean
 * all read without throwing. Unknown keys and values of an unexpected shape are skipped, which
 * keeps the reader positioned on the next key.
 */
package com.renlerio.lol.bean;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 用户详细信息解析: {"root":{...}} 或直接为用户对象
 */
public class UserDetailInfoParser {

    /**
     * @return 解析后的用户信息; 读取失败时为 null
     */
    public UserDetailInfo parserRootJson(JsonReader reader, UserDetailInfo info) {
        // A caller-supplied info is filled in place, so any field missing from this JSON keeps its
        // earlier value.
        if (info == null) {
            info = new UserDetailInfo();
        }
        try {
            // A top-level value that is not an object, such as an array or a string, is consumed
            // and gives null.
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                return null;
            }
            reader.beginObject();
            boolean hasRoot = false;
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Only an object-valued root switches to nested reading; a root holding a string
                // or number falls to the next branch, where readField skips it as an unknown key.
                if ("root".equals(name) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                    hasRoot = true;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        readField(reader, reader.nextName(), info);
                    }
                    reader.endObject();
                } else if (!hasRoot) {
                    readField(reader, name, info);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
        return info;
    }

    /** 字符串或数字的值; null、对象、数组为 null */
    public static String readString(JsonReader reader) throws IOException {
        // Peeking first lets each token kind be consumed with the matching call, which JsonReader
        // requires.
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            // nextString also accepts a number and returns its literal text, e.g. 12 gives "12"
            // and 1.50 gives "1.50".
            return reader.nextString();
        }
        if (token == JsonToken.BOOLEAN) {
            // Booleans become "true" or "false", which readInt then turns into 0.
            return String.valueOf(reader.nextBoolean());
        }
        // Objects and arrays are skipped whole, so the reader ends past the value just as in the
        // other branches.
        reader.skipValue();
        return null;
    }

    /** 数字或数字字符串的整数部分; 其他为 0 */
    public static int readInt(JsonReader reader) throws IOException {
        String value = readString(reader);
        // Null, object, array and empty-string values all give 0.
        if (value == null || value.length() == 0) {
            return 0;
        }
        try {
            // Parsing as a double accepts "3.7" as well as 3, and the cast truncates 3.7 to 3;
            // values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and text such
            // as "abc" gives 0.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Every branch consumes exactly one value, which the callers' hasNext and nextName loops rely
     * on to stay aligned.
     */
    private void readField(JsonReader reader, String name, UserDetailInfo info) throws IOException {
        switch (name) {
            case "status":
                info.status = readString(reader);
                break;
            case "msg":
                info.msg = readString(reader);
                break;
            case "uid":
                info.uid = readInt(reader);
                break;
            case "username":
                info.userName = readString(reader);
                break;
            case "ico":
                info.userIcoUrl = readString(reader);
                break;
            case "icon":
                info.userIcon = readString(reader);
                break;
            case "gender":
                info.userGender = readString(reader);
                break;
            case "gameroom":
                info.gameRoom = readString(reader);
                break;
            case "gameserver":
                info.gameServer = readString(reader);
                break;
            case "gamenick":
                info.gameNick = readString(reader);
                break;
            case "isvip":
                info.isvip = readInt(reader);
                break;
            case "jinbi":
                info.jinbi = readString(reader);
                break;
            case "flower":
                info.flower = readString(reader);
                break;
            case "xdd":
                info.xdd = readString(reader);
                break;
            case "publishnum":
                info.publishNum = readInt(reader);
                break;
            case "likenum":
                info.likeNum = readInt(reader);
                break;
            case "replynum":
                info.replyNum = readInt(reader);
                break;
            case "fansnum":
                info.fansNum = readInt(reader);
                break;
            case "follownum":
                info.followNum = readInt(reader);
                break;
            case "isfriend":
                info.isFriend = readInt(reader);
                break;
            case "email":
                info.email = readString(reader);
                break;
            case "phone":
                info.phone = readString(reader);
                break;
            case "city":
                info.city = readString(reader);
                break;
            case "sign":
                info.sign = readString(reader);
                break;
            case "cert":
                // certList is set only for an array value, with a fresh list that replaces any
                // earlier one and is then passed to UserParser.parseCerts; any other value is
                // skipped and leaves certList as it was.
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    info.certList = new ArrayList<>();
                    new UserParser().parseCerts(reader, info.certList);
                } else {
                    reader.skipValue();
                }
                break;
            case "userWallet":
                // The wallet object reads its own keys, flowerNum here against flower at the
                // profile level, and is stored only after its closing brace has been consumed.
                if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                    UserDetailInfo.UserWallet wallet = new UserDetailInfo.UserWallet();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "jinbi":
                                wallet.jinbi = readString(reader);
                                break;
                            case "flowerNum":
                                wallet.flowerNum = readString(reader);
                                break;
                            case "xdd":
                                wallet.xdd = readString(reader);
                                break;
                            // Unknown wallet keys are skipped so the loop can reach endObject.
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    info.userWallet = wallet;
                } else {
                    reader.skipValue();
                }
                break;
            // Unknown profile keys are skipped, so extra server fields do not break the read.
            default:
                reader.skipValue();
                break;
        }
    }
}
