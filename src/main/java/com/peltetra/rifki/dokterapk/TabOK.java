/*
 * Shows the doctor's scheduled operations in a tab, using Operasi records and their own list
 * adapter rather than patients. When the tab becomes visible it requests the operation list for
 * this immei and clears and refills the local operation table from the answer. A one-second timer
 * shows what is stored then, and the response handler shows the rows again once they are written.
 * onCreateView must run first to create the database handler and read immei.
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

public class TabOK extends ListFragment {

    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListOkAdapter adapter;
    /**
     * Holds the rows read by loadData; it is replaced on each read, not appended to.
     */
    private List<Operasi> operasiList = new ArrayList<Operasi>();
    private View fragmentView;
    private String url = null;
    private static String _uri;
    DataBaseHandler db;
    String immei = null;
    /**
     * Milliseconds before the timer reads the table, whether or not the server has answered.
     */
    private static final int LOAD_DELAY_MS = 1000;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        db = new DataBaseHandler(getContext());
        _uri = getResources().getString(R.string.DTA);
        // An arguments bundle is required; if "IMMEI" is absent, immei stays null and the tab
        // never loads.
        immei = getArguments().getString("IMMEI");
        fragmentView = inflater.inflate(R.layout.tab_patient, container, false);
        return fragmentView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(adapter);
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    private void loadData(){
        // Reads every stored operation and sets a new CustomListOkAdapter over them.
        operasiList = db.PatientListOk();
        setListAdapter(new CustomListOkAdapter(this.getActivity(), operasiList));
    }

    private void showDataPatient(String immei){
        // Joined directly to the DTA value; immei "123" gives pasien/getpasienot?immei=123 after
        // it.
        url = _uri+"pasien/getpasienot?immei="+immei;
        Log.d("URI Patient", url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("Response Patient", response.toString());
                if(response.length()>=0) {
                    db.PatientOkDeleteAll();
                }
                for (int i = 0; i < response.length(); i++) {
                    try {

                        // The room comes from the key "OK", the schedule from jdw_order_operasi
                        // and the procedure from tindakan_operasi; any missing key drops only this
                        // row.
                        JSONObject obj = response.getJSONObject(i);
                        Operasi operasi = new Operasi();
                        operasi.setNama_pasien(obj.getString("nama_pasien"));
                        operasi.setNo_rm(obj.getString("mr_no"));
                        operasi.setJdw_order_operasi(obj.getString("jdw_order_operasi"));
                        operasi.setPoliklinik(obj.getString("poly_name"));
                        operasi.setKamar(obj.getString("OK"));
                        operasi.setTindakan_operasi(obj.getString("tindakan_operasi"));
                        db.PatientOkInsert(operasi);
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
        // One attempt, waiting up to 120000 ms, with no retry.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignores calls that arrive before onCreateView has set immei.
        if (isVisibleToUser && immei != null) {
            hidePDialog();
            pDialog = new ProgressDialog(getActivity());
            // Showing progress dialog before making http request
            pDialog.setMessage("Loading...");
            pDialog.show();
            showDataPatient(immei);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    pDialog.dismiss();
                    loadData();
                }
            }, LOAD_DELAY_MS);
        }
    }
}
