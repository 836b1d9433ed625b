/*
 * Binds the fragment_settings layout, rooted in a ScrollView, to fourteen input and display views:
 * two buttons, a ChipGroup, six TextInputEditText fields, three spinners, a SwitchMaterial and a
 * text view. Both inflate overloads create the tree and hand it to bind, which looks the ids up in
 * a fixed order and returns a binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ellevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.ellevio.app.R;

import app.core2.ViewFinder;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddRiskZone;

  @NonNull
  public final Button btnSaveSettings;

  @NonNull
  public final ChipGroup chipGroupRisk;

  @NonNull
  public final TextInputEditText etConsumption;

  @NonNull
  public final TextInputEditText etExtraCost;

  @NonNull
  public final TextInputEditText etFuelPrice;

  @NonNull
  public final TextInputEditText etMinRateHour;

  @NonNull
  public final TextInputEditText etMinRateKm;

  @NonNull
  public final TextInputEditText etRiskKeyword;

  /**
   * This class sets no adapter on any spinner; entries come from the layout or from callers.
   */
  @NonNull
  public final Spinner spinnerBrand;

  @NonNull
  public final Spinner spinnerFuelType;

  @NonNull
  public final Spinner spinnerModel;

  @NonNull
  public final SwitchMaterial switchTts;

  @NonNull
  public final TextView tvDetectedConsumption;

  /**
   * Private; bind is the only caller, and it passes only values it has checked for null, so the
   * NonNull annotations on the fields hold for every instance.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull Button btnAddRiskZone,
      @NonNull Button btnSaveSettings, @NonNull ChipGroup chipGroupRisk,
      @NonNull TextInputEditText etConsumption, @NonNull TextInputEditText etExtraCost,
      @NonNull TextInputEditText etFuelPrice, @NonNull TextInputEditText etMinRateHour,
      @NonNull TextInputEditText etMinRateKm, @NonNull TextInputEditText etRiskKeyword,
      @NonNull Spinner spinnerBrand, @NonNull Spinner spinnerFuelType, @NonNull Spinner spinnerModel,
      @NonNull SwitchMaterial switchTts, @NonNull TextView tvDetectedConsumption) {
    this.rootView = rootView;
    this.btnAddRiskZone = btnAddRiskZone;
    this.btnSaveSettings = btnSaveSettings;
    this.chipGroupRisk = chipGroupRisk;
    this.etConsumption = etConsumption;
    this.etExtraCost = etExtraCost;
    this.etFuelPrice = etFuelPrice;
    this.etMinRateHour = etMinRateHour;
    this.etMinRateKm = etMinRateKm;
    this.etRiskKeyword = etRiskKeyword;
    this.spinnerBrand = spinnerBrand;
    this.spinnerFuelType = spinnerFuelType;
    this.spinnerModel = spinnerModel;
    this.switchTts = switchTts;
    this.tvDetectedConsumption = tvDetectedConsumption;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached tree with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ScrollView root itself; with true it would
    // return parent, and the ScrollView cast in bind could fail.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view already inflated from fragment_settings; the argument must be that layout's
   * ScrollView root or the cast at the end throws.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be named in the error.
    int id;
    // Labeled so that each null check can leave with break, skipping the return; control only
    // falls through to the error code after a failed lookup.
    missingId: {
      id = R.id.btn_add_risk_zone;
      Button btnAddRiskZone = ViewFinder.find(rootView, id);
      if (btnAddRiskZone == null) {
        break missingId;
      }

      id = R.id.btn_save_settings;
      Button btnSaveSettings = ViewFinder.find(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.chip_group_risk;
      ChipGroup chipGroupRisk = ViewFinder.find(rootView, id);
      if (chipGroupRisk == null) {
        break missingId;
      }

      id = R.id.et_consumption;
      TextInputEditText etConsumption = ViewFinder.find(rootView, id);
      if (etConsumption == null) {
        break missingId;
      }

      id = R.id.et_extra_cost;
      TextInputEditText etExtraCost = ViewFinder.find(rootView, id);
      if (etExtraCost == null) {
        break missingId;
      }

      id = R.id.et_fuel_price;
      TextInputEditText etFuelPrice = ViewFinder.find(rootView, id);
      if (etFuelPrice == null) {
        break missingId;
      }

      id = R.id.et_min_rate_hour;
      TextInputEditText etMinRateHour = ViewFinder.find(rootView, id);
      if (etMinRateHour == null) {
        break missingId;
      }

      id = R.id.et_min_rate_km;
      TextInputEditText etMinRateKm = ViewFinder.find(rootView, id);
      if (etMinRateKm == null) {
        break missingId;
      }

      id = R.id.et_risk_keyword;
      TextInputEditText etRiskKeyword = ViewFinder.find(rootView, id);
      if (etRiskKeyword == null) {
        break missingId;
      }

      // For example, if every view up to et_risk_keyword is present but spinner_brand is not, id
      // is left as R.id.spinner_brand, and spinner_fuel_type, spinner_model, switch_tts and
      // tv_detected_consumption are never looked up.
      id = R.id.spinner_brand;
      Spinner spinnerBrand = ViewFinder.find(rootView, id);
      if (spinnerBrand == null) {
        break missingId;
      }

      id = R.id.spinner_fuel_type;
      Spinner spinnerFuelType = ViewFinder.find(rootView, id);
      if (spinnerFuelType == null) {
        break missingId;
      }

      id = R.id.spinner_model;
      Spinner spinnerModel = ViewFinder.find(rootView, id);
      if (spinnerModel == null) {
        break missingId;
      }

      id = R.id.switch_tts;
      SwitchMaterial switchTts = ViewFinder.find(rootView, id);
      if (switchTts == null) {
        break missingId;
      }

      id = R.id.tv_detected_consumption;
      TextView tvDetectedConsumption = ViewFinder.find(rootView, id);
      if (tvDetectedConsumption == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly, since several share a
      // type and a swap would still compile.
      return new FragmentSettingsBinding((ScrollView) rootView, btnAddRiskZone, btnSaveSettings,
          chipGroupRisk, etConsumption, etExtraCost, etFuelPrice, etMinRateHour, etMinRateKm,
          etRiskKeyword, spinnerBrand, spinnerFuelType, spinnerModel, switchTts,
          tvDetectedConsumption);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example a missing switch gives "Missing required view with ID:
    // com.ellevio.app:id/switch_tts".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
