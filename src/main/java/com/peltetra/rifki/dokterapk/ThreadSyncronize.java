/*
 * Background thread that resends attendance records not yet sent to the server. run reads the
 * unsent rows once and calls sendAbsentToServer for each, one second apart; every call queues a
 * Volley GET carrying the row's immei and qr. On a reply the row is replaced by a new one holding
 * the server's "response" text; on a network error it is replaced by a new row marked "N/A", so it
 * stays pending. Each row is deleted only after its replacement is inserted, so a record is never
 * left out of the table.
 */
package com.peltetra.rifki.dokterapk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadSyncronize extends Thread {
    String _uri;
    Context _context;
    private static final String TAG = "ThreadRunning";
    /**
     * _id, _qr and _immei are overwritten by every sendAbsentToServer call; the callbacks use the
     * final parameters, so a later call does not change what an earlier callback stores.
     */
    private int _id;
    private String _qr;
    private String _immei;
    private String polisi;
    private DataBaseHandler db;
    List<AbsentModel> absent;

    public ThreadSyncronize(Context _context,String _uri) {
        this._uri = _uri;
        this._context = _context;
        this.db = new DataBaseHandler(_context);
    }
    @Override
    public void run() {
        // The list is read once at start; rows added while the thread runs wait for the next
        // thread.
        absent = db.AbsentListDataUnsent();
        Log.d("Thread", "Unsent size"+absent.size());
        // Requests are only queued here, so the one-second sleep spaces out when they are sent,
        // not when their answers arrive.
        for (int i = 0; i < absent.size(); i++) {
            try {
                System.out.println("Runing Data ke : ");
                System.out.println("" + absent.size());
                Log.d("Thread", "execution for task" + i);
                sendAbsentToServer(
                        absent.get(i).id,
                        absent.get(i).qr,
                        absent.get(i).immei);
                Thread.sleep(1000); // sleep for 1 seconds
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    public void sendAbsentToServer(final int id, final String qr, final String immei) {
        this._qr = qr;
        this._immei = immei;
        this._id = id;
        // Uri.encode percent-encodes both values, so a qr such as "a b&c" goes out as "a%20b%26c"
        // and cannot split the query string.
        String url = _uri+"/API/SendDataVisite.aspx?par="+Uri.encode(_immei)+"&qr="+Uri.encode(_qr);
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    //Database tambah absen

                    Log.d("Insert Into Absent: ", "Inserting ..");
                    // If the reply has no "response" key, getString throws before the insert and
                    // the delete, so the original row stays in the table.
                    db.AbsentInsert(new AbsentModel(
                            immei, qr, response.getString("response"),
                            new Date().toString()));
                    // Deleting after the insert means a failure between the two steps leaves a
                    // duplicate, not a lost record.
                    db.AbsentDeleteById(id);
                    db.close();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                //Database tambah absen

                Log.d("InsertIntoAbsentDummy: ", "Inserting ..");
                // the new row stays unsent ('N/A') and takes the place of the old one
                db.AbsentInsert(new AbsentModel(
                        immei, qr, "N/A",
                        new Date().toString()));
                // Removes the original unsent row once its "N/A" replacement is stored.
                db.AbsentDeleteById(id);
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq, "json_obj_req");
    }
}
