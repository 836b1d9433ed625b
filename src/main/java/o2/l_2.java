package o2;

import kotlin.jvm.functions.Function1;

/** A Kotlin (Any?) -> Any? whose body is d(); raw, so a function reference can implement it. */
@SuppressWarnings("rawtypes")
public interface l_2 extends Function1 {
    Object d(Object value);

    @Override
    default Object invoke(Object value) {
        return d(value);
    }
}
