/*
 * Tests LogActivity against the absents table of the same Robolectric database it reads, with the
 * device set to the first test IMEI. Each open builds a new activity, so its list reflects the
 * table as it is at that moment. Rows are read back as Cursor items by column name, since the
 * list's adapter is cursor-backed.
 */
package com.peltetra.rifki.dokterapk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {
    private DataBaseHandler db;

    @Before
    public void setUp() {
        db = new DataBaseHandler(Host.device(Host.ANDI));
    }

    private LogActivity open() {
        return Robolectric.buildActivity(LogActivity.class).setup().get();
    }

    private static ListView list(LogActivity log) {
        return log.findViewById(R.id.listViewLog);
    }

    private static String row(ListView list, int position, String column) {
        Cursor c = (Cursor) list.getAdapter().getItem(position);
        // getColumnIndexOrThrow makes a renamed column fail the test instead of returning -1.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    @Test
    public void listsTheStoredScansOrTheEmptyViewWhenNone() {
        LogActivity empty = open();
        assertEquals(0, list(empty).getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textViewEmpty).getVisibility());

        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-RI01", "OK", "t2"));
        LogActivity log = open();
        // insertLog adds one row, so a fresh activity lists the two inserted scans plus that one:
        // 3.
        log.insertLog();
        log = open();
        assertEquals(3, list(log).getAdapter().getCount());
        assertEquals("QR-RI01 OK", row(list(log), 1, "qr") + " " + row(list(log), 1, "response"));
        assertEquals(View.GONE, log.findViewById(R.id.textViewEmpty).getVisibility());
    }

    @Test
    public void clearSentDropsEveryScanNotNa() {
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-RI01", "OK", "t2"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-XX", "QR TIDAK DIKENAL", "t3"));
        LogActivity log = open();
        // Clear sent keeps only "N/A" rows, so both "OK" and "QR TIDAK DIKENAL" go, although the
        // sent list counts only "OK".
        shadowOf(log).clickMenuItem(R.id.action_clear_sent);
        assertEquals(1, list(log).getAdapter().getCount());
        assertEquals("QR-PD01", row(list(log), 0, "qr"));
    }

    @Test
    public void doUpdateResendsTheUnsentScansAndListsTheAnswers() throws Exception {
        HttpServer hospital = Host.startHospital();
        try {
            db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
            db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-RI01", "N/A", "t2"));
            LogActivity log = open();
            // Counted before doUpdate, so the later equality shows that doUpdate sends through the
            // shared queue rather than starting its own.
            long threads = Host.volleyThreads();
            log.doUpdate();
            Host.idleUntil(() -> db.AbsentListDataSent().size() == 2);
            // Lets delayed work after the updates run before threads and rows are checked. The
            // list must refresh on this same activity, not only on reopen.
            Host.advance(500);
            assertEquals(threads, Host.volleyThreads());
            assertEquals(0, db.AbsentListDataUnsent().size());
            assertEquals(2, list(log).getAdapter().getCount());
            assertEquals("OK", row(list(log), 0, "response"));
        } finally {
            hospital.stop(0);
        }
    }
}
