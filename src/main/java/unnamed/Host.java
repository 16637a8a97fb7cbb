/*
 * Singleton holder for a Provider interface that supplies a HostService.
 */
package unnamed;

public final class Host {

    public interface Provider {

        HostService get();
    }

    public static Host instance = null;

    static {
        new Host();
    }

    private Host() {
        instance = this;
    }
}
