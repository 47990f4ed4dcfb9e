/*
 * Shows the current month's visit-attendance rows in a list tab. The range runs from the first of
 * this month to today. On each visible refresh the identifier and range go to
 * DataBaseInit.syncAbsent. After a fixed wait the dialog closes and the local table is listed.
 * This class reads the table only at that point, so rows stored later appear on a later refresh.
 */
package com.peltetra.rifki.dokterapk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TabData extends ListFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    private String tgl_awal ,tgl_akhir;
    private List<AbsentResultModel> absentList = new ArrayList<AbsentResultModel>();
    private ListView listView;
    private CustomListVisiteAdapter adapter;
    private SimpleCursorAdapter dataAdapter;
    DataBaseHandler db;
    DataBaseInit dbInit;

    private static String _uri;
    // Movies json url
    private static final String url = "http://api.androidhive.info/json/movies.json";
    private String url_absent = null;
    private View fragmentView;

    private static final int MY_SOCKET_TIMEOUT_MS = 6000;

    String immei = null;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        db = new DataBaseHandler(getContext());
        dbInit = new DataBaseInit();

        // Reads the URI resource, where the other tabs read DTA. The field is static and so is
        // shared by every instance of this class.
        _uri = getResources().getString(R.string.URI);

        setListAdapter(null);


        immei = getArguments().getString("IMMEI");

        // get Tanggal Sekarang
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // Formats the current year and month and appends "01", which gives the first day of this
        // month. tgl_akhir is today, so both ends use yyyy-MM-dd in the default locale and time
        // zone.
        tgl_awal = new SimpleDateFormat("yyyy-MM-").format(date)+"01";
        tgl_akhir = formatter.format(date);

        fragmentView = inflater.inflate(R.layout.tab_data, container, false);

        return fragmentView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // adapter is null here. loadData sets the list's adapter once the delayed read runs.
        setListAdapter(adapter);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Replaces the adapter with one over every row the local table holds when it is called.
     */
    private void loadData() {
        absentList = db.AbsentResultListData();
        setListAdapter(new CustomListVisiteAdapter(getActivity(), absentList));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips the refresh until onCreateView has read immei, because the pager may set the hint
        // earlier.
        if (isVisibleToUser && immei != null) {
            // Refresh tab data:
            hidePDialog();
            pDialog = new ProgressDialog(this.getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();
            // Starts the sync and does not wait for its result here. The list comes only from the
            // delayed table read below.
            dbInit.syncAbsent(immei, tgl_awal, tgl_akhir);

            // The wait is a fixed 1000 ms whether or not the sync has finished, so the list shows
            // the table as it stands at that moment.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    pDialog.dismiss();
                    loadData();
                }
            }, 1000);
        }
    }
}
