package app.diary

import com.ellevio.app.data.database.DailyDiaryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadDiaryContinuation(
    private val owner: DiaryFragment,
    private val date: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = owner.repositoryProvider.value as DailyDiaryDao
        // A null date throws here. The entry passes to the binder unchecked, so it may be null.
        val entry = repo.getByDate(date!!)
        // Fields are bound on the main thread because views may only be touched there. A load that
        // ends after the user moved to another day is dropped; that day's own load fills the fields.
        withContext(Dispatchers.Main) {
            if (date == owner.selectedDate.format(owner.isoDateFormat)) DiaryFieldBinder(owner, entry, null).invokeSuspend(Unit)
        }
    }
}
