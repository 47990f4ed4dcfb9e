/*
 * Checks in Robolectric that the custom views show exactly the data they are given. CustomDialog
 * must show its message and pass a button click to myListener, and CustomListLogAdapter must put
 * each AbsentModel field in its own TextView. The patient and operation adapters must show a time
 * they cannot parse as the plain text received. Every test builds its views on one shared Activity
 * that has been set up.
 */
package com.peltetra.rifki.dokterapk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dialogShowsItsMessageAndItsButtonReachesTheListener() {
        // A one-element array lets the anonymous listener count clicks; one performClick must give
        // exactly one count.
        final int[] clicks = {0};
        CustomDialog dialog = new CustomDialog(activity, "Absen tersimpan");
        dialog.myListener = new CustomDialog.myOnClickListener() {
            public void onButtonClick() {
                clicks[0]++;
            }
        };
        dialog.show();
        assertEquals("Absen tersimpan", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        dialog.findViewById(R.id.btn).performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void logAdapterShowsEachOfItsRows() {
        CustomListLogAdapter adapter = new CustomListLogAdapter(activity, Arrays.asList(
                new AbsentModel(Host.ANDI, "QR-PD01", "OK", "t1"),
                new AbsentModel(Host.SARI, "QR-RI01", "N/A", "t2"),
                new AbsentModel(Host.ANDI, "QR-IGD1", "QR TIDAK DIKENAL", "t3")));
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            // Null convertView and parent ask for a fresh row at each position rather than a
            // recycled one.
            View row = adapter.getView(i, null, null);
            AbsentModel m = (AbsentModel) adapter.getItem(i);
            assertEquals(m.getTimestamp(), ((TextView) row.findViewById(R.id.insert_time)).getText().toString());
            assertEquals(m.getImmei(), ((TextView) row.findViewById(R.id.immei_text)).getText().toString());
            assertEquals(m.getQr(), ((TextView) row.findViewById(R.id.qr)).getText().toString());
            assertEquals(m.getResponse(), ((TextView) row.findViewById(R.id.reponse)).getText().toString());
        }
    }

    @Test
    public void patientAndOperationRowsShowATimeTheyCannotReadAsItCame() {
        View patient = new CustomListPatientAdapter(activity, Arrays.asList(
                new Patient("Budi", "Ruang Melati", "00123401", "14-12-2026", "DPJP"))).getView(0, null, null);
        assertEquals("Masuk: 14-12-2026", ((TextView) patient.findViewById(R.id.tgl_masuk)).getText().toString());
        Operasi operasi = new Operasi();
        // An empty schedule string must leave just the label and raise no error.
        operasi.setJdw_order_operasi("");
        View row = new CustomListOkAdapter(activity, Arrays.asList(operasi)).getView(0, null, null);
        assertEquals("Jadwal : ", ((TextView) row.findViewById(R.id.jdw_order_operasi)).getText().toString());
    }
}
