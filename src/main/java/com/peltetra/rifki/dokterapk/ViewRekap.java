package com.peltetra.rifki.dokterapk;

import android.widget.TextView;

/**
 * Plain holder of six TextView references, one for each Jumlah_ field, with no methods or
 * behaviour of its own.
 */
class ViewRekap {
    TextView Jumlah_Pasien_Rawat_Inap;
    TextView Jumlah_Pasien_Rawat_Jalan;
    TextView Jumlah_Pasien_Rawat_Darurat;
    TextView Jumlah_Visite_Pasien;
    TextView Jumlah_Transaksi_Visite;
    TextView Jumlah_Jadwal_Operasi;
}
