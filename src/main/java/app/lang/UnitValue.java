package app.lang;

/** The single "no value" result of a finished block. */
public enum UnitValue {
    INSTANCE
}
