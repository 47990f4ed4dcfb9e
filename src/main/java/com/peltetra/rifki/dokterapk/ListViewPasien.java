/*
 * Binds Subject records to patient rows from list_row_patients using a view holder. The first time
 * a row is built, its five TextViews are looked up once and stored in a ViewPasien set as the
 * row's tag; recycled rows get them back from the tag. The text comes directly from Subject's
 * public fields at the given position.
 */
package com.peltetra.rifki.dokterapk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ListViewPasien extends BaseAdapter{
    //Context
    Context context;
    //List Array
    List<Subject> subjectList;
    //Constructor
    public ListViewPasien(List<Subject> listValue, Context c) {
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
        return position;
    }
    @Override
    public View getView(int position, View child, ViewGroup parent) {
        ViewPasien viewPasien;
        if(child == null) {
            viewPasien = new ViewPasien();
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            child = layoutInflater.inflate(R.layout.list_row_patients, null);
            viewPasien.NamaPasien    = (TextView) child.findViewById(R.id.nama_pasien);
            viewPasien.NomorRM       = (TextView) child.findViewById(R.id.no_rm);
            viewPasien.TglMasuk      = (TextView) child.findViewById(R.id.tgl_masuk);
            viewPasien.Poliklinik    = (TextView) child.findViewById(R.id.poli);
            viewPasien.TipeDokter    = (TextView) child.findViewById(R.id.tipe_dokter);
            // The tag lets the else branch skip findViewById, so any child handed back here must
            // have been created by this method with a ViewPasien tag.
            child.setTag(viewPasien);
        }
        else {
            viewPasien = (ViewPasien) child.getTag();
        }
        // All five fields are set on every call, so a recycled row never keeps the previous
        // subject's text.
        viewPasien.NamaPasien.setText(subjectList.get(position).nama_pasien);
        viewPasien.NomorRM.setText(subjectList.get(position).no_rm);
        viewPasien.TglMasuk.setText(subjectList.get(position).tgl_masuk);
        viewPasien.Poliklinik.setText(subjectList.get(position).poli);
        viewPasien.TipeDokter.setText(subjectList.get(position).tipe_dokter);
        return child;
    }
}
