/*
 * Paged response listing full orders. Each OrderInfo holds order identifiers, region codes, Joda
 * Money amounts, a list of OrderProcess steps and a CaregiverInfo.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class OrderListResponse extends PagedResponse {

    /**
     * Starts as Kotlin's shared immutable empty list, so it is non-null from construction.
     */
    public final List<OrderInfo> data = (List) EmptyList.INSTANCE;

    /**
     * Serializable; Java serialization of an order needs every non-transient field type, including
     * the List contents, Money, OrderProcess and CaregiverInfo, to be serializable as well.
     */
    public static final class OrderInfo implements Serializable {
        private long id;
        public String order_no;
        public String title;
        public int city;
        public int area;
        public String address;
        public Money total_money;
        /**
         * Each element is an OrderProcess with an integer process_type and free-text notes.
         */
        public List<OrderProcess> order_process;
        public int process;
        private float product_days;
        private int status;
        private String c_name;
        private Date create_at;
        public CaregiverInfo caregiver;
        public int province;
        public String saleruser;
        private long user_id;
        public Money pay_money;
        public String remark;
        public Money coupon_momey;
        public int service_item;
        private String c_phone;
        public Date schedule_date;
        public String belonguser;
        public String username;
        public String phone;
        private long caregiver_id;
    }

    public static final class OrderProcess implements Serializable {
        public int process_type;
        public String notes;
    }

    public static final class CaregiverInfo implements Serializable {
        public String name;
        public String icon;
        public int level;
        public int is_credit;
    }

}
