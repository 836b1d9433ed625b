package com.ellevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ellevio.app.R;

import app.core2.ViewFinder;

/**
 * Binds the trip overlay panel. The root must be a LinearLayout, and all eight child views are
 * required.
 */
public final class OverlayTripPanelBinding implements ViewBinding {
    public final ImageButton btnCloseOverlay;
    public final TextView chipRateHour;
    public final TextView chipRateKm;
    private final LinearLayout rootView;
    public final View spacerLeft;
    public final TextView tvCountdown;
    public final TextView tvLogistics;
    public final TextView tvPassengerRating;
    public final TextView tvScoreDetail;

    public static OverlayTripPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false and adds the view by hand, so bind() gets the panel
     * itself. Needs a non-null parent when attachToRoot is true.
     */
    public static OverlayTripPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.overlay_trip_panel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds required views in declaration order and throws on the first that is missing, naming
     * its resource.
     */
    public static OverlayTripPanelBinding bind(View rootView) {
        // Updated before each lookup so the failure message names the view that was not found.
        int i = R.id.btn_close_overlay;
        ImageButton btnCloseOverlay = (ImageButton) ViewFinder.findChildView(rootView, R.id.btn_close_overlay);
        if (btnCloseOverlay != null) {
            i = R.id.chip_rate_hour;
            TextView chipRateHour = (TextView) ViewFinder.findChildView(rootView, R.id.chip_rate_hour);
            if (chipRateHour != null) {
                i = R.id.chip_rate_km;
                TextView chipRateKm = (TextView) ViewFinder.findChildView(rootView, R.id.chip_rate_km);
                if (chipRateKm != null) {
                    i = R.id.spacer_left;
                    // The spacer is kept as a plain View with no cast, so any view type with this
                    // id binds.
                    View spacerLeft = ViewFinder.findChildView(rootView, R.id.spacer_left);
                    if (spacerLeft != null) {
                        i = R.id.tv_countdown;
                        TextView tvCountdown = (TextView) ViewFinder.findChildView(rootView, R.id.tv_countdown);
                        if (tvCountdown != null) {
                            i = R.id.tv_logistics;
                            TextView tvLogistics = (TextView) ViewFinder.findChildView(rootView, R.id.tv_logistics);
                            if (tvLogistics != null) {
                                i = R.id.tv_passenger_rating;
                                TextView tvPassengerRating = (TextView) ViewFinder.findChildView(rootView, R.id.tv_passenger_rating);
                                if (tvPassengerRating != null) {
                                    i = R.id.tv_score_detail;
                                    TextView tvScoreDetail = (TextView) ViewFinder.findChildView(rootView, R.id.tv_score_detail);
                                    if (tvScoreDetail != null) {
                                        // A root that is not a LinearLayout throws
                                        // ClassCastException here.
                                        OverlayTripPanelBinding binding = new OverlayTripPanelBinding((LinearLayout) rootView, btnCloseOverlay, chipRateHour, chipRateKm, spacerLeft, tvCountdown, tvLogistics, tvPassengerRating, tvScoreDetail);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private OverlayTripPanelBinding(LinearLayout rootView, ImageButton btnCloseOverlay, TextView chipRateHour, TextView chipRateKm, View spacerLeft, TextView tvCountdown, TextView tvLogistics, TextView tvPassengerRating, TextView tvScoreDetail) {
        this.rootView = rootView;
        this.btnCloseOverlay = btnCloseOverlay;
        this.chipRateHour = chipRateHour;
        this.chipRateKm = chipRateKm;
        this.spacerLeft = spacerLeft;
        this.tvCountdown = tvCountdown;
        this.tvLogistics = tvLogistics;
        this.tvPassengerRating = tvPassengerRating;
        this.tvScoreDetail = tvScoreDetail;
    }
}
