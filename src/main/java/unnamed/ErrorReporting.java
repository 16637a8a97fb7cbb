/*
 * Paging view contract that also exposes an error handler as an Rx action.
 */
package unnamed;

import rx.functions.Action1;

public interface ErrorReporting extends PagingContract.RefreshPaging, PagingContract.PageList {
    Action1<Throwable> getErrors();
}
