package unnamed;

/**
 * Receives the item of a clicked list row.
 */
public interface OnItemClickListener<T> {

    void bindItem(T item);
}
