package com.peltetra.rifki.dokterapk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Uses the same layout as CustomListTransaksiAdapter, but fills it from Subject fields and shows
 * tgl_masuk as given, with no date formatting or prefix.
 */
public class ListViewPasien extends BaseAdapter{
    //Context
    Context context;
    //List Array
    List<Subject> TempSubjectList;
    //Constructor
    public ListViewPasien(List<Subject> listValue, Context c) {
        this.context = c;
        TempSubjectList = listValue;
    }
    @Override
    public int getCount() {
        return TempSubjectList.size();
    }
    @Override
    public Object getItem(int position) {
        return TempSubjectList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View child, ViewGroup parent) {
        ViewPasien viewNews;
        if(child == null) {
            viewNews = new ViewPasien();
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            child = layoutInflater.inflate(R.layout.list_row_patients, null);
            viewNews.NamaPasien    = (TextView) child.findViewById(R.id.nama_pasien);
            viewNews.NomorRM       = (TextView) child.findViewById(R.id.no_rm);
            viewNews.TglMasuk      = (TextView) child.findViewById(R.id.tgl_masuk);
            viewNews.Poliklinik    = (TextView) child.findViewById(R.id.poli);
            viewNews.TipeDokter    = (TextView) child.findViewById(R.id.tipe_dokter);
            // The holder is cached as the row's tag, so a recycled row skips the five lookups.
            child.setTag(viewNews);
        }
        else {
            // Recycled rows must have been inflated by this adapter, since the tag is read back as
            // a ViewPasien.
            viewNews = (ViewPasien) child.getTag();
        }
        viewNews.NamaPasien.setText(TempSubjectList.get(position).nama_pasien);
        viewNews.NomorRM.setText(TempSubjectList.get(position).no_rm);
        viewNews.TglMasuk.setText(TempSubjectList.get(position).tgl_masuk);
        viewNews.Poliklinik.setText(TempSubjectList.get(position).poli);
        viewNews.TipeDokter.setText(TempSubjectList.get(position).tipe_dokter);
        return child;
    }
}
