/*
 * Request for the CreateCustomerCheck method, carrying only a phone string fixed at construction.
 */
package unnamed;

@ApiMethod(methodName = "CreateCustomerCheck")
public final class CreateCustomerCheckRequest extends BaseRequest {

    private final String phone;

    public CreateCustomerCheckRequest(String phone) {
        this.phone = phone;
    }
}
