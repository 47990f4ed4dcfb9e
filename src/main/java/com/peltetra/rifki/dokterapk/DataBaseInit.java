/*
 * Pulls attendance results, patients and poly entries from the server into the local
 * DataBaseHandler tables using Volley JSON array requests. Each sync method builds a GET URL from
 * the URI string resource, queues the request on the shared AppController queue and returns at
 * once; the table work happens later in the response listener. Attendance results and patients
 * replace their tables wholesale, while poly entries are only added. Network errors are only
 * logged, so the local tables keep their previous contents.
 */
package com.peltetra.rifki.dokterapk;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataBaseInit {
    /**
     * Read when the instance is created, so AppController's context must already be available at
     * that point.
     */
    private String _uri = AppController.getContext().getResources().getString(R.string.URI);
    private String TAG = "DBINIT";
    // Timeout maximum time to wait in milliseconds.
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * One handler shared by the listeners of all three requests made through this instance.
     */
    DataBaseHandler db = new DataBaseHandler( AppController.getContext() );
    /**
     * Queues the request with a 120000 ms timeout and zero retries, so a single slow or failed
     * attempt goes straight to the error listener.
     */
    public void syncAbsent(String immei, String tgl_awal, String tgl_akhir){
        // The parameters are appended without encoding, so callers must pass values that are
        // already valid in a query string.
        String server_req     = _uri + "/API/AbsensiDokter.aspx?immei=" + immei + "&tgl_awal="+tgl_awal+"&tgl_akhir="+tgl_akhir;
        Log.d(TAG,"Req:"+server_req);
        // Creating volley request obj
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(server_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // hapus data lama pada tabel sebelum diisi ulang
                        if(response.length()>=0) {
                            // The delete runs for any successful reply, even an empty array, so an
                            // empty reply leaves the table empty.
                            db.AbsentResultDeleteAll();
                        }
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A record lacking one of the keys makes getString throw
                                // JSONException; only that record is skipped and the loop
                                // continues, so the other rows are still stored.
                                JSONObject obj = response.getJSONObject(i);
                                // bikin model
                                AbsentResultModel m = new AbsentResultModel();
                                m.setPoliklinik(obj.getString("poliklinik"));
                                m.setJam(obj.getString("jam_absen"));
                                m.setTgl(obj.getString("tanggal_absen"));
                                // insert kedalam database offline
                                db.AbsentResultInsert(m);
                            }
                            catch (JSONException e) {
                                VolleyLog.d("ERROR", "Error: " + e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "ErrSynAbs: " + error.getMessage());
            }
        });
        // mengatur timeout volley
        jsonArrayReq.setRetryPolicy(new DefaultRetryPolicy(120000,0,1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }
    /**
     * Uses the same 120000 ms, no-retry policy as syncAbsent.
     */
    public void syncPatient(String immei){
        String server_req  = _uri + "/API/GetPasienByDokter.aspx?immei="+immei;
        Log.d(TAG,"Req:"+server_req);
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(server_req,
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                Log.d("Response Patient",response.toString());
                // hapus data lama pada tabel sebelum diisi ulang
                if(response.length()>=0) {
                    // As in syncAbsent, every successful reply first empties the patient table.
                    db.PatientDeleteAll();
                }
                // Parsing json
                for(int i = 0; i < response.length(); i ++) {
                    try {
                        // Parsing json object response
                        JSONObject obj = response.getJSONObject(i);
                        // bikin model
                        Patient m = new Patient();
                        m.setNama_pasien(obj.getString("first_name"));
                        m.setNo_rm(obj.getString("mr_no"));
                        // Stored as raw text; CustomListTransaksiAdapter later expects yyyy-MM-dd
                        // HH:mm:ss and shows this raw value when it cannot parse it.
                        m.setTgl_masuk(obj.getString("tgl_masuk_rawat"));
                        m.setPoliklinik(obj.getString("poly_name"));
                        // insert kedalam database offline
                        db.PatientInsert(m);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        VolleyLog.d("ERROR", "Error: " + e.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "ErrSynPat: " + error.getMessage());
            }
        });
        // mengatur timeout volley
        jsonArrayReq.setRetryPolicy(new DefaultRetryPolicy(120000,0,1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }
    /**
     * Unlike the other two syncs, nothing is deleted before inserting. The request uses
     * MY_SOCKET_TIMEOUT_MS with one retry; Volley's DefaultRetryPolicy grows the timeout by the
     * multiplier, so the first attempt waits 10 s and the retry 20 s.
     */
    public void syncPoly(){
        String server_req = _uri + "/API/GetPoly";
        Log.d(TAG,"Req:"+server_req);
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(server_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                // bikin model
                                PolyModel m = new PolyModel();
                                m.setPoly_code(obj.getString("poly_code"));
                                m.setPoly_name(obj.getString("poly_name"));
                                // insert kedalam database offline
                                db.PolyInsert(m);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                VolleyLog.d(TAG, "Error: " + e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
        // mengatur timeout volley
        jsonArrayReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,1,1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }
}
