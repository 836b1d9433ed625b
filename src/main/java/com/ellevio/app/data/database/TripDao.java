/*
 * Declares the trip data operations: inserting a TripEntity for a Long result, setting a status
 * string by id, three Flow streams of trip lists, an Integer and two Double queries bounded by a
 * long start value, and a delete by cutoff that yields an Integer.
 */
package com.ellevio.app.data.database;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * The getAllTrips, getTodayTrips and getWeekTrips methods take no continuation and return a Flow.
 * Every other method returns through its continuation.
 */
public interface TripDao {

  public Object insertTrip(final TripEntity trip, final Continuation<? super Long> continuation);

  /**
   * Takes only the id and the new status, so changing a status needs no full TripEntity.
   */
  public Object updateStatus(final long id, final String status, final Continuation<? super Unit> continuation);

  public Flow<List<TripEntity>> getAllTrips();

  public Flow<List<TripEntity>> getTodayTrips(final long startOfDay);

  public Flow<List<TripEntity>> getWeekTrips(final long startOfWeek);

  public Object getTodayTripCount(final long startOfDay, final Continuation<? super Integer> continuation);

  public Object getTodayTotalNetProfit(final long startOfDay, final Continuation<? super Double> continuation);

  public Object getTodayAvgNetRateKm(final long startOfDay, final Continuation<? super Double> continuation);

  public Object deleteOlderThan(final long cutoff, final Continuation<? super Integer> continuation);
}
