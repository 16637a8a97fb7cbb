/*
 * Pairs a request with its base URL and a JsonCodec for its response type, which ApiRouteMap looks
 * up from the request's runtime class.
 */
package unnamed;

import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

public final class ApiRequest {
    final JsonCodec jsonCodec;
    final String url;
    final BaseRequest request;

    public ApiRequest(BaseRequest request, String url) {
        Intrinsics.checkParameterIsNotNull(request, "req");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.request = request;
        this.url = url;
        Type type = ApiRouteMap.instance.getResponseClass((Class) this.request.getClass());
        this.jsonCodec = new JsonCodec(type);
    }

}
