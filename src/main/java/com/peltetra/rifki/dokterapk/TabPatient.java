/*
 * Shows the doctor's patient list from the local database. Unlike the other tabs, it sends no
 * request itself: when the tab becomes visible it calls DataBaseInit.syncPatient with the immei,
 * then reads PatientListData after 1000 ms.
 */
package com.peltetra.rifki.dokterapk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class TabPatient extends ListFragment {

    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListPatientAdapter adapter;
    private List<Patient> patientList = new ArrayList<Patient>();
    private View fragmentView;
    private String url = null;
    private static String _uri;
    DataBaseHandler db;
    String immei = null;
    private static final int MY_SOCKET_TIMEOUT_MS = 6000;
    ImageView img;
    /**
     * Created together with the fragment, so it already exists before onCreateView or any
     * visibility change.
     */
    DataBaseInit dbInit = new DataBaseInit();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        db = new DataBaseHandler(getContext());
        _uri = getResources().getString(R.string.URI);
        // Requires an arguments bundle; without "IMMEI" the tab never syncs or loads.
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
        // Shows the table as it stands when the timer fires; nothing else here calls loadData, so
        // rows written later appear only on the next visibility change.
        patientList = db.PatientListData();
        setListAdapter(new CustomListPatientAdapter(this.getActivity(), patientList));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips calls that arrive before onCreateView has read immei.
        if (isVisibleToUser && immei != null) {
            hidePDialog();
            pDialog = new ProgressDialog(getActivity());
            // Showing progress dialog before making http request
            pDialog.setMessage("Loading...");
            pDialog.show();
            dbInit.syncPatient(immei);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    pDialog.dismiss();
                    loadData();
                }
            }, 1000);
        }
    }


}
