/*
 * Request for the StaticHtml method; it adds no parameters to BaseRequest.
 */
package unnamed;

@ApiMethod(methodName = "StaticHtml")
public final class StaticHtmlRequest extends BaseRequest {
}
