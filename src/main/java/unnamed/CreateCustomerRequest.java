/*
 * Request carrying a new customer's details, sent under the method name CreateCustomer with the
 * token, version and platform from BaseRequest. Only phone is checked for null. Every other
 * reference field, including the boxed origin id, may be null, and saler_id, a primitive, always
 * has a value.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

@ApiMethod(methodName = "CreateCustomer")
public final class CreateCustomerRequest extends BaseRequest {
    private final long saler_id;
    private final String phone;
    private final String username;
    private final Date settle_date;
    private final Long origin_id;
    private final String address;
    private final String hospital;
    private final String family_name;
    private final String family_phone;
    private final String remark;

    public CreateCustomerRequest(long saler_id, String phone, String username, Date settle_date, Long origin_id, String address, String hospital, String family_name, String family_phone, String remark) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        this.saler_id = saler_id;
        this.phone = phone;
        this.username = username;
        this.settle_date = settle_date;
        this.origin_id = origin_id;
        this.address = address;
        this.hospital = hospital;
        this.family_name = family_name;
        this.family_phone = family_phone;
        this.remark = remark;
    }
}
