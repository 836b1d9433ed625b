package app.resume;

/** The completion a suspend block is created with (a marker; the diary blocks never suspend). */
public interface ResumeHandle {
}
