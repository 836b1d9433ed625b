package app.function;

/** A function of a receiver and a completion. */
public interface TwoArgFunction {

    Object invoke(Object receiver, Object completion);
}
