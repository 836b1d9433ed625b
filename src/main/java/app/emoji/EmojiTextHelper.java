package app.emoji;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import app.core2.EmojiHelperBase;
import androidx.emoji2.text.EmojiCompat;

/**
 * EmojiTextHelper helps making a TextView (or based classes such as button or EditText) work with
 * emoji support. While emoji support is not initialized, filters and transformation methods are
 * passed through unchanged.
 *
 * <pre><code>
 * public class SampleTextView extends TextView {
 *     // .. other constructors
 *     // ...
 *
 *     public void init() {
 *         EmojiTextHelper emojiTextHelper = new EmojiTextHelper(this);
 *         setFilters(emojiTextHelper.updateFilters(getFilters()));
 *         setTransformationMethod(emojiTextHelper.wrapTransformation(
 *                  getTransformationMethod()));
 *     }
 * }
 * </code></pre>
 *
 */
public final class EmojiTextHelper extends EmojiHelperBase {

    public final EmojiTextViewHelper helper;

    /**
     * Default constructor.
     *
     * @param textView the {@link TextView} instance that filtering is applied to, cannot be {@code
     *      null}
     */
    public EmojiTextHelper(TextView textView) {
        helper = new EmojiTextViewHelper(textView);
    }

    @Override
    public boolean isEnabled() {
        if (!EmojiCompat.isConfigured()) return helper.enabled;
        else return helper.enabled;
    }

    @Override
    public void refreshTransformation(boolean enabled) {
        // Nothing to refresh while the emoji manager does not exist.
        if (!EmojiCompat.isConfigured()) return;
        else helper.refreshTransformation(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Without the emoji manager only the flag is stored; the TextView's filters and
        // transformation are left untouched.
        if (!EmojiCompat.isConfigured()) helper.enabled = enabled;
        else helper.setEnabled(enabled);
    }

    @Override
    public InputFilter[] updateFilters(InputFilter[] filters) {
        // Filters and transformation pass through unchanged until the emoji manager exists.
        return !EmojiCompat.isConfigured() ? filters
                : helper.updateFilters(filters);
    }

    @Override
    public TransformationMethod wrapTransformation(TransformationMethod method) {
        return !EmojiCompat.isConfigured() ? method
                : helper.wrapTransformation(method);
    }
}
