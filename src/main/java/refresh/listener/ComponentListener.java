package refresh.listener;

/**
 * Marks a header or footer as a listener of its refresh layout; the calls it gets are the ones
 * refresh.api.RefreshComponent declares.
 */
public interface ComponentListener {
}
