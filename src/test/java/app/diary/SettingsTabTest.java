/*
 * Robolectric tests for the vehicle settings tab of MainActivity. openTab clears shared
 * singletons, builds the activity, selects tab index 2, and takes the VehicleSettingsFragment
 * found under tag "f2" along with its binding. The tests then type into fields, pick spinner
 * entries and click buttons. They check the texts shown, the toasts, the SettingsStore preferences
 * and the view model's costs flow. Spinner choices go through select, which idles the main looper
 * so that work queued by a selection has run before the next assertion.
 */
package app.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Spinner;
import app.settings.SettingsStore;
import com.ellevio.app.R;
import com.ellevio.app.databinding.FragmentSettingsBinding;
import com.ellevio.app.model.VehicleCosts;
import com.ellevio.app.service.ZaroOverlayService;
import com.ellevio.app.ui.MainActivity;
import com.ellevio.app.ui.MainActivityTest;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    private VehicleSettingsFragment fragment;
    /**
     * Taken from fragment.binding in openTab; every test reads and drives the tab's views through
     * it.
     */
    private FragmentSettingsBinding b;
    /**
     * A separate SettingsStore over the application, built after the reset; tests read what the
     * fragment saved straight from its preferences by key.
     */
    private SettingsStore store;

    /**
     * Runs the main-looper tasks due within the next 100 ms of the looper's clock, so posted and
     * briefly delayed work finishes.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    static String text(android.widget.TextView v) {
        return String.valueOf(v.getText());
    }

    /**
     * String.format uses the default locale, so each expectation gets that locale's decimal
     * separator; for example, 6.0 with "%.2f" gives two decimals.
     */
    static String f(String pattern, double value) {
        return String.format(pattern, value);
    }

    /**
     * Reads every adapter entry as text, in order, including the placeholder at position 0.
     */
    static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    /**
     * Matches by exact text; an absent entry fails with the entry as the assertion message instead
     * of selecting position -1.
     */
    static void select(Spinner spinner, String item) {
        int position = items(spinner).indexOf(item);
        assertTrue(item, position >= 0);
        spinner.setSelection(position);
        idle();
    }

    /**
     * The reset comes before the activity is built, so the activity starts without earlier tests'
     * singletons. Idling after the tab selection lets the fragment for that tab attach before it
     * is looked up by tag.
     */
    @Before
    public void openTab() {
        new MainActivityTest().resetSingletons();
        store = new SettingsStore(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        fragment = (VehicleSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        b = fragment.binding;
    }

    @After
    public void closeStore() {
        // Resets again so that singletons opened during this test do not reach the next one.
        new MainActivityTest().resetSingletons();
    }

    @Test
    public void vehicleCascadeFillsConsumptionAndSaveStoresEverything() {
        // Saved values (here the defaults) fill the fields.
        assertEquals(f("%.2f", 6.0), text(b.etFuelPrice));
        assertEquals(f("%.1f", 10.0), text(b.etConsumption));
        assertEquals(f("%.2f", 2.5), text(b.etMinRateKm));
        assertEquals(f("%.2f", 35.0), text(b.etMinRateHour));
        assertTrue(b.switchTts.isChecked());
        assertEquals("ⓘ Selecione um modelo para ver o consumo", text(b.tvDetectedConsumption));
        assertEquals("Selecione a marca...", items(b.spinnerBrand).get(0));

        // Choosing a brand refills the model list, placeholder first. A model with two fuels lists
        // both and shows the first fuel's figure: 10.0 km/L for Gasolina, then 14.0 km/m³ once GNV
        // is picked.
        select(b.spinnerBrand, "Toyota");
        assertEquals(Arrays.asList("Selecione o modelo...", "2.0 Flex – Corolla", "2.0 GNV – Corolla", "Híbrido 1.8 – Corolla",
                "1.3 Flex – Etios", "1.5 Flex Sedan – Etios", "1.5 Flex – Yaris"), items(b.spinnerModel));
        select(b.spinnerModel, "2.0 GNV – Corolla");
        assertEquals(Arrays.asList("Gasolina", "GNV"), items(b.spinnerFuelType));
        assertEquals(f("%.1f", 10.0), text(b.etConsumption));
        assertTrue(text(b.tvDetectedConsumption).startsWith("✅ Toyota Corolla 2.0 GNV | Gasolina: " + f("%.1f", 10.0) + " km/L (INMETRO cidade)"));
        select(b.spinnerFuelType, "GNV");
        assertEquals(f("%.1f", 14.0), text(b.etConsumption));
        assertTrue(text(b.tvDetectedConsumption).startsWith("✅ Toyota Corolla 2.0 GNV | GNV: " + f("%.1f", 14.0) + " km/m³"));

        // The speech switch is saved at once; switching it off stops the speech.
        b.switchTts.setChecked(false);
        assertFalse(store.preferences.getBoolean("tts_enabled", true));
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.ellevio.STOP_TTS", stop.getAction());
        assertEquals(ZaroOverlayService.class.getName(), stop.getComponent().getClassName());

        // Both separators are accepted: "5,89" is stored as 5.89 and "2.8" as 2.8, while the empty
        // extra cost is stored as 0.0.
        b.etFuelPrice.setText("5,89");
        b.etExtraCost.setText("");
        b.etMinRateKm.setText("2.8");
        b.etMinRateHour.setText("40");
        b.btnSaveSettings.performClick();
        assertEquals("✅ Configurações salvas! — Toyota Corolla 2.0 GNV (GNV)", ShadowToast.getTextOfLatestToast());
        VehicleCosts costs = store.getVehicleCosts();
        assertEquals(5.89, costs.getFuelPricePerLiter(), 1e-5);
        // The saved consumption is the GNV figure 14.0 from the field, not the first fuel's 10.0.
        assertEquals(14.0, costs.getConsumptionKmPerLiter(), 0);
        assertEquals(0.0, costs.getExtraCostPerKm(), 0);
        assertEquals(2.8f, store.preferences.getFloat("min_rate_per_km", 0), 0);
        assertEquals(40f, store.preferences.getFloat("min_rate_per_hour", 0), 0);
        assertFalse(store.preferences.getBoolean("tts_enabled", true));
        // After the save, the view model's costs flow already holds the saved values.
        assertEquals(new VehicleCosts(5.89, 14.0, 0.0), fragment.getViewModel().costsStateFlow.getValue());
    }

    @Test
    public void keywordsChipsAndTheFieldChecks() {
        // Input is trimmed and lower-cased before storage: "  Vila SÃO João " becomes "vila são
        // joão", and the field is cleared.
        b.etRiskKeyword.setText("  Vila SÃO João ");
        b.btnAddRiskZone.performClick();
        assertEquals(Collections.singleton("vila são joão"), store.getRiskKeywords());
        assertEquals("", text(b.etRiskKeyword));
        assertEquals(1, b.chipGroupRisk.getChildCount());
        Chip chip = (Chip) b.chipGroupRisk.getChildAt(0);
        assertEquals("vila são joão", text(chip));

        // A keyword made only of spaces is refused with a toast and adds no chip.
        b.etRiskKeyword.setText("   ");
        b.btnAddRiskZone.performClick();
        assertEquals("Digite uma palavra-chave.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, b.chipGroupRisk.getChildCount());

        // Closing the chip removes the keyword from the store as well as from the group.
        chip.performCloseIconClick();
        assertEquals(0, b.chipGroupRisk.getChildCount());
        assertTrue(store.getRiskKeywords().isEmpty());

        SharedPreferences prefs = store.preferences;
        // An empty field or a consumption of 0 each stops the save with its own toast; the check
        // below shows that neither failed save wrote any of those keys.
        b.etMinRateHour.setText("");
        b.btnSaveSettings.performClick();
        assertEquals("Preencha todos os campos corretamente.", ShadowToast.getTextOfLatestToast());
        b.etMinRateHour.setText("35");
        b.etConsumption.setText("0");
        b.btnSaveSettings.performClick();
        assertEquals("Consumo deve ser maior que zero.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("tts_enabled") || prefs.contains("fuel_price_per_liter") || prefs.contains("min_rate_per_km"));

        // An electric car: efficiency in km/kWh and the average tariff when the price is above 5.
        select(b.spinnerBrand, "BYD");
        select(b.spinnerModel, "Elétrico 204km – Dolphin Mini");
        assertEquals(Collections.singletonList("Elétrico"), items(b.spinnerFuelType));
        assertEquals("0.85", text(b.etFuelPrice));
        assertEquals(f("%.1f", 7.8), text(b.etConsumption));
        assertTrue(text(b.tvDetectedConsumption).startsWith("⚡ BYD Dolphin Mini Elétrico 204km\nEficiência: " + f("%.1f", 7.8) + " km/kWh"));
        // A plausible tariff is kept; an empty one is replaced.
        b.etFuelPrice.setText("1.20");
        // 1.20 is not above 5, so switching the model keeps it.
        select(b.spinnerModel, "Elétrico 400km – Dolphin Plus");
        assertEquals("1.20", text(b.etFuelPrice));
        // The comma form is kept exactly as typed.
        b.etFuelPrice.setText("1,20");
        select(b.spinnerModel, "Elétrico 204km – Dolphin Mini");
        assertEquals("1,20", text(b.etFuelPrice));
        b.etFuelPrice.setText("");
        // An empty price is replaced by 0.85 when the model changes.
        select(b.spinnerModel, "Elétrico 510km AWD – Seal");
        assertEquals("0.85", text(b.etFuelPrice));
        // The ë-C3 is electric too, with no figure in the catalogue.
        select(b.spinnerBrand, "Citroën");
        // This model still lists only the electric fuel, but the label shows the no-data warning
        // instead of an efficiency.
        select(b.spinnerModel, "Electric (sem combustível) – ë-C3 Elétrico");
        assertEquals(Collections.singletonList("Elétrico"), items(b.spinnerFuelType));
        assertEquals("⚠️ Dados não disponíveis para este combustível", text(b.tvDetectedConsumption));
    }
}
