/*
 * Lists the four status names a trip can take, and keeps a cached list of entries for iteration.
 */
package com.ellevio.app.data.database;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TripStatus {
   VISTA,
   ACEITA,
   RECUSADA,
   CONCLUIDA;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
