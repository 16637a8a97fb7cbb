/*
 * ApiException subtype that passes its numeric code and message unchanged to the parent.
 */
package unnamed;

public final class ApiErrorException extends ApiException {

    public ApiErrorException(int code, String msg) {
        super(code, msg);
    }

}
