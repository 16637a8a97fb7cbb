/*
 * Paged request for TaskList, adding a saler_id and an integer status to the page and size from
 * PageInfo.
 */
package unnamed;

@ApiMethod(methodName = "TaskList")
public final class TaskListRequest extends PagedRequest {
    private final long saler_id;
    private final int status;

    public TaskListRequest(final PageInfo pageInfo, long saler_id, int status) {
        super(pageInfo);
        this.saler_id = saler_id;
        this.status = status;
    }
}
