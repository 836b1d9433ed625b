package functions;

/** Turns one element into the text a collection's toString shows for it. */
public interface ToStringFormatter {
    Object format(Object obj);
}
