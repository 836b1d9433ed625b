package app.trips2;

import app.collect.BlankList;
import app.collect.BlankSet;
import app.context.EmptyJobContext;
import app.context.JobContext;
import app.dispatch.PoolDispatcher;
import app.flow.MutableValue;
import app.handler.HandlerDispatcher;
import app.jobs.DispatcherRegistry;
import app.jobs.JobLauncher;
import app.jobs.SupervisingJob;
import app.mainloop.MainDispatcherSource;
import app.scope.ClosingScope;
import app.support.Wrapper;
import app.trip.TripRepository;

import android.app.Application;

import androidx.lifecycle.a_2;

import com.ellevio.app.model.VehicleCosts;

public final class TripViewModel extends a_2 {
    public final TripRepository database;
    public final MutableValue tripsState;
    public final Wrapper tripsStateFlow;
    public final MutableValue keywordsState;
    public final Wrapper keywordsStateFlow;
    public final MutableValue costsState;
    public final Wrapper costsStateFlow;

    /**
     * States start with an empty list, an empty set and zero costs. Keywords and costs are then
     * replaced synchronously from settings, while trips load in the background.
     */
    public TripViewModel(Application application) {
        super();
        this.database = TripRepository.Companion.getInstance(application);
        BlankList blankList = BlankList.INSTANCE;
        this.tripsState = new MutableValue(blankList);
        this.tripsStateFlow = new Wrapper(20, this.tripsState);
        BlankSet blankSet = BlankSet.INSTANCE;
        this.keywordsState = new MutableValue(blankSet);
        this.keywordsStateFlow = new Wrapper(20, this.keywordsState);
        this.costsState = new MutableValue(new VehicleCosts(0.0d, 0.0d, 0.0d, 7, null));
        this.costsStateFlow = new Wrapper(20, this.costsState);
        this.keywordsState.setValue(this.database.settings.getRiskKeywords());
        this.costsState.setValue(this.database.settings.getVehicleCosts());
        // Reuses the view model's coroutine scope or creates and registers a new one
        ClosingScope scope;
        // Lookup and store happen under one lock so concurrent callers share a single scope under
        // the key.
        synchronized (androidx.lifecycle.K_2.d) {
            scope = (ClosingScope) c("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                JobContext context;
                try {
                    PoolDispatcher poolDispatcher = DispatcherRegistry.DEFAULT;
                    // Falls back to EmptyJobContext when the main dispatcher throws
                    // IllegalStateException.
                    context = ((HandlerDispatcher) MainDispatcherSource.dispatcher).mainContext;
                } catch (IllegalStateException ex) {
                    context = EmptyJobContext.INSTANCE;
                }
                scope = new ClosingScope(context.plus(new SupervisingJob(null)));
                // Stores the new scope under the key so later lookups reuse it.
                a("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
            }
        }
        // Launched last, after every state holder has its initial value.
        JobLauncher.launch(scope, null, new LoadTodayTripsTask(this, null), 3);
    }

}
