/*
 * Paged response listing customer orders; each item holds Joda Money totals and a
 * CaregiverProfile.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class CustomerOrderListResponse extends PagedResponse {

    /**
     * Starts as Kotlin's shared immutable empty list, so it is non-null from construction.
     */
    public final List<CustomerOrderItem> data = (List) EmptyList.INSTANCE;

    /**
     * Serializable; Java serialization of an item needs every non-transient field to be
     * serializable too, including the Money values and CaregiverProfile.
     */
    public static final class CustomerOrderItem implements Serializable {
        private long id;
        public String title;
        public String salername;
        public String phone;
        public String belong;
        public int process;
        public Date schedule_date;
        public Money total_money;
        public Money pay_money;
        public CaregiverProfile caregiver;
    }

    public static final class CaregiverProfile implements Serializable {
        public String name;
        public String image;
        public int level;
        public int is_credit;
    }
}
