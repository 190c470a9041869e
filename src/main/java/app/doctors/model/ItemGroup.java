/*
 * Groups a list of key/value pairs under one label, with both fields public and set directly.
 */
package app.doctors.model;

import java.util.List;

public class ItemGroup {
    public String label;
    public List<KeyValue> items;

    public ItemGroup() {
    }

    public ItemGroup(String label, List<KeyValue> items) {
        this.label = label;
        this.items = items;
    }
}
