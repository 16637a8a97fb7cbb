/*
 * Request for CustomerChangeCondition carrying a saler_id, an experience_id and an integer
 * condition, all final and fixed at construction.
 */
package unnamed;

@ApiMethod(methodName = "CustomerChangeCondition")
public final class CustomerChangeConditionRequest extends BaseRequest {

    private final long saler_id;
    private final long experience_id;
    private final int condition;

    public CustomerChangeConditionRequest(long saler_id, long experience_id, int condition) {
        this.saler_id = saler_id;
        this.experience_id = experience_id;
        this.condition = condition;
    }
}
