/*
 * Base response carrying the total count plus the page number and size.
 */
package unnamed;

public class PagedResponse extends BaseResponse {
    public int total;
    public int page;
    public int size;
}
