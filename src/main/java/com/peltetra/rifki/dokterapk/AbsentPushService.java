/*
 * Sends each record returned by the database's unsent-list query to a web API and stores the
 * server's reply for that record back in the database. onCreate has to run first: it creates the
 * DataBaseHandler, reads the base URI and registers MyServiceReceiver, and onHandleIntent,
 * sendAbsentToServer and onDestroy all rely on these. onHandleIntent loops over the records and
 * calls sendAbsentToServer for each one. That call only queues an asynchronous Volley GET, and the
 * reply is handled later in its listener. Separately, the receiver answers in-app broadcasts by
 * sending the text it was given back reversed.
 */
package com.peltetra.rifki.dokterapk;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AbsentPushService extends IntentService {
    private String TAG = "PUSH_SERVICE";
    private String polisi;
    List<AbsentModel> absent;
    private DataBaseHandler db;
    String _uri;
    ThreadSyncronize sync;

    private String _immei;
    private String _qr;
    private int _id;


    public AbsentPushService() {
        super("AbsentPushService");
    }

    Handler mHandler = new Handler();



    @Override
    public void onCreate() {

        // One handler per service instance, shared by every response callback that this instance
        // queues.
        db = new DataBaseHandler(getApplicationContext());

        // Every request URL starts with this base, and the API path is appended with its own
        // leading slash, so a base that ends in a slash yields a double slash.
        _uri = getResources().getString(R.string.URI);

        // Created and registered once here, and unregistered in onDestroy.
        myServiceReceiver = new MyServiceReceiver();

        //initialize IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach MyServiceReceiver. The service's reply uses
        // ACTION_UPDATE_MSG, so the receiver never hears its own output.
        intentFilter.addAction(ACTION_MSG_TO_SERVICE);

        //register the MyServiceReceiver
        registerReceiver(myServiceReceiver, intentFilter);

        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Gets data from the incoming Intent
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null){
            extras.getString("PESAN");
        }

        // Whatever the intent carries, the pass below is the same: every intent, including a null
        // one after a sticky restart, triggers a pass over the whole unsent list.
        absent = db.AbsentListDataUnsent();
        Log.d(TAG, "Unsent size: " + absent.size());
        // IntentService runs this on one worker thread and handles queued intents one after
        // another, so two passes never overlap. The requests they queue still complete
        // asynchronously.
        for (int i=0; i< absent.size(); i++){
            try {
                Log.d(TAG,"Unsent Data:" +absent.get(i).id +absent.get(i).qr+absent.get(i).immei);
                sendAbsentToServer(absent.get(i).id,absent.get(i).qr,absent.get(i).immei);
                // The pause only spaces out the queuing by 300 ms and does not wait for a reply,
                // so 10 records take about 3 s to queue. An interruption cuts that pause short and
                // the loop goes on with the next record.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // ===========================================================
    // Constants
    // ===========================================================

    static final String KEY_INT_FROM_SERVICE = "KEY_INT_FROM_SERVICE";
    static final String KEY_STRING_FROM_SERVICE = "KEY_STRING_FROM_SERVICE";

    /**
     * Extra key the receiver reads from ACTION_MSG_TO_SERVICE broadcasts. The reversed text goes
     * back under KEY_STRING_FROM_SERVICE.
     */
    static final String KEY_MSG_TO_SERVICE = "KEY_MSG_TO_SERVICE";

    static final String ACTION_MSG_TO_SERVICE = "MSG_TO_SERVICE";

    static final String ACTION_UPDATE_CNT = "UPDATE_CNT";
    static final String ACTION_UPDATE_MSG = "UPDATE_MSG";

    public static final String PARAM_IN_MSG = "imsg";
    public static final String PARAM_OUT_MSG = "omsg";

    // ===========================================================
    // Fields
    // ===========================================================

    MyServiceReceiver myServiceReceiver;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        // START_STICKY replaces the IntentService default, so the system recreates the service
        // after killing it, and then hands onHandleIntent a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        //terminate MyServiceReceiver
        unregisterReceiver(myServiceReceiver);

        super.onDestroy();
    }
    // ===========================================================
    // Methods
    // ===========================================================

    public void sendAbsentToServer(final int id, final String qr, final String immei) {
        _qr = qr;
        _immei = immei;
        _id = id;
        Log.d(TAG, "Param:" +qr+immei+id);
        String url;
        // The immei is sent as "par" and the qr as "qr", encoded and appended to the base URI from
        // resources.
        url = _uri+ "/API/SendDataVisite.aspx?par="+Uri.encode(_immei) +"&qr="+Uri.encode(_qr);
        Log.d(TAG, "URI:" +url);
        // Creating volley request obj
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply without a "response" string throws JSONException, which is logged, and
                // AbsentUpdate is then not called for this record.
                try {
                    Log.d(TAG, "Inserting .." +response.getString("response"));
                    // use this request's own record, the shared fields may already belong to a later one
                    db.AbsentUpdate(new AbsentModel(id,immei,qr,response.getString("response"),new Date().toString()));

                    db.close();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only a log line is written and no database write happens for this
                // record.
                Log.d(TAG, "InsertIntoAbsentDummy .." +error.getMessage());
            }
        });
        // The request is sent later by the queue, so sendAbsentToServer returns before any reply
        // arrives.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public class MyServiceReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals(ACTION_MSG_TO_SERVICE)){

                String msgFromActivity = intent.getStringExtra(KEY_MSG_TO_SERVICE);

                // The text is reversed character by character, so "abc" becomes "cba". A broadcast
                // without this extra yields null, and new StringBuilder(null) throws
                // NullPointerException.
                String msgProcessedString = new StringBuilder(msgFromActivity).reverse().toString();

                //send Broadcast to notify message updated
                Intent intentUpdateMsg = new Intent();
                intentUpdateMsg.setAction(ACTION_UPDATE_MSG);
                intentUpdateMsg.putExtra(KEY_STRING_FROM_SERVICE, msgProcessedString);
                // Sent as a global broadcast, which any receiver registered for ACTION_UPDATE_MSG
                // picks up.
                sendBroadcast(intentUpdateMsg);

            }

        }

    }

}
