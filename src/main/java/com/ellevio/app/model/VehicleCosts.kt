package com.ellevio.app.model

/**
 * Configuração de custos do veículo do motorista.
 *
 * @param fuelPricePerLiter   Preço do litro de combustível (ex.: 6.0 para R$6,00/L)
 * @param consumptionKmPerLiter Consumo médio em km/L  (ex.: 10.0 → faz 10 km por litro)
 * @param extraCostPerKm      Custos extras por km (ex.: 0.30)
 */
data class VehicleCosts(
    val fuelPricePerLiter: Double    = 6.00,
    val consumptionKmPerLiter: Double = 10.00,
    val extraCostPerKm: Double       = 0.00
) {
    /** Custo de combustível para [km] quilômetros. */
    fun fuelCostForDistance(km: Double): Double {
        // Avoids dividing by zero or a negative consumption; such configs cost nothing in fuel.
        if (consumptionKmPerLiter <= 0) return 0.0
        // E.g. 25 km at 10 km/L and 6.00/L: 2.5 L, 15.00.
        return (km / consumptionKmPerLiter) * fuelPricePerLiter
    }

    /** Custo extra para [km] quilômetros. */
    fun extraCostForDistance(km: Double): Double = km * extraCostPerKm

    /** Fator de custo por km total (combustível + extra). */
    val totalCostPerKm: Double
        get() = (if (consumptionKmPerLiter > 0) fuelPricePerLiter / consumptionKmPerLiter else 0.0) +
                extraCostPerKm

    /**
     * A zero price still computes costs above, but fails this check.
     */
    fun isValid(): Boolean = fuelPricePerLiter > 0 && consumptionKmPerLiter > 0
}
