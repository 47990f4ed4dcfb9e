/*
 * Gathers the test side of the setup so every test drives the app the same way: the server on
 * HospitalStub.PORT, the device ID that MainActivity and the tabs read, and the main looper's
 * clock. There are two ways to make progress. idleUntil waits in real time for work on other
 * threads, and advance moves Robolectric's clock so postDelayed tasks run.
 */
package com.peltetra.rifki.dokterapk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import hospital.HospitalStub;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as the host (Robolectric) and the device: the stand-in, the IMEI, the clock. */
final class Host {
    static final String ANDI = "356938035643809";
    static final String SARI = "356938035643817";

    private Host() {}

    static HttpServer startHospital() throws Exception {
        return HospitalStub.start(HospitalStub.PORT, Paths.get("stubs/hospital"));
    }

    static Application device(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        // getDeviceId needs this permission; the ID set below is what TelephonyManager then
        // returns to the app.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(imei);
        return app;
    }

    /** Runs the main looper until done holds (responses, AsyncTask results), within 10 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Throwing AssertionError makes a stuck wait fail the test instead of hanging it.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the condition holds runs anything posted by the work that made it
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Volley network threads alive now, after the app's shared queue has started its own. */
    static long volleyThreads() {
        AppController.getInstance().getRequestQueue();
        // Calling getRequestQueue first makes the shared queue's dispatchers exist. A
        // before-and-after comparison then counts only extra queues started by the code under
        // test.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /**
     * Makes a tab visible as on a server slower than the tab's fixed delay: the app's requests go
     * out only after that delay's read of the local table has run.
     */
    static void answerAfterTheRead(Runnable makeVisible, long delay) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Stopped first so that requests the tab adds while becoming visible wait in the queue
        // until start is called.
        queue.stop();
        makeVisible.run();
        advance(delay);
        queue.start();
    }

    /** Lets the main looper's clock run on, so that postDelayed work runs. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Hosts a tab in an activity with the doctor's IMMEI argument, and makes it visible. */
    static <F extends Fragment> F show(F tab, String immei) {
        Bundle args = new Bundle();
        args.putString("IMMEI", immei);
        tab.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Set by hand because no ViewPager hosts the tab here; commitNow has already attached it
        // synchronously.
        tab.setUserVisibleHint(true);
        return tab;
    }
}
