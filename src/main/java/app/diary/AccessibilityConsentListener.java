/*
 * Positive-button handler of the accessibility disclosure dialog: it records acceptance in the
 * settings store, then opens the system accessibility settings. Later clicks in
 * AccessibilityClickListener find the flag set and skip the dialog.
 */
package app.diary;

import android.content.DialogInterface;
import android.content.Intent;

import app.settings.SettingsStore;

/** "Concordo": persists the disclosure acceptance, then opens Settings. */
public final class AccessibilityConsentListener implements DialogInterface.OnClickListener {

    public final DashboardFragment fragment;

    public AccessibilityConsentListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The flag is written before the settings screen is started, so returning to the dashboard
        // and clicking again goes straight to settings.
        DashboardFragment fragment = this.fragment;
                ((SettingsStore) fragment.databaseLazy.getValue()).preferences
                        .edit().putBoolean("accessibility_disclosure_accepted", true).apply();
                fragment.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
    }
}
