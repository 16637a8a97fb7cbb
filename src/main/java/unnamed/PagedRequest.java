package unnamed;

public class PagedRequest extends BaseRequest {
    private final int size;
    private final int page;

    @SuppressWarnings("ConstantConditions")
    public PagedRequest(final PageInfo page) {
        this.size = page.size;
        this.page = page.page;
    }
}
