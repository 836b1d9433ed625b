/*
 * Binds the fragment_history layout to a RecyclerView and four text views under a LinearLayout
 * root. bind checks the five ids in order, builds the binding when all are non-null, and otherwise
 * throws a NullPointerException naming the first id that failed; both inflate overloads end in
 * bind.
 */
package com.ellevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellevio.app.R;

import app.core2.ViewFinder;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as-is; this class sets no adapter or layout manager, so callers must add both before
   * any items show.
   */
  @NonNull
  public final RecyclerView rvTripHistory;

  /**
   * Bound as a separate view from the list; this class never switches visibility between the two.
   */
  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvSummaryCount;

  @NonNull
  public final TextView tvSummaryGross;

  @NonNull
  public final TextView tvSummaryNet;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTripHistory, @NonNull TextView tvEmptyState,
      @NonNull TextView tvSummaryCount, @NonNull TextView tvSummaryGross,
      @NonNull TextView tvSummaryNet) {
    this.rootView = rootView;
    this.rvTripHistory = rvTripHistory;
    this.tvEmptyState = tvEmptyState;
    this.tvSummaryCount = tvSummaryCount;
    this.tvSummaryGross = tvSummaryGross;
    this.tvSummaryNet = tvSummaryNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached tree without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout root rather than parent, which the LinearLayout cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be named in the error.
    int id;
    // For example, with rv_trip_history and tv_empty_state present but tv_summary_count absent,
    // the third check breaks out while id holds R.id.tv_summary_count, and the two summary lookups
    // after it are skipped.
    missingId: {
      id = R.id.rv_trip_history;
      RecyclerView rvTripHistory = ViewFinder.find(rootView, id);
      if (rvTripHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = ViewFinder.find(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_summary_count;
      TextView tvSummaryCount = ViewFinder.find(rootView, id);
      if (tvSummaryCount == null) {
        break missingId;
      }

      id = R.id.tv_summary_gross;
      TextView tvSummaryGross = ViewFinder.find(rootView, id);
      if (tvSummaryGross == null) {
        break missingId;
      }

      id = R.id.tv_summary_net;
      TextView tvSummaryNet = ViewFinder.find(rootView, id);
      if (tvSummaryNet == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, rvTripHistory, tvEmptyState,
          tvSummaryCount, tvSummaryGross, tvSummaryNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
