/*
 * Request for SmsLoginSaler carrying just a mobile number set at construction.
 */
package unnamed;

@ApiMethod(methodName = "SmsLoginSaler")
public final class SmsLoginSalerRequest extends BaseRequest {
    private final String mobile;

    public SmsLoginSalerRequest(String mobile) {
        this.mobile = mobile;
    }

}
