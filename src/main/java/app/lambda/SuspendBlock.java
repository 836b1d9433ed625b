package app.lambda;

import app.resume.ResumeHandle;

/**
 * A suspend block that is created per start with its completion and runs its body in invokeSuspend.
 * The diary blocks have no suspension point, so the completion is never resumed.
 */
public abstract class SuspendBlock implements ResumeHandle {

    protected SuspendBlock(ResumeHandle completion) {
    }

    public abstract ResumeHandle create(Object receiver, ResumeHandle completion);

    public abstract Object invokeSuspend(Object result);
}
