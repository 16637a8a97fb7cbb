/*
 * Robolectric tests of the paged list framework. They use a fragment host with a String row
 * delegate and a scripted presenter. Pager replays a queue of canned pages or errors and records
 * each page number it is asked for, so one test can check how pages advance, how errors are
 * handled and how the spinners end. Other tests check that the adapter and refresh layout follow a
 * recreated view, that the delegates manager picks a delegate by item type, and that a row click
 * reaches onItemClick.
 */
package com.garravio.base.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import com.valrelix.saler.AppTest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import rx.Observable;
import unnamed.AdapterDelegate;
import unnamed.AdapterDelegatesManager;
import unnamed.BindableViewHolder;
import unnamed.PagedResponse;
import unnamed.R;

public class ListFrameworkTest extends AppTest {

    /**
     * Row delegate for String items: it inflates the platform one-line list layout and writes the
     * item into its text1 view.
     */
    public static class Row extends BindableViewHolder<String> {
        public Row() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        public boolean isForItem(Object item) {
            return item instanceof String;
        }

        @Override
        public void bindItemContent(String item) {
            setText(android.R.id.text1, item);
        }
    }

    /**
     * Presenter whose requests are scripted: each createRequest takes the next entry of answers,
     * turning a Throwable into a failing Observable and anything else into a single PagedResponse.
     */
    public static class Pager extends SimpleListPresenter<PagedResponse, ListHost> {
        final ArrayDeque<Object> answers = new ArrayDeque<>();
        final List<Integer> asked = new ArrayList<>();

        /**
         * Kept false because pagesAdvanceOnResultsAndStayOnErrors asserts the exact asked list, so
         * no request beyond the test's own refresh and loadPage calls may use up an answer.
         */
        @Override
        public boolean isAutoRefresh() {
            return false;
        }

        @Override
        public Observable<PagedResponse> createRequest() {
            // Records the page the presenter is on when the request is made; answers.remove()
            // throws NoSuchElementException if there are more requests than queued answers.
            asked.add(getPage().page);
            Object answer = answers.remove();
            return answer instanceof Throwable ? Observable.error((Throwable) answer) : Observable.just((PagedResponse) answer);
        }
    }

    public static class ListHost extends SingleTypePageListFragment<String> {
        String clicked;

        @Override
        public AdapterDelegate<String> createAdapterDelegate() {
            return new Row();
        }

        /**
         * Finds the Pager by the tag pager before adding a new one, so repeated calls, such as the
         * test's own host.createPresenter(), return the instance added the first time; commitNow
         * makes it findable at once.
         */
        @Override
        public Pager createPresenter() {
            Fragment presenter = getFm().findFragmentByTag("pager");
            if (presenter == null) {
                presenter = new Pager();
                getFm().beginTransaction().add(presenter, "pager").commitNowAllowingStateLoss();
            }
            return (Pager) presenter;
        }

        @Override
        public void onItemClick(String item) {
            clicked = item;
        }
    }

    /**
     * Starts a FragmentActivity, adds the host to its content view and idles the main looper until
     * the fragment has a view, failing after 10 s.
     */
    private ListHost start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListHost host = new ListHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        idleUntil(() -> host.getView() != null);
        return host;
    }

    private static PagedResponse page(int total, int size, int page) {
        PagedResponse res = new PagedResponse();
        res.total = total;
        res.size = size;
        res.page = page;
        return res;
    }

    @Test
    public void pagesAdvanceOnResultsAndStayOnErrors() {
        ListHost host = start();
        Pager pager = host.createPresenter();
        pager.answers.addAll(Arrays.asList(page(45, 20, 1), page(45, 20, 2), page(45, 20, 3),
                new RuntimeException("down"), new RuntimeException("down"), page(45, 20, 1)));
        // Trace with 45 items at 20 per page. Refresh asks for page 1 and moves on to 2. Loading
        // pages 2 and 3 moves on to 4, and then no next page is left because 3 pages cover 45
        // items. The error while asking for page 4 keeps the page at 4. A failed refresh still
        // asks for page 1, and the last refresh asks for 1 again and lands on 2.
        pager.refresh();
        assertEquals(2, pager.getPage().page);
        assertTrue(host.hasNextPage());
        pager.loadPage();
        assertTrue("a partial last page is still to come", host.hasNextPage());
        pager.loadPage();
        assertFalse(host.hasNextPage());
        assertEquals(4, pager.getPage().page);
        // Marks a load-more as running so the test can see the failure clear it.
        host.setLoadingMore(true);
        pager.loadPage();
        assertEquals("an error leaves the page", 4, pager.getPage().page);
        assertFalse("a failed load-more can be asked again", host.isLoadingMore());
        host.getSrl().setRefreshing(true);
        pager.refresh();
        assertFalse("a failed refresh stops the spinner", host.getSrl().isRefreshing());
        pager.refresh();
        assertEquals(Arrays.asList(1, 2, 3, 4, 1, 1), pager.asked);
        assertEquals(2, pager.getPage().page);
    }

    @Test
    public void listAndSpinnerFollowARecreatedView() {
        ListHost host = start();
        // Detaching and then attaching destroys and recreates the fragment's view, so the
        // assertions check that the new RecyclerView has the same adapter and that getSrl returns
        // the new layout's view.
        host.getFragmentManager().beginTransaction().detach(host).commitNow();
        host.getFragmentManager().beginTransaction().attach(host).commitNow();
        RecyclerView shown = host.getView().findViewById(android.R.id.list);
        assertSame(host.getAdapter(), shown.getAdapter());
        assertSame(host.getView().findViewById(R.id.srl), host.getSrl());
    }

    @Test
    public void managerPicksTheDelegateForTheItem() {
        Row strings = new Row();
        AdapterDelegate<Integer> numbers = new BindableViewHolder<Integer>(android.R.layout.simple_list_item_1) {
            @Override
            public boolean isForItem(Object item) {
                return item instanceof Integer;
            }

            @Override
            public void bindItemContent(Integer item) {
            }
        };
        // The manager is expected to use each delegate's hashCode as its view type and to throw
        // IllegalArgumentException for a Double that no delegate claims.
        AdapterDelegatesManager manager = new AdapterDelegatesManager().addDelegate(strings).addDelegate(numbers);
        assertEquals(strings.hashCode(), manager.getItemViewType("a"));
        assertEquals(numbers.hashCode(), manager.getItemViewType(3));
        assertThrows(IllegalArgumentException.class, () -> manager.getItemViewType(2.5));
    }

    @Test
    public void rowClickReachesBindItem() {
        ListHost host = start();
        host.setPageItems(Arrays.asList("a", "b", "c"));
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the test
        // idles until position 1 is bound before clicking it.
        idleUntil(() -> host.getListView().findViewHolderForAdapterPosition(1) != null);
        host.getListView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("b", host.clicked);
    }
}
