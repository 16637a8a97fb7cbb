/*
 * Request for CustomerInfoUpdate carrying the editable customer fields together with the saler_id
 * and experience_id that identify the record. Every value is final and copied from the constructor
 * arguments.
 */
package unnamed;

import java.util.Date;

@ApiMethod(methodName = "CustomerInfoUpdate")
public final class CustomerInfoUpdateRequest extends BaseRequest {

    private final long saler_id;
    private final long experience_id;
    private final String username;
    private final Date settle_date;
    /**
     * Boxed Long, so callers may pass null here, unlike the primitive id fields.
     */
    private final Long type;
    private final String address;
    private final String hospital;
    private final String family_name;
    private final String family_phone;
    private final String remark;

    /**
     * Arguments follow the field order; settle_date and the strings are stored as given, including
     * null.
     */
    public CustomerInfoUpdateRequest(long saler_id, long experience_id, String username, Date settle_date, Long type, String address, String hospital, String family_name, String family_phone, String remark) {

        this.saler_id = saler_id;
        this.experience_id = experience_id;
        this.username = username;
        this.settle_date = settle_date;
        this.type = type;
        this.address = address;
        this.hospital = hospital;
        this.family_name = family_name;
        this.family_phone = family_phone;
        this.remark = remark;
    }
}
