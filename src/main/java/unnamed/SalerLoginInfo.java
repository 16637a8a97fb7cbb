/*
 * Login response carrying id, mobile, title, icon and token.
 */
package unnamed;

public final class SalerLoginInfo extends BaseResponse {

    public long id;

    private String mobile;

    public String title;

    public String icon;

    public String token;
}
