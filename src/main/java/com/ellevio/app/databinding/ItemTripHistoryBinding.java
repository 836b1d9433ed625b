package com.ellevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellevio.app.R;

import app.core2.ViewFinder;

/**
 * Binds the trip history card layout. The root must be a CardView, and all twelve child views are
 * required.
 */
public final class ItemTripHistoryBinding implements ViewBinding {
    private final CardView rootView;
    public final Button btnMarkCompleted;
    public final Button btnViewDestination;
    public final Button btnViewPickup;
    public final TextView tvRiskBadge;
    public final TextView tvTripApp;
    public final TextView tvTripDestination;
    public final TextView tvTripDistance;
    public final TextView tvTripDuration;
    public final TextView tvTripGrossFare;
    public final TextView tvTripNetProfit;
    public final TextView tvTripNetRateKm;
    public final TextView tvTripTime;

    /**
     * Inflates with no parent, so layout parameters declared on the card's root are not applied.
     */
    public static ItemTripHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false, then adds the view by hand, so bind() always receives the
     * inflated card rather than the parent. When attachToRoot is true, parent must be non-null.
     */
    public static ItemTripHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.item_trip_history, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one missing. Throws
     * NullPointerException naming that view's resource, or ClassCastException if the root is not a
     * CardView.
     */
    public static ItemTripHistoryBinding bind(View rootView) {
        // Holds the id currently being looked up, so the exception below can name the first
        // missing view.
        int i = R.id.btn_mark_completed;
        Button btnMarkCompleted = (Button) ViewFinder.findChildView(rootView, R.id.btn_mark_completed);
        if (btnMarkCompleted != null) {
            i = R.id.btn_view_destination;
            Button btnViewDestination = (Button) ViewFinder.findChildView(rootView, R.id.btn_view_destination);
            if (btnViewDestination != null) {
                i = R.id.btn_view_pickup;
                Button btnViewPickup = (Button) ViewFinder.findChildView(rootView, R.id.btn_view_pickup);
                if (btnViewPickup != null) {
                    i = R.id.tv_risk_badge;
                    TextView tvRiskBadge = (TextView) ViewFinder.findChildView(rootView, R.id.tv_risk_badge);
                    if (tvRiskBadge != null) {
                        i = R.id.tv_trip_app;
                        TextView tvTripApp = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_app);
                        if (tvTripApp != null) {
                            i = R.id.tv_trip_destination;
                            TextView tvTripDestination = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_destination);
                            if (tvTripDestination != null) {
                                i = R.id.tv_trip_distance;
                                TextView tvTripDistance = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_distance);
                                if (tvTripDistance != null) {
                                    i = R.id.tv_trip_duration;
                                    TextView tvTripDuration = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_duration);
                                    if (tvTripDuration != null) {
                                        i = R.id.tv_trip_gross_fare;
                                        TextView tvTripGrossFare = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_gross_fare);
                                        if (tvTripGrossFare != null) {
                                            i = R.id.tv_trip_net_profit;
                                            TextView tvTripNetProfit = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_net_profit);
                                            if (tvTripNetProfit != null) {
                                                i = R.id.tv_trip_net_rate_km;
                                                TextView tvTripNetRateKm = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_net_rate_km);
                                                if (tvTripNetRateKm != null) {
                                                    i = R.id.tv_trip_time;
                                                    TextView tvTripTime = (TextView) ViewFinder.findChildView(rootView, R.id.tv_trip_time);
                                                    if (tvTripTime != null) {
                                                        // This point is reached only when every lookup above
                                                        // found a view.
                                                        ItemTripHistoryBinding binding = new ItemTripHistoryBinding((CardView) rootView, btnMarkCompleted, btnViewDestination, btnViewPickup, tvRiskBadge, tvTripApp, tvTripDestination, tvTripDistance, tvTripDuration, tvTripGrossFare, tvTripNetProfit, tvTripNetRateKm, tvTripTime);
                                                        return binding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id is reported, even if later views are also absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    private ItemTripHistoryBinding(CardView rootView, Button btnMarkCompleted, Button btnViewDestination, Button btnViewPickup, TextView tvRiskBadge, TextView tvTripApp, TextView tvTripDestination, TextView tvTripDistance, TextView tvTripDuration, TextView tvTripGrossFare, TextView tvTripNetProfit, TextView tvTripNetRateKm, TextView tvTripTime) {
        this.rootView = rootView;
        this.btnMarkCompleted = btnMarkCompleted;
        this.btnViewDestination = btnViewDestination;
        this.btnViewPickup = btnViewPickup;
        this.tvRiskBadge = tvRiskBadge;
        this.tvTripApp = tvTripApp;
        this.tvTripDestination = tvTripDestination;
        this.tvTripDistance = tvTripDistance;
        this.tvTripDuration = tvTripDuration;
        this.tvTripGrossFare = tvTripGrossFare;
        this.tvTripNetProfit = tvTripNetProfit;
        this.tvTripNetRateKm = tvTripNetRateKm;
        this.tvTripTime = tvTripTime;
    }
}
