/*
 * Binds the fragment_diary layout to its twenty-two child views: three buttons, two LinearLayout
 * cards, thirteen TextInputEditText fields and four text views. bind looks each id up in a fixed
 * order and builds the binding only if every lookup is non-null; the first null stops the search
 * and raises an error naming that id. The inflate overloads both create the view tree and pass it
 * to bind, so all three entry points share the same checks.
 */
package com.ellevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ellevio.app.R;

import app.core2.ViewFinder;

public final class FragmentDiaryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; kept private so callers reach children
   * through the typed fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNextDay;

  @NonNull
  public final ImageButton btnPrevDay;

  @NonNull
  public final MaterialButton btnSaveDiary;

  @NonNull
  public final LinearLayout cardEarnings;

  @NonNull
  public final LinearLayout cardExpenses;

  @NonNull
  public final TextInputEditText et99;

  @NonNull
  public final TextInputEditText etCarwash;

  @NonNull
  public final TextInputEditText etCharging;

  @NonNull
  public final TextInputEditText etEarningsOther;

  @NonNull
  public final TextInputEditText etExpensesOther;

  @NonNull
  public final TextInputEditText etFuel;

  @NonNull
  public final TextInputEditText etIndrive;

  @NonNull
  public final TextInputEditText etLunch;

  @NonNull
  public final TextInputEditText etMaintenance;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etSnack;

  @NonNull
  public final TextInputEditText etToll;

  @NonNull
  public final TextInputEditText etUber;

  @NonNull
  public final TextView tvNetProfit;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalExpenses;

  /**
   * Private, so every instance comes from bind after all twenty-two lookups succeed, which is what
   * makes the NonNull field annotations hold.
   */
  private FragmentDiaryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnNextDay,
      @NonNull ImageButton btnPrevDay, @NonNull MaterialButton btnSaveDiary,
      @NonNull LinearLayout cardEarnings, @NonNull LinearLayout cardExpenses,
      @NonNull TextInputEditText et99, @NonNull TextInputEditText etCarwash,
      @NonNull TextInputEditText etCharging, @NonNull TextInputEditText etEarningsOther,
      @NonNull TextInputEditText etExpensesOther, @NonNull TextInputEditText etFuel,
      @NonNull TextInputEditText etIndrive, @NonNull TextInputEditText etLunch,
      @NonNull TextInputEditText etMaintenance, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etSnack, @NonNull TextInputEditText etToll,
      @NonNull TextInputEditText etUber, @NonNull TextView tvNetProfit,
      @NonNull TextView tvSelectedDate, @NonNull TextView tvTotalEarnings,
      @NonNull TextView tvTotalExpenses) {
    // Assignments only; no view is read or changed, so constructing a binding has no effect on the
    // layout.
    this.rootView = rootView;
    this.btnNextDay = btnNextDay;
    this.btnPrevDay = btnPrevDay;
    this.btnSaveDiary = btnSaveDiary;
    this.cardEarnings = cardEarnings;
    this.cardExpenses = cardExpenses;
    this.et99 = et99;
    this.etCarwash = etCarwash;
    this.etCharging = etCharging;
    this.etEarningsOther = etEarningsOther;
    this.etExpensesOther = etExpensesOther;
    this.etFuel = etFuel;
    this.etIndrive = etIndrive;
    this.etLunch = etLunch;
    this.etMaintenance = etMaintenance;
    this.etNotes = etNotes;
    this.etSnack = etSnack;
    this.etToll = etToll;
    this.etUber = etUber;
    this.tvNetProfit = tvNetProfit;
    this.tvSelectedDate = tvSelectedDate;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalExpenses = tvTotalExpenses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the result is a detached tree whose
    // root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects, not parent;
    // parent still lends its layout params to the root.
    View root = inflater.inflate(R.layout.fragment_diary, parent, false);
    // Attaching is done here by hand, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated tree, so it can also bind a view that other code inflated from
   * fragment_diary.
   */
  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be named in the error.
    int id;
    // The lookups run in the order of the constructor parameters, from btn_next_day to
    // tv_total_expenses, and stop at the first null, so a layout missing several ids reports only
    // the earliest in this order.
    missingId: {
      id = R.id.btn_next_day;
      ImageButton btnNextDay = ViewFinder.find(rootView, id);
      if (btnNextDay == null) {
        break missingId;
      }

      id = R.id.btn_prev_day;
      ImageButton btnPrevDay = ViewFinder.find(rootView, id);
      if (btnPrevDay == null) {
        break missingId;
      }

      id = R.id.btn_save_diary;
      MaterialButton btnSaveDiary = ViewFinder.find(rootView, id);
      if (btnSaveDiary == null) {
        break missingId;
      }

      id = R.id.card_earnings;
      LinearLayout cardEarnings = ViewFinder.find(rootView, id);
      if (cardEarnings == null) {
        break missingId;
      }

      id = R.id.card_expenses;
      LinearLayout cardExpenses = ViewFinder.find(rootView, id);
      if (cardExpenses == null) {
        break missingId;
      }

      // Each step first stores the id, then looks it up, so on a break id always names the view
      // that was not found; with et_99 missing and the five earlier views present, the message
      // names et_99 and et_carwash is never looked up.
      id = R.id.et_99;
      TextInputEditText et99 = ViewFinder.find(rootView, id);
      if (et99 == null) {
        break missingId;
      }

      id = R.id.et_carwash;
      TextInputEditText etCarwash = ViewFinder.find(rootView, id);
      if (etCarwash == null) {
        break missingId;
      }

      id = R.id.et_charging;
      TextInputEditText etCharging = ViewFinder.find(rootView, id);
      if (etCharging == null) {
        break missingId;
      }

      id = R.id.et_earnings_other;
      TextInputEditText etEarningsOther = ViewFinder.find(rootView, id);
      if (etEarningsOther == null) {
        break missingId;
      }

      id = R.id.et_expenses_other;
      TextInputEditText etExpensesOther = ViewFinder.find(rootView, id);
      if (etExpensesOther == null) {
        break missingId;
      }

      id = R.id.et_fuel;
      TextInputEditText etFuel = ViewFinder.find(rootView, id);
      if (etFuel == null) {
        break missingId;
      }

      id = R.id.et_indrive;
      TextInputEditText etIndrive = ViewFinder.find(rootView, id);
      if (etIndrive == null) {
        break missingId;
      }

      id = R.id.et_lunch;
      TextInputEditText etLunch = ViewFinder.find(rootView, id);
      if (etLunch == null) {
        break missingId;
      }

      id = R.id.et_maintenance;
      TextInputEditText etMaintenance = ViewFinder.find(rootView, id);
      if (etMaintenance == null) {
        break missingId;
      }

      // et_notes is required like the other input fields; a layout without it cannot be bound at
      // all.
      id = R.id.et_notes;
      TextInputEditText etNotes = ViewFinder.find(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.et_snack;
      TextInputEditText etSnack = ViewFinder.find(rootView, id);
      if (etSnack == null) {
        break missingId;
      }

      id = R.id.et_toll;
      TextInputEditText etToll = ViewFinder.find(rootView, id);
      if (etToll == null) {
        break missingId;
      }

      id = R.id.et_uber;
      TextInputEditText etUber = ViewFinder.find(rootView, id);
      if (etUber == null) {
        break missingId;
      }

      // The four text views come last, after all inputs, so a layout missing an input is reported
      // before any missing summary view.
      id = R.id.tv_net_profit;
      TextView tvNetProfit = ViewFinder.find(rootView, id);
      if (tvNetProfit == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewFinder.find(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.tv_total_earnings;
      TextView tvTotalEarnings = ViewFinder.find(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tv_total_expenses;
      TextView tvTotalExpenses = ViewFinder.find(rootView, id);
      if (tvTotalExpenses == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; passing bind a view of another type throws
      // ClassCastException after all lookups have passed.
      return new FragmentDiaryBinding((LinearLayout) rootView, btnNextDay, btnPrevDay, btnSaveDiary,
          cardEarnings, cardExpenses, et99, etCarwash, etCharging, etEarningsOther,
          etExpensesOther, etFuel, etIndrive, etLunch, etMaintenance, etNotes, etSnack, etToll,
          etUber, tvNetProfit, tvSelectedDate, tvTotalEarnings, tvTotalExpenses);
    }
    // Reached only through a break; getResourceName turns the stored int id back into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example a missing fuel field gives "Missing required view with ID:
    // com.ellevio.app:id/et_fuel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
