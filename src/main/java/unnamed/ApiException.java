/*
 * Checked exception pairing an integer code with a message; the message also goes to Exception, so
 * getMessage returns it.
 */
package unnamed;

public class ApiException extends Exception {

    private final int code;

    private final String message;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.message = msg;
    }

}
