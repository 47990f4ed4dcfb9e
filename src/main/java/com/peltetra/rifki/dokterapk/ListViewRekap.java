/*
 * Binds Subject records to rows from list_row_rekap, each showing six counter fields, with the
 * same view-holder scheme as the patient adapter. On first inflation the six TextViews are found
 * once and kept in a ViewRekap set as the row's tag; later calls reuse them from the tag. Values
 * come straight from the Subject at the given position.
 */
package com.peltetra.rifki.dokterapk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ListViewRekap extends BaseAdapter{
    //Context
    Context context;
    //List Array
    List<Subject> subjectList;
    //Constructor
    public ListViewRekap(List<Subject> listValue, Context c) {
        this.context = c;
        subjectList = listValue;
    }
    @Override
    public int getCount() {
        return subjectList.size();
    }
    @Override
    public Object getItem(int position) {
        return subjectList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not tied to a particular Subject.
        return position;
    }
    @Override
    public View getView(int position, View child, ViewGroup parent) {
        ViewRekap viewRekap;
        if(child == null){
            viewRekap = new ViewRekap();
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            child = layoutInflater.inflate(R.layout.list_row_rekap, null);
            viewRekap.Jumlah_Visite_Pasien         = (TextView) child.findViewById(R.id.Jumlah_Visite_Pasien);
            viewRekap.Jumlah_Pasien_Rawat_Jalan    = (TextView) child.findViewById(R.id.Jumlah_Pasien_Rawat_Jalan);
            viewRekap.Jumlah_Pasien_Rawat_Inap     = (TextView) child.findViewById(R.id.Jumlah_Pasien_Rawat_Inap);
            viewRekap.Jumlah_Pasien_Rawat_Darurat  = (TextView) child.findViewById(R.id.Jumlah_Pasien_Rawat_Darurat);
            viewRekap.Jumlah_Transaksi_Visite      = (TextView) child.findViewById(R.id.Jumlah_Transaksi_Visite);
            viewRekap.Jumlah_Jadwal_Operasi        = (TextView) child.findViewById(R.id.Jumlah_Jadwal_Operasi);
            child.setTag(viewRekap);
        }
        else {
            // The cast works only because every recycled child was inflated above and tagged with
            // a ViewRekap; a view from another adapter would fail here.
            viewRekap = (ViewRekap) child.getTag();
        }
        // All six TextViews are rewritten for every position, so recycled rows show only this
        // subject's values.
        viewRekap.Jumlah_Visite_Pasien.setText(subjectList.get(position).Jumlah_Visite_Pasien);
        viewRekap.Jumlah_Pasien_Rawat_Jalan.setText(subjectList.get(position).Jumlah_Pasien_Rawat_Jalan);
        viewRekap.Jumlah_Pasien_Rawat_Inap.setText(subjectList.get(position).Jumlah_Pasien_Rawat_Inap);
        viewRekap.Jumlah_Pasien_Rawat_Darurat.setText(subjectList.get(position).Jumlah_Pasien_Rawat_Darurat);
        viewRekap.Jumlah_Transaksi_Visite.setText(subjectList.get(position).Jumlah_Transaksi_Visite);
        viewRekap.Jumlah_Jadwal_Operasi.setText(subjectList.get(position).Jumlah_Jadwal_Operasi);
        return child;
    }
}
