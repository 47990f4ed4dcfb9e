/*
 * Covers both branches of MainActivity's start. With no stored profile it fetches one from the
 * server and stores it before showing seven titled tabs. With a stored profile it shows the tabs
 * at once. The server runs around every test, and the second test stops it first, so any request
 * there would fail.
 */
package com.peltetra.rifki.dokterapk;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer hospital;

    @Before
    public void setUp() throws Exception {
        hospital = Host.startHospital();
    }

    @After
    public void tearDown() {
        hospital.stop(0);
    }

    @Test
    public void firstRunStoresTheProfileAndShowsTheSevenTabs() throws Exception {
        Host.device(Host.ANDI);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = main.findViewById(R.id.pager);
        // The adapter appears only after the profile answer is stored, so waiting for it also
        // waits for the database write.
        Host.idleUntil(() -> pager.getAdapter() != null);

        AppModel stored = new DataBaseHandler(main).AppInfoRecordData(Host.ANDI);
        assertEquals("dr. Andi Wijaya, Sp.PD", stored.get_dokter());
        assertEquals("081234567001", stored.get_noHp());
        assertEquals("andi.png", stored.get_foto());
        String[] titles = {"Profil", "Absen Visite", "Pasien Ranap", "Pasien Rajal", "Pasien IGD",
                "Transaksi Visite", "Jadwal Operasi"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
    }

    @Test
    public void laterStartUsesTheStoredProfileWithoutARequest() throws Exception {
        hospital.stop(0);
        new DataBaseHandler(Host.device(Host.SARI)).AppInfoInsert(new AppModel("dr. Sari", "0812", Host.SARI, "sari.png"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        // No wait is needed, because the stored row lets onCreate set the adapter during setup.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("dr. Sari", ((SectionsPagerAdapter) pager.getAdapter())._app.get_dokter());
    }
}
