/*
 * Plain holder for one result row as strings: a clinic, a date, a time and a type. The no-argument
 * constructor leaves every field null for the setters to fill.
 */
package com.peltetra.rifki.dokterapk;

public class AbsentResultModel {
    private String stat;
    private String poliklinik;
    private String tgl;
    private String jam;
    private String poly_type;

    public AbsentResultModel() {
    }

    /**
     * Each argument goes to the field of the same name, and stat is left null.
     */
    public AbsentResultModel(String poliklinik, String tgl, String jam, String poly_type) {
        this.poliklinik = poliklinik;
        this.tgl = tgl;
        this.jam = jam;
        this.poly_type = poly_type;
    }
    public String getPoliklinik() {
        return poliklinik;
    }

    public void setPoliklinik(String poliklinik) {
        this.poliklinik = poliklinik;
    }

    public String getJam() {
        return jam;
    }

    public void setJam(String jam) {
        this.jam = jam;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    public String getPoly_type() {
        return poly_type;
    }

    public void setPoly_type(String poly_type) {
        this.poly_type = poly_type;
    }
}
