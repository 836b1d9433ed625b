/*
 * Room row holding one day's earnings per ride app, expenses per category and notes, keyed by
 * dateKey so each day has at most one row; totals and profit are getters derived on each read.
 */
package com.ellevio.app.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_diary")
data class DailyDiaryEntity(
    @PrimaryKey val dateKey: String,
    val earningsUber: Double = 0.0,
    val earnings99: Double = 0.0,
    val earningsInDrive: Double = 0.0,
    val earningsOther: Double = 0.0,
    val expFuel: Double = 0.0,
    val expCharging: Double = 0.0,
    val expSnack: Double = 0.0,
    val expLunch: Double = 0.0,
    val expCarWash: Double = 0.0,
    val expToll: Double = 0.0,
    val expMaintenance: Double = 0.0,
    val expOther: Double = 0.0,
    val notes: String = ""
) {
    val totalEarnings: Double get() = earningsUber + earnings99 + earningsInDrive + earningsOther
    val totalExpenses: Double get() = expFuel + expCharging + expSnack + expLunch + expCarWash + expToll + expMaintenance + expOther
    /**
     * Example: 200 earned and 60 spent gives 140, and the result is negative when expenses exceed
     * earnings.
     */
    val netProfit: Double get() = totalEarnings - totalExpenses
}
