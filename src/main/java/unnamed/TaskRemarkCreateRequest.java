/*
 * Request for TaskRemarkCreate carrying saler_id, task_id, an integer mode and the content and
 * location strings, all final and copied from the constructor in declaration order.
 */
package unnamed;

@ApiMethod(methodName = "TaskRemarkCreate")
public final class TaskRemarkCreateRequest extends BaseRequest {
    private final long saler_id;
    private final long task_id;
    private final int mode;
    private final String content;
    private final String location;

    public TaskRemarkCreateRequest(long saler_id, long task_id, int mode, String content, String location) {
        this.saler_id = saler_id;
        this.task_id = task_id;
        this.mode = mode;
        this.content = content;
        this.location = location;
    }
 }
