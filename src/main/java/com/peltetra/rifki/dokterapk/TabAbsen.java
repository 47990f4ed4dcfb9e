/*
 * Shows the doctor's visit-attendance rows in a list tab, backed by a local table. Each time the
 * tab becomes visible with an identifier, it lists the cached rows at once and requests fresh rows
 * from the server. The reply replaces the stored rows and lists them again. The table is also read
 * a second time after 300 ms, when the dialog closes.
 */
package com.peltetra.rifki.dokterapk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabAbsen extends ListFragment {

    private ProgressDialog pDialog;
    private List<AbsentResultModel> absentList = new ArrayList<AbsentResultModel>();
    private ListView listView;
    private CustomListPatientAdapter adapter;
    DataBaseHandler db;
    ImageView img ;

    private static String _uri;
    private String url = null;
    private View fragmentView;

    private static final int MY_SOCKET_TIMEOUT_MS = 6000;

    String immei = null;

    /**
     * immei is set only here, and setUserVisibleHint skips the refresh while it is null.
     * getArguments must not return null, so the fragment needs the arguments that
     * SectionsPagerAdapter sets.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        db = new DataBaseHandler(getContext());
        _uri = getResources().getString(R.string.DTA);
        immei = getArguments().getString("IMMEI");

        fragmentView = inflater.inflate(R.layout.tab_data, container, false);

        return fragmentView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // adapter is still null at this point. loadData installs a real adapter on each refresh.
        setListAdapter(adapter);

    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Reads all stored rows from the local database on the calling thread and installs a new
     * adapter over them, so the list shows whatever the table holds at that moment.
     */
    private void loadData() {
        absentList = db.AbsentResultListData();
        setListAdapter(new CustomListVisiteAdapter(getActivity(), absentList));
    }

    /**
     * The reply is a JSON array of objects with poliklinik, tanggal_absen, jam_absen and
     * poly_type. Volley runs the listener on the main thread, so the database writes happen there
     * too.
     */
    private void showDataAbsent(String immei) {
        url = _uri + "absen/dpjp?immei=" + immei;
        Log.d("URI Patient", url);

        JsonArrayRequest _data = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("Response Patient", response.toString());

                        if (response.length() >= 0) {
                            // Deleting before inserting means the table holds only this reply's
                            // rows afterwards. An empty array clears the table.
                            db.AbsentResultDeleteAll();
                        }
                        for (int i = 0; i < response.length(); i++) {
                            // A row that lacks any of the keys throws JSONException and is never
                            // inserted. The loop then goes on with the next row.
                            try {

                                JSONObject absenObj = response.getJSONObject(i);

                                AbsentResultModel abResult = new AbsentResultModel();

                                abResult.setPoliklinik(absenObj.getString("poliklinik"));
                                abResult.setTgl(absenObj.getString("tanggal_absen"));
                                abResult.setJam(absenObj.getString("jam_absen"));
                                abResult.setPoly_type(absenObj.getString("poly_type"));

                                db.AbsentResultInsert(abResult);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                VolleyLog.d("ERROR", "Error: " + e.getMessage());
                            }
                        }
                        // list the rows just stored, however long the answer took
                        loadData();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the stored rows stay untouched, so the list keeps the last cached
                // data.
                VolleyLog.d("ERROR", "Error: " + error.getMessage());
            }
        });

        // A 6000 ms timeout with one retry. Volley adds timeout × multiplier before retrying, so
        // the second attempt waits 6000 + 6000 = 12000 ms.
        _data.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,1,1f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(_data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every visibility change. The immei check skips calls that come before
        // onCreateView has read the arguments.
        if (isVisibleToUser && immei != null) {
            // Refresh tab data:
            hidePDialog();
            pDialog = new ProgressDialog(this.getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();
            showDataAbsent(immei);
            // Shows the cached rows at once, before the request can answer.
            loadData();
            // After 300 ms the dialog closes and the table is read again. Rows written later
            // are listed when the response stores them.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    pDialog.dismiss();
                    loadData();
                }
            }, 300);
        }
    }

}
