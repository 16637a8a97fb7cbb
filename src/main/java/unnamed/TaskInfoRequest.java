/*
 * Request for TaskInfo that identifies one task by task_id together with the saler_id.
 */
package unnamed;

@ApiMethod(methodName = "TaskInfo")
public final class TaskInfoRequest extends BaseRequest {

    private final long saler_id;
    private final long task_id;

    public TaskInfoRequest(long saler_id, long task_id) {
        this.saler_id = saler_id;
        this.task_id = task_id;
    }
}
