/*
 * Paged response whose data list holds TaskItem entries, each with ids, title, contact, status and
 * task time.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

public final class TaskListResponse extends PagedResponse {
    /**
     * Starts as Kotlin's shared immutable empty list, so it is non-null from construction.
     */
    public final List<TaskItem> data = (List) EmptyList.INSTANCE;

    public static final class TaskItem implements Serializable {
        public long id;
        public long advert_experience_id;
        public String title;
        public String username;
        public String phone;
        public int status;
        public Date task_time;
        private long admin_id;
        private String remark;
        private Date create_at;
    }
}
