package com.ellevio.app;

import android.app.Application;
import android.util.Log;

import com.ellevio.app.data.database.ZaroDatabase;

import app.provider.DelegateProvider;

import app.trip.TripRepository;

/**
 * Dependencies are built at most once, on first access, not in onCreate. The database, in
 * contrast, is created eagerly before the repository is readied.
 */
public final class ZaroApplication extends Application {

  /** Lazily created application dependencies. */
  public final kotlin.Lazy<ZaroDatabase> database = (kotlin.Lazy) kotlin.LazyKt.lazy(new DelegateProvider(this, 0));

  @Override
  public void onCreate() {
    super.onCreate();
    /** Initialize the Room database on app start. */
    ZaroDatabase.Companion.getInstance(this);
    /** Application-wide setup. */
    TripRepository.provider.getRepository(this);
    Log.i("ZaroApplication", "\ud83d\ude80 Zaro Driver v2.0 inicializado. DB e Repository prontos.");
  }

  public static final int INIT_STATE = 0;
}
