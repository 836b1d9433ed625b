package w2;

/** Receiver of MarkTripCompletedRef's kind other than 0: it takes the Throwable passed in. */
public interface T_2 {
    void l(Throwable cause);
}
