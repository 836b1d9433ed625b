package app.core2;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/** What an emoji helper does for a TextView: its filter, its transformation and their switch. */
public abstract class EmojiHelperBase {
    public abstract boolean isEnabled();

    public abstract void refreshTransformation(boolean enabled);

    public abstract void setEnabled(boolean enabled);

    public abstract InputFilter[] updateFilters(InputFilter[] filters);

    public abstract TransformationMethod wrapTransformation(TransformationMethod method);
}
