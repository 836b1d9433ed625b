/*
 * Exposes trips, risk keywords and vehicle costs as read-only StateFlows, each backed by a public
 * MutableStateFlow that holders of this object may also set, as TripActionListener does for
 * keywords. Keywords and costs are read straight from the repository's remoteSource while
 * constructing. Trips start as an empty list, and a coroutine with TodayTripsContinuation is
 * launched in the view model's scope.
 */
package app.trips2;

import app.collect.BlankList;
import app.collect.BlankSet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModelKt;
import com.ellevio.app.data.database.TripEntity;
import java.util.List;
import java.util.Set;
import app.trip.TripRepository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ellevio.app.model.VehicleCosts;

public final class TripViewModel extends AndroidViewModel {
    public final TripRepository database;
    public final MutableStateFlow<List<TripEntity>> tripsState;
    public final StateFlow<List<TripEntity>> tripsStateFlow;
    public final MutableStateFlow<Set<String>> keywordsState;
    public final StateFlow<Set<String>> keywordsStateFlow;
    public final MutableStateFlow<VehicleCosts> costsState;
    public final StateFlow<VehicleCosts> costsStateFlow;

    public TripViewModel(Application application) {
        super(application);
        this.database = TripRepository.provider.getRepository(application);
        BlankList blankList = BlankList.INSTANCE;
        // Flows begin with empty placeholders so every flow holds a value before stored data
        // replaces it below.
        this.tripsState = StateFlowKt.MutableStateFlow(blankList);
        // The read-only view shares the mutable flow's value, so setValue on tripsState shows up
        // here.
        this.tripsStateFlow = FlowKt.asStateFlow(this.tripsState);
        BlankSet blankSet = BlankSet.INSTANCE;
        this.keywordsState = StateFlowKt.MutableStateFlow(blankSet);
        this.keywordsStateFlow = FlowKt.asStateFlow(this.keywordsState);
        this.costsState = StateFlowKt.MutableStateFlow(new VehicleCosts());
        this.costsStateFlow = FlowKt.asStateFlow(this.costsState);
        // Replacing the placeholder during construction means collectors that subscribe later see
        // the stored keywords and costs at once.
        this.keywordsState.setValue(this.database.remoteSource.getRiskKeywords());
        this.costsState.setValue(this.database.remoteSource.getVehicleCosts());
        // Reuses the view model's coroutine scope or creates and registers a new one
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Launched after every field is assigned, so the continuation handed this object sees
        // initialized flows; the view model scope cancels it when the view model is cleared.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TodayTripsContinuation(this));
    }

}
