/*
 * Response carrying a single info string.
 */
package unnamed;

public final class InfoData extends BaseResponse {
    private String info;
}
