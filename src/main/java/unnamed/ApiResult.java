/*
 * Generic wrapper for a response: a code, message, version, timestamp and a typed data payload
 * read through getData.
 */
package unnamed;

public class ApiResult<T> {

    private transient T data;

    private String msg;

    /**
     * Starts at -1, so a result whose code was never filled reports -1.
     */
    private int code = -1;

    private String version;

    private long timestamp;

    public final int getCode() {
        return this.code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final T getData() {
        return this.data;
    }
}
