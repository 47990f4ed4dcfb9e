/*
 * Exercises DataBaseHandler's queries on a fresh Robolectric database in each test. It covers
 * which responses count as unsent or sent, how the count queries match types, and how the app info
 * and recap tables answer when empty or written twice. Unsent means exactly "N/A" and sent means
 * exactly "OK", so any other response, such as "QR TIDAK DIKENAL", is in neither list: 2 unsent, 1
 * sent.
 */
package com.peltetra.rifki.dokterapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {
    private DataBaseHandler db;

    @Before
    public void setUp() {
        db = new DataBaseHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unsentIsNaSentIsOkAndUpdateChangesOnlyTheRowOfItsId() {
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-PD01", "N/A", "t1"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-RI01", "N/A", "t2"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-IGD1", "OK", "t3"));
        db.AbsentInsert(new AbsentModel(Host.ANDI, "QR-XX", "QR TIDAK DIKENAL", "t4"));
        List<AbsentModel> unsent = db.AbsentListDataUnsent();
        assertEquals(2, unsent.size());
        assertEquals(1, db.AbsentListDataSent().size());

        AbsentModel second = unsent.get(1);
        // AbsentUpdate matches by id and returns the number of rows changed. The second unsent row
        // is QR-RI01, so afterwards only QR-PD01 stays unsent.
        assertEquals(1, db.AbsentUpdate(new AbsentModel(second.id, second.immei, second.qr, "OK", "t5")));
        assertEquals("QR-PD01", db.AbsentListDataUnsent().get(0).getQr());
        assertEquals(2, db.AbsentListDataSent().size());
        // The updated row comes before QR-IGD1 even though its new timestamp t5 sorts after t3, so
        // the sent list is not ordered by timestamp.
        assertEquals("QR-RI01", db.AbsentListDataSent().get(0).getQr());
    }

    @Test
    public void countsTakeOnlyTheirExactTypes() {
        // "rajal" is not counted by Absen_Irja while "IGD" is counted by Absen_Ugd. A KONSUL
        // patient in the IGD table does not count for Irja_Konsul, and RABER counts as neither
        // DPJP nor KONSUL.
        db.AbsentResultInsert(new AbsentResultModel("Poli", "2026-12-01", "08:00:00", "rajal"));
        db.AbsentResultInsert(new AbsentResultModel("IGD", "2026-12-01", "08:00:00", "IGD"));
        db.PatientIrjaInsert(new Patient("A", "Poli", "1", "2026-12-01 08:00:00", "RABER"));
        db.PatientIgdInsert(new Patient("B", "IGD", "2", "2026-12-01 08:00:00", "KONSUL"));
        assertEquals(0, db.Absen_Irja());
        assertEquals(1, db.Absen_Ugd());
        assertEquals(0, db.Irja_Dpjp() + db.Irja_Konsul());
        assertEquals(0, db.Ugd_Dpjp());
    }

    @Test
    public void appInfoIsFoundByImmeiAndUpdateChangesOnlyThePhoto() {
        // An unknown IMEI gives a model with null fields rather than null, which MainActivity's
        // first-run check relies on.
        assertNull(db.AppInfoRecordData(Host.ANDI).get_immei());
        db.AppInfoInsert(new AppModel("dr. Andi", "0812", Host.ANDI, "andi.png"));
        // Null name and phone in the update leave the stored ones unchanged, and an IMEI with no
        // row changes 0 rows.
        assertEquals(1, db.AppInfoUpdate(new AppModel(null, null, Host.ANDI, "baru.png")));
        assertEquals(0, db.AppInfoUpdate(new AppModel(null, null, Host.SARI, "baru.png")));
        AppModel app = db.AppInfoRecordData(Host.ANDI);
        assertEquals("dr. Andi 0812 baru.png", app.get_dokter() + " " + app.get_noHp() + " " + app.get_foto());
        assertNull(db.AppInfoRecordData(Host.SARI).get_immei());
    }

    @Test
    public void rekapKeepsItsFirstRow() {
        assertNull(db.RekapRecordData().getJml_kunjungan());
        db.RekapInsert(new RekapModel("4", "12"));
        // A second insert does not change what RekapRecordData returns: it still reads the first
        // row.
        db.RekapInsert(new RekapModel("5", "13"));
        RekapModel rekap = db.RekapRecordData();
        assertEquals("4 12", rekap.getJml_pasien_ranap() + " " + rekap.getJml_kunjungan());
    }
}
