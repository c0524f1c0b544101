package app.location;

/**
 * A marker type of LocationServices; it declares no members.
 */
public interface ApiSettingsFactory {
}
