package app.diary;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import app.trips2.TripViewModel;

import com.google.android.material.chip.Chip;
import com.ellevio.app.service.ZaroOverlayService;

import g.K_2;

/**
 * Listener chosen by kind. With kind 0 the target is a VehicleSettingsFragment and its TTS switch
 * is handled. With any other kind the target is a Chip.
 */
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
                // The TTS flag is saved as soon as the switch changes. It uses the same
                // "tts_enabled" key that the Save button writes.
                viewModel.database.remoteSource.preferences.edit().putBoolean("tts_enabled", isChecked).apply();
                // Only switching off contacts the service: an Intent with the STOP_TTS action is
                // sent to ZaroOverlayService. Switching on sends nothing.
                if (!isChecked) {
                    Context context = vehicleSettingsFragment.F();
                    Intent action = new Intent(vehicleSettingsFragment.F(), ZaroOverlayService.class);
                    action.setAction("com.ellevio.STOP_TTS");
                    context.startService(action);
                }
                return;
            default:
                Chip chip = (Chip) target;
                // The group is updated before the chip's own listener is called. group.d() runs
                // only when the group call returns true.
                y1.g_2 groupListener = chip.j;
                if (groupListener != null) {
                    y1.a_2 group = (y1.a_2) ((K_2) groupListener).b;
                    if (isChecked ? group.a(chip) : group.e(chip, group.e)) {
                        group.d();
                    }
                }
                android.widget.CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
        }
    }
}
