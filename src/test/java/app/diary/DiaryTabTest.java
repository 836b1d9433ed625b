/*
 * Opens the diary page of MainActivity under Robolectric. The first test checks that typed amounts
 * update the earnings, expense and net totals live, that saving stores the day, that moving away
 * and back reloads it, and that a stale load for another day does not overwrite what is shown. The
 * second test pins parseAmount and formatAmount on comma and dot input, and checks that moving
 * forward stops at today. Loads run off the main thread, so waitFor polls while idling the main
 * looper.
 */
package app.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;
import com.ellevio.app.R;
import com.ellevio.app.databinding.FragmentDiaryBinding;
import com.ellevio.app.ui.MainActivity;
import com.ellevio.app.ui.MainActivityTest;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryTabTest {
    private static final NumberFormat BRL = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("pt-BR"));
    private MainActivity activity;
    private DiaryFragment fragment;
    private FragmentDiaryBinding b;

    /**
     * Polls every 10 ms for up to 10 s of wall time. Each pass idles the main looper, so results
     * posted by background loads reach the views. Fails the test if the condition never holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Before
    public void openTab() throws InterruptedException {
        closeDatabase(); // the singleton may still point at an earlier test's files
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Switching pages without smooth scrolling lets a single idle create and attach the diary
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DiaryFragment) fragment = (DiaryFragment) f;
        b = fragment.binding;
        // The first load ends with the totals written.
        waitFor(() -> !text(b.tvTotalEarnings).isEmpty());
    }

    @After
    public void closeDatabase() {
        new MainActivityTest().resetSingletons();
    }

    @Test
    public void typedDayIsTotalledSavedAndReloadedFromTheStore() throws InterruptedException {
        assertEquals("", text(b.etUber));
        // Earnings are 100 + 50.5 = 150.5, expenses 30, and net 120.5, shown in green. Adding
        // lunch at 200.25 raises expenses to 230.25 and net becomes 150.5 - 230.25 = -79.75, shown
        // in red.
        b.etUber.setText("100");
        b.et99.setText("50,5");
        b.etFuel.setText("30");
        assertEquals(BRL.format(150.5), text(b.tvTotalEarnings));
        assertEquals("- " + BRL.format(30), text(b.tvTotalExpenses));
        assertEquals(BRL.format(120.5), text(b.tvNetProfit));
        assertEquals(activity.getColor(R.color.accent_green), b.tvNetProfit.getCurrentTextColor());
        b.etLunch.setText("200.25");
        assertEquals(BRL.format(-79.75), text(b.tvNetProfit));
        assertEquals(activity.getColor(android.R.color.holo_red_light), b.tvNetProfit.getCurrentTextColor());
        // The padded note comes back as chuva after the reload, without the surrounding spaces.
        b.etNotes.setText("  chuva ");

        b.btnSaveDiary.performClick();
        waitFor(() -> "✅ Diário salvo!".equals(ShadowToast.getTextOfLatestToast()));

        // One day back, the label is the pt-BR short weekday and dd/MM with its first letter
        // uppercased. The forward button becomes enabled at full alpha.
        b.btnPrevDay.performClick();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertEquals(yesterday, fragment.selectedDate);
        String label = yesterday.format(DateTimeFormatter.ofPattern("EEE, dd/MM", Locale.forLanguageTag("pt-BR")));
        assertEquals(label.substring(0, 1).toUpperCase() + label.substring(1), text(b.tvSelectedDate));
        assertTrue(b.btnNextDay.isEnabled());
        assertEquals(1f, b.btnNextDay.getAlpha(), 0f);
        // A day with nothing saved shows empty fields.
        waitFor(() -> text(b.etUber).isEmpty() && text(b.etLunch).isEmpty() && text(b.etNotes).isEmpty());
        assertEquals(BRL.format(0), text(b.tvNetProfit));

        b.btnNextDay.performClick();
        assertEquals(LocalDate.now(), fragment.selectedDate);
        // Returning to today reloads the saved values with two decimals and a comma. The amount
        // never typed stays empty.
        waitFor(() -> "100,00".equals(text(b.etUber)));
        assertEquals("50,50", text(b.et99));
        assertEquals("", text(b.etIndrive));
        assertEquals("30,00", text(b.etFuel));
        assertEquals("200,25", text(b.etLunch));
        assertEquals("chuva", text(b.etNotes));
        assertEquals(BRL.format(-79.75), text(b.tvNetProfit));
        // A load for the day just left that ends after today's is dropped.
        Job stale = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new LoadDiaryContinuation(fragment, yesterday.toString()));
        // The stale job finishes after today's values are shown, and today's value survives, so
        // its result was discarded.
        waitFor(stale::isCompleted);
        assertEquals("100,00", text(b.etUber));
    }

    @Test
    public void amountsParseWithCommaOrDotAndForwardStopsAtToday() {
        // Pairs of input and expected value. A comma or a dot alone is a decimal point, and
        // 1.234,50 reads the dot as thousands, giving 1234.5. An empty field, a lone comma and
        // 1.2.3 all give 0. The input doubles as the assertion message.
        String[][] cases = {{"12,5", "12.5"}, {"12.5", "12.5"}, {"1.234,50", "1234.5"}, {"", "0"}, {",", "0"}, {"1.2.3", "0"}};
        for (String[] c : cases) {
            b.etToll.setText(c[0]);
            assertEquals(c[0], Double.parseDouble(c[1]), DiaryFragment.parseAmount(b.etToll), 0);
        }
        // Two decimals with a comma, and zero formats as empty, which keeps blank fields blank on
        // reload.
        assertEquals("12,50", DiaryFragment.formatAmount(fragment, 12.5));
        assertEquals("", DiaryFragment.formatAmount(fragment, 0));
        // Bad input counts as zero in the totals.
        b.etUber.setText("1.2.3");
        b.etCarwash.setText("5");
        // The unparsable 1.2.3 counts as 0 and the 5 counts as an expense, so net is -5.
        assertEquals(BRL.format(-5), text(b.tvNetProfit));

        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM"));
        // Today's label is a fixed word plus dd/MM. The forward button is disabled and dimmed to
        // 0.3 alpha.
        assertEquals("Hoje, " + today, text(b.tvSelectedDate));
        assertFalse(b.btnNextDay.isEnabled());
        assertEquals(0.3f, b.btnNextDay.getAlpha(), 0f);
        // Invoking the listener built with 1 directly, bypassing the disabled button, still leaves
        // the date and label at today.
        new DiaryClickListener(fragment, 1).onClick(b.btnNextDay);
        assertEquals(LocalDate.now(), fragment.selectedDate);
        assertEquals("Hoje, " + today, text(b.tvSelectedDate));
    }
}
