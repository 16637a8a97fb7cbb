/*
 * Paged response whose data list holds customer entries; each entry may carry a FollowTaskInfo
 * with a title, status and creation time.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

public final class CustomerListResponse extends PagedResponse {
    /**
     * Initialized to Kotlin's shared, unmodifiable empty list, so it is non-null from
     * construction.
     */
    public final List<CustomerItem> data = (List) EmptyList.INSTANCE;

    /**
     * Serializable; Java serialization of an entry needs follow_task_info's type to be
     * Serializable as well, which it is.
     */
    public static final class CustomerItem implements Serializable {
        public long id;
        public String phone;
        public String headphoto;
        public String username;
        public int reg_status;
        public int condition;
        public Date create_at;
        public Date settle_date;
        public int follow_count;
        public FollowTaskInfo follow_task_info;
        public int if_can_receive;
    }

    public static final class FollowTaskInfo implements Serializable {
        public String title;
        public int status;
        public Date create_at;
    }
}
