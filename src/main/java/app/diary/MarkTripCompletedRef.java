/*
 * Wraps a function reference so it can be called as a one-argument function. Kind 0 reads the
 * argument as a trip id and launches a CompleteTripContinuation in the repository's dataStore
 * scope, returning at once without waiting for it. Any other kind passes the argument, cast to
 * Throwable, to the receiver's l method.
 */
package app.diary;

import app.trip.CompleteTripContinuation;
import app.trip.TripRepository;
import app.trips2.TripViewModel;

import w2.T_2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MarkTripCompletedRef extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch in invoke. It is kept apart from the reference metadata that is passed to
     * the superclass.
     */
    public final int kind;

    public MarkTripCompletedRef(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int kind) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                long longValue = ((Number) value).longValue();
                TripRepository repository = ((TripViewModel) receiver).database;
                repository.getClass();
                BuildersKt.launch(repository.dataStore, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompleteTripContinuation(repository, longValue));
                return Unit.INSTANCE;
            default:
                ((T_2) receiver).l((Throwable) value);
                return Unit.INSTANCE;
        }
    }
}
