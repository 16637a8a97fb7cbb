package unnamed;

/**
 * Posted when the login screen closes without a session.
 */
public final class LoggedOutEvent {
}
