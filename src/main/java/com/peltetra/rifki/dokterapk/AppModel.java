/*
 * Plain holder for four string values keyed to one device: a name, a phone number, the immei value
 * and a photo value, each with a getter and setter.
 */
package com.peltetra.rifki.dokterapk;

public class AppModel {
    String _immei;
    String _dokter;
    String _noHp;
    String _foto;

    /**
     * The parameter order (dokter, noHp, immei, foto) differs from the field order, so callers
     * must pass arguments in this order and not in declaration order.
     */
    public AppModel(String _dokter, String _noHp, String _immei,String _foto) {
        this._immei = _immei;
        this._dokter = _dokter;
        this._noHp = _noHp;
        this._foto = _foto;
    }

    public String get_foto() {
        return _foto;
    }

    public void set_foto(String _foto) {
        this._foto = _foto;
    }

    public AppModel(){

    }


    public String get_dokter() {
        return _dokter;
    }

    public void set_dokter(String _dokter) {
        this._dokter = _dokter;
    }

    public String get_immei() {
        return _immei;
    }

    public void set_immei(String _immei) {
        this._immei = _immei;
    }

    public String get_noHp() {
        return _noHp;
    }

    public void set_noHp(String _noHp) {
        this._noHp = _noHp;
    }
}
