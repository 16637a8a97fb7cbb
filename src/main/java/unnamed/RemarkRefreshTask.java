package unnamed;

/**
 * Posted to the remark list's refresh layout: once the view has run it, the list is refreshed.
 */
public final class RemarkRefreshTask implements Runnable {
    private final RemarkLayout.Host host;

    public RemarkRefreshTask(RemarkLayout.Host host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.onRefresh();
    }
}
