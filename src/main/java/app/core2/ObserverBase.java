/*
 * Declares five abstract hooks for subclasses to implement: three boolean checks that take a
 * Session, and two notifications that take a pair of Spans or a Span with a Thread.
 */
package app.core2;

import session.Request;
import session.Session;
import session.Span;

public abstract class ObserverBase {
    public abstract boolean accepts(Session session, Request request);

    public abstract boolean matches(Session session, Object obj, Object obj2);

    public abstract boolean compareSpans(Session session, Span span, Span span2);

    public abstract void onSpanChanged(Span span, Span span2);

    public abstract void onSpanThread(Span span, Thread thread);
}
