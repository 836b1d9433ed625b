package app.sorting;

import app.vehicle.VehicleModel;

import java.util.Comparator;

/**
 * Orders vehicle models by model name, then by version. Kind 1 is the one VehicleSpinnerListener
 * builds.
 */
public final class ModelComparator implements Comparator {
    public final int kind;

    public ModelComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        VehicleModel first = (VehicleModel) a;
        VehicleModel second = (VehicleModel) b;
        int byModel = first.model.compareTo(second.model);
        return byModel != 0 ? byModel : first.version.compareTo(second.version);
    }
}
