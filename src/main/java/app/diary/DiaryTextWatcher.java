package app.diary;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-runs the totals after each edit, except while the fields are being filled in code. */
public final class DiaryTextWatcher implements TextWatcher {

    public final DiaryFragment fragment;

    public DiaryTextWatcher(DiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        DiaryFragment fragment = this.fragment;
            // needsReload is set while DiaryFieldBinder fills the fields. Skipping then avoids one
            // totals pass per field; the binder recomputes totals once at the end.
            if (!fragment.needsReload) {
                DiaryFragment.refreshTotals(fragment);
            }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
