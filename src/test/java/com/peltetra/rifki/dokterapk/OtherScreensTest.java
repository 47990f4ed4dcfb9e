/*
 * Each test starts the hospital server and sets the device to the first test IMEI, then checks the
 * result through the shared DataBaseHandler or the screen's adapter. Tabs are made visible through
 * Host.show. Waits use Host.idleUntil on a database or adapter condition, plus Host.advance where
 * a tab reloads after a delay. The push service and ThreadSyncronize tests also compare Volley
 * thread counts before and after, which shows they send through the shared queue.
 */
package com.peltetra.rifki.dokterapk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens and parts outside the pager, each run from its own start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private HttpServer hospital;
    private Application app;
    private DataBaseHandler db;

    @Before
    public void setUp() throws Exception {
        hospital = Host.startHospital();
        app = Host.device(Host.ANDI);
        db = new DataBaseHandler(app);
    }

    @After
    public void tearDown() {
        hospital.stop(0);
    }

    @Test
    public void konsulListsTheConsultedPatientsAndStartsThePushService() throws Exception {
        final TabKonsul tab = new TabKonsul();
        // The tab's read after 300 ms runs before any answer arrives, so the list must fill from
        // the later sync and not from that first read.
        Host.answerAfterTheRead(() -> Host.show(tab, Host.ANDI), 300);
        Host.idleUntil(() -> db.PatientListKonsul().size() == 3);
        assertEquals(3, tab.getListAdapter().getCount());
        assertEquals("Siti Aminah", ((Patient) tab.getListAdapter().getItem(0)).getNama_pasien());
        // Showing the tab also starts AbsentPushService, seen as the next service the application
        // started.
        assertEquals(AbsentPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void raberListsTheSharedCarePatientsAndStartsThePushService() throws Exception {
        final TabRaber tab = new TabRaber();
        Host.answerAfterTheRead(() -> Host.show(tab, Host.ANDI), 300);
        Host.idleUntil(() -> db.PatientListRaber().size() == 2);
        assertEquals(2, tab.getListAdapter().getCount());
        assertEquals("Wahyu Nugroho", ((Patient) tab.getListAdapter().getItem(1)).getNama_pasien());
        assertEquals(AbsentPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void patientTabSyncsAllTheDoctorsPatients() throws Exception {
        // The tab gets the second test IMEI as its IMMEI argument while the device keeps the
        // first.
        TabPatient tab = Host.show(new TabPatient(), Host.SARI);
        Host.idleUntil(() -> db.PatientListData().size() == 6);
        // The rows reach the list only on the tab's delayed reload, so the clock is moved on after
        // the table is full.
        Host.advance(1000);
        assertEquals(6, tab.getListAdapter().getCount());
        assertEquals("00223405", ((Patient) tab.getListAdapter().getItem(4)).getNo_rm());
    }

    @Test
    public void dataTabSyncsOnlyThisMonthsAttendance() throws Exception {
        for (String qr : new String[] {"QR-PD01", "QR-IGD1"}) {
            // Two visits are recorded through the server's SendDataVisite endpoint before the tab
            // opens; opening and closing the stream is enough to send the GET.
            new URL(app.getString(R.string.URI) + "/API/SendDataVisite.aspx?par=" + Host.ANDI + "&qr=" + qr).openStream().close();
        }
        TabData tab = Host.show(new TabData(), Host.ANDI);
        Host.idleUntil(() -> db.AbsentResultListData().size() == 2);
        Host.advance(1000);
        assertEquals(2, tab.getListAdapter().getCount());
        assertEquals("Instalasi Gawat Darurat", ((AbsentResultModel) tab.getListAdapter().getItem(1)).getPoliklinik());
    }

    @Test
    public void pushServiceSendsEveryUnsentScanAndAnUnknownQrStaysOutOfTheSentList() throws Exception {
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
        // Sent as "N/A" and then answered as unknown, QR-XX leaves the unsent list but never joins
        // the sent list, so 2 of the 3 rows end up sent.
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-XX", "N/A", "t2"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-RI02", "N/A", "t3"));
        long threads = Host.volleyThreads();
        Robolectric.buildService(AbsentPushService.class, new Intent(app, AbsentPushService.class)).create().startCommand(0, 1);
        Host.idleUntil(() -> db.AbsentListDataUnsent().isEmpty());
        assertEquals(2, db.AbsentListDataSent().size());
        assertEquals("QR-RI02", db.AbsentListDataSent().get(1).getQr());
        assertEquals(threads, Host.volleyThreads());
    }

    @Test
    public void pushServiceRestartedByTheSystemWithNoIntentStillSendsTheScans() throws Exception {
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
        // onStartCommand is called with a null intent and START_FLAG_RETRY, so the service must
        // find its work in the table, not in the intent.
        Robolectric.buildService(AbsentPushService.class).create().get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        Host.idleUntil(() -> db.AbsentListDataSent().size() == 1);
    }

    @Test
    public void pushServiceAnswersAMessageWithItReversed() throws Exception {
        final String[] answer = {null};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answer[0] = intent.getStringExtra(AbsentPushService.KEY_STRING_FROM_SERVICE);
            }
        }, new IntentFilter(AbsentPushService.ACTION_UPDATE_MSG));
        Robolectric.buildService(AbsentPushService.class, new Intent(app, AbsentPushService.class)).create().startCommand(0, 1);
        // The service answers on ACTION_UPDATE_MSG with the text reversed: "abc" gives "cba".
        app.sendBroadcast(new Intent(AbsentPushService.ACTION_MSG_TO_SERVICE).putExtra(AbsentPushService.KEY_MSG_TO_SERVICE, "abc"));
        Host.idleUntil(() -> answer[0] != null);
        assertEquals("cba", answer[0]);
    }

    @Test
    public void threadResendsTheUnsentScans() throws Exception {
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-BD01", "N/A", "t2"));
        long threads = Host.volleyThreads();
        // Takes the application and the server base URI and sends the unsent rows from its own
        // thread.
        new ThreadSyncronize(app, app.getString(R.string.URI)).start();
        Host.idleUntil(() -> db.AbsentListDataSent().size() == 2);
        assertEquals(0, db.AbsentListDataUnsent().size());
        assertEquals(threads, Host.volleyThreads());
    }

    @Test
    public void threadKeepsOneUnsentRowForAScanTheServerDidNotGet() throws Exception {
        // With the server stopped the send fails and the row is stored again under a new id. The
        // wait therefore watches the id, and exactly one row must remain, not a duplicate.
        hospital.stop(0);
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
        final int first = db.AbsentListDataUnsent().get(0).getId();
        new ThreadSyncronize(app, app.getString(R.string.URI)).start();
        Host.idleUntil(() -> db.AbsentListDataUnsent().get(0).getId() != first);
        assertEquals(1, db.AbsentListData().size());
    }

    @Test
    public void pagesProfileShowsTheDoctorsRecap() throws Exception {
        // Pages_profile takes the doctor from its "immei" extra, and its list holds one recap
        // Subject whose six counts are checked together.
        Pages_profile page = Robolectric.buildActivity(Pages_profile.class,
                new Intent(app, Pages_profile.class).putExtra("immei", Host.ANDI)).setup().get();
        final ListView list = page.findViewById(R.id.listView);
        Host.idleUntil(() -> list.getAdapter() != null);
        Subject rekap = (Subject) list.getAdapter().getItem(0);
        assertEquals("3 4 4 4 3 2", rekap.Jumlah_Visite_Pasien + " " + rekap.Jumlah_Pasien_Rawat_Jalan + " "
                + rekap.Jumlah_Pasien_Rawat_Inap + " " + rekap.Jumlah_Pasien_Rawat_Darurat + " "
                + rekap.Jumlah_Transaksi_Visite + " " + rekap.Jumlah_Jadwal_Operasi);
    }

    @Test
    public void pagesRajalListsTheDoctorsOutpatients() throws Exception {
        Pages_rajal page = Robolectric.buildActivity(Pages_rajal.class,
                new Intent(app, Pages_rajal.class).putExtra("immei", Host.SARI)).setup().get();
        final ListView list = page.findViewById(R.id.listView);
        Host.idleUntil(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("Yuni Astuti KONSUL", ((Subject) rows.getItem(1)).nama_pasien + " " + ((Subject) rows.getItem(1)).tipe_dokter);
    }

    @Test
    public void syncPolyStoresTheHospitalsPolys() throws Exception {
        // syncPoly takes no context; the wait counts rows in TABLE_POLY until all 5 polys from the
        // server are stored.
        new DataBaseInit().syncPoly();
        Host.idleUntil(() -> polyCount() == 5);
    }

    private int polyCount() {
        // Try-with-resources closes the cursor on each call, even when the read fails, since
        // idleUntil calls this repeatedly.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + DataBaseHandler.TABLE_POLY, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
