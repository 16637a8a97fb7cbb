/*
 * Base for paged requests; it copies page and size from a PageInfo once, so later changes to that
 * PageInfo do not reach the request.
 */
package unnamed;

public class PagedRequest extends BaseRequest {
    private final int size;
    private final int page;

    @SuppressWarnings("ConstantConditions")
    public PagedRequest(final PageInfo pageInfo) {
        this.size = pageInfo.size;
        this.page = pageInfo.page;
    }
}
