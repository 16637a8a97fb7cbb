package unnamed;

/**
 * Request named CreateCustomerCheck; the phone given here is its only field.
 */
@RequestName(name = "CreateCustomerCheck")
public final class CreateCustomerCheckRequest extends BaseRequest {

    private final String phone;

    public CreateCustomerCheckRequest(String phone) {
        this.phone = phone;
    }
}
