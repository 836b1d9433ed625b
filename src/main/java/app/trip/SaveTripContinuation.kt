/*
 * Converts a captured TripData into a TripEntity and inserts it through the repository's trip DAO,
 * recording whether the trip was accepted.
 */
package app.trip

import com.ellevio.app.data.database.TripEntity
import com.ellevio.app.model.TripData
import kotlinx.coroutines.CoroutineScope

class SaveTripContinuation(
    private val trip: TripData,
    private val wasAccepted: Boolean,
    private val repository: TripRepository
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saves the trip, marked as accepted or only seen.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Most fields copy across unchanged, but fareValue is stored as grossFare. The acceptance
        // flag is kept twice: as isAccepted and as the status text, so true gives "ACEITA" and
        // false gives "VISTA".
        val entity = TripEntity(
            capturedAtMs = trip.capturedAtMs,
            sourceApp = trip.sourceApp,
            destination = trip.destination,
            grossFare = trip.fareValue,
            fuelCost = trip.fuelCost,
            extraCost = trip.extraCost,
            netProfit = trip.netProfit,
            distanceKm = trip.distanceKm,
            durationMinutes = trip.durationMinutes,
            grossRatePerKm = trip.grossRatePerKm,
            grossRatePerHour = trip.grossRatePerHour,
            netRatePerKm = trip.netRatePerKm,
            netRatePerHour = trip.netRatePerHour,
            isAccepted = wasAccepted,
            isRiskZone = trip.isRiskZone,
            status = if (wasAccepted) "ACEITA" else "VISTA",
            pickupAddress = trip.pickupAddress,
            pickupDistanceKm = trip.pickupDistanceKm,
            pickupFuelCost = trip.pickupFuelCost,
            pickupDurationMinutes = trip.pickupDurationMinutes,
            rideDurationMinutes = trip.rideDurationMinutes
        )
        // Inserts exactly one row for each run.
        repository.tripDao.insertTrip(entity)
    }
}
