/*
 * Response with the title, content, link and images strings used for sharing.
 */
package unnamed;

public final class ShareContent extends BaseResponse {
    private String title;
    private String content;
    private String link;
    private String images;
}
