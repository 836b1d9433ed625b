package app.diary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.ellevio.app.R
import com.ellevio.app.databinding.FragmentDiaryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Aba "Diário" — controle financeiro diário da pessoa motorista.
 * Permite registrar ganhos e despesas do dia selecionado.
 */
class DiaryFragment : Fragment() {

    private var _binding: FragmentDiaryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Formats in Brazilian style, so 1234.5 becomes "R$ 1.234,50" and a negative net shows a minus
     * sign.
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("pt-BR"))
    /**
     * This string is the key passed to getByDate and stored as DiaryDay.date, so load and save
     * must use the same format.
     */
    private val isoDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val dayLabelFormat = DateTimeFormatter.ofPattern("EEE, dd/MM", Locale.forLanguageTag("pt-BR"))

    private var selectedDate: LocalDate = LocalDate.now()
    private var needsReload = false

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val diaryDao by lazy { AppDatabase.getInstance(requireContext()).diaryDao() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateDateLabel()

        // Navegação de data
        binding.btnPrevDay.setOnClickListener {
            selectedDate = selectedDate.minusDays(1)
            updateDateLabel()
            loadDiary()
        }
        binding.btnNextDay.setOnClickListener {
            // Never advances past today. updateDateLabel also disables the button on today.
            if (selectedDate.isBefore(LocalDate.now())) {
                selectedDate = selectedDate.plusDays(1)
                updateDateLabel()
                loadDiary()
            }
        }

        // Totais em tempo real ao digitar
        listOf(
            binding.etUber, binding.et99, binding.etIndrive, binding.etEarningsOther,
            binding.etFuel, binding.etCharging, binding.etSnack, binding.etLunch,
            binding.etCarwash, binding.etToll, binding.etMaintenance, binding.etExpensesOther
        ).forEach { field ->
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs on every edit, including each setText that loadDiary performs while filling
                // the fields.
                override fun afterTextChanged(s: Editable?) { refreshTotals() }
            })
        }

        // Botão salvar
        binding.btnSaveDiary.setOnClickListener { saveDiary() }

        // Carregar registro do dia selecionado
        loadDiary()
    }

    // ── Cálculo de totais ────────────────────────────────────────

    private fun refreshTotals() {
        val totalEarnings = listOf(
            binding.etUber, binding.et99, binding.etIndrive, binding.etEarningsOther
        ).sumOf { field -> parseMoney(field) }

        val totalExpenses = listOf(
            binding.etFuel, binding.etCharging, binding.etSnack, binding.etLunch,
            binding.etCarwash, binding.etToll, binding.etMaintenance, binding.etExpensesOther
        ).sumOf { field -> parseMoney(field) }

        // May be negative; the colour below switches to red when it is.
        val net = totalEarnings - totalExpenses

        binding.tvTotalEarnings.text = currencyFormat.format(totalEarnings)
        binding.tvTotalExpenses.text = "- ${currencyFormat.format(totalExpenses)}"
        binding.tvNetProfit.text = currencyFormat.format(net)

        // Cor do resultado baseada no valor
        val netColor = if (net >= 0)
            requireContext().getColor(R.color.accent_green)
        else
            requireContext().getColor(android.R.color.holo_red_light)
        binding.tvNetProfit.setTextColor(netColor)
    }

    private fun parseMoney(field: TextInputEditText): Double {
        // Empty or unparseable text counts as 0.0. A comma is taken as the decimal separator, so
        // "12,5" gives 12.5, but "1.234,50" does not parse and counts as 0.
        val text = field.text?.toString() ?: return 0.0
        return text.replace(",", ".").toDoubleOrNull() ?: 0.0
    }

    /**
     * Zero becomes an empty field rather than "0,00"; 12.5 becomes "12,50".
     */
    private fun formatAmount(value: Double): String =
        if (value == 0.0) "" else String.format("%.2f", value).replace(".", ",")

    // ── Persistência ─────────────────────────────────────────────

    private fun loadDiary() {
        // The date is captured before launching, so moving to another day during the query does
        // not change which day is loaded.
        val date = selectedDate.format(isoDateFormat)
        // The DAO runs on IO, and views are touched only after switching back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val entry = diaryDao.getByDate(date)
            withContext(Dispatchers.Main) {
                // Limpar campos
                listOf(
                    binding.etUber, binding.et99, binding.etIndrive, binding.etEarningsOther,
                    binding.etFuel, binding.etCharging, binding.etSnack, binding.etLunch,
                    binding.etCarwash, binding.etToll, binding.etMaintenance, binding.etExpensesOther
                ).forEach { field ->
                    field.setText(if (entry == null) "" else formatAmount(getEntryField(entry, field)))
                }
                // With no saved entry, every field is cleared so the previous day's values do not
                // carry over.
                binding.etMaintenanceDescription.setText(entry?.maintenanceDescription ?: "")
                binding.etTollDescription.setText(entry?.tollDescription ?: "")
                binding.etEarningsOtherDescription.setText(entry?.earningsOtherDescription ?: "")
                binding.etExpensesOtherDescription.setText(entry?.expensesOtherDescription ?: "")
                binding.etNotes.setText(entry?.notes ?: "")
                // Totals are recomputed once all fields hold the loaded values.
                refreshTotals()
            }
        }
    }

    /**
     * Fields are matched by comparing against the binding views. A view not listed here yields
     * 0.0. This mapping must stay in step with saveDiary.
     */
    private fun getEntryField(entry: DiaryDay, field: Any): Double {
        return when (field) {
            binding.etUber           -> entry.uber
            binding.et99             -> entry.ninetyNine
            binding.etIndrive        -> entry.indrive
            binding.etEarningsOther  -> entry.earningsOther
            binding.etFuel           -> entry.fuel
            binding.etCharging       -> entry.charging
            binding.etSnack          -> entry.snack
            binding.etLunch          -> entry.lunch
            binding.etCarwash        -> entry.carwash
            binding.etToll           -> entry.toll
            binding.etMaintenance    -> entry.maintenance
            binding.etExpensesOther  -> entry.expensesOther
            else                     -> 0.0
        }
    }

    private fun saveDiary() {
        val date = selectedDate.format(isoDateFormat)
        // All view values are read here on the main thread, before switching to IO.
        val entry = DiaryDay(
            date                      = date,
            uber                      = parseMoney(binding.etUber),
            ninetyNine                = parseMoney(binding.et99),
            indrive                   = parseMoney(binding.etIndrive),
            earningsOther             = parseMoney(binding.etEarningsOther),
            earningsOtherDescription  = binding.etEarningsOtherDescription.text?.toString().orEmpty(),
            fuel                      = parseMoney(binding.etFuel),
            charging                  = parseMoney(binding.etCharging),
            snack                     = parseMoney(binding.etSnack),
            lunch                     = parseMoney(binding.etLunch),
            carwash                   = parseMoney(binding.etCarwash),
            toll                      = parseMoney(binding.etToll),
            tollDescription           = binding.etTollDescription.text?.toString().orEmpty(),
            maintenance               = parseMoney(binding.etMaintenance),
            maintenanceDescription    = binding.etMaintenanceDescription.text?.toString().orEmpty(),
            expensesOther             = parseMoney(binding.etExpensesOther),
            expensesOtherDescription  = binding.etExpensesOtherDescription.text?.toString().orEmpty(),
            notes                     = binding.etNotes.text?.toString().orEmpty()
        )
        lifecycleScope.launch(Dispatchers.IO) {
            diaryDao.upsert(entry)
            withContext(Dispatchers.Main) {
                // Shown only after upsert returns.
                Snackbar.make(binding.root, "✅ Registro salvo!", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateDateLabel() {
        val isToday = selectedDate == LocalDate.now()
        // Weekday abbreviations come out lowercase in pt-BR, so the first character is uppercased.
        val label = if (isToday) "Hoje, ${selectedDate.format(DateTimeFormatter.ofPattern("dd/MM"))}"
                    else selectedDate.format(dayLabelFormat).replaceFirstChar { it.uppercase() }
        binding.tvSelectedDate.text = label
        // Dimmed and disabled on today so the user cannot navigate into future days.
        binding.btnNextDay.alpha = if (isToday) 0.3f else 1f
        binding.btnNextDay.isEnabled = !isToday
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive.
        _binding = null
    }
}
