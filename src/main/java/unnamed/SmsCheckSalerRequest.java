/*
 * Request for SmsCheckSaler pairing a mobile number with a code, both fixed at construction.
 */
package unnamed;

@ApiMethod(methodName = "SmsCheckSaler")
public final class SmsCheckSalerRequest extends BaseRequest {
    private final String mobile;
    private final String code;

    public SmsCheckSalerRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

}
