/*
 * Room row for one captured trip offer: when it was seen, which ride app sent it, the fare,
 * estimated costs, net profit and per-km and per-hour rates, plus pickup-leg details. The app is
 * stored as a package name and mapped to a short display name in code; status defaults to "VISTA".
 */
package com.ellevio.app.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "trips")
data class TripEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val capturedAtMs: Long,
    val sourceApp: String,             // package name (com.ubercab.driver / com.taxis99 / com.app99.driver)
    val destination: String,
    val grossFare: Double,
    val fuelCost: Double,
    val extraCost: Double,
    val netProfit: Double,
    val distanceKm: Double,
    val durationMinutes: Int,
    val grossRatePerKm: Double,
    val grossRatePerHour: Double,
    val netRatePerKm: Double,
    val netRatePerHour: Double,
    val isAccepted: Boolean,
    val isRiskZone: Boolean,
    val status: String = "VISTA",
    val pickupAddress: String = "",
    val pickupDistanceKm: Double = 0.0,
    val pickupFuelCost: Double = 0.0,
    val pickupDurationMinutes: Int = 0,
    val rideDurationMinutes: Int = 0
) {
    // Display name of the ride app, derived from its package name
    val sourceAppName: String get() = when (sourceApp) {
        "com.ubercab.driver" -> "Uber"
        "com.taxis99", "com.app99.driver" -> "99"
        else -> "?"
    }
}
