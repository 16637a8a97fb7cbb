/*
 * Request for TaskRemark naming a saler_id and an experience_id, both final and set once in the
 * constructor.
 */
package unnamed;

@ApiMethod(methodName = "TaskRemark")
public final class TaskRemarkRequest extends BaseRequest {
    private final long saler_id;

    public TaskRemarkRequest(long saler_id, long experience_id) {
        this.saler_id = saler_id;
        this.experience_id = experience_id;
    }

    private final long experience_id;
}
