/*
 * Declares Room queries on the daily_diary table: a Flow of every row, a single-day lookup, a
 * replacing insert that acts as an upsert, and a capped list of recent days.
 */
package com.ellevio.app.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DailyDiaryDao {

    @Query("SELECT * FROM daily_diary ORDER BY dateKey DESC")
    fun getAllFlow(): Flow<List<DailyDiaryEntity>>

    /**
     * Returns null when no row has that date key.
     */
    @Query("SELECT * FROM daily_diary WHERE dateKey = :dateKey LIMIT 1")
    suspend fun getByDate(dateKey: String): DailyDiaryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entry: DailyDiaryEntity)

    @Query("SELECT * FROM daily_diary ORDER BY dateKey DESC LIMIT :days")
    suspend fun getRecent(days: Int = 30): List<DailyDiaryEntity>
}
