/*
 * Keeps one webservice.WebService per sandbox in a static field and gives tests get, reset,
 * whileDown, await and settle. get starts the service on a free port on first call, puts its base
 * URL in the "webservice.url" system property, and checks that StaticDataUtil.BASEURL matches it.
 * whileDown stops the service and restarts it on the same port, so the URL the app has read stays
 * valid. await and settle run the Robolectric main looper, because the app's background calls
 * deliver their replies there.
 */
package com.miremex.quan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/**
 * Test helper: one stand-in web service (webservice.WebService) per test sandbox, on a free port.
 * TestApplicationUtil starts it before the first test, so that StaticDataUtil.BASEURL, read once
 * from the "webservice.url" property, points at it.
 */
public final class TestWebService {

    private static WebService service;

    /** The running service, started on first use. */
    public static synchronized WebService get() {
        if (service == null) {
            // Port 0 lets the service choose a free port; whileDown later reuses the chosen one.
            service = start(0);
            System.setProperty("webservice.url", service.baseUrl());
            // Read at once: a sandbox of another graphics mode sets the same property for its own service.
            assertEquals(service.baseUrl(), StaticDataUtil.BASEURL);
        }
        return service;
    }

    /** Drops every change the tests made: back to the seed data. */
    public static void reset() throws IOException {
        get().reset();
    }

    /** Runs the action while the service can't be reached, then starts it again, from the seed, on its port. */
    public static synchronized void whileDown(Runnable action) {
        int port = get().port();
        service.stop();
        try {
            action.run();
        } finally {
            // The restart is in finally, so a failing assertion inside the action still leaves the
            // service up for the next test.
            service = start(port);
        }
    }

    /** Runs the main looper until the condition holds (replies of asynchronous calls arrive there), for at most 10 s. */
    public static void await(BooleanSupplier done) {
        // Each pass idles the main looper and then sleeps 10 ms, so a reply that lands after 300
        // ms is seen on about the 30th pass. The condition is checked once more after the loop so
        // that the assertion reports the final state.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10000000);
        }
        assertTrue("no reply in 10 s", done.getAsBoolean());
    }

    /**
     * Runs the main looper until, for 100 ms, it has nothing to run and no other thread runs the
     * app's code. A reply that lands while the next test sets up finds no application there.
     */
    public static void settle() {
        Thread self = Thread.currentThread();
        // The time is held in an array so the lambda can move it. Pending looper work, or any
        // other thread with a com.miremex.quan frame on its stack, restarts the 100 ms quiet
        // window.
        long[] quietSince = {System.currentTimeMillis()};
        await(() -> {
            if (!shadowOf(Looper.getMainLooper()).isIdle() || Thread.getAllStackTraces().entrySet().stream()
                    .anyMatch(thread -> thread.getKey() != self && Arrays.stream(thread.getValue())
                            .anyMatch(frame -> frame.getClassName().startsWith("com.miremex.quan.")))) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] >= 100;
        });
    }

    private static WebService start(int port) {
        try {
            return WebService.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
