/*
 * Stores the simple name of a class, such as "PermissionReceiver" for that class, as a tag string.
 */
package app.permission.tag;

public class ClassTag {
    public String tag;

    public ClassTag(Class<?> c) {
        this.tag = c.getSimpleName();
    }
}
