/*
 * Paged request for CustomerList. The PagedRequest parent copies page and size from pageInfo, and
 * this class adds the saler_id, the condition and three filter values.
 */
package unnamed;

import java.util.Date;

@ApiMethod(methodName = "CustomerList")
public final class CustomerListRequest extends PagedRequest {
    private final long saler_id;
    private final int condition;
    /**
     * type, settle_date and level are reference types and may be null, unlike saler_id and
     * condition.
     */
    private final Long type;
    private final Date settle_date;
    private final Integer level;

    public CustomerListRequest(final PageInfo pageInfo, long saler_id, int condition, final Long type, final Date settle_date, final Integer level) {
        super(pageInfo);
        this.saler_id = saler_id;
        this.condition = condition;
        this.type = type;
        this.settle_date = settle_date;
        this.level = level;
    }
}
