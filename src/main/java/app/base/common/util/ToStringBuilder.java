package app.base.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds "Name{a=1, b=2}" from the simple class name and the added fields.
 */
public class ToStringBuilder {

    private final String className;
    private final List<String> fields = new ArrayList<>();

    public ToStringBuilder(Object self) {
        this.className = self.getClass().getSimpleName();
    }

    public ToStringBuilder add(String name, Object value) {
        fields.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return className + "{" + String.join(", ", fields) + "}";
    }
}
