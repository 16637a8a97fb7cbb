package unnamed;

import java.util.Date;

/**
 * Posted when a customer's settle date was saved.
 */
public final class SettleDateEvent {
    public final Date date;

    public SettleDateEvent(Date date) {
        this.date = date;
    }
}
