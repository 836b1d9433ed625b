package app.trips2

import java.util.Calendar

class TodayTripsContinuation(private val owner: TripViewModel) {

    suspend operator fun invoke() {
        val db = owner.database
        // getTodayTrips takes the start of today in milliseconds
        val todayStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Suspends while collecting. Each emitted list replaces todayTrips. todayStart is local
        // midnight in the default time zone.
        db.tripDao.getTodayTrips(todayStart).collect { trips ->
            owner.todayTrips.value = trips
        }
    }
}
