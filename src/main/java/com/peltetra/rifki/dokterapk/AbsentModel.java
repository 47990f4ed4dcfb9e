/*
 * Holds one scan row as plain fields that DataBaseHandler and the list adapters read; the fields
 * are package-visible, so same-package code such as the tests reads id, immei and qr directly
 * instead of through the getters.
 */
package com.peltetra.rifki.dokterapk;

/**
 * One visit scan kept in the absents table: the device's immei, the scanned qr, the server's
 * response ('N/A' while unsent) and the time it was stored.
 */
public class AbsentModel {
    int id;
    String immei;
    String qr;
    String response;
    String timestamp;

    public AbsentModel() {
    }

    public AbsentModel(String immei, String qr, String response, String timestamp) {
        this.immei = immei;
        this.qr = qr;
        this.response = response;
        this.timestamp = timestamp;
    }

    /**
     * Only this constructor sets id, and the others leave it at 0, so use it whenever the row must
     * be matched by id, as an AbsentUpdate call does.
     */
    public AbsentModel(int id, String immei, String qr, String response, String timestamp) {
        this(immei, qr, response, timestamp);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImmei() {
        return immei;
    }

    public void setImmei(String immei) {
        this.immei = immei;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
