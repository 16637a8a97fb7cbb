/*
 * Paged request for the OrderIndex method, adding a saler_id to the page and size.
 */
package unnamed;

@ApiMethod(methodName = "OrderIndex")
public final class OrderIndexRequest extends PagedRequest {
    private final long saler_id;

    public OrderIndexRequest(final PageInfo pageInfo, long saler_id) {
        super(pageInfo);
        this.saler_id = saler_id;
    }
}
