package app.async;

/** The receiver a suspend block is created for (a marker). */
public interface AsyncScope {
}
