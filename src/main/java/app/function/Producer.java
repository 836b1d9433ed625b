package app.function;

import kotlin.jvm.functions.Function0;

/** A Kotlin () -> Any?, for lazy(...). */
public interface Producer extends Function0<Object> {
}
