// Part of the stand-in for the app's server (see StandInServer): its in-memory state, one table of plain
// records (maps keyed by protobuf JSON field names) per kind, seeded from seed.json, and the conversion
// between those records and protobuf messages by field name.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps records as maps in one list per kind, looked up by kind name and created empty on first
 * use; the constructor loads them from the seed.json resource through add. add stores a normalized
 * copy: whole doubles become longs, "$today±N" strings become dates, nested maps and lists are
 * converted too, and a record with no id gets one, with the counter always kept above the largest
 * id added. where, find and remove compare values as text, so a long 12, a double 12.0 and the
 * string "12" all match. toMap and fill convert between protobuf messages and records by JSON
 * field name, with fill matching keys case-insensitively and coercing each value to the field's
 * type, and an unknown enum name or number becomes the enum's first value.
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> mTables = new TreeMap<String, List<Map<String, Object>>>();
    private long mNextId = 1000;

    public Store() {
        Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
                java.nio.charset.StandardCharsets.UTF_8);
        Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(reader,
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        for (Map.Entry<String, List<Map<String, Object>>> table : seed.entrySet()) {
            for (Map<String, Object> record : table.getValue()) {
                add(table.getKey(), record);
            }
        }
    }

    public List<Map<String, Object>> all(String kind) {
        List<Map<String, Object>> table = mTables.get(kind);
        if (table == null) {
            table = new ArrayList<Map<String, Object>>();
            mTables.put(kind, table);
        }
        return table;
    }

    /** Records of a kind whose key holds the value (compared as text); a null value matches none. */
    public List<Map<String, Object>> where(String kind, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> record : all(kind)) {
            if (value != null && text(record.get(key)).equals(text(value))) {
                found.add(record);
            }
        }
        return found;
    }

    public Map<String, Object> find(String kind, String key, Object value) {
        List<Map<String, Object>> found = where(kind, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a copy of the record; a record without an "id" gets the next free one. */
    public Map<String, Object> add(String kind, Map<String, ?> record) {
        Map<String, Object> copy = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, ?> entry : record.entrySet()) {
            copy.put(entry.getKey(), normal(entry.getValue()));
        }
        if (copy.get("id") == null) {
            copy.put("id", nextId());
        }
        mNextId = Math.max(mNextId, number(copy.get("id")) + 1);
        all(kind).add(copy);
        return copy;
    }

    public boolean remove(String kind, String key, Object value) {
        return all(kind).removeAll(where(kind, key, value));
    }

    public long nextId() {
        return mNextId++;
    }

    // Gson reads every number as a double; whole numbers are kept as longs so ids print as "12", not "12.0".
    private static Object normal(Object value) {
        // Seed dates are relative: "$today-3 08:00" is three days ago at 08:00, "$today+5" five days ahead.
        if (value instanceof String && ((String) value).startsWith("$today")) {
            java.util.regex.Matcher date = java.util.regex.Pattern.compile("\\$today([-+]\\d+)?(.*)").matcher((String) value);
            date.matches();
            long days = date.group(1) == null ? 0 : -Long.parseLong(date.group(1));
            return java.time.LocalDate.now().minusDays(days) + date.group(2);
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), normal(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<Object>();
            for (Object item : (List<?>) value) {
                list.add(normal(item));
            }
            return list;
        }
        return value;
    }

    public static String text(Object value) {
        if (value == null) {
            return "";
        }
        if ((value instanceof Double || value instanceof Float)
                && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
            return String.valueOf(((Number) value).longValue());
        }
        return String.valueOf(value);
    }

    public static long number(Object value) {
        return (long) decimal(value);
    }

    public static double decimal(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        try {
            return Double.parseDouble(text(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A message as a record: every scalar field (defaults included), set message fields, lists. */
    public static Map<String, Object> toMap(Message message) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (FieldDescriptor field : message.getDescriptorForType().getFields()) {
            if (field.isMapField()) {
                Map<Object, Object> entries = new LinkedHashMap<Object, Object>();
                for (Object item : (List<?>) message.getField(field)) {
                    Map<String, Object> entry = toMap((Message) item);
                    entries.put(entry.get("key"), entry.get("value"));
                }
                map.put(field.getJsonName(), entries);
            } else if (field.isRepeated()) {
                List<Object> list = new ArrayList<Object>();
                for (Object item : (List<?>) message.getField(field)) {
                    list.add(plain(field, item));
                }
                map.put(field.getJsonName(), list);
            } else if (field.getJavaType() != FieldDescriptor.JavaType.MESSAGE || message.hasField(field)) {
                map.put(field.getJsonName(), plain(field, message.getField(field)));
            }
        }
        return map;
    }

    private static Object plain(FieldDescriptor field, Object value) {
        if (value instanceof Message) {
            return toMap((Message) value);
        }
        if (value instanceof EnumValueDescriptor) {
            return (long) ((EnumValueDescriptor) value).getNumber();
        }
        return value;
    }

    /** Fills the builder's fields from the record's keys of the same name (case ignored); other keys are skipped. */
    public static <B extends Message.Builder> B fill(B builder, Map<String, ?> record) {
        Map<String, Object> keys = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
        keys.putAll(record);
        for (FieldDescriptor field : builder.getDescriptorForType().getFields()) {
            Object value = keys.get(field.getJsonName());
            if (value == null) {
                continue;
            }
            if (field.isMapField()) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Map<String, Object> pair = new LinkedHashMap<String, Object>();
                    pair.put("key", entry.getKey());
                    pair.put("value", entry.getValue());
                    builder.addRepeatedField(field, value(builder, field, pair));
                }
            } else if (field.isRepeated()) {
                Collection<?> items = value instanceof Collection ? (Collection<?>) value : java.util.Collections.singleton(value);
                for (Object item : items) {
                    builder.addRepeatedField(field, value(builder, field, item));
                }
            } else {
                builder.setField(field, value(builder, field, value));
            }
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private static Object value(Message.Builder builder, FieldDescriptor field, Object value) {
        switch (field.getJavaType()) {
            case INT:
                return (int) number(value);
            case LONG:
                return number(value);
            case FLOAT:
                return (float) decimal(value);
            case DOUBLE:
                return decimal(value);
            case BOOLEAN:
                return value instanceof Boolean ? value : decimal(value) != 0 || "true".equals(text(value));
            case BYTE_STRING:
                return value instanceof ByteString ? value : ByteString.copyFromUtf8(text(value));
            case ENUM:
                EnumValueDescriptor constant = value instanceof Number
                        ? field.getEnumType().findValueByNumber((int) number(value))
                        : field.getEnumType().findValueByName(text(value));
                return constant != null ? constant : field.getEnumType().getValues().get(0);
            case MESSAGE:
                if (value instanceof Message) {
                    value = toMap((Message) value);
                }
                Message.Builder child = builder.newBuilderForField(field);
                if (value instanceof Map) {
                    fill(child, (Map<String, ?>) value);
                }
                return child.build();
            default:
                return text(value);
        }
    }
}
