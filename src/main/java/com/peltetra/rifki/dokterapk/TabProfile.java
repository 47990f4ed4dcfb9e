/*
 * Shows a doctor's profile tab: the name from the fragment arguments, per-ward counters read from
 * DataBaseHandler, and a round profile picture. onCreateView fills the counters, shows the picture
 * cached on disk and starts downloading the picture named by the "foto" argument. Each time the
 * tab becomes visible, setUserVisibleHint shows a short progress dialog, calls the Profile API,
 * stores the returned photo path through AppInfoUpdate and downloads that picture again. Every
 * successful download is written by saveImage to dpjp_profilpic.png in private app storage, the
 * file loadData decodes on the next refresh.
 */
package com.peltetra.rifki.dokterapk;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabProfile extends Fragment{
    private static final String TAG = TabProfile.class.getSimpleName();
    private ImageView imageViewRound;
    private View fragmentView;
    private ProgressDialog pDialog;
    DataBaseHandler db;
    String url_profile = null,immei = null,dokter = null,pathFoto=null;
    TextView _absen_text,_absen_rajal,_absen_ranap,_absen_ugd;
    TextView _dpjp_text,_dpjp_rajal,_dpjp_ranap,_dpjp_ugd;
    TextView _konsul_text,_konsul_rajal,_konsul_ranap,_konsul_ugd;
    TextView _ranap_text,_rajal_text,_ugd_text,_nama_dokter;
    TextView _raber_text,_raber_ranap,_raber_rajal,_raber_ugd;
    private static String _uri;
    ImageView img;
    //Gambar
    private String TAG_DOWNLOAD = "DownImage";
    /**
     * Used by reloadServer with one retry and a backoff multiplier of 1.0, so Volley waits 6000 ms
     * on the first try and 6000 + 6000 × 1.0 = 12000 ms on the retry.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 6000;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle
            savedInstanceState) {
        // Arguments and the view are read here, so the fragment must be created with an arguments
        // bundle that holds "IMMEI", "DOKTER" and "foto".
        db = new DataBaseHandler(getContext());
        _uri = getResources().getString(R.string.URI);
        immei = getArguments().getString("IMMEI");
        dokter = getArguments().getString("DOKTER");
        pathFoto = getArguments().getString("foto");
        fragmentView = inflater.inflate(R.layout.tab_profile, container, false);
        imageViewRound = (ImageView) fragmentView.findViewById(R.id.profil_picture);
        _nama_dokter = (TextView) fragmentView.findViewById(R.id.dokter);
        _nama_dokter.setText(dokter);
        img = (ImageView) fragmentView.findViewById(R.id.logo);
        img.setImageResource(R.drawable.lambangkecil);
        // loadData runs before the download starts, so the screen first shows the cached picture
        // and the stored counters, and a newer picture replaces it when it arrives.
        loadData();
        new DownloadImageTask(imageViewRound)
                .execute(getResources().getString(R.string.URI_SIMKA) + pathFoto);
        return fragmentView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    private void reloadServer(){
        // Builds the request from the R.string.URI base; the download URLs use the separate
        // R.string.URI_SIMKA base.
        url_profile = _uri + "/API/Profile.aspx?immei="+immei;
        // Creating volley request obj
        JsonArrayRequest profileReq = new JsonArrayRequest(url_profile,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Only the first element is used; an empty array makes getJSONObject
                            // throw JSONException, which is caught below, so nothing is stored or
                            // downloaded.
                            JSONObject obj = response.getJSONObject(0);
                            // Saves the photo path from the server so it can be stored with the
                            // doctor name and immei, beside the image file saved after the
                            // download.
                            db.AppInfoUpdate(new AppModel(dokter,null
                                    ,immei,obj.getString("foto")));
                           // the view's resources, since the user may have left the screen by now
                           new DownloadImageTask(imageViewRound)
                                    .execute(imageViewRound.getResources().getString(R.string.URI_SIMKA) + obj.getString("foto")
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Profile ERR", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "ErrProfile: " + error.getMessage());
            }
        });
        // Timeout 6000 ms, one retry, backoff multiplier 1.0; see MY_SOCKET_TIMEOUT_MS.
        profileReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(profileReq);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // immei is set only in onCreateView, and the pager can call this before the view exists,
        // so the null check keeps loadData from touching a missing fragmentView.
        if (isVisibleToUser && immei != null) {
            // Closes a dialog left by an earlier visibility change before a new one replaces the
            // reference.
            hidePDialog();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();
            reloadServer();
            loadData();
            // The dialog is closed after a fixed 500 ms, not when the request ends; the profile
            // answer and its download update the picture later.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    hidePDialog();
                }
            }, 500L);
        }
    }
    /**
     * Null-safe and idempotent: after dismissing it clears the reference, so a second call does
     * nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    @TargetApi(Build.VERSION_CODES.N)
    private void loadData() {
        String monthString  = (String) DateFormat.format("MMM",  new Date());
        _absen_text = (TextView)fragmentView.findViewById(R.id.absen_text);
        _absen_rajal = (TextView)fragmentView.findViewById(R.id.absen_rajal);
        _absen_ranap = (TextView)fragmentView.findViewById(R.id.absen_ranap);
        _absen_ugd = (TextView)fragmentView.findViewById(R.id.absen_ugd);
        _absen_text.setText("ABSENSI");
        _absen_rajal.setText(db.Absen_Irja()+"");
        _absen_ranap.setText(db.Absen_Irna()+"");
        _absen_ugd.setText(db.Absen_Ugd()+"");

        _dpjp_text = (TextView)fragmentView.findViewById(R.id.dpjp_text);
        _dpjp_rajal = (TextView)fragmentView.findViewById(R.id.dpjp_rajal);
        _dpjp_ranap = (TextView)fragmentView.findViewById(R.id.dpjp_ranap);
        _dpjp_ugd = (TextView)fragmentView.findViewById(R.id.dpjp_ugd);
        _dpjp_text.setText("DPJP");
        _dpjp_rajal.setText(db.Irja_Dpjp()+"");
        _dpjp_ranap.setText(db.Irna_Dpjp()+"");
        _dpjp_ugd.setText(db.Ugd_Dpjp()+"");

        _konsul_text = (TextView)fragmentView.findViewById(R.id.konsul_text);
        _konsul_rajal = (TextView)fragmentView.findViewById(R.id.konsul_rajal);
        _konsul_ranap = (TextView)fragmentView.findViewById(R.id.konsul_ranap);
        _konsul_ugd = (TextView)fragmentView.findViewById(R.id.konsul_ugd);
        _konsul_text.setText("KONSUL");
        _konsul_rajal.setText(db.Irja_Konsul()+"");
        _konsul_ranap.setText(db.Irna_Konsul()+"");
        // The UGD konsul column has no database count and always shows "0", as do the rajal and
        // UGD raber columns below.
        _konsul_ugd.setText("0");

        //RABER
        _raber_text = (TextView)fragmentView.findViewById(R.id.raber_text);
        _raber_rajal = (TextView)fragmentView.findViewById(R.id.raber_rajal);
        _raber_ranap = (TextView)fragmentView.findViewById(R.id.raber_ranap);
        _raber_ugd = (TextView)fragmentView.findViewById(R.id.raber_ugd);
        _raber_text.setText("RABER");
        _raber_rajal.setText("0");
        _raber_ranap.setText(db.Irna_Raber()+"");
        _raber_ugd.setText("0");

        // If the file is missing or cannot be decoded, decodeFile returns null and
        // setImageBitmap(null) clears the picture until a download succeeds.
        Bitmap bitmap = BitmapFactory.decodeFile("/data/data/"+getActivity().getPackageName()+"/files/dpjp_profilpic.png");
        imageViewRound.setImageBitmap(bitmap);
    }

    /**
     * Fetches one URL on a background thread and puts the bitmap into the view it was given, on
     * the UI thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                // decodeStream returns null for data that is not an image; any exception also
                // leaves bitmap null, and onPostExecute ignores a null result.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.d(TAG_DOWNLOAD, e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }
        protected void onPostExecute(Bitmap result) {
            // A failed download keeps whatever image the view already shows and writes nothing to
            // disk.
            if(result!=null){

                bmImage.setImageBitmap(result);

                // the view's context stays when the user has left the screen before the download ended
                saveImage(bmImage.getContext().getApplicationContext(), result, "dpjp_profilpic.png");
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the app's private files under imageName; MODE_PRIVATE replaces
     * an existing file of that name. PNG is lossless, so the quality value 100 has no effect.
     * Failures are only logged, so the caller cannot tell whether the file was written.
     */
    public void saveImage(Context context, Bitmap b, String imageName) {

        FileOutputStream foStream;
        try {
            foStream = context.openFileOutput(imageName, Context.MODE_PRIVATE);
            b.compress(Bitmap.CompressFormat.PNG, 100, foStream);
            foStream.close();
        }
        catch (Exception e) {
            Log.d(TAG_DOWNLOAD, "saveImage: Exception 2, Something went wrong!");
            e.printStackTrace(); }
    }

}
