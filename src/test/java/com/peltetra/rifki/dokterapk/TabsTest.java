package com.peltetra.rifki.dokterapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The seven tabs of MainActivity's pager, each fetched from the stand-in as the user swipes to it. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private HttpServer hospital;
    private DataBaseHandler db;

    @Before
    public void setUp() throws Exception {
        hospital = Host.startHospital();
        db = new DataBaseHandler(Host.device(Host.ANDI));
        db.AppInfoInsert(new AppModel("dr. Andi Wijaya, Sp.PD", "081234567001", Host.ANDI, "andi.png"));
    }

    @After
    public void tearDown() {
        hospital.stop(0);
    }

    private SectionsPagerAdapter open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (SectionsPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
    }

    /** Swipes from the tab before it to the tab at position, answered after the tab's own read, and waits until the rows are stored. */
    private ListAdapter swipeTo(int position, BooleanSupplier stored) throws Exception {
        SectionsPagerAdapter tabs = open();
        final ViewPager pager = tabs.tab1.getActivity().findViewById(R.id.pager);
        pager.setCurrentItem(position - 1);
        Host.answerAfterTheRead(() -> pager.setCurrentItem(position), 1000);
        Host.idleUntil(stored);
        return ((ListFragment) tabs.getItem(position)).getListAdapter();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheDoctorTheCountsOfTheStoredTablesAndSavesThePhoto() throws Exception {
        for (String type : new String[] {"RAJAL", "RAJAL", "RANAP"}) {
            db.AbsentResultInsert(new AbsentResultModel("Poli", "2026-12-01", "08:00:00", type));
        }
        for (String tipe : new String[] {"DPJP", "KONSUL", "RABER"}) {
            db.PatientIrnaInsert(new Patient("A", "Ruang", "1", "2026-12-01 08:00:00", tipe));
        }
        for (String tipe : new String[] {"DPJP", "KONSUL", "KONSUL"}) {
            db.PatientIrjaInsert(new Patient("B", "Poli", "2", "2026-12-01 08:00:00", tipe));
        }
        db.PatientIgdInsert(new Patient("C", "IGD", "3", "2026-12-01 08:00:00", "DPJP"));
        SectionsPagerAdapter tabs = open();
        final File photo = new File(tabs.tab1.getActivity().getFilesDir(), "dpjp_profilpic.png");
        Host.idleUntil(photo::exists);

        View profile = tabs.tab1.getView();
        assertEquals("dr. Andi Wijaya, Sp.PD", text(profile, R.id.dokter));
        assertEquals("2 1 0", text(profile, R.id.absen_rajal) + " " + text(profile, R.id.absen_ranap) + " " + text(profile, R.id.absen_ugd));
        assertEquals("1 1 1", text(profile, R.id.dpjp_rajal) + " " + text(profile, R.id.dpjp_ranap) + " " + text(profile, R.id.dpjp_ugd));
        assertEquals("2 1", text(profile, R.id.konsul_rajal) + " " + text(profile, R.id.konsul_ranap));
        assertEquals("1", text(profile, R.id.raber_ranap));
        assertTrue(photo.length() > 0);
    }

    @Test
    public void profileBecomingVisibleAgainReloadsThePhotoEvenWhenTheUserLeavesFirst() throws Exception {
        db.AppInfoUpdate(new AppModel(null, null, Host.ANDI, "lama.png"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        main.pause().stop().destroy();
        final File photo = new File(main.get().getFilesDir(), "dpjp_profilpic.png");
        Host.idleUntil(() -> photo.exists() && "andi.png".equals(db.AppInfoRecordData(Host.ANDI).get_foto()));
    }

    @Test
    public void absenVisiteListsTheDoctorsAttendance() throws Exception {
        ListAdapter rows = swipeTo(1, () -> db.AbsentResultListData().size() == 3);
        assertEquals(3, rows.getCount());
        AbsentResultModel first = (AbsentResultModel) rows.getItem(0);
        assertEquals("Ruang Melati 2026-11-28 07:10:00 RANAP", first.getPoliklinik() + " " + first.getTgl() + " " + first.getJam() + " " + first.getPoly_type());
    }

    @Test
    public void pasienRanapListsTheDoctorsInpatients() throws Exception {
        ListAdapter rows = swipeTo(2, () -> db.PatientListIrna().size() == 4);
        assertEquals(4, rows.getCount());
        assertEquals("Budi Santoso", ((Patient) rows.getItem(0)).getNama_pasien());
        assertEquals(2, db.Irna_Dpjp());
    }

    @Test
    public void pasienRajalListsTheDoctorsOutpatients() throws Exception {
        ListAdapter rows = swipeTo(3, () -> db.PatientListIrja().size() == 4);
        assertEquals(4, rows.getCount());
        assertEquals("KONSUL", ((Patient) rows.getItem(2)).getTipe_dokter());
    }

    @Test
    public void pasienIgdSkipsAPatientWithoutAPolyAndStoresTheOthers() throws Exception {
        ListAdapter rows = swipeTo(4, () -> db.PatientListIgd().size() == 3);
        assertEquals(3, db.PatientListIgd().size());
        assertEquals(3, rows.getCount());
        assertEquals("Fitri Handayani", ((Patient) rows.getItem(2)).getNama_pasien());
    }

    @Test
    public void transaksiVisiteListsTheDoctorsTransactions() throws Exception {
        ListAdapter rows = swipeTo(5, () -> db.PatientListTrx().size() == 3);
        assertEquals(3, rows.getCount());
        Patient first = (Patient) rows.getItem(0);
        assertEquals("Budi Santoso 2026-12-11 07:30:00 Visite Dokter Spesialis", first.getNama_pasien() + " " + first.getTgl_masuk() + " " + first.getTipe_dokter());
    }

    @Test
    public void jadwalOperasiListsTheDoctorsOperations() throws Exception {
        ListAdapter rows = swipeTo(6, () -> db.PatientListOk().size() == 2);
        assertEquals(2, rows.getCount());
        Operasi first = (Operasi) rows.getItem(0);
        assertEquals("Ahmad Fauzi 2026-12-16 09:00 OK 2", first.getNama_pasien() + " " + first.getJdw_order_operasi() + " " + first.getKamar());
    }
}
