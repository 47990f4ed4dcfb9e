/*
 * List adapter that turns each Operasi in the given list into one list_row_operasi row. The row
 * shows the patient name, clinic and record number, the schedule reformatted for display, and the
 * room and procedure behind fixed labels. The list is held by reference, so callers change it and
 * then notify the adapter.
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

public class CustomListOkAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Operasi> operasiItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomListOkAdapter(Activity activity, List<Operasi> operasiItems) {
        this.activity = activity;
        this.operasiItems = operasiItems;
    }

    @Override
    public int getCount() {
        return operasiItems.size();
    }

    @Override
    public Object getItem(int location) {
        return operasiItems.get(location);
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
            convertView = inflater.inflate(R.layout.list_row_operasi, null);

        TextView nama = (TextView) convertView.findViewById(R.id.nama_pasien);
        TextView poli = (TextView) convertView.findViewById(R.id.poli);
        TextView norm = (TextView) convertView.findViewById(R.id.no_rm);
        TextView waktu_order = (TextView) convertView.findViewById(R.id.jdw_order_operasi);
        TextView kamar = (TextView) convertView.findViewById(R.id.kamar);
        TextView tindakan = (TextView) convertView.findViewById(R.id.tindakan_operasi);

        Operasi m = operasiItems.get(position);

        nama.setText(m.getNama_pasien());
        poli.setText(m.getPoliklinik());
        norm.setText(m.getNo_rm());

        // Input is year-month-day with hours and minutes, and output puts the day first with the
        // month as a short name in the device's default locale. The order of fields is swapped and
        // the minutes are kept.
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        Date date = null;
        try {
            // parse reads from the start of the text and ignores anything after a match, so a
            // value with trailing seconds still parses and the seconds are dropped. Text that does
            // not match throws ParseException, which is logged and leaves date null.
            date = originalFormat.parse(m.getJdw_order_operasi());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // a schedule that cannot be read is shown as it came
        String formattedDate = date != null ? targetFormat.format(date) : m.getJdw_order_operasi();

        // The label is prefixed to whichever string was chosen above, the reformatted one or the
        // raw one.
        waktu_order.setText("Jadwal : " + formattedDate);

        kamar.setText("Kamar: " + m.getKamar());
        tindakan.setText("Tind: " + m.getTindakan_operasi());

        return convertView;
    }

}
