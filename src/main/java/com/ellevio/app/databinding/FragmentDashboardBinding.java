/*
 * Binds the fragment_dashboard layout, whose root is a ScrollView, to two buttons and four text
 * views held in public final fields. Both inflate overloads reach bind, which looks up the six ids
 * in a fixed order and either builds the binding with all of them or throws for the first one that
 * comes back null.
 */
package com.ellevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellevio.app.R;

import app.core2.ViewFinder;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEnableAccessibility;

  @NonNull
  public final Button btnEnableOverlay;

  @NonNull
  public final TextView tvMonitoringStatus;

  @NonNull
  public final TextView tvStatusAccessibility;

  @NonNull
  public final TextView tvStatusOverlay;

  @NonNull
  public final TextView tvTrialStatus;

  /**
   * Private so instances come only from bind, which has checked every argument for null.
   */
  private FragmentDashboardBinding(@NonNull ScrollView rootView,
      @NonNull Button btnEnableAccessibility, @NonNull Button btnEnableOverlay,
      @NonNull TextView tvMonitoringStatus, @NonNull TextView tvStatusAccessibility,
      @NonNull TextView tvStatusOverlay, @NonNull TextView tvTrialStatus) {
    this.rootView = rootView;
    this.btnEnableAccessibility = btnEnableAccessibility;
    this.btnEnableOverlay = btnEnableOverlay;
    this.tvMonitoringStatus = tvMonitoringStatus;
    this.tvStatusAccessibility = tvStatusAccessibility;
    this.tvStatusOverlay = tvStatusOverlay;
    this.tvTrialStatus = tvTrialStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent; attaching, if asked
    // for, happens with addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be named in the error.
    int id;
    // Any break out of this block skips the return and lands on the error path with id still set
    // to the lookup that failed; for example, if both buttons are found but tv_monitoring_status
    // is not, id holds R.id.tv_monitoring_status and the later lookups are never tried.
    missingId: {
      id = R.id.btn_enable_accessibility;
      Button btnEnableAccessibility = ViewFinder.find(rootView, id);
      if (btnEnableAccessibility == null) {
        break missingId;
      }

      id = R.id.btn_enable_overlay;
      Button btnEnableOverlay = ViewFinder.find(rootView, id);
      if (btnEnableOverlay == null) {
        break missingId;
      }

      id = R.id.tv_monitoring_status;
      TextView tvMonitoringStatus = ViewFinder.find(rootView, id);
      if (tvMonitoringStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_accessibility;
      TextView tvStatusAccessibility = ViewFinder.find(rootView, id);
      if (tvStatusAccessibility == null) {
        break missingId;
      }

      id = R.id.tv_status_overlay;
      TextView tvStatusOverlay = ViewFinder.find(rootView, id);
      if (tvStatusOverlay == null) {
        break missingId;
      }

      id = R.id.tv_trial_status;
      TextView tvTrialStatus = ViewFinder.find(rootView, id);
      if (tvTrialStatus == null) {
        break missingId;
      }

      // The cast needs rootView to be a ScrollView, which bind does not check when called
      // directly.
      return new FragmentDashboardBinding((ScrollView) rootView, btnEnableAccessibility,
          btnEnableOverlay, tvMonitoringStatus, tvStatusAccessibility, tvStatusOverlay,
          tvTrialStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
