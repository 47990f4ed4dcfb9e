/*
 * Carries one scheduled operation as six strings, filled through the setters after construction;
 * the default constructor leaves every field null until it is set.
 */
package com.peltetra.rifki.dokterapk;

/**
 * One scheduled operation, which TabOK fetches, DataBaseHandler stores and CustomListOkAdapter
 * lists.
 */
public class Operasi {
    private String nama_pasien;
    private String no_rm;
    /**
     * CustomListOkAdapter shows this behind a "Jadwal : " label, and CustomViewsTest checks that
     * an empty value yields just the label.
     */
    private String jdw_order_operasi;
    private String poliklinik;
    private String kamar;
    private String tindakan_operasi;

    public String getNama_pasien() {
        return nama_pasien;
    }

    public void setNama_pasien(String nama_pasien) {
        this.nama_pasien = nama_pasien;
    }

    public String getNo_rm() {
        return no_rm;
    }

    public void setNo_rm(String no_rm) {
        this.no_rm = no_rm;
    }

    public String getJdw_order_operasi() {
        return jdw_order_operasi;
    }

    public void setJdw_order_operasi(String jdw_order_operasi) {
        this.jdw_order_operasi = jdw_order_operasi;
    }

    public String getPoliklinik() {
        return poliklinik;
    }

    public void setPoliklinik(String poliklinik) {
        this.poliklinik = poliklinik;
    }

    public String getKamar() {
        return kamar;
    }

    public void setKamar(String kamar) {
        this.kamar = kamar;
    }

    public String getTindakan_operasi() {
        return tindakan_operasi;
    }

    public void setTindakan_operasi(String tindakan_operasi) {
        this.tindakan_operasi = tindakan_operasi;
    }
}
