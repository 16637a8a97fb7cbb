/*
 * Carries only the fields set by BaseRequest, under the method name AdvertOrigin.
 */
package unnamed;

@ApiMethod(methodName = "AdvertOrigin")
public final class AdvertOriginRequest extends BaseRequest {
}
