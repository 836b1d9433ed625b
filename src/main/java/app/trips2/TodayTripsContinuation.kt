/*
 * Builds the start of today (local midnight, in milliseconds) for getTodayTrips. Each list the
 * query emits goes to a new HistoryListCallback created with 1 and the view model.
 */
package app.trips2

import app.diary.HistoryListCallback
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class TodayTripsContinuation(private val owner: TripViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val db = owner.database
        // getTodayTrips takes the start of today in milliseconds
        val todayStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        db.tripDao.getTodayTrips(todayStart).collect { trips ->
            HistoryListCallback(1, owner).emit(trips)
        }
    }
}
