package com.peltetra.rifki.dokterapk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the patients returned by the getpasienrajal endpoint for the "immei" intent extra.
 */
public class Pages_rajal extends AppCompatActivity {
    ListView listView;
    /**
     * Holds the raw response body. The listener sets it before the parse task starts, and that
     * task reads it.
     */
    String responseBody;
    ProgressBar progressBar;

    private static String _uri;


    String immei = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_list);
        _uri = getResources().getString(R.string.DTA);

        immei  = getIntent().getStringExtra("immei");
        // The id is appended unencoded, so a missing extra becomes the text "null".
        String url = _uri + "pasien/getpasienrajal?immei=" + immei;
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar);
        // Hidden in onPostExecute after a successful response, or when the request fails.
        progressBar.setVisibility(View.VISIBLE);


        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        responseBody = response;
                        // The task reads responseBody, so it must be assigned before execute.
                        new ParseJSonDataClass(Pages_rajal.this).execute();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Pages_rajal.this,error.getMessage(),Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // the app's one shared queue, not a new one with its own threads on each creation
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Parses patient rows in the background and binds them on the main thread.
     */
    private class ParseJSonDataClass extends AsyncTask<Void, Void, Void> {

        public Context context;
        List<Subject> subjectList = new ArrayList<>();


        public ParseJSonDataClass(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // A null body leaves the list empty.
                if (responseBody != null) {

                    JSONArray jsonArray = null;
                    try {
                        // A JSONException ends the loop. Earlier rows stay, and a body that is not
                        // an array leaves the list empty.
                        jsonArray = new JSONArray(responseBody);

                        JSONObject q;

                        Subject subject;

                        for (int i = 0; i < jsonArray.length(); i++) {

                            subject = new Subject();
                            q = jsonArray.getJSONObject(i);

                            // Server keys differ from field names: mr_no fills no_rm,
                            // tgl_masuk_rawat_string fills tgl_masuk, and poly_name fills poli.
                            subject.nama_pasien      = q.getString("nama_pasien");
                            subject.no_rm            = q.getString("mr_no");
                            subject.tgl_masuk        = q.getString("tgl_masuk_rawat_string");
                            subject.poli             = q.getString("poly_name");
                            subject.tipe_dokter      = q.getString("tipe_dokter");


                            subjectList.add(subject);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        // Binds the parsed rows to the list and hides the progress bar.
        @Override
        protected void onPostExecute(Void result) {

            // The list may be empty or partial here.
            ListViewPasien adapter = new ListViewPasien(subjectList, context);

            listView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
