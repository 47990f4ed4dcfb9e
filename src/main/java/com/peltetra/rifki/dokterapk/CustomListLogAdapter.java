/*
 * List adapter that turns each AbsentModel in the given list into one list_row_log row showing its
 * timestamp, immei, qr and response. The list is held by reference, so callers change it and then
 * notify the adapter for the view to follow.
 */
package com.peltetra.rifki.dokterapk;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListLogAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<AbsentModel> log;


    public CustomListLogAdapter(Activity activity, List<AbsentModel> log) {
        this.activity = activity;
        this.log = log;

    }

    @Override
    public int getCount() {
        return log.size();
    }

    @Override
    public Object getItem(int location) {
        return log.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up once on first use and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as-is, and only a missing one is inflated.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_log, null);

        TextView tgl = (TextView) convertView.findViewById(R.id.insert_time);
        TextView immei = (TextView) convertView.findViewById(R.id.immei_text);
        TextView qr = (TextView) convertView.findViewById(R.id.qr);
        TextView response = (TextView) convertView.findViewById(R.id.reponse);

        AbsentModel m = log.get(position);

        // All four texts are set on every call, so a recycled row never keeps values from the
        // record it showed before.
        tgl.setText(m.getTimestamp());
        immei.setText(m.getImmei());
        qr.setText(m.getQr());
        response.setText(m.getResponse());

        return convertView;
    }

}
