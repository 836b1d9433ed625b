package callbacks;

import androidx.activity.result.contract.ActivityResultContract;

/** Makes the request a result answers and reads that result. */
public abstract class ResultSource extends ActivityResultContract<Object, Object> {
}
