package binding;

/** The state ViewTagUtils keeps on a view under its keyed tag. */
public interface BindingState {
}
