package a0;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** The app's fragment base; F() is requireContext(). */
public abstract class w_2 extends Fragment {
    public final Context F() {
        return requireContext();
    }
}
