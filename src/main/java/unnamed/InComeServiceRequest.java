/*
 * Request for the InComeService method, holding a single saler_id field.
 */
package unnamed;

@ApiMethod(methodName = "InComeService")
public final class InComeServiceRequest extends BaseRequest {
    private long saler_id;
}
