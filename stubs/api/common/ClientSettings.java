package api.common;

/**
 * Stand-in for the Play services client settings (account, scopes). No caller reads any setting.
 */
public final class ClientSettings {
}
