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
 * Shows the summary counts returned for the "immei" intent extra. The data comes from the DTA base
 * address and is parsed off the main thread.
 */
public class Pages_profile extends AppCompatActivity {
    ListView listView;
    /**
     * Holds the raw response body. The Volley listener sets it on the main thread before the parse
     * task starts, and that task reads it.
     */
    String responseBody;
    ProgressBar progressBar;

    private static String _uri;
    private String url = null;


    String immei = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_profile);
        _uri = getResources().getString(R.string.DTA);

        immei   = getIntent().getStringExtra("immei");
        // The base comes from R.string.DTA plus a path. The id is appended as it is, so a missing
        // extra becomes the text "null".
        String url = _uri + "pasien/getrekap?immei=" + immei;
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar);
        // Hidden in onPostExecute after a successful response, or when the request fails.
        progressBar.setVisibility(View.VISIBLE);


        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        responseBody = response;
                        // Parsing moves to a background task, which reads responseBody, so that
                        // field must be assigned before execute.
                        new ParseJSonDataClass(Pages_profile.this).execute();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Pages_profile.this,error.getMessage(),Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // the app's one shared queue, not a new one with its own threads on each creation
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Turns the response into Subject rows in the background, then binds them on the main thread.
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
                // When the body is null, the list stays empty.
                if (responseBody != null) {

                    JSONArray jsonArray = null;
                    try {
                        // A JSONException ends the whole loop. Rows parsed before it stay. If the
                        // body is not a JSON array at all, the list remains empty.
                        jsonArray = new JSONArray(responseBody);

                        JSONObject q;

                        Subject subject;

                        for (int i = 0; i < jsonArray.length(); i++) {

                            subject = new Subject();
                            q = jsonArray.getJSONObject(i);

                            // Every key must be present, because getString throws on a missing key
                            // and stops the loop.
                            subject.Jumlah_Visite_Pasien = q.getString("Jumlah_Visite_Pasien");
                            subject.Jumlah_Pasien_Rawat_Jalan = q.getString("Jumlah_Pasien_Rawat_Jalan");
                            subject.Jumlah_Pasien_Rawat_Inap = q.getString("Jumlah_Pasien_Rawat_Inap");
                            subject.Jumlah_Pasien_Rawat_Darurat = q.getString("Jumlah_Pasien_Rawat_Darurat");
                            subject.Jumlah_Transaksi_Visite = q.getString("Jumlah_Transaksi_Visite");
                            subject.Jumlah_Jadwal_Operasi = q.getString("Jumlah_Jadwal_Operasi");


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

            // The list may be empty or partial here, per the parse rules above.
            ListViewRekap adapter = new ListViewRekap(subjectList, context);

            listView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
