/*
 * Paged request for the InComePromoteList method, with one saler_id field.
 */
package unnamed;

@ApiMethod(methodName = "InComePromoteList")
public final class InComePromoteListRequest extends PagedRequest {
    private long saler_id;

    protected InComePromoteListRequest() {
        super(null);
    }
}
