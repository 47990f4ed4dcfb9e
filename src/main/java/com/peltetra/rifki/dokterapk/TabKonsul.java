/*
 * Shows the consultation patients in a tab and, when the host activity is created, starts
 * AbsentPushService. On becoming visible it requests the consultation list for this immei and
 * rewrites the local consultation table from the answer. The list is filled three times: right
 * away from what is already stored, after 300 ms, and again once the answer is written. Unlike the
 * other tabs, the request here uses a short timeout with one retry.
 */
package com.peltetra.rifki.dokterapk;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class TabKonsul extends ListFragment {

    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListPatientAdapter adapter;
    private List<Patient> patientList = new ArrayList<Patient>();
    private View fragmentView;
    private String url = null;
    private static String _uri;
    DataBaseHandler db;
    String immei = null;
    /**
     * Initial timeout for the request's retry policy; the 300 ms display delay below is a separate
     * literal.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 6000;
    ImageView img;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        db = new DataBaseHandler(getContext());
        _uri = getResources().getString(R.string.URI);
        // Requires an arguments bundle; without an "IMMEI" entry immei stays null and visibility
        // changes load nothing.
        immei = getArguments().getString("IMMEI");
        fragmentView = inflater.inflate(R.layout.tab_patient, container, false);
        return fragmentView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(adapter);
        // Runs each time the host activity is created; starting a service that is already running
        // delivers this intent to it again rather than creating a second instance.
        Intent intent = new Intent(getActivity().getApplicationContext(), AbsentPushService.class);
        intent.putExtra("PESAN", "hello world");
        getActivity().startService(intent);
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void loadData(){
        // Rebuilds the adapter from the whole consultation table on every call, so repeated calls
        // show the latest stored rows.
        patientList = db.PatientListKonsul();
        setListAdapter(new CustomListPatientAdapter(this.getActivity(), patientList));
    }

    private void showDataPatient(String immei){
        // Built from the DTA resource at call time; immei "123" gives the DTA value followed by
        // pasien/getpasienkonsul?immei=123.
        url = getResources().getString(R.string.DTA)+"pasien/getpasienkonsul?immei="+immei;
        Log.d("URI Patient", url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("Response Patient", response.toString());
                if(response.length()>=0) {
                    db.PatientKonsulDeleteAll();
                }
                for (int i = 0; i < response.length(); i++) {
                    try {

                        JSONObject obj = response.getJSONObject(i);
                        Patient patientData = new Patient();
                        // Fields differ from the other tabs: the name comes from first_name, the
                        // date from tgl_masuk_rawat, and no doctor type is set; a missing key
                        // skips only this row.
                        patientData.setNama_pasien(obj.getString("first_name"));
                        patientData.setNo_rm(obj.getString("mr_no"));
                        patientData.setTgl_masuk(obj.getString("tgl_masuk_rawat"));
                        patientData.setPoliklinik(obj.getString("poly_name"));

                        db.PatientKonsulInsert(patientData);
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
                VolleyLog.d("ERROR", "Error: " + error.getMessage());
            }
        });
        // A 6000 ms first attempt and one retry; Volley adds timeout times the multiplier, so the
        // retry waits 12000 ms, about 18 s in the worst case.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && immei != null) {
            hidePDialog();
            pDialog = new ProgressDialog(getActivity());
            // Showing progress dialog before making http request
            pDialog.setMessage("Loading...");
            pDialog.show();
            showDataPatient(immei);
            // Shows the rows stored by an earlier sync at once, while the request is still
            // running.
            loadData();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    pDialog.dismiss();
                    loadData();
                }
            }, 300);
        }
    }


}
