/*
 * Attaches or detaches a single EmojiInputFilter and an EmojiTransformation on a TextView,
 * according to the enabled flag. setEnabled stores the flag, then reapplies wrapTransformation and
 * updateFilters to the view's current transformation and filters. Because of that, toggling is
 * idempotent: enabling never adds a second filter or a double wrap, and disabling strips them
 * again. refreshTransformation only re-wraps the transformation, and only when passed true.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import app.core2.EmojiHelperBase;

/**
 * Helper class to aid in attaching the emoji input filter and transformation method to a TextView.
 */
public final class EmojiTextViewHelper extends EmojiHelperBase {

    public final TextView textView;
    public final EmojiInputFilter emojiFilter;
    /**
     * Starts true; updateFilters and wrapTransformation read it on every call.
     */
    public boolean enabled;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(textView);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void refreshTransformation(boolean enabled) {
        if (enabled) {
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        }
    }

    /**
     * Indicates whether or not EmojiTextViewHelper is enabled
     *
     * @param enabled true if its enabled, false otherwise
     * @see #isEnabled()
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The transformation and the filters are both recomputed from what the view currently has,
        // so repeating the call with the same value leaves the view unchanged.
        textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        textView.setFilters(updateFilters(textView.getFilters()));
    }

    @Override
    public InputFilter[] updateFilters(InputFilter[] filters) {
        if (!enabled) {
            // When disabled, records the index of every EmojiInputFilter, not just this helper's
            // own instance, so emoji filters added elsewhere are removed too.
            SparseArray<InputFilter> toRemoveEmojiFilters = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] instanceof EmojiInputFilter) {
                    toRemoveEmojiFilters.put(i, filters[i]);
                }
            }
            if (toRemoveEmojiFilters.size() != 0) {
                final int inCount = filters.length;
                final InputFilter[] newFilters =
                        new InputFilter[filters.length - toRemoveEmojiFilters.size()];
                for (int j = 0, k = 0; j < inCount; j++) {
                    // indexOfKey is negative for indexes not recorded above, so only non-emoji
                    // filters are copied, and they keep their relative order.
                    int index = toRemoveEmojiFilters.indexOfKey(j);
                    if (index < 0) {
                        newFilters[k++] = filters[j];
                    }
                }
                return newFilters;
            }
            // With no emoji filter present, the same array is returned rather than a copy.
            return filters;
        }

        final int len = filters.length;
        for (int j = 0; j < len; j++) {
            final InputFilter f = filters[j];
            // When enabled, the comparison is by identity, so only this helper's own filter counts
            // as already present; an EmojiInputFilter from elsewhere would not prevent another
            // from being appended.
            if (f == emojiFilter) {
                return filters;
            }
        }

        // EmojiInputFilter not found, our code should add it to the end of the list
        final InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, len);
        newFilters[len] = this.emojiFilter;
        return newFilters;
    }

    @Override
    public TransformationMethod wrapTransformation(TransformationMethod method) {
        if (enabled) {
            // Password fields are left untouched.
            return !(method instanceof EmojiTransformation) && !(method instanceof PasswordTransformationMethod)
                    ? new EmojiTransformation(method)
                    : method;
        }
        // When disabled, unwraps one level of EmojiTransformation back to the method it wrapped;
        // any other method is returned unchanged.
        return method instanceof EmojiTransformation ? ((EmojiTransformation) method).original : method;
    }
}
