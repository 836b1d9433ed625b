package store;

/** The array store a WrappedCollection views. */
public final class ArrayStore extends BaseArrayStore {
}
