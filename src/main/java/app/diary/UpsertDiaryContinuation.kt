/*
 * Writes one diary entry through the fragment's diary DAO, then switches to the main thread to run
 * the saved-toast step.
 */
package app.diary

import com.ellevio.app.data.database.DailyDiaryDao
import com.ellevio.app.data.database.DailyDiaryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpsertDiaryContinuation(
    private val owner: DiaryFragment,
    private val entry: DailyDiaryEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = owner.repositoryProvider.value as DailyDiaryDao
        repo.upsert(entry)
        // Runs only after upsert returns, so a failed write shows no toast.
        withContext(Dispatchers.Main) { SavedToastContinuation(owner, null).invokeSuspend(Unit) }
    }
}
