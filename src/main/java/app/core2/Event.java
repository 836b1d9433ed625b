package app.core2;

/** The protobuf property of a field: its tag. Descriptors key it as Event.class. */
public interface Event {
    int tag();
}
