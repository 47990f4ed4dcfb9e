/*
 * Pairs a clinic code with its name as two strings, each read and written through its own getter
 * and setter.
 */
package com.peltetra.rifki.dokterapk;

public class PolyModel {
    String poly_code;
    String poly_name;

    public String getPoly_code() {
        return poly_code;
    }

    public void setPoly_code(String poly_code) {
        this.poly_code = poly_code;
    }

    public String getPoly_name() {
        return poly_name;
    }

    public void setPoly_name(String poly_name) {
        this.poly_name = poly_name;
    }

}
