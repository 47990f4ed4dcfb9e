/*
 * Shows the doctor's emergency-department patients in a list tab, backed by a local table. On each
 * visible refresh it requests the patient array from the server. The reply replaces the stored IGD
 * rows and lists them again. Separately, after LOAD_DELAY_MS the dialog closes and the table is
 * read, which shows the cached rows if no reply has come yet. Patient objects carry the fields
 * between the JSON reply and DataBaseHandler.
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

public class TabIgd extends ListFragment {

    private ProgressDialog pDialog;
    private List<Patient> patientList = new ArrayList<Patient>();
    private ListView listView;
    private CustomListPatientAdapter adapter;
    DataBaseHandler db;

    private static String _uri;
    private String url = null;
    private View fragmentView;

    /**
     * Wait before the first table read of a refresh. The dialog stays up this long even when the
     * reply comes sooner.
     */
    private static final int LOAD_DELAY_MS = 1000;

    String immei = null;

    /**
     * immei is read only here, and setUserVisibleHint skips any refresh while it is null. The
     * fragment needs non-null arguments, as set by SectionsPagerAdapter.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        db = new DataBaseHandler(getContext());
        _uri = getResources().getString(R.string.DTA);
        immei = getArguments().getString("IMMEI");

        fragmentView = inflater.inflate(R.layout.tab_patient, container, false);

        return fragmentView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // adapter is null here. loadData installs the real adapter on each refresh.
        setListAdapter(adapter);

    }

    /**
     * Dismisses and drops any dialog left from an earlier refresh, so repeated visibility changes
     * do not stack dialogs.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Reads every stored IGD row on the calling thread and installs a new adapter over them.
     */
    private void loadData() {
        patientList = db.PatientListIgd();
        setListAdapter(new CustomListPatientAdapter(getActivity(), patientList));
    }

    private void showDataPatient(String immei) {
        // With immei 123 the URL becomes the DTA base followed by pasien/getpasienigd?immei=123.
        url = _uri + "pasien/getpasienigd?immei=" + immei;
        Log.d("URI Patient", url);

        JsonArrayRequest _data = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("Response Patient", response.toString());

                        if (response.length() >= 0) {
                            // Deleting before inserting leaves only this reply's rows in the
                            // table. An empty array clears it.
                            db.PatientIgdDeleteAll();
                        }
                        for (int i = 0; i < response.length(); i++) {
                            // A row that lacks any key throws JSONException and is skipped. Later
                            // rows are still stored.
                            try {

                                JSONObject pasienObj = response.getJSONObject(i);

                                Patient pasien = new Patient();

                                // Maps the reply keys to fields: mr_no to the record number,
                                // tgl_masuk_rawat_string to the admission date and poly_name to
                                // the clinic.
                                pasien.setNama_pasien(pasienObj.getString("nama_pasien"));
                                pasien.setNo_rm(pasienObj.getString("mr_no"));
                                pasien.setTgl_masuk(pasienObj.getString("tgl_masuk_rawat_string"));
                                pasien.setPoliklinik(pasienObj.getString("poly_name"));
                                pasien.setTipe_dokter(pasienObj.getString("tipe_dokter"));

                                db.PatientIgdInsert(pasien);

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
                // On failure the stored rows stay, so the list keeps its cached data.
                VolleyLog.d("ERROR", "Error: " + error.getMessage());
            }
        });

        // This makes a single attempt with no retry and a 120000 ms (2 min) timeout. A reply that
        // comes after the read at 1000 ms lists its rows when it is stored.
        _data.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(_data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change. The immei check skips calls made before onCreateView.
        if (isVisibleToUser && immei != null) {
            // Refresh tab data:
            hidePDialog();
            pDialog = new ProgressDialog(this.getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();
            showDataPatient(immei);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Closes the dialog at LOAD_DELAY_MS whether or not the reply has arrived. If
                    // the request failed, the cached rows are what gets listed.
                    pDialog.dismiss();
                    loadData();
                }
            }, LOAD_DELAY_MS);
        }
    }

}
