/*
 * Request for the ReceiveCoustomer method naming a saler_id and an experience_id, both final and
 * set once.
 */
package unnamed;

@ApiMethod(methodName = "ReceiveCoustomer")
public final class ReceiveCustomerRequest extends BaseRequest {

    private final long saler_id;
    private final long experience_id;

    public ReceiveCustomerRequest(long saler_id, long experience_id) {
        this.saler_id = saler_id;
        this.experience_id = experience_id;
    }
}
