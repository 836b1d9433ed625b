package app.diary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core2.PriceParser
import app.provider.DelegateProvider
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

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDiaryBinding

    /**
     * Formats in Brazilian style, so 1234.5 becomes "R$ 1.234,50" and a negative net shows a minus
     * sign.
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("pt-BR"))
    /**
     * This string is the key passed to getByDate and stored as DailyDiaryEntity.dateKey, so load and save
     * must use the same format.
     */
    @JvmField val isoDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val dayLabelFormat = DateTimeFormatter.ofPattern("EEE, dd/MM", Locale.forLanguageTag("pt-BR"))

    @JvmField var selectedDate: LocalDate = LocalDate.now()
    @JvmField var needsReload = false

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    val repositoryProvider = lazy(DelegateProvider(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateDateLabel()

        // Navegação de data
        binding.btnPrevDay.setOnClickListener(DiaryClickListener(this, 0))
        binding.btnNextDay.setOnClickListener(DiaryClickListener(this, 1))

        // Totais em tempo real ao digitar
        listOf(
            binding.etUber, binding.et99, binding.etIndrive, binding.etEarningsOther,
            binding.etFuel, binding.etCharging, binding.etSnack, binding.etLunch,
            binding.etCarwash, binding.etToll, binding.etMaintenance, binding.etExpensesOther
        ).forEach { field ->
            field.addTextChangedListener(DiaryTextWatcher(this))
        }

        // Botão salvar
        binding.btnSaveDiary.setOnClickListener(DiaryClickListener(this, 2))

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
        // "12,5" gives 12.5, and beside it dots are thousands marks, so "1.234,50" gives 1234.5.
        val text = field.text?.toString() ?: return 0.0
        return PriceParser.parseLocalizedNumber(text) ?: 0.0
    }

    /**
     * Zero becomes an empty field rather than "0,00"; 12.5 becomes "12,50".
     */
    private fun formatAmount(value: Double): String =
        if (value == 0.0) "" else String.format("%.2f", value).replace(".", ",")

    // ── Persistência ─────────────────────────────────────────────

    fun loadDiary() {
        // The date is captured before launching, so moving to another day during the query does
        // not change which day is loaded.
        val date = selectedDate.format(isoDateFormat)
        // The DAO runs on IO, and views are touched only after switching back to Main.
        lifecycleScope.launch(Dispatchers.IO, block = LoadDiaryContinuation(this, date))
    }



    fun updateDateLabel() {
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
    }

    companion object {
        /** Java entry points of the diary revision (DiaryTextWatcher, DiaryFieldBinder, DiaryClickListener). */
        @JvmStatic
        fun refreshTotals(fragment: DiaryFragment) = fragment.refreshTotals()

        @JvmStatic
        fun formatAmount(fragment: DiaryFragment, value: Double): String = fragment.formatAmount(value)

        /** Same rule as parseMoney: a comma is the decimal separator, empty or bad text counts as 0.0. */
        @JvmStatic
        fun parseAmount(field: TextInputEditText): Double =
            field.text?.toString()?.let { PriceParser.parseLocalizedNumber(it) } ?: 0.0
    }
}
