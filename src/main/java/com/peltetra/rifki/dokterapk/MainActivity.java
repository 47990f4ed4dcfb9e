/*
 * Reads the device ID through TelephonyManager and uses it as the key for the stored doctor
 * profile. When DataBaseHandler has no row for that ID, loadProfile fetches the profile from
 * Profile.aspx as a JSON array, stores its first element and only then builds the pager. Otherwise
 * the pager is built at once from the stored row. The tabs receive whatever AppModel app holds, so
 * it must be set before showTabs runs.
 */
package com.peltetra.rifki.dokterapk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start. The device's IMEI names the doctor; on a first run the doctor's profile is fetched
 * and stored, then the seven tabs are shown.
 */
public class MainActivity extends AppCompatActivity {
    private ViewPager mViewPager;
    private DataBaseHandler db;
    private AppModel app;
    private String immei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        db = new DataBaseHandler(getApplicationContext());

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Requires the READ_PHONE_STATE permission; the tests grant it and set the returned ID
        // through Host.device.
        immei = telephonyManager.getDeviceId();
        app = db.AppInfoRecordData(immei);
        // No stored row: this is the first run on this device.
        if (app.get_immei() == null) {
            loadProfile();
        } else {
            showTabs();
        }
    }

    private void loadProfile() {
        String url = getResources().getString(R.string.URI) + "/API/Profile.aspx?immei=" + immei;
        JsonArrayRequest profileReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Only the first element is used. An empty array throws JSONException
                            // here, which shows a toast and leaves the pager without an adapter.
                            JSONObject obj = response.getJSONObject(0);
                            app = new AppModel(obj.getString("nama_dokter"), obj.getString("no_hp"),
                                    immei, obj.getString("foto"));
                            db.AppInfoInsert(app);
                            showTabs();
                        } catch (JSONException e) {
                            Toast.makeText(MainActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only shows a toast: no row is stored and no tabs are shown, so
                // the next start tries the request again.
                Toast.makeText(MainActivity.this, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(profileReq);
    }

    private void showTabs() {
        mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), app));
    }
}
