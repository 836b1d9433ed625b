package com.ellevio.app.model

/**
 * Representa os dados de uma corrida.
 *
 * @param fareValue Valor total da corrida em BRL
 * @param distanceKm Distância da corrida em km
 * @param durationMinutes Duração estimada em minutos
 * @param destination Endereço de destino
 * @param sourceApp Pacote do app de origem
 * @param capturedAtMs Timestamp da captura
 * @param category Categoria do serviço (UberX, Comfort, Black, etc)
 * @param pickupDistanceKm Distância até o passageiro em km
 * @param pickupDurationMinutes Tempo até o passageiro em minutos
 * @param rideDurationMinutes Duração da corrida em minutos
 * @param fuelCost Custo de combustível para a corrida
 * @param pickupFuelCost Custo de combustível para o percurso até o passageiro
 * @param extraCost Outros custos
 * @param netProfit Lucro líquido calculado  
 * @param grossRatePerKm Valor por km bruto
 * @param grossRatePerHour Valor por hora bruto
 * @param netRatePerKm Valor por km líquido
 * @param netRatePerHour Valor por hora líquido
 * @param isProfitable Se a corrida é lucrativa
 * @param isRiskZone Se o destino está em área de risco
 * @param isAccepted Se o motorista aceitou a corrida
 * @param passengerRating Avaliação do passageiro (ex: "4.95")
 * @param pickupAddress Endereço de partida (quando disponível)
 */
data class TripData(
    val fareValue: Double,
    val distanceKm: Double,
    val durationMinutes: Int,
    val destination: String,
    val sourceApp: String,
    val capturedAtMs: Long,
    val category: String = "uberx",
    val pickupDistanceKm: Double = 0.0,
    val pickupDurationMinutes: Int = 0,
    val rideDurationMinutes: Int = 0,
    
    // Dados calculados
    val fuelCost: Double = 0.0,
    val pickupFuelCost: Double = 0.0,
    val extraCost: Double = 0.0,
    val netProfit: Double = 0.0,
    val grossRatePerKm: Double = 0.0,
    val grossRatePerHour: Double = 0.0,
    val netRatePerKm: Double = 0.0,
    val netRatePerHour: Double = 0.0,
    val isProfitable: Boolean = false,
    val isRiskZone: Boolean = false,
    val isAccepted: Boolean = false,
    val passengerRating: String = "",
    val pickupAddress: String = ""
) {
    /**
     * Two package names map to "99"; any other package, including an empty one, shows
     * "Desconhecido".
     */
    val sourceAppName: String
        get() = when (sourceApp) {
            "com.ubercab.driver" -> "Uber"
            "com.taxis99" -> "99"
            "com.app99.driver" -> "99"
            else -> "Desconhecido"
        }
    
    /**
     * Matching is exact and case-sensitive, so unknown values such as "UBERX" also display as
     * "UberX".
     */
    val categoryDisplayName: String
        get() = when (category) {
            "uberx" -> "UberX"
            "comfort" -> "Comfort"
            "black" -> "Black"
            else -> "UberX"
        }
    
    /**
     * Only sums the stored cost fields, which default to 0.0 until filled in.
     */
    val totalCost: Double
        get() = fuelCost + pickupFuelCost + extraCost
    
    /**
     * Zero is the default, so a missing pickup distance and a reported 0.0 look the same.
     */
    val hasPickupInfo: Boolean
        get() = pickupDistanceKm > 0.0

    /**
     * Needs a fare plus distance or duration; e.g. fare 25.0 with 0 km and 0 min is not
     * calculable.
     */
    val isCalculable: Boolean
        get() = fareValue > 0.0 && (distanceKm > 0.0 || durationMinutes > 0)
    
    override fun toString(): String {
        // String.format uses the default locale, so decimals may print with a comma, e.g.
        // "R$25,50".
        return "TripData[${sourceAppName} | R$${String.format("%.2f", fareValue)} bruto | Liquido: R$${String.format("%.2f", netProfit)} | ${String.format("%.1f", distanceKm)}km | ${durationMinutes}min | Risco: $isRiskZone | $destination]"
    }
}
