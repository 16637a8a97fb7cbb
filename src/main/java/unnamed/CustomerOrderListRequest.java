/*
 * Paged request for the CoustomerOrderList method; page and size come from pageInfo through
 * PagedRequest.
 */
package unnamed;

@ApiMethod(methodName = "CoustomerOrderList")
public final class CustomerOrderListRequest extends PagedRequest {
    private final long saler_id;
    /**
     * Boxed, so experience_id may be null.
     */
    private final Long experience_id;

    public CustomerOrderListRequest(final PageInfo pageInfo, long saler_id, final Long experience_id) {
        super(pageInfo);
        this.saler_id = saler_id;
        this.experience_id = experience_id;
    }
}
