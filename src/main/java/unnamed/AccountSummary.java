/*
 * Response holding three Joda Money amounts: account, closed and notsettled.
 */
package unnamed;

import org.joda.money.Money;

public final class AccountSummary extends BaseResponse {
    private Money account;
    private Money closed;
    private Money notsettled;

}
