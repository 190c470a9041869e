// Stand-in for Firebase Realtime Database: the value of one node as read at one moment, with
// conversion of a stored map to an object by its public fields.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The value of a node at the time it was read. Later changes to the database do not change it.
 */
public class DataSnapshot {

    private final String key;
    /** A plain value owned by this snapshot: never handed out without copying. */
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** Returns whether the node has a value. */
    public boolean exists() {
        return value != null;
    }

    /** Returns the node's key, or null for the root. */
    public String getKey() {
        return key;
    }

    /**
     * Returns a snapshot for each child, in key order (plain string order). Empty when the
     * value is not a map.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Children come out in plain string order because stored maps are TreeMaps;
                // Firebase instead puts keys that parse as integers first, in numeric order.
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * Returns a copy of the plain value: String, Boolean, Long (whole numbers), Double, a
     * sorted Map&lt;String, Object&gt; of these, or null.
     */
    public Object getValue() {
        return FirebaseDatabase.toPlain(value);
    }

    /**
     * Returns the value as the given type, or null when there is none. A String, Boolean, int,
     * long or double takes a value of that kind (numbers are converted to the type); Object or
     * Map takes the plain value; any other class is made with its no-arg constructor and its public
     * non-static fields are filled from the stored map's keys of the same names (a missing key
     * leaves the field as it is; other keys are ignored). A value of the wrong kind throws
     * IllegalArgumentException.
     */
    public <T> T getValue(Class<T> type) {
        @SuppressWarnings("unchecked")
        T result = (T) convert(value, type);
        return result;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || (Map.class.isAssignableFrom(type) && value instanceof Map)) {
            return FirebaseDatabase.toPlain(value);
        }
        if (type == String.class) {
            return cast(value, String.class, type);
        }
        if (type == Boolean.class || type == boolean.class) {
            return cast(value, Boolean.class, type);
        }
        if (type == Integer.class || type == int.class) {
            return cast(value, Number.class, type).intValue();
        }
        if (type == Long.class || type == long.class) {
            return cast(value, Number.class, type).longValue();
        }
        if (type == Double.class || type == double.class) {
            return cast(value, Number.class, type).doubleValue();
        }
        return toObject(cast(value, Map.class, type), type);
    }

    private static Object toObject(Map<?, ?> map, Class<?> type) {
        Object object;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(
                    type.getName() + " cannot be made with a no-arg constructor", e);
        }
        for (Field field : type.getFields()) {
            int modifiers = field.getModifiers();
            // Final fields are skipped and only public fields are filled; Firebase's mapper also
            // fills properties through public setters.
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                    || !map.containsKey(field.getName())) {
                continue;
            }
            try {
                field.set(object, convert(map.get(field.getName()), field.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return object;
    }

    private static <V> V cast(Object value, Class<V> kind, Class<?> type) {
        if (!kind.isInstance(value)) {
            // Firebase reports a failed conversion with DatabaseException; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Failed to convert a value of type "
                    + value.getClass().getName() + " to " + type.getName());
        }
        return kind.cast(value);
    }
}
