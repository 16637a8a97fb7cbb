package unnamed;

/**
 * Request named TaskSelectOptions, with no fields of its own.
 */
@RequestName(name = "TaskSelectOptions")
public final class TaskSelectOptionsRequest extends BaseRequest {
}
