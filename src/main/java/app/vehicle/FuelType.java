package app.vehicle;

/**
 * Fuel types in the order the settings screen reads their ordinals: 0 gasoline, 1 ethanol, 2 GNV,
 * 3 electric.
 */
public enum FuelType {
    GASOLINA("Gasolina", "km/L"),
    ETANOL("Etanol", "km/L"),
    GNV("GNV", "km/m³"),
    ELETRICO("Elétrico", "km/kWh");

    public final String label;
    public final String unit;

    FuelType(String label, String unit) {
        this.label = label;
        this.unit = unit;
    }
}
