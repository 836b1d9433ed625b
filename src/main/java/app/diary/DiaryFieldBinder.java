/*
 * Coroutine block that fills the diary form from a loaded DailyDiaryEntity, or clears the form
 * when the entity is null, then recomputes the totals once. It raises the fragment's needsReload
 * flag for the duration of the writes and lowers it afterwards. DiaryTextWatcher skips its refresh
 * while the flag is raised, so the many setText calls do not each trigger refreshTotals. create
 * copies the captured fragment and entity into a fresh block for each completion, and invoke runs
 * that copy's body straight away.
 */
package app.diary;

import com.google.android.material.textfield.TextInputEditText;
import com.ellevio.app.data.database.DailyDiaryEntity;
import com.ellevio.app.databinding.FragmentDiaryBinding;

import app.async.AsyncScope;
import app.checks.Preconditions;
import app.collect.KeywordFilter;
import app.core2.ResultUtils;
import app.function.TwoArgFunction;
import app.lambda.SuspendBlock;
import app.lang.UnitValue;
import app.resume.ResumeHandle;
import app.suspension.SuspendState;

import java.util.List;

/**
 * Writes the loaded entry into the twelve amount fields and the notes, or blanks
 * them when there is no entry, then recomputes the totals. The text watchers are
 * held off while the fields are being filled.
 */
public final class DiaryFieldBinder extends SuspendBlock implements TwoArgFunction {

    /**
     * Captured when the block is made; create passes the fragment and entity on to each copy.
     */
    public final DiaryFragment fragment;
    public final DailyDiaryEntity entity;

    public DiaryFieldBinder(DiaryFragment fragment, DailyDiaryEntity entity, ResumeHandle completion) {
        super(completion);
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final ResumeHandle create(Object receiver, ResumeHandle completion) {
        return new DiaryFieldBinder(this.fragment, entity, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // invoke does not run on this instance: it creates a fresh copy, runs that copy's body
        // synchronously with the unit value as the resume argument, and returns unit.
        DiaryFieldBinder binder = (DiaryFieldBinder) create((AsyncScope) receiver, (ResumeHandle) completion);
        UnitValue unit = UnitValue.INSTANCE;
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutine_suspended = SuspendState.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure result, before any view is touched.
        ResultUtils.throwOnFailure(obj);
        DiaryFragment diaryFragment2 = this.fragment;
        // Raised before the first setText so DiaryTextWatcher ignores every programmatic edit
        // until the flag is lowered below.
        diaryFragment2.needsReload = true;
        DailyDiaryEntity entity = this.entity;
        if (entity != null) {
            FragmentDiaryBinding binding = diaryFragment2.binding;
            Preconditions.checkNotNull(binding);
            // Amounts go through formatAmount so each field shows the fragment's display format
            // for the stored value.
            binding.etUber.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getEarningsUber()));
            FragmentDiaryBinding binding2 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding2);
            binding2.et99.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getEarnings99()));
            FragmentDiaryBinding binding3 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding3);
            binding3.etIndrive.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getEarningsInDrive()));
            FragmentDiaryBinding binding4 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding4);
            binding4.etEarningsOther.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getEarningsOther()));
            FragmentDiaryBinding binding5 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding5);
            binding5.etFuel.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpFuel()));
            FragmentDiaryBinding binding6 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding6);
            binding6.etCharging.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpCharging()));
            FragmentDiaryBinding binding7 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding7);
            binding7.etSnack.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpSnack()));
            FragmentDiaryBinding binding8 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding8);
            binding8.etLunch.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpLunch()));
            FragmentDiaryBinding binding9 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding9);
            binding9.etCarwash.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpCarWash()));
            FragmentDiaryBinding binding10 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding10);
            binding10.etToll.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpToll()));
            FragmentDiaryBinding binding11 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding11);
            binding11.etMaintenance.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpMaintenance()));
            FragmentDiaryBinding binding12 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding12);
            binding12.etExpensesOther.setText(DiaryFragment.formatAmount(diaryFragment2, entity.getExpOther()));
            FragmentDiaryBinding binding13 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding13);
            binding13.etNotes.setText(entity.getNotes());
        } else {
            // The no-entry case blanks the twelve amount fields in one loop, listed in the same
            // order as the filled branch.
            for (TextInputEditText textInputEditText : (List<TextInputEditText>) KeywordFilter.listOf(new TextInputEditText[]{diaryFragment2.binding.etUber, diaryFragment2.binding.et99, diaryFragment2.binding.etIndrive, diaryFragment2.binding.etEarningsOther, diaryFragment2.binding.etFuel, diaryFragment2.binding.etCharging, diaryFragment2.binding.etSnack, diaryFragment2.binding.etLunch, diaryFragment2.binding.etCarwash, diaryFragment2.binding.etToll, diaryFragment2.binding.etMaintenance, diaryFragment2.binding.etExpensesOther})) {
                textInputEditText.setText("");
            }
            FragmentDiaryBinding binding14 = diaryFragment2.binding;
            Preconditions.checkNotNull(binding14);
            // Notes are cleared separately because they are not part of the amount list above.
            binding14.etNotes.setText("");
        }
        // Lowered before refreshTotals, so later edits by the user again trigger a recalculation
        // through the watcher.
        diaryFragment2.needsReload = false;
        // One recomputation covers all the fields just written in either branch.
        DiaryFragment.refreshTotals(diaryFragment2);
        UnitValue unit = UnitValue.INSTANCE;
        return unit;
    }
}
