/*
 * Paging cursor that starts at page 1 with a fixed size of 15.
 */
package unnamed;

public final class PageInfo {
    public int page = 1;
    final int size = 15;

    private PageInfo() {
    }

    public PageInfo(byte ignored) {
        this();
    }
}
