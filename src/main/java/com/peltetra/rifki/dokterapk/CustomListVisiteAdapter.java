/*
 * Adapts a list of AbsentResultModel attendance results to ListView rows from list_row_visite,
 * showing the clinic, the date and time joined by a space, and the poly type. Like the patient
 * adapter, it inflates lazily through the Activity's inflater and reads rows from the caller's
 * list by position.
 */
package com.peltetra.rifki.dokterapk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class CustomListVisiteAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<AbsentResultModel> absentItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public CustomListVisiteAdapter(Activity activity, List<AbsentResultModel> absentItems) {
        this.activity = activity;
        this.absentItems = absentItems;
    }
    @Override
    public int getCount() {
        return absentItems.size();
    }
    @Override
    public Object getItem(int location) {
        return absentItems.get(location);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Mendapatkan layout dari layout xml
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused and all three fields are rewritten, so nothing from a previous
        // row survives.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_visite, null);
        // memasangkan komponen - komponen di xml ke variable variable dalam java
        TextView poliklinik  = (TextView) convertView.findViewById(R.id.poli);
        TextView jam         = (TextView) convertView.findViewById(R.id.jam);
        TextView poly_type        = (TextView) convertView.findViewById(R.id.poly_type);
        // melakukan parsing data parsing data ke variable
        AbsentResultModel m = absentItems.get(position);
        // cetak ke view
        poliklinik.setText(m.getPoliklinik());
        // Date and time are joined with one space; if either getter returns null, string
        // concatenation prints the text null in its place.
        jam.setText(m.getTgl()+" "+m.getJam());
        poly_type.setText(m.getPoly_type());
        return convertView;
    }
}
