package encoders;

import java.util.Map;

/** A field, described by properties keyed by their type (Event.class holds the protobuf tag). */
public final class FieldDescriptor {
    public final Map properties;

    public FieldDescriptor(Map properties) {
        this.properties = properties;
    }

    public Object getProperty(Class cls) {
        return properties.get(cls);
    }
}
