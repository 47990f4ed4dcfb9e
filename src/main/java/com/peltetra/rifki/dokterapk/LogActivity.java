/*
 * Shows the local attendance log in a list and lets the user resend unsent entries or clear sent
 * ones. onCreate starts AbsentPushService, sets up the toolbar with an up arrow that acts as Back,
 * and fills the list through loadData, which rebuilds a SimpleCursorAdapter over DataBaseHandler's
 * attendance cursor. doUpdate reads the unsent entries, queues one Volley request per entry
 * through sendAbsentToServer, and refreshes the list at once and again half a second later. Each
 * successful reply stores a new log row holding the server response and deletes the original entry
 * by its id.
 */
package com.peltetra.rifki.dokterapk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogActivity extends AppCompatActivity {
    SimpleCursorAdapter adapter;
    private CountriesDbAdapter dbHelper;
    ListView listView;
    private ProgressDialog pDialog;
    String[] listArray = new String[] { "ASP", "C#", "C++", "HTML5", "Javascript", "Java","Objective-C", "Perl", "PHP", "Python", "Swift"};
    private DataBaseHandler db;
    List<AbsentModel> absentList;
    private String _uri;
    private String _qr;
    private String _immei;
    /**
     * These hold only the values of the latest sendAbsentToServer call.
     */
    private int _id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is started on every onCreate, which also runs again when the activity is
        // recreated, for example after rotation.
        Intent intent = new Intent(getApplicationContext(), AbsentPushService.class);
        intent.putExtra("PESAN", "hello world");
        startService(intent);
        setContentView(R.layout.activity_log);
        // db
        db = new DataBaseHandler( getApplicationContext() );
        // get uri
        _uri = getResources().getString(R.string.URI);
        //get toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // get back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // show list
        listView = (ListView) findViewById(R.id.listViewLog);
        // While the adapter has no rows, textViewEmpty is shown in place of the list.
        listView.setEmptyView(findViewById(R.id.textViewEmpty));
        // show to view
        loadData();
    }
    // get menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_log_activity, menu);
        return true;
    }
    // show to view
    private void loadData() {
        // SimpleCursorAdapter needs an _id column in the cursor. The one it held before is closed.
        if (adapter != null) adapter.getCursor().close();
        Cursor cursor = db.AbsentCursorDataAll();
        String[] columns = db.AbsentGetColumns();
        // Columns and view ids pair up by index, so AbsentGetColumns must return exactly the
        // columns for insert_time, qr and reponse in that order.
        adapter = new SimpleCursorAdapter(this, R.layout.list_row_log, cursor, columns, new int[] { R.id.insert_time,R.id.qr,R.id.reponse }
        );
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // menangkap menu click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_sent) {
            // loadData then closes the old cursor and binds a fresh one, so the list reflects the
            // deletion.
            db.AbsentDeleteAllSent();
            loadData();
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void insertLog(){
        db.AbsentInsert(new AbsentModel("IMEI","QR","RESPONSE","TIME"));
        db.close();
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * The unsent list is read once per call; entries that become unsent afterwards wait for the
     * next call.
     */
    public void doUpdate() {
        // progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // db process
        absentList = db.AbsentListDataUnsent();
        // cetak di log
        Log.d("Log Update", "Unsent size" +absentList.size());
        // send data redundant
        for (int i=0;i<absentList.size();i++){
            // Each call only queues a request and returns, so the loop finishes before any reply
            // arrives.
            sendAbsentToServer(absentList.get(i).id,absentList.get(i).qr,absentList.get(i).immei);
        }
        // load data
        loadData();
        // progress dialog dismiss and load data again that`s complicated but work.
        new Handler().postDelayed(
            new Runnable() {
                // Runs 500 ms after doUpdate; replies that arrive later still update the database
                // but appear in the list only at the next loadData.
                public void run() {
                    pDialog.dismiss();
                    loadData();
                }
            },
        500);
    }
    public void sendAbsentToServer(final int id, final String qr, final String immei){
        _qr    = qr;
        _immei = immei;
        _id    = id;
        // Both values are URI-encoded, so spaces or & in the QR text stay inside their parameter.
        String url = _uri + "/API/SendDataVisite.aspx?par="+Uri.encode(_immei)+"&qr="+Uri.encode(_qr);
        JsonObjectRequest jsonObjReq  =   new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The reply must contain a string field named response; without it getString
                    // throws, the entry is neither logged nor deleted, and it stays unsent for the
                    // next update.
                    try {
                        Log.d("Insert Into Absent: ", "Inserting ..");
                        // pakai nilai milik request ini, bukan field yang bisa tertimpa request berikutnya
                        db.AbsentInsert(new AbsentModel(immei,qr,response.getString("response"),new Date().toString()));
                        // The entry is removed only after its log row has been written, so a
                        // successful send is never lost from the log.
                        db.AbsentDeleteById(id);
                        db.close();
                        Toast.makeText(getApplicationContext(), "Pesan: Proses Berhasil", Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("Log Update", "Error: " + error.getMessage());
                    // On a network error nothing is written or deleted, so the entry remains
                    // unsent for a later doUpdate.
                    Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
        }
}
