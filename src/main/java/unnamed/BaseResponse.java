/*
 * Base of parsed responses; the transient json field is skipped by Java serialization and, by
 * default, by Gson.
 */
package unnamed;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public transient String json;
}
