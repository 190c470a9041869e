// Stand-in for Firebase Realtime Database: one in-memory tree of plain values for the life of
// the process, started from the classpath resource /firebase-database.json.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The database: hands out references to its nodes.
 *
 * <p>Values are kept in their plain form: String, Boolean, Long (whole numbers), Double (other
 * numbers) and sorted maps of String keys to plain values. A node with no value does not exist;
 * an empty map counts as no value.
 */
public class FirebaseDatabase {

    private static final String DATA_RESOURCE = "/firebase-database.json";
    private static FirebaseDatabase instance;

    /** The value at the root. */
    private Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    /** Returns the single database of this process, loading its data on first use. */
    public static synchronized FirebaseDatabase getInstance() {
        // Firebase's getInstance needs an initialized FirebaseApp and syncs with a server. This
        // stub instead loads /firebase-database.json from the classpath once and throws
        // IllegalStateException if the file is missing or cannot be parsed.
        if (instance == null) {
            instance = new FirebaseDatabase(load());
        }
        return instance;
    }

    /** Returns a reference to the root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** Returns a copy of the value at the path, or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return toPlain(node);
    }

    /** Stores a value already in plain form at the path; null removes the node. */
    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, value);
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map
                ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Returns a new plain copy of a value: strings and booleans as they are, numbers as Long
     * when whole and Double otherwise, maps as sorted maps (without null values; empty ones
     * become null), and any other object as a map of its public non-static fields.
     */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return toPlainNumber((Number) value);
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putPlain(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            // Only public fields are read; Firebase's mapper also reads public getters.
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    putPlain(map, field.getName(), field.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putPlain(Map<String, Object> map, String key, Object value) {
        Object plain = toPlain(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }

    private static Object toPlainNumber(Number number) {
        double d = number.doubleValue();
        return d == Math.rint(d) ? (Object) number.longValue() : (Object) d;
    }

    /** Reads the starting data from the classpath. */
    private static Object load() {
        InputStream in = FirebaseDatabase.class.getResourceAsStream(DATA_RESOURCE);
        if (in == null) {
            throw new IllegalStateException("Missing classpath resource " + DATA_RESOURCE);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return fromJson(new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + DATA_RESOURCE, e);
        }
    }

    /** Turns parsed JSON objects into maps of plain values. */
    private static Object fromJson(Object json) throws JSONException {
        if (!(json instanceof JSONObject)) {
            return toPlain(json);
        }
        Map<String, Object> map = new TreeMap<>();
        JSONObject object = (JSONObject) json;
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }
}
