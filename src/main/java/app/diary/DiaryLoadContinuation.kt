package app.diary

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class DiaryLoadContinuation(private val owner: TripHistoryFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Collecting a StateFlow never completes; it ends only when its scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.tripsStateFlow.collect { trips ->
            HistoryListCallback(0, owner).emit(trips)
        }
    }
}
