/*
 * Request for TaskCreate carrying the saler_id and experience_id it concerns plus a title,
 * task_time and remark, all final and copied from the constructor.
 */
package unnamed;

import java.util.Date;

@ApiMethod(methodName = "TaskCreate")
public final class TaskCreateRequest extends BaseRequest {
    private final long saler_id;
    private final long experience_id;
    private final String title;
    /**
     * A Date reference, so it may be null, which the primitive ids cannot be.
     */
    private final Date task_time;
    private final String remark;

    public TaskCreateRequest(long saler_id, long experience_id, String title, Date task_time, String remark) {
        this.saler_id = saler_id;
        this.experience_id = experience_id;
        this.title = title;
        this.task_time = task_time;
        this.remark = remark;
    }
}
