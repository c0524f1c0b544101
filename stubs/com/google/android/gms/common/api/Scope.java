package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services OAuth scope: the scope's name.
 */
public final class Scope {

    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
