/*
 * Builds its output from the live views, not from the database: print walks each tab's rows or
 * view tree only after settle has let requests, background work and delayed reloads finish. The
 * server is stopped in finally, so a failed wait or timeout still frees the port for the next run.
 */
package com.peltetra.rifki.dokterapk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not a test: plain `mvn test` skips it): `mvn -q test -Dtest=DokterApkLauncher`.
 * Starts the hospital stand-in, opens MainActivity on a device with the doctor's IMEI (-Dimei=...),
 * swipes through the seven tabs and prints what each one shows, then goes back to the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class DokterApkLauncher {
    @Test
    public void start() throws Exception {
        HttpServer hospital = Host.startHospital();
        try {
            // Without -Dimei the first test IMEI is used. It must be set before MainActivity is
            // built, since onCreate reads it.
            Host.device(System.getProperty("imei", Host.ANDI));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            final ViewPager pager = main.findViewById(R.id.pager);
            // On a first run the pager gets its adapter only after the profile request is answered
            // and stored, so this can wait up to Host's 10 s limit.
            Host.idleUntil(() -> pager.getAdapter() != null);
            SectionsPagerAdapter tabs = (SectionsPagerAdapter) pager.getAdapter();
            for (int i = 0; i < tabs.getCount(); i++) {
                pager.setCurrentItem(i);
                settle();
                print(tabs.getPageTitle(i), tabs.getItem(i));
            }
            pager.setCurrentItem(0);
            settle();
            print("Profil (again, after the other tabs)", tabs.getItem(0));
            // File.length gives 0 when the file does not exist, so 0 bytes means no photo was
            // saved.
            File photo = new File(main.getFilesDir(), "dpjp_profilpic.png");
            System.out.println("Saved photo " + photo.getName() + ": " + photo.length() + " bytes");
        } finally {
            hospital.stop(0);
        }
    }

    /** Lets requests and background work finish, then lets the tabs' delayed reloads run. */
    private static void settle() throws InterruptedException {
        // Real time is used because Volley answers on its own threads. Idling in 20 ms steps for
        // 1.5 s lets their results reach the main looper before the fake clock moves on.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Host.advance(1000);
    }

    private static void print(CharSequence title, Fragment tab) {
        System.out.println("== " + title);
        if (tab instanceof ListFragment) {
            ListAdapter rows = ((ListFragment) tab).getListAdapter();
            // A tab whose adapter is not set yet prints as having no rows instead of failing.
            int count = rows == null ? 0 : rows.getCount();
            if (count == 0) System.out.println("   (no rows)");
            for (int i = 0; i < count; i++) {
                StringBuilder line = new StringBuilder();
                texts(rows.getView(i, null, ((ListFragment) tab).getListView()), line);
                System.out.println("   " + line);
            }
        } else {
            StringBuilder line = new StringBuilder();
            texts(tab.getView(), line);
            System.out.println("   " + line);
        }
    }

    private static void texts(View v, StringBuilder out) {
        // Walks the view tree depth-first, so texts appear in layout order, each followed by " |
        // ".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
