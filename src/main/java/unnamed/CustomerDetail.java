/*
 * Response describing one customer: contact details, family contact, hospital and service data,
 * plus status codes. Callers read the public fields directly; the private ones have no accessors
 * here.
 */
package unnamed;

import java.util.Date;

public final class CustomerDetail extends BaseResponse {

    public String username;
    public String phone;
    public String hospital;
    public Date settle_date;
    public long type;
    public String service_name;
    public String ower_name;
    public String address;
    public String family_name;
    public String family_phone;
    public String remark;
    private long id;
    private int level;
    private long owner_id;
    private String service_id;
    private int condition;
    private int status;
}
