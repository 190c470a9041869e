/*
 * Pairs a string key with a map of named parameters; both references are fixed at construction.
 */
package app.net.payload;

import java.util.Map;

public class RequestPayload {

    public final String key;
    public final Map<String, Object> params;

    public RequestPayload(String key, Map<String, Object> params) {
        this.key = key;
        this.params = params;
    }
}
