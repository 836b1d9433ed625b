/*
 * Coroutine block that shows a short confirmation toast using the fragment's context. create wraps
 * the captured fragment in a fresh instance for each completion. invoke runs that copy's body at
 * once, and invokeSuspend rethrows a failed resume result before showing the toast.
 */
package app.diary;

import android.widget.Toast;

import app.async.AsyncScope;
import app.core2.ResultUtils;
import app.function.TwoArgFunction;
import app.lambda.SuspendBlock;
import app.lang.UnitValue;
import app.resume.ResumeHandle;
import app.suspension.SuspendState;

/** Shows the "saved" toast. */
public final class SavedToastContinuation extends SuspendBlock implements TwoArgFunction {

    public final DiaryFragment fragment;

    public SavedToastContinuation(DiaryFragment fragment, ResumeHandle completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final ResumeHandle create(Object receiver, ResumeHandle completion) {
        return new SavedToastContinuation(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        SavedToastContinuation continuation =
                (SavedToastContinuation) create((AsyncScope) receiver, (ResumeHandle) completion);
        UnitValue unit = UnitValue.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutine_suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // requireContext throws if the fragment is detached by the time the block runs, so the
        // toast appears only while the fragment is attached.
        Toast.makeText(fragment.requireContext(), "✅ Diário salvo!", Toast.LENGTH_SHORT).show();
        return UnitValue.INSTANCE;
    }
}
