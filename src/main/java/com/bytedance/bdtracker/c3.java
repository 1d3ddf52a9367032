package com.bytedance.bdtracker;

/**
 * Hook the login screen calls (a_4.P()) when a login has succeeded, before it routes on. Nothing in
 * the app says what more it does, so it does nothing.
 */
public final class c3 {
    public static final c3 a_4 = new c3();

    public final void P() {
    }
}
