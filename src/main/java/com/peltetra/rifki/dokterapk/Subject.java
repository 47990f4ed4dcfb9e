/*
 * Public string fields that the list pages fill straight from JSON keys. Each page sets only the
 * fields it shows and leaves the others null.
 */
package com.peltetra.rifki.dokterapk;

public class Subject {

    public String  nama_pasien, no_rm, tgl_masuk, poli, tindakan_operasi, kamar, tipe_dokter, Jumlah_Visite_Pasien,
                    Jumlah_Pasien_Rawat_Jalan, Jumlah_Pasien_Rawat_Inap, Jumlah_Pasien_Rawat_Darurat, poly_type, jam,
                    Jumlah_Transaksi_Visite, Jumlah_Jadwal_Operasi, jdw_order_operasi ;
}
