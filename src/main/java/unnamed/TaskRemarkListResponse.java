/*
 * Response whose taskdata list holds TaskRemarkItem entries. Unlike the other list responses it
 * extends BaseResponse, not PagedResponse, so it has no total, page or size.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

public final class TaskRemarkListResponse extends BaseResponse {
    /**
     * Starts as Kotlin's shared immutable empty list, so it is non-null from construction.
     */
    public final List<TaskRemarkItem> taskdata = (List) EmptyList.INSTANCE;

    public static final class TaskRemarkItem implements Serializable {
        private long id;
        private long admin_id;
        private long advert_experience_id;
        private int status;
        public String saler_name;
        private String phone;
        public String location;
        public int mode;
        public Date task_time;
        public Date follow_time;
        public Date create_at;
        public String remark;
        public String content;
        public String title;
    }
}
