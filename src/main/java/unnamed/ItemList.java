/*
 * Contract for a list holding items, signalling changes and exposing layout info.
 */
package unnamed;

import java.util.List;

public interface ItemList<T> {

    ItemList<T> setItems(List<? extends T> list);

    List<T> getItems();

    /**
     * data changed notification
     */
    void notifyDataChanged();

    LayoutInfo getLayoutInfo();

}
