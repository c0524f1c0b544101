package location.client;

import V0.a_2;

/**
 * Adds no members; it only makes this type an a_2.
 */
public final class LocationApiAdapter implements a_2 {
}
