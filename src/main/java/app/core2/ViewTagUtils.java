/*
 * Stores a BindingState on a View under a fixed integer tag key, after checking the view argument.
 */
package app.core2;

import android.view.View;

import binding.BindingState;
import checks.Preconditions;

public abstract class ViewTagUtils {
    public static final void setTagValue(View view, BindingState bindingState) {
        Preconditions.checkParameter("<this>", view);
        view.setTag(2131231295, bindingState);
    }
}
