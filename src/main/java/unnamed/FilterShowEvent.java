package unnamed;

/**
 * Shows the customer filter panel.
 */
public final class FilterShowEvent {
}
