/*
 * Checked exception for network failures; the public constructor always uses a fixed default
 * message.
 */
package unnamed;

public final class NetworkException extends Exception {

    private final String message;

    private NetworkException(String msg) {
        super(msg);
        this.message = msg;
    }

    public NetworkException() {
        this("网络错误");
    }
}
