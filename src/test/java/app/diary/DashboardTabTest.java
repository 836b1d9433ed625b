/*
 * Runs MainActivity under Robolectric and checks the dashboard fragment's status texts, colours
 * and buttons. It covers a fresh install with an active trial and no permissions, then the same
 * screen after both permissions are granted and the activity resumes. It also covers an expired
 * trial, which blocks monitoring whatever the permissions. The last test walks the accessibility
 * disclosure dialog through decline, accept and the later direct path, and checks the overlay
 * button's settings intent. Shared singletons are reset before and after every test.
 */
package app.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.trial.TrialManager;
import app.trial.TrialStatus;
import com.ellevio.app.R;
import com.ellevio.app.service.ZaroAccessibilityService;
import com.ellevio.app.ui.MainActivity;
import com.ellevio.app.ui.MainActivityTest;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DashboardTabTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DashboardFragment fragment;

    /**
     * One method carries both annotations, so the same reset runs before and after each test.
     */
    @Before
    @After
    public void resetSingletons() {
        new MainActivityTest().resetSingletons();
    }

    private void open() {
        // setup drives the activity to resumed. Idling the main looper runs posted work, so the
        // fragments are attached before the loop searches them. The last DashboardFragment found
        // wins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DashboardFragment) fragment = (DashboardFragment) f;
    }

    private TextView view(int id) {
        return fragment.requireView().findViewById(id);
    }

    /**
     * Checks the resolved colour int, because getCurrentTextColor returns a colour value, not a
     * resource id.
     */
    private void assertShown(int id, String text, int color) {
        assertEquals(text, view(id).getText().toString());
        assertEquals(activity.getColor(color), view(id).getCurrentTextColor());
    }

    private void assertButton(int id, boolean enabled, String text) {
        assertEquals(enabled, view(id).isEnabled());
        assertEquals(text, view(id).getText().toString());
    }

    /**
     * Makes the accessibility manager report one enabled service whose component is the app's
     * accessibility service, and makes the overlay check pass. setComponentName is reached through
     * ReflectionHelpers.
     */
    private void grantPermissions() {
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        ReflectionHelpers.callInstanceMethod(info, "setComponentName", ReflectionHelpers.ClassParameter.from(
                ComponentName.class, new ComponentName(activity, ZaroAccessibilityService.class)));
        shadowOf(activity.getSystemService(AccessibilityManager.class))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void freshInstallThenPermissionsGrantedShowOnResume() {
        open();
        // Reads the trial through a new TrialManager over the same activity, so it sees the state
        // the fragment displayed.
        TrialStatus trial = new TrialManager(activity).status();
        assertTrue(trial.active);
        assertEquals(TrialManager.TRIAL_DAYS, trial.days);
        assertShown(R.id.tv_trial_status, activity.getString(R.string.trial_days_remaining, trial.days), R.color.dark_green);
        assertShown(R.id.tv_status_accessibility, "⚠️ Permissão de Acessibilidade necessária", R.color.red);
        assertShown(R.id.tv_status_overlay, "⚠️ Permissão de Sobreposicão necessária", R.color.red);
        assertShown(R.id.tv_monitoring_status, "🔴 Configure as permissões para iniciar", R.color.red);
        assertButton(R.id.btn_enable_accessibility, true, "Ativar Agora");
        assertButton(R.id.btn_enable_overlay, true, "Ativar Agora");

        // Granted in system settings while away: the tab shows it on return.
        grantPermissions();
        // Pausing and resuming mimics returning from system settings. Idling lets the refresh run
        // before the assertions.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(R.id.tv_status_accessibility, "✅ Acessibilidade Ativada", R.color.dark_green);
        assertShown(R.id.tv_status_overlay, "✅ Sobreposicão de Tela Ativada", R.color.dark_green);
        assertShown(R.id.tv_monitoring_status, "🟢 Zaro Driver está monitorando corridas", R.color.dark_green);
        // Once granted, each button is disabled and relabelled.
        assertButton(R.id.btn_enable_accessibility, false, "Concedida");
        assertButton(R.id.btn_enable_overlay, false, "Concedida");
    }

    @Test
    public void expiredTrialBlocksTheImporterWhateverThePermissions() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Backdates the trial start by 8 * 24 * 60 * 60 * 1000 = 691,200,000 ms, eight days. The
        // write is committed before open(), so the fragment's first read already sees it.
        app.getSharedPreferences("zaro_trial", Context.MODE_PRIVATE).edit()
                .putLong("trial_start_ms", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000).commit();
        open();
        grantPermissions();
        controller.pause().resume();
        // The expired trial replaces the monitoring message even with both permissions granted,
        // while the accessibility line still reports granted.
        assertShown(R.id.tv_trial_status, activity.getString(R.string.trial_expired_action), R.color.red);
        assertShown(R.id.tv_monitoring_status, activity.getString(R.string.trial_expired_importer_blocked), R.color.red);
        assertShown(R.id.tv_status_accessibility, "✅ Acessibilidade Ativada", R.color.dark_green);
    }

    @Test
    public void disclosureDialogAnswersAndOverlayButton() {
        open();
        Button accessibility = (Button) view(R.id.btn_enable_accessibility);
        android.content.SharedPreferences prefs =
                activity.getSharedPreferences("zaro_settings", Context.MODE_PRIVATE);

        // The first click shows the disclosure dialog instead of opening settings.
        accessibility.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Como o Zaro usa a Acessibilidade", shadowOf(dialog).getTitle().toString());
        // Declining closes the dialog, starts no activity and leaves the acceptance flag false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.getBoolean("accessibility_disclosure_accepted", false));

        // A second click builds a new dialog. Accepting it stores the flag and opens the
        // accessibility settings.
        accessibility.performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("accessibility_disclosure_accepted", false));
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Once accepted, the button opens the settings directly.
        ShadowAlertDialog.reset();
        // With the flag set, no dialog is recorded after the reset, and the settings screen opens
        // at once.
        accessibility.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // The overlay button opens the overlay-permission screen for this app's package URI.
        view(R.id.btn_enable_overlay).performClick();
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        assertEquals("package:com.ellevio.app", overlay.getDataString());
    }
}
