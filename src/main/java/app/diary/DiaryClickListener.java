/*
 * Handles the diary screen's buttons, picked by the mode passed in. Modes 0 and 1 move the
 * fragment's selectedDate by one day, update the date label and reload that day's entry; the
 * forward step stops at today. The default mode reads every amount field through
 * DiaryFragment.parseAmount, plus the trimmed notes, and builds a DailyDiaryEntity for the
 * formatted selected date. It then launches UpsertDiaryContinuation on the IO dispatcher within
 * the fragment's lifecycle scope, so the write runs off the main thread and the click returns
 * without waiting for it.
 */
package app.diary;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;
import com.ellevio.app.data.database.DailyDiaryEntity;
import com.ellevio.app.databinding.FragmentDiaryBinding;

import java.time.LocalDate;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.checks.Preconditions;
import kotlinx.coroutines.Dispatchers;
import app.text.StringUtils;

/** Mode 0 goes a day back, mode 1 a day forward up to today, any other mode saves the day's entry. */
public final class DiaryClickListener implements View.OnClickListener {

    /**
     * 0 means the previous day, 1 means the next day, and any other value means save.
     */
    public final int mode;
    public final DiaryFragment fragment;

    public DiaryClickListener(DiaryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DiaryFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // There is no lower bound, so the back button can step as far into the past as it
                // is pressed.
                fragment.selectedDate = fragment.selectedDate.minusDays(1);
                fragment.updateDateLabel();
                fragment.loadDiary();
                return;
            case 1:
                // Moves forward only while the selected date is strictly before today. On today
                // itself compareTo returns 0 and the click does nothing, so this button never
                // reaches a future date.
                if (fragment.selectedDate.compareTo(LocalDate.now()) < 0) {
                    fragment.selectedDate = fragment.selectedDate.plusDays(1);
                    fragment.updateDateLabel();
                    fragment.loadDiary();
                }
                return;
            default:
              // The formatted date is the entity's first constructor argument, which ties the
              // saved values to the currently selected day.
              String date = fragment.selectedDate.format(fragment.isoDateFormat);
                Preconditions.checkValue("format(...)", date);
                FragmentDiaryBinding binding = fragment.binding;
                // Each field access re-reads fragment.binding and null-checks it before use. The
                // twelve amounts are read in a fixed order: four earnings (Uber, 99, inDrive,
                // other), then eight expenses. They are passed to the entity constructor in that
                // same order.
                Preconditions.checkNotNull(binding);
                TextInputEditText etUber = binding.etUber;
                Preconditions.checkValue("etUber", etUber);
                // parseAmount is static and receives the field itself, so each amount is parsed
                // from that field's own text independently of the others.
                double valor = DiaryFragment.parseAmount(etUber);
                FragmentDiaryBinding binding2 = fragment.binding;
                Preconditions.checkNotNull(binding2);
                TextInputEditText et99 = binding2.et99;
                Preconditions.checkValue("et99", et99);
                double valor2 = DiaryFragment.parseAmount(et99);
                FragmentDiaryBinding binding3 = fragment.binding;
                Preconditions.checkNotNull(binding3);
                TextInputEditText etIndrive = binding3.etIndrive;
                Preconditions.checkValue("etIndrive", etIndrive);
                double valor3 = DiaryFragment.parseAmount(etIndrive);
                FragmentDiaryBinding binding4 = fragment.binding;
                Preconditions.checkNotNull(binding4);
                TextInputEditText etEarningsOther = binding4.etEarningsOther;
                Preconditions.checkValue("etEarningsOther", etEarningsOther);
                double valor4 = DiaryFragment.parseAmount(etEarningsOther);
                FragmentDiaryBinding binding5 = fragment.binding;
                Preconditions.checkNotNull(binding5);
                TextInputEditText etFuel = binding5.etFuel;
                Preconditions.checkValue("etFuel", etFuel);
                double valor5 = DiaryFragment.parseAmount(etFuel);
                FragmentDiaryBinding binding6 = fragment.binding;
                Preconditions.checkNotNull(binding6);
                TextInputEditText etCharging = binding6.etCharging;
                Preconditions.checkValue("etCharging", etCharging);
                double valor6 = DiaryFragment.parseAmount(etCharging);
                FragmentDiaryBinding binding7 = fragment.binding;
                Preconditions.checkNotNull(binding7);
                TextInputEditText etSnack = binding7.etSnack;
                Preconditions.checkValue("etSnack", etSnack);
                double valor7 = DiaryFragment.parseAmount(etSnack);
                FragmentDiaryBinding binding8 = fragment.binding;
                Preconditions.checkNotNull(binding8);
                TextInputEditText etLunch = binding8.etLunch;
                Preconditions.checkValue("etLunch", etLunch);
                double valor8 = DiaryFragment.parseAmount(etLunch);
                FragmentDiaryBinding binding9 = fragment.binding;
                Preconditions.checkNotNull(binding9);
                TextInputEditText etCarwash = binding9.etCarwash;
                Preconditions.checkValue("etCarwash", etCarwash);
                double valor9 = DiaryFragment.parseAmount(etCarwash);
                FragmentDiaryBinding binding10 = fragment.binding;
                Preconditions.checkNotNull(binding10);
                TextInputEditText etToll = binding10.etToll;
                Preconditions.checkValue("etToll", etToll);
                double valor10 = DiaryFragment.parseAmount(etToll);
                FragmentDiaryBinding binding11 = fragment.binding;
                Preconditions.checkNotNull(binding11);
                TextInputEditText etMaintenance = binding11.etMaintenance;
                Preconditions.checkValue("etMaintenance", etMaintenance);
                double valor11 = DiaryFragment.parseAmount(etMaintenance);
                FragmentDiaryBinding binding12 = fragment.binding;
                Preconditions.checkNotNull(binding12);
                TextInputEditText etExpensesOther = binding12.etExpensesOther;
                Preconditions.checkValue("etExpensesOther", etExpensesOther);
              double valor12 = DiaryFragment.parseAmount(etExpensesOther);
              FragmentDiaryBinding binding13 = fragment.binding;
              Preconditions.checkNotNull(binding13);
                Editable notesText = binding13.etNotes.getText();
                String text;
                String notes;
                // Notes fall back to an empty string when the field has no Editable or any step
                // yields null; otherwise the text passed through StringUtils.trim is stored.
                if (notesText == null || (text = notesText.toString()) == null
                        || (notes = StringUtils.trim(text).toString()) == null) {
                    notes = "";
                }
                // Fourteen values in all: the date string, the twelve parsed amounts in field
                // order, and the notes.
                DailyDiaryEntity entity = new DailyDiaryEntity(date, valor, valor2, valor3, valor4, valor5, valor6,
                        valor7, valor8, valor9, valor10, valor11, valor12, notes);
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                // The upsert runs on the IO dispatcher inside the fragment's lifecycle scope, and
                // CoroutineStart.DEFAULT schedules it right away; the listener returns before the
                // write finishes.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpsertDiaryContinuation(fragment, entity));
                return;
        }
    }
}
