package app.trial;

/** The trial's state: whether it is still running and how many whole days are left. */
public final class TrialStatus {

    public final boolean active;

    public final int days;

    public TrialStatus(boolean active, int days) {
        this.active = active;
        this.days = days;
    }
}
