package com.ellevio.app.data.database;

import c2.h;

import f2.c_2;

import z2.b_2;

/**
 * The getAllTrips, getTodayTrips and getWeekTrips methods take no continuation and return b_2.
 * Every other method returns through its continuation.
 */
public interface TripDao {

  public Object insertTrip(final TripEntity trip, final c_2<? super h> continuation);

  public Object updateStatus(final long id, final String status, final c_2<? super h> continuation);

  public b_2 getAllTrips();

  public b_2 getTodayTrips(final long startOfDay);

  public b_2 getWeekTrips(final long startOfWeek);

  public Object getTodayTripCount(final long startOfDay, final c_2<? super Integer> continuation);

  public Object getTodayTotalNetProfit(final long startOfDay, final c_2<? super Double> continuation);

  public Object getTodayAvgNetRateKm(final long startOfDay, final c_2<? super Double> continuation);

  public Object deleteOlderThan(final long cutoff, final c_2<? super h> continuation);
}
