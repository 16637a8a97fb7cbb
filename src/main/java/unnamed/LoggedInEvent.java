package unnamed;

/**
 * Posted when the login screen closes with a session.
 */
public final class LoggedInEvent {
}
