// Part of the stand-in for the app's server (see StandInServer): the base of the command groups, with the
// helpers they share to read a request body as a record, answer a response body from records, and fail.
package standin.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.ErrProto.APP_ERROR_CODE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Group {
    /** A failed command: answered with its code and message instead of a body. */
    public static class Failure extends Exception {
        final APP_ERROR_CODE mCode;

        Failure(String message) {
            this(APP_ERROR_CODE.AEC_FAIL, message);
        }

        Failure(APP_ERROR_CODE code, String message) {
            super(message);
            mCode = code;
        }
    }

    final Commands mCommands;
    final Store mStore;

    Group(Commands commands) {
        mCommands = commands;
        mStore = commands.mStore;
    }

    /** The answer body for the command, or null when the command is not one of this group's. */
    abstract ByteString handle(APP_COMMAND command, ByteString body) throws Exception;

    static Map<String, Object> read(Parser<? extends Message> parser, ByteString body) throws Exception {
        return Store.toMap(parser.parseFrom(body));
    }

    static ByteString answer(Message.Builder builder, Object... keysAndValues) {
        return answer(builder, map(keysAndValues));
    }

    static ByteString answer(Message.Builder builder, Map<String, ?> values) {
        return Store.fill(builder, values).build().toByteString();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The signed-in staff member. */
    Map<String, Object> user() {
        return mCommands.mUser;
    }

    long userId() {
        return Store.number(user().get("id"));
    }

    Map<String, Object> need(String kind, String key, Object value) throws Failure {
        Map<String, Object> record = mStore.find(kind, key, value);
        if (record == null || Store.text(value).isEmpty()) {
            throw new Failure("记录不存在: " + key + " " + Store.text(value));
        }
        return record;
    }

    /** Copies the request's non-empty values over the record (the keys given, or all when none). */
    static Map<String, Object> update(Map<String, Object> record, Map<String, Object> request, String... keys) {
        for (Map.Entry<String, Object> entry : request.entrySet()) {
            Object value = entry.getValue();
            boolean empty = value == null || "".equals(value) || (value instanceof List && ((List<?>) value).isEmpty());
            if (!empty && (keys.length == 0 || java.util.Arrays.asList(keys).contains(entry.getKey()))) {
                record.put(entry.getKey(), value);
            }
        }
        return record;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    String imageUrl(Object imageId) {
        return Store.text(imageId).isEmpty() || Store.text(imageId).startsWith("http") ? Store.text(imageId)
                : mCommands.mBaseUrl + "/img/" + Store.text(imageId) + ".jpg";
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        java.util.Collections.reverse(list);
        return list;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> list, Object pageNo, Object pageSize) {
        int size = (int) Store.number(pageSize);
        if (size <= 0) {
            return list;
        }
        int from = (int) Math.max(Store.number(pageNo) - 1, 0) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }
}
