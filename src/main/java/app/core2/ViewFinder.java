package app.core2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup among a root's descendants, for the view bindings. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
