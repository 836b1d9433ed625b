/*
 * Sets the stored status of the trip with tripId to "CONCLUIDA" through the repository's trip DAO.
 */
package app.trip

import kotlinx.coroutines.CoroutineScope

class CompleteTripContinuation(
    private val repository: TripRepository,
    private val tripId: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Marks the trip as completed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.tripDao.updateStatus(tripId, "CONCLUIDA")
    }
}
