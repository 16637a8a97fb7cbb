/*
 * Paged keyword search for a saler's customers. The page info reaches the superclass constructor
 * before the null check here runs, because Java requires the super call to come first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(methodName = "CoustomerSearch")
public final class CustomerSearchRequest extends PagedRequest {
    private final long saler_id;
    private final String keyword;

    public CustomerSearchRequest(PageInfo pageInfo, long saler_id, String keyword) {
        super(pageInfo);
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        this.saler_id = saler_id;
        this.keyword = keyword;
    }
}
