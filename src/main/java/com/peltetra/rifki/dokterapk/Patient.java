/*
 * Holds one patient row as five strings: name, record number, admission date, clinic and doctor
 * type. TabIgd fills one through the setters for each object in a server reply and passes it to
 * DataBaseHandler to be stored.
 */
package com.peltetra.rifki.dokterapk;

public class Patient {

    private String poliklinik;
    private String no_rm;
    private String tgl_masuk;
    private String nama_pasien;
    private String tipe_dokter;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public Patient() {
    }

    /**
     * The parameters come in a different order from the fields: name first, then clinic, record
     * number, admission date and doctor type.
     */
    public Patient(String nama_pasien, String poliklinik, String no_rm,
                   String tgl_masuk, String tipe_dokter) {

        this.nama_pasien = nama_pasien;
        this.poliklinik = poliklinik;
        this.no_rm = no_rm;
        this.tgl_masuk = tgl_masuk;
        this.tipe_dokter = tipe_dokter;


    }

    public String getPoliklinik() {
        return poliklinik;
    }

    public void setPoliklinik(String poliklinik) {
        this.poliklinik = poliklinik;
    }

    public String getNo_rm() {
        return no_rm;
    }

    public void setNo_rm(String no_rm) {
        this.no_rm = no_rm;
    }

    public String getTgl_masuk() {
        return tgl_masuk;
    }

    public void setTgl_masuk(String tgl_masuk) {
        this.tgl_masuk = tgl_masuk;
    }

    public String getNama_pasien() {

        return nama_pasien;
    }

    public void setNama_pasien(String nama_pasien) {
        this.nama_pasien = nama_pasien;
    }

    public String getTipe_dokter() {
        return tipe_dokter;
    }

    public void setTipe_dokter(String tipe_dokter) {
        this.tipe_dokter = tipe_dokter;
    }
}
