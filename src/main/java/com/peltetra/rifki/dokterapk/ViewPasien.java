package com.peltetra.rifki.dokterapk;

import android.widget.TextView;

/**
 * Plain holder of five TextView references, with no methods or behaviour.
 */
class ViewPasien {
    TextView NomorRM;
    TextView NamaPasien;
    TextView Poliklinik;
    TextView TipeDokter;
    TextView TglMasuk;
}
