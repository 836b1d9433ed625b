/*
 * Handles a dashboard button click in one of two ways, chosen by the mode given at construction.
 * Mode 0 reads a stored disclosure flag from the fragment's lazily built settings store. If the
 * flag is set, it opens the system accessibility settings at once. Otherwise it shows a disclosure
 * dialog whose accept button hands off to AccessibilityConsentListener, which stores the flag and
 * then opens the same screen. Any other mode opens the overlay-permission screen for this app's
 * package.
 */
package app.diary;

import app.settings.SettingsStore;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Mode 0 opens the accessibility settings, showing the disclosure first until it is accepted;
 * any other mode opens the overlay-permission settings for this app.
 */
public final class AccessibilityClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 takes the accessibility path and every other value takes
     * the overlay path.
     */
    public final int mode;
    public final DashboardFragment fragment;

    public AccessibilityClickListener(DashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    DashboardFragment fragment = this.fragment;
                    SettingsStore database = (SettingsStore) fragment.databaseLazy.getValue();
                    // The flag defaults to false, so on first use, with nothing stored, the dialog
                    // appears before any settings screen opens.
                    if (database.preferences.getBoolean("accessibility_disclosure_accepted", false)) {
                        fragment.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                    } else {
                        // The negative button has a null listener, so declining only dismisses the
                        // dialog and leaves the flag unset; the next click shows the dialog again.
                        new AlertDialog.Builder(fragment.requireContext()).setTitle("Como o Zaro usa a Acessibilidade").setMessage("Para analisar ofertas, o Zaro lê o conteúdo visível e pode capturar a tela somente quando Uber Driver ou 99 estão em uso. Os dados são processados localmente para estimar valor, distância, tempo e destino.\n\nUma captura sem edição da oferta Uber é salva em Imagens > Zaro Driver > Ofertas Uber.\n\nO Zaro não clica, não aceita e não recusa corridas. Você decide tudo manualmente e pode desativar o acesso a qualquer momento.").setNegativeButton("Agora não", null).setPositiveButton("Concordo e continuar", new AccessibilityConsentListener(fragment)).show();
                    }
                    return;
                }
            default:
                {
                    DashboardFragment fragment = this.fragment;
                    // The package: URI built from getPackageName() scopes the overlay settings
                    // screen to this app rather than the general list.
                    fragment.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + fragment.requireContext().getPackageName())));
                    return;
                }
        }
    }
}
