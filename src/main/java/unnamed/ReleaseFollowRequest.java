/*
 * Request for the ReleaseFollow method naming a saler_id and an experience_id, both fixed at
 * construction.
 */
package unnamed;

@ApiMethod(methodName = "ReleaseFollow")
public final class ReleaseFollowRequest extends BaseRequest {
    private final long saler_id;
    private final long experience_id;

    public ReleaseFollowRequest(long saler_id, long experience_id) {
        this.saler_id = saler_id;
        this.experience_id = experience_id;
    }
}
