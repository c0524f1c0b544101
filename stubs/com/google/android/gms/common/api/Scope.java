package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services OAuth scope, named by its uri; nothing reads it here.
 */
public final class Scope {

    public Scope(String uri) {
    }
}
