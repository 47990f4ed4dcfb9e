/*
 * Adapts a list of Patient objects to ListView rows inflated from list_row_patients, filling name,
 * clinic, record number, entry date and doctor type for each position. The inflater is fetched
 * from the Activity on the first getView call and then kept. Rows are read straight from the
 * caller's list by position, so getCount and getView follow whatever that list holds at the time.
 */
package com.peltetra.rifki.dokterapk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomListTransaksiAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Patient> patientItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public CustomListTransaksiAdapter(Activity activity, List<Patient> patientItems) {
        this.activity = activity;
        this.patientItems = patientItems;
    }
    @Override
    public int getCount() {
        return patientItems.size();
    }
    @Override
    public Object getItem(int location) {
        return patientItems.get(location);
    }
    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so an id does not follow a patient if the list is
        // reordered.
        return position;
    }
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Mendapatkan layout dari layout xml
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; every field is rewritten below, so no text from an
        // earlier patient remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_patients, null);
        // memasangkan komponen - komponen di xml ke variable variable dalam java
        TextView nama_pasien = (TextView) convertView.findViewById(R.id.nama_pasien);
        TextView poliklinik  = (TextView) convertView.findViewById(R.id.poli);
        TextView no_rm       = (TextView) convertView.findViewById(R.id.no_rm);
        TextView tgl_masuk   = (TextView) convertView.findViewById(R.id.tgl_masuk);
        TextView tipe_dokter   = (TextView) convertView.findViewById(R.id.tipe_dokter);
        // melakukan parsing data parsing data ke variable
        Patient m = patientItems.get(position);
        // cetak ke view
        nama_pasien.setText(m.getNama_pasien());
        poliklinik.setText(m.getPoliklinik());
        no_rm.setText(m.getNo_rm());
        // Both formatters are built on every getView call; a value in yyyy-MM-dd HH:mm:ss form is
        // shown as dd-MMM-yyyy HH:mm:ss, with the month abbreviation taken from the default
        // locale.
        DateFormat inputFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        Date _date = null;
        try {
            // DateFormat.parse only needs the start of the string to match, so trailing text after
            // the seconds is ignored rather than rejected.
            _date = inputFormat.parse(m.getTgl_masuk());
        } catch (ParseException e) {
            // The failure is only printed; _date stays null.
            e.printStackTrace();
        }
        // jika tanggal gagal diparsing, tampilkan teks aslinya
        tgl_masuk.setText("Tgl Entry: "+(_date != null ? outputFormat.format(_date) : m.getTgl_masuk()));
        tipe_dokter.setText(m.getTipe_dokter());
        return convertView;
    }
}
