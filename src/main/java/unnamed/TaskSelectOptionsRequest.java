/*
 * Request for the TaskSelectOptions method, adding no parameters to BaseRequest.
 */
package unnamed;

@ApiMethod(methodName = "TaskSelectOptions")
public final class TaskSelectOptionsRequest extends BaseRequest {
}
