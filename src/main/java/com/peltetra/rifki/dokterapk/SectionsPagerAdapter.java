/*
 * Supplies the seven tab fragments and their titles to a view pager. Each fragment is created once
 * with the adapter and then reused. On each getItem call a new Bundle with the AppModel's _immei,
 * _dokter and _foto values is set as the arguments of the chosen fragment. The tabs read "IMMEI"
 * from these arguments when their views are created, so the keys here must match the ones they
 * read.
 */
package com.peltetra.rifki.dokterapk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this array's length, so the titles and the getItem cases must change
     * together: seven titles give positions 0 to 6.
     */
    private String tabTitles[] = new String[] {"Profil", "Absen Visite", "Pasien Ranap", "Pasien Rajal", "Pasien IGD", "Transaksi Visite", "Jadwal Operasi"};
    public TabProfile tab1 = new TabProfile();
    public TabAbsen tab2 = new TabAbsen();
    public TabIrna tab3 = new TabIrna();
    public TabIrja tab4 = new TabIrja();
    public TabIgd tab5 = new TabIgd();
    public TabTransaksi tab6 = new TabTransaksi();
    public TabOK tab7 = new TabOK();


    AppModel _app;

    public SectionsPagerAdapter(FragmentManager fm, AppModel _app) {
        super(fm);
        this._app = _app;
    }

    @Override
    public Fragment getItem(int position) {

        // Built again on each call, so the arguments hold the _app values as they are when the
        // pager asks for the page.
        Bundle args = new Bundle();
        args.putString("IMMEI", _app._immei);
        args.putString("DOKTER", _app._dokter);
        args.putString("foto", _app._foto);

        switch (position) {
            case 0:
                tab1.setArguments(args);
                return tab1;

            case 1:
                tab2.setArguments(args);
                return tab2;

            case 2:
                tab3.setArguments(args);
                return tab3;

            case 3:
                tab4.setArguments(args);
                return tab4;

            case 4:
                tab5.setArguments(args);
                return tab5;

            case 5:
                tab6.setArguments(args);
                return tab6;

            case 6:
                tab7.setArguments(args);
                return tab7;

        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return tabTitles[0];

            case 1:
                return tabTitles[1];

            case 2:
                return tabTitles[2];

            case 3:
                return tabTitles[3];

            case 4:
                return tabTitles[4];

            case 5:
                return tabTitles[5];

            case 6:
                return tabTitles[6];

            case 7:
                return tabTitles[7];

        }
        return null;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

}
