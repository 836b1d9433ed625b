/*
 * Reacts to a checked-state change by dispatching on kind. For kind 0 the target is a
 * VehicleSettingsFragment: the new state is stored as the tts_enabled preference, and turning it
 * off also asks the overlay service to stop speaking. Other kinds ignore the change.
 */
package app.diary;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import app.trips2.TripViewModel;

import com.google.android.material.chip.Chip;
import com.ellevio.app.service.ZaroOverlayService;


public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                VehicleSettingsFragment vehicleSettingsFragment = (VehicleSettingsFragment) target;
                TripViewModel viewModel = vehicleSettingsFragment.getViewModel();
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the new value is already visible when the stop intent below is sent.
                viewModel.database.remoteSource.preferences.edit().putBoolean("tts_enabled", isChecked).apply();
                if (!isChecked) {
                    Context context = vehicleSettingsFragment.requireContext();
                    Intent action = new Intent(vehicleSettingsFragment.requireContext(), ZaroOverlayService.class);
                    action.setAction("com.ellevio.STOP_TTS");
                    context.startService(action);
                }
                return;
            default:
        }
    }
}
