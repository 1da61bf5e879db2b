/*
 * Tests of the login round trip against a local HTTP server, and of how Common picks addresses by
 * run mode and falls back to defaults while the switches are unset.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformLoginTest {
    @After
    public void reset() {
        // Everything here is JVM-wide static state, including the proxy properties, so each test
        // puts it back for the next one.
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 1;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static LoginActivity startAgainst(int port, BooleanSupplier done) throws InterruptedException {
        Common.RUN_MODE = 0;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Polls for up to 5 seconds (200 × 25 ms) and returns even if the condition never holds,
        // so callers assert the outcome themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        return splash;
    }

    @Test
    public void loginTakesServerSwitches() throws Exception {
        // Port 0 takes a free port; the server replies with ad_flag 0 and module_flag 2.
        HttpServer server = GameServer.start(0, 0, 2);
        try {
            // Waits on MODULE_FLAG because login writes it after AD_FLAG, so once it changes both
            // are set.
            startAgainst(server.getAddress().getPort(), () -> Common.MODULE_FLAG != -1);
        } finally {
            server.stop(0);
        }
        assertEquals(0, Common.AD_FLAG);
        assertEquals(2, Common.MODULE_FLAG);
        assertEquals(0, Common.getAdFlag());
    }

    @Test
    public void failedLoginIsLoggedAndSplashGoesOn() throws Exception {
        int port;
        // Binding then closing a socket yields a local port with nothing listening, so the login
        // connection is refused.
        try (ServerSocket unused = new ServerSocket(0)) {
            port = unused.getLocalPort();
        }
        BooleanSupplier refusedLogged = () -> ShadowLog.getLogsForTag("LoginActivity").stream()
                .anyMatch(log -> log.msg.contains("ConnectException"));
        LoginActivity splash = startAgainst(port, refusedLogged);
        assertTrue(refusedLogged.getAsBoolean());
        assertEquals(-1, Common.AD_FLAG);
        assertEquals(-1, Common.MODULE_FLAG);
        // A failed login leaves both switches at -1, yet the splash still finishes once its
        // 3-second countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void addressesFollowRunModeAndSwitchesFallBackWhileUnset() {
        for (int mode = 0; mode <= 1; mode++) {
            Common.RUN_MODE = mode;
            String host = mode == 0 ? "http://test." : "http://game.";
            // Only the login address switches to https in mode 1; the notice, exception and
            // callback addresses stay on plain http.
            assertTrue(Common.getLoginAddr().startsWith(mode == 0 ? host : "https://game."));
            for (String address : new String[] {Common.getNoticeAddr(),
                    Common.getExceptionAddr(), Common.getCallBackUrl()}) {
                assertTrue(address.startsWith(host));
            }
        }
        // After reset both switches are -1, and the getters then return the defaults.
        assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
        assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
    }
}
