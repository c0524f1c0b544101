package signin.api;

/**
 * Marks the SignInOptions constructor that its builder calls; it has no members.
 */
public final class ConstructorMarker {
}
