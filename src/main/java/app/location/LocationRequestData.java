/*
 * Immutable holder of four values. Its public final fields are set once, in constructor argument
 * order, and never change; it has no logic and no checks.
 */
package app.location;

/**
 * The two ints and two longs LocationRequestCreator reads, fields 1 to 4 in that order.
 */
public final class LocationRequestData {

    public final int firstInt;
    public final int secondInt;
    public final long firstLong;
    public final long secondLong;

    public LocationRequestData(int firstInt, int secondInt, long firstLong, long secondLong) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }
}
