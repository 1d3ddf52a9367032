package com.bytedance.bdtracker;

/**
 * Hook the login screen calls (INSTANCE.onLoginSuccess()) when a login has succeeded, before it routes on. Nothing in
 * the app says what more it does, so it does nothing.
 */
public final class LoginHook {
    public static final LoginHook INSTANCE = new LoginHook();

    public final void onLoginSuccess() {
    }
}
