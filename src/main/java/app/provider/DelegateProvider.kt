/*
 * Returns a value chosen by source. 0 gives the database instance for the application, and 1 gives
 * the daily diary DAO reached through the fragment's activity. Any other value calls
 * reportFullyDrawn on the activity and returns null.
 */
package app.provider

import android.content.ComponentCallbacks
import app.diary.DiaryFragment
import com.ellevio.app.ZaroApplication
import com.ellevio.app.data.database.ZaroDatabase

class DelegateProvider(
    private val owner: ComponentCallbacks,
    private val source: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (source) {
            0 -> ZaroDatabase.getInstance(owner as ZaroApplication)
            1 -> {
                // requireActivity throws if the fragment is not attached to an activity.
                val application = (owner as DiaryFragment).requireActivity().application
                (application as ZaroApplication).database.value.dailyDiaryDao()
            }
            else -> {
                (owner as android.app.Activity).reportFullyDrawn()
                null
            }
        }
    }
}
