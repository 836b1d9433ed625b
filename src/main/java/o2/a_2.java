package o2;

import kotlin.jvm.functions.Function0;

/** A Kotlin () -> Any? whose body is a(). */
public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
