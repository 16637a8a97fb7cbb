/*
 * Names the server method for a request class; runtime retention lets BaseRequest read it by
 * reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMethod {

    /**
     * 方法名称
     *
     */
    String methodName();
}
