/*
 * Holds one vehicle version with its fuel consumption figures and the list of fuels it accepts.
 * The main constructor checks the fuel list with checkNotNull. The mask constructor picks that
 * list before delegating. Equality and hashing cover every field.
 */
package app.vehicle;

import app.collect.KeywordFilter;

import java.util.List;

import app.hashing.EncodingUtils;
import app.check.Preconditions;

public final class VehicleModel {
    public final String brand;
    public final String model;
    public final String version;
    public final double gasolineConsumption;
    public final double ethanolConsumption;
    public final double gnvConsumption;
    public final List supportedFuels;

    public VehicleModel(String str, String str2, String str3, double d, double d2, double d3, List list) {
        Preconditions.checkNotNull("supportedFuels", list);
        this.brand = str;
        this.model = str2;
        this.version = str3;
        this.gasolineConsumption = d;
        this.ethanolConsumption = d2;
        this.gnvConsumption = d3;
        this.supportedFuels = list;
    }

    // Bit 0x40 of the mask selects the default fuel list (gasoline and ethanol); GNV consumption is always 0.
    public VehicleModel(String str, String str2, String str3, double d, double d2, List list, int i) {
        // For example, a mask of 65 has bit 0x40 set, so the given list is ignored. A mask of 1
        // keeps the given list, even a null one, which then reaches checkNotNull.
        this(str, str2, str3, d, d2, 0.0d, (i & 64) != 0 ? KeywordFilter.asList(new FuelType[]{FuelType.GASOLINA, FuelType.ETANOL}) : list);
    }

    public final String displayName() {
        // Brand "Acme", model "X1" and version "1.0" give "Acme X1 1.0", and a null part shows as
        // "null".
        return this.brand + ' ' + this.model + ' ' + this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleModel)) {
            return false;
        }
        VehicleModel vehicleModel = (VehicleModel) obj;
        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different.
        if (!Preconditions.areEqual(this.brand, vehicleModel.brand) || !Preconditions.areEqual(this.model, vehicleModel.model) || !Preconditions.areEqual(this.version, vehicleModel.version) || Double.compare(this.gasolineConsumption, vehicleModel.gasolineConsumption) != 0 || Double.compare(this.ethanolConsumption, vehicleModel.ethanolConsumption) != 0 || Double.compare(this.gnvConsumption, vehicleModel.gnvConsumption) != 0 || !Preconditions.areEqual(this.supportedFuels, vehicleModel.supportedFuels)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The direct hashCode calls on brand, model and version need all three to be non-null,
        // unlike equals.
        return this.supportedFuels.hashCode() + EncodingUtils.hashDouble(this.gnvConsumption, EncodingUtils.hashDouble(this.ethanolConsumption, EncodingUtils.hashDouble(this.gasolineConsumption, (this.version.hashCode() + ((this.model.hashCode() + (this.brand.hashCode() * 31)) * 31)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String str = this.brand;
        String str2 = this.model;
        String str3 = this.version;
        double d = this.gasolineConsumption;
        double d2 = this.ethanolConsumption;
        double d3 = this.gnvConsumption;
        List list = this.supportedFuels;
        StringBuilder builder = new StringBuilder("VehicleModel(brand=");
        builder.append(str);
        builder.append(", model=");
        builder.append(str2);
        builder.append(", version=");
        builder.append(str3);
        builder.append(", consumoGasolinaKmL=");
        builder.append(d);
        builder.append(", consumoEtanolKmL=");
        builder.append(d2);
        builder.append(", consumoGnvKmM3=");
        builder.append(d3);
        builder.append(", supportedFuels=");
        builder.append(list);
        builder.append(")");
        return builder.toString();
    }
}
