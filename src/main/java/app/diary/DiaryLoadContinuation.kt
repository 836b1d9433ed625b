package app.diary

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DiaryLoadContinuation(private val owner: TripHistoryFragment) {

    /**
     * Declared as returning Nothing because collecting a StateFlow never completes; it ends only
     * when its scope is cancelled.
     */
    suspend operator fun invoke(): Nothing {
        owner.viewModel.tripsStateFlow.collect { trips ->
            val totalCount = trips.size
            // Unparseable values count as 0; "12,50" gives 12.5.
            val totalEarnings = trips.sumOf { it.valor.replace(",", ".").toDoubleOrNull() ?: 0.0 }
            // "3,4 km" gives 3.4.
            val totalDist = trips.sumOf { it.distancia.replace(" km", "").replace(",", ".").toDoubleOrNull() ?: 0.0 }

            owner.binding.tvHistoryCount.text = "$totalCount corridas"
            owner.binding.tvHistoryTotal.text = "R$ %.2f total | %.1f km rodados".format(totalEarnings, totalDist)

            if (trips.isEmpty()) {
                owner.binding.tvToday.text = "Nenhuma corrida registrada"
                owner.binding.tvLastTrip.text = "—"
            } else {
                val last = trips.first()
                val sdf = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
                owner.binding.tvToday.text = "${sdf.format(Date(last.timestamp))} — ${last.plataforma}"
                owner.binding.tvLastTrip.text = "R$ ${last.valor}"
            }
        }
    }
}
