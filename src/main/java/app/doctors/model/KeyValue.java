/*
 * Holds one string key paired with one string value in public fields.
 */
package app.doctors.model;

public class KeyValue {

    public String key;
    public String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
