package com.bytedance.bdtracker;

import org.junit.runner.notification.RunListener;

import standin.StandInServer;

/** Starts the stand-in server (stubs/server) on a free port before any test and points the app at it. */
public class StandInServerListener extends RunListener {
    public StandInServerListener() throws Exception {
        if (System.getProperty(BaseApiClient.BASE_URL_PROPERTY) == null) {
            int port = StandInServer.start(0).port();
            System.setProperty(BaseApiClient.BASE_URL_PROPERTY, "http://localhost:" + port + "/");
        }
    }
}
