package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Small helpers over Gson's tree: reading fields with defaults and keeping id lists. */
final class Json {

    private static final Gson GSON = new Gson();

    private Json() {
    }

    static boolean present(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return present(o, key) ? o.get(key).getAsString() : "";
    }

    static String strOrNull(JsonObject o, String key) {
        return present(o, key) ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key, int fallback) {
        return present(o, key) ? o.get(key).getAsInt() : fallback;
    }

    static Integer numOrNull(JsonObject o, String key) {
        return present(o, key) ? o.get(key).getAsInt() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return present(o, key) && o.get(key).getAsBoolean();
    }

    static JsonObject child(JsonObject o, String key) {
        return present(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** The array under key, made (empty) when absent. */
    static JsonArray arr(JsonObject o, String key) {
        if (!present(o, key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> ids = new ArrayList<>();
        if (present(o, key)) for (JsonElement e : o.getAsJsonArray(key)) ids.add(e.getAsInt());
        return ids;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> values = new ArrayList<>();
        if (present(o, key)) for (JsonElement e : o.getAsJsonArray(key)) values.add(e.getAsString());
        return values;
    }

    static boolean hasInt(JsonObject o, String key, int value) {
        return ints(o, key).contains(value);
    }

    /** Adds the id once; false when it was there already. */
    static boolean addInt(JsonObject o, String key, int value) {
        if (hasInt(o, key, value)) return false;
        arr(o, key).add(value);
        return true;
    }

    /** Removes the id; false when it wasn't there. */
    static boolean removeInt(JsonObject o, String key, int value) {
        JsonArray array = arr(o, key);
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsInt() == value) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    /** An object of key, value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], tree(pairs[i + 1]));
        return o;
    }

    static JsonArray array(Collection<?> values) {
        JsonArray array = new JsonArray();
        for (Object v : values) array.add(tree(v));
        return array;
    }

    /** Copies the named fields that are present from one object to another. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) if (from.has(key)) to.add(key, from.get(key));
        return to;
    }
}
