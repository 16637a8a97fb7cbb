/*
 * Request for the ShareWeixin method with a single saler_id field.
 */
package unnamed;

@ApiMethod(methodName = "ShareWeixin")
public final class ShareWeixinRequest extends BaseRequest {
    private long saler_id;

}
