package unnamed;

/**
 * Request named StaticHtml; it carries no fields of its own.
 */
@RequestName(name = "StaticHtml")
public final class StaticHtmlRequest extends BaseRequest {
}
