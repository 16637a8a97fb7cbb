/*
 * Response describing one task: title, saler and phone, location, three Date fields, remark, mode
 * and content. The id, admin_id and status fields are private and have no accessors here.
 */
package unnamed;

import java.util.Date;

public final class TaskDetail extends BaseResponse {
    public long advert_experience_id;
    public String title;
    public String saler_name;
    public String phone;
    public String location;
    public Date task_time;
    public Date follow_time;
    public Date create_at;
    public String remark;
    public String mode;
    public String content;
    private long id;
    private long admin_id;
    private int status;
}
