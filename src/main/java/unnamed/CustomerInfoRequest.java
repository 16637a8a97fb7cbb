/*
 * Request for CustomerInfo that identifies a record by saler_id and experience_id; both are final
 * and set once.
 */
package unnamed;

@ApiMethod(methodName = "CustomerInfo")
public final class CustomerInfoRequest extends BaseRequest {

    private final long saler_id;
    private final long experience_id;

    public CustomerInfoRequest(long saler_id, long experience_id) {
        this.saler_id = saler_id;
        this.experience_id = experience_id;
    }
}
