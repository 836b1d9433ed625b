package callbacks;

import androidx.activity.result.ActivityResultCallback;

/** Receives a result. */
public interface ResultSink extends ActivityResultCallback<Object> {
}
