/*
 * Carries two summary counts, inpatients and visits, as strings. No parsing or range check happens
 * here, so any text the caller passes is kept as it is.
 */
package com.peltetra.rifki.dokterapk;

public class RekapModel {

    String jml_pasien_ranap;
    String jml_kunjungan;

    /**
     * Leaves both counts null until they are set.
     */
    public RekapModel(){

    }
    public RekapModel(String jml_pasien_ranap, String jml_kunjungan) {
        this.jml_pasien_ranap = jml_pasien_ranap;
        this.jml_kunjungan = jml_kunjungan;

    }

    public String getJml_pasien_ranap() {
        return jml_pasien_ranap;
    }

    public void setJml_pasien_ranap(String jml_pasien_ranap) {
        this.jml_pasien_ranap = jml_pasien_ranap;
    }

    public String getJml_kunjungan() {
        return jml_kunjungan;
    }

    public void setJml_kunjungan(String jml_kunjungan) {
        this.jml_kunjungan = jml_kunjungan;
    }


}
