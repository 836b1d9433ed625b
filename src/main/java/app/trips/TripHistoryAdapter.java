/*
 * Shows trips as list rows, with an AsyncListDiffer holding the current list that sets the row
 * count and which trip each position binds. Each bind fills time, fare, distance and duration
 * text, hides buttons that would have nothing to act on, and colors the profit and source app
 * name. Row buttons get TripActionListener instances that call back into openInMaps or the
 * tripStore held here.
 */
package app.trips;

import app.checks.Preconditions;
import app.diary.MarkTripCompletedRef;
import androidx.recyclerview.widget.AsyncListDiffer;
import app.list.RowAdapter;
import app.list.RowHolder;
import app.text.TextFunctions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevio.app.data.database.TripEntity;
import com.ellevio.app.databinding.ItemTripHistoryBinding;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TripHistoryAdapter extends RowAdapter {
    public final MarkTripCompletedRef tripStore;
    /**
     * Reused by every row bind; HH is 24-hour time, so a capture at 2:05 pm shows "14:05".
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("pt", "BR"));
    public final AsyncListDiffer<TripEntity> differ;

    public TripHistoryAdapter(MarkTripCompletedRef markTripCompletedRef) {
        // The differ reports list changes to this adapter, comparing old and new trips with
        // TripDiffCallback.
        this.differ = new AsyncListDiffer<>(this, TripDiffCallback.INSTANCE);
        this.tripStore = markTripCompletedRef;
    }

    /**
     * Builds a maps search URL with the address as the query parameter and targets the maps app
     * package first; if no activity handles that, the same URL goes out as a plain VIEW intent,
     * which can throw again if nothing on the device opens it.
     */
    public static final void openInMaps(TripHistoryAdapter adapter, Context context, String address) {
        Uri urlToRentACar = new Uri.Builder()
                .scheme("https")
                .authority("www.google.com")
                .appendEncodedPath("maps/search/")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("query", address)
                .build();
        Intent mapsIntent = new Intent("android.intent.action.VIEW", urlToRentACar)
                .setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(mapsIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW", urlToRentACar));
        }
    }

    @Override
    public final int getItemCount() {
        // The count follows the differ's current list, not a list field kept by this adapter.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        TripViewHolder h = (TripViewHolder) holder;
        Object t = this.differ.getCurrentList().get(position);
        TripEntity trip = (TripEntity) t;
        h.binding.tvTripTime.setText(h.adapter.timeFormat.format(new Date(trip.getCapturedAtMs())));
        h.binding.tvTripApp.setText(trip.getSourceAppName());
        // Two decimals in the default locale, so 12.5 shows as "R$ 12,50" on a Portuguese device
        // and "R$ 12.50" on an English one; Arrays.copyOf just passes the value as a one-element
        // varargs array.
        h.binding.tvTripGrossFare.setText("R$ " + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(trip.getGrossFare())}, 1)));
        h.binding.tvTripNetProfit.setText("Líq: R$ " + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(trip.getNetProfit())}, 1)));

        // Exibe KM total e detalhamento
        double totalKm = trip.getDistanceKm() + trip.getPickupDistanceKm();
        // Ride and pickup distance are summed: 8.0 and 1.5 give "9.5 km (1.5 km até embarque)",
        // and with no positive pickup distance only "8.0 km" shows.
        String distanceText;
        if (trip.getPickupDistanceKm() > 0) {
            distanceText = String.format("%.1f", totalKm) + " km (" + String.format("%.1f", trip.getPickupDistanceKm()) + " km até embarque)";
        } else {
            distanceText = String.format("%.1f", totalKm) + " km";
        }
        h.binding.tvTripDistance.setText(distanceText);

        // Exibe duração total e detalhamento
        String durationText;
        // The total comes from getDurationMinutes as stored, not summed here; with 25, 5 and 20 it
        // reads "25 min (5 até embarque + 20 viagem)", and the breakdown appears only when pickup
        // minutes are above zero.
        if (trip.getPickupDurationMinutes() > 0) {
            durationText = trip.getDurationMinutes() + " min (" + trip.getPickupDurationMinutes() + " até embarque" + " + " + trip.getRideDurationMinutes() + " viagem)";
        } else {
            durationText = trip.getDurationMinutes() + " min";
        }
        h.binding.tvTripDuration.setText(durationText);

        h.binding.tvTripDestination.setText(trip.getDestination());
        h.binding.tvTripNetRateKm.setText("R$ " + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(trip.getNetRatePerKm())}, 1)) + "/km");
        // Visibility 8 is GONE and 0 is VISIBLE; hiding the button for a blank pickup address
        // keeps an empty maps search from being started here.
        h.binding.btnViewPickup.setVisibility(TextFunctions.isBlank(trip.getPickupAddress()) ? 8 : 0);
        // Listeners are made again on each bind so a recycled row acts on the trip it now shows,
        // not the one it showed before.
        h.binding.btnViewPickup.setOnClickListener(new TripActionListener(h.adapter, 0, trip));
        // The destination button also hides for the placeholder "Destino não identificado", which
        // is not a searchable address.
        h.binding.btnViewDestination.setVisibility(TextFunctions.isBlank(trip.getDestination()) || Preconditions.areEqual(trip.getDestination(), "Destino não identificado") ? 8 : 0);
        h.binding.btnViewDestination.setOnClickListener(new TripActionListener(h.adapter, 1, trip));
        // Once status is "CONCLUIDA" the button hides, so a completed trip cannot be marked again
        // from its row.
        h.binding.btnMarkCompleted.setVisibility(Preconditions.areEqual(trip.getStatus(), "CONCLUIDA") ? 8 : 0);
        h.binding.btnMarkCompleted.setOnClickListener(new TripActionListener(h.adapter, 2, trip));
        // Zero profit counts as green; only a negative value turns red.
        h.binding.tvTripNetProfit.setTextColor(trip.getNetProfit() >= 0.0d ? Color.parseColor("#4CAF50") : Color.parseColor("#F44336"));
        if (trip.isRiskZone()) {
            h.binding.tvRiskBadge.setVisibility(View.VISIBLE);
            h.binding.tvRiskBadge.setText("\u26a0\ufe0f Risco");
        } else {
            h.binding.tvRiskBadge.setVisibility(View.GONE);
        }
        String sourceApp = trip.getSourceApp();
        // Colors the app name by source package: black for one driver app, red for another, gray
        // for any other value.
        h.binding.tvTripApp.setTextColor(
            Preconditions.areEqual(sourceApp, "com.ubercab.driver") ? Color.parseColor("#000000")
            : Preconditions.areEqual(sourceApp, "com.taxis99") ? Color.parseColor("#EC0000")
            : Color.GRAY
        );
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent) {
        ItemTripHistoryBinding binding = ItemTripHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TripViewHolder(this, binding);
    }

}
