/*
 * Paged response whose order_promote_list starts as Kotlin's shared immutable empty list.
 * OrderPromoteInfo describes a promoted order with schedule and service dates, region codes and a
 * Joda Money total.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class OrderPromoteListResponse extends PagedResponse {

    /**
     * Declared as List<Object>, so the declaration does not tie its elements to OrderPromoteInfo.
     */
    private final List<Object> order_promote_list = (List) EmptyList.INSTANCE;

    public static final class OrderPromoteInfo implements Serializable {

        public String order_no;
        public String address;
        public String phone;
        public Date schedule_date;
        public Date service_start;
        public Date service_end;
        public String username;
        public int product_days;
        public int city;
        public int area;
        public int province;
        public String title;
        public Money total_money;
        public int process;
    }

}
