package unnamed;

/**
 * Set on delegates for long clicks; AdapterDelegatesManager does not report any yet.
 */
public interface OnItemLongClickListener<T> {
}
