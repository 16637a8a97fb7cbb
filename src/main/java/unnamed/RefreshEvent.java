package unnamed;

/**
 * Posted when the customer lists must reload.
 */
public final class RefreshEvent {
}
