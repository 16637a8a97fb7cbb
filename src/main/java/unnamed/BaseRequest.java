/*
 * Base of every API request: it fixes version and platform, reads the session token, and takes the
 * method name from the runtime class's ApiMethod. That annotation is not @Inherited, so every
 * concrete subclass needs its own, or construction throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(methodName = "")
public class BaseRequest {
    public String token;
    private final String version;
    private final String platform;
    public String methodName;

    public BaseRequest() {
        this.version = "1.1.0";
        this.platform = "1";

        // falls back to an empty token when none can be read
        String token = "";

        String result;
        try {
            String userToken = UserSession.getToken();
            token = userToken;
            // A null token fails this check, and the catch turns that, like any getToken failure,
            // into an empty token.
            Intrinsics.checkExpressionValueIsNotNull(userToken, "UserModel.token()");
            result = token;
        } catch (Exception e) {
            result = "";
        }

        token = result;
        Intrinsics.checkExpressionValueIsNotNull(token, "ignoreException(\"\") { UserModel.token() }");


        this.token = token;
        this.methodName = ((ApiMethod) this.getClass().getAnnotation(ApiMethod.class)).methodName();
    }
}
