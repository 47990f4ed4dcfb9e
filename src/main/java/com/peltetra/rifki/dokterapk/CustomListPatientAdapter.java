/*
 * List adapter that turns each Patient in the given list into one list_row_patients row. The row
 * shows the name, clinic and record number, the admission time reformatted for display, and the
 * doctor type. The list is held by reference, so callers change it and then notify the adapter.
 */
package com.peltetra.rifki.dokterapk;

import android.app.Activity;
import android.content.Context;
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

public class CustomListPatientAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Patient> patientItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListPatientAdapter(Activity activity, List<Patient> patientItems) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused, and every text view below is set again on each call, so no
        // stale values remain.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_patients, null);

        TextView nama = (TextView) convertView.findViewById(R.id.nama_pasien);
        TextView poli = (TextView) convertView.findViewById(R.id.poli);
        TextView norm = (TextView) convertView.findViewById(R.id.no_rm);
        TextView tgl_masuk = (TextView) convertView.findViewById(R.id.tgl_masuk);
        TextView tipe_dokter = (TextView) convertView.findViewById(R.id.tipe_dokter);

        Patient m = patientItems.get(position);

        nama.setText(m.getNama_pasien());
        poli.setText(m.getPoliklinik());
        norm.setText(m.getNo_rm());

        // Input is year-month-day with hours, minutes and seconds, and output puts the day first
        // with the month as a short name in the default locale. Seconds are part of both patterns,
        // so a value that has only hours and minutes fails to parse.
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        Date date = null;
        try {
            // A failed parse is logged and leaves date null, so the raw value is shown instead.
            date = originalFormat.parse(m.getTgl_masuk());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // a time that cannot be read is shown as it came
        String formattedDate = date != null ? targetFormat.format(date) : m.getTgl_masuk();

        // The label is prefixed to whichever string was chosen above, the reformatted one or the
        // raw one.
        tgl_masuk.setText("Masuk: " + formattedDate);

        tipe_dokter.setText(m.getTipe_dokter());

        return convertView;
    }

}
