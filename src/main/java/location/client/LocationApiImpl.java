package location.client;

import V0.f_2;

/**
 * Adds no members; it only makes this type an f_2.
 */
public final class LocationApiImpl implements f_2 {
}
