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
            View row = adapter.getView(i, null, null);
            AbsentModel m = (AbsentModel) adapter.getItem(i);
            assertEquals(m.getTimestamp(), ((TextView) row.findViewById(R.id.insert_time)).getText().toString());
            assertEquals(m.getImmei(), ((TextView) row.findViewById(R.id.immei_text)).getText().toString());
            assertEquals(m.getQr(), ((TextView) row.findViewById(R.id.qr)).getText().toString());
            assertEquals(m.getResponse(), ((TextView) row.findViewById(R.id.reponse)).getText().toString());
        }
    }
}
