/*
 * Tests emoji helpers against EmojiCompat as set up by configure. Its loader either reports a load
 * with the empty metadata of MetadataRepo.create(Typeface.DEFAULT) or reports a failure.
 * EmojiCompat is a process-wide singleton, so configure must run before helpers are built, and
 * unconfigure clears it after each test. The cases cover toggling a text view's filter and
 * transformation, the editor extras and deletions after a load, and the refresh callback after a
 * failed load.
 */
package app.emoji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.InputFilter;
import android.text.method.*;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import androidx.emoji2.text.*;
import app.refresh.RefreshTarget;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiHelpersTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * EmojiCompat.Config is abstract, hence the empty anonymous subclass; the loader answers its
     * callback at once.
     */
    static void configure(boolean loads) {
        EmojiCompat.reset(new EmojiCompat.Config(callback -> {
            if (loads) callback.onLoaded(MetadataRepo.create(Typeface.DEFAULT));
            else callback.onFailed(new IllegalStateException("no font"));
        }) {});
    }

    @After
    public void unconfigure() {
        // The cast selects the reset(EmojiCompat) overload; null leaves no instance for the next
        // test.
        EmojiCompat.reset((EmojiCompat) null);
    }

    static boolean hasEmojiFilter(TextView view) {
        return Arrays.stream(view.getFilters()).anyMatch(f -> f instanceof EmojiInputFilter);
    }

    @Test
    public void helperToggledOnATextView() {
        TextView view = new TextView(app);
        EmojiTextHelper unconfigured = new EmojiTextHelper(view);
        InputFilter[] filters = {};
        // With no EmojiCompat instance, updateFilters returns the very same array, and enabling
        // adds no filter.
        assertSame(filters, unconfigured.updateFilters(filters));
        unconfigured.setEnabled(true);
        assertFalse(hasEmojiFilter(view));

        configure(true);
        EmojiTextHelper helper = new EmojiTextHelper(view);
        helper.setEnabled(true);
        assertTrue(hasEmojiFilter(view) && view.getTransformationMethod() instanceof EmojiTransformation);
        view.setText("oi");
        assertEquals("oi", view.getText().toString());
        // Once the filter is present, the array comes back unchanged, so no second filter is
        // added.
        assertSame(view.getFilters(), helper.updateFilters(view.getFilters()));
        helper.setEnabled(false);
        assertFalse(hasEmojiFilter(view) || view.getTransformationMethod() instanceof EmojiTransformation);
        // A password transformation is returned unwrapped, as the same instance.
        assertSame(PasswordTransformationMethod.getInstance(), new EmojiTextViewHelper(view).wrapTransformation(PasswordTransformationMethod.getInstance()));
    }

    @Test
    public void inputConnectionAndKeyListenerAfterLoading() {
        configure(true);
        EditText edit = new EditText(app);
        edit.setText("abc");
        edit.setSelection(3);
        EditorInfo info = new EditorInfo();
        // The extras are checked on info, the third argument, not on the EditorInfo given to
        // onCreateInputConnection.
        EmojiInputConnection connection = new EmojiInputConnection(edit, edit.onCreateInputConnection(new EditorInfo()), info);
        assertTrue(info.extras.containsKey(EmojiCompat.EDITOR_INFO_METAVERSION_KEY));
        assertFalse(info.extras.getBoolean(EmojiCompat.EDITOR_INFO_REPLACE_ALL_KEY, true));
        // With the cursor at 3, deleting one character before it turns "abc" into "ab"; the key
        // listener's DEL then leaves "a".
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("ab", edit.getText().toString());
        EmojiKeyListener keys = new EmojiKeyListener(TextKeyListener.getInstance());
        assertTrue(keys.onKeyDown(edit, edit.getText(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("a", edit.getText().toString());
    }

    @Test
    public void failedLoadLeavesExtrasAndRefreshesTargets() {
        configure(false);
        EditorInfo info = new EditorInfo();
        // After a failed load no extras are written, even with a null wrapped connection.
        new EmojiInputConnection(new EditText(app), null, info);
        assertNull(info.extras);
        AtomicInteger refreshed = new AtomicInteger();
        RefreshTarget target = refreshed::incrementAndGet;
        EmojiCompat.get().registerInitCallback(new WeakEmojiCallback(target));
        // EmojiCompat delivers init callbacks through the main looper, so the looper is idled
        // before the count is read; one refresh is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshed.get());
    }
}
