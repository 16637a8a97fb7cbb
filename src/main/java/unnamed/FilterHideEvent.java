package unnamed;

/**
 * Hides the customer filter panel.
 */
public final class FilterHideEvent {
}
