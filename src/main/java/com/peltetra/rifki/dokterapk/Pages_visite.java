/*
 * Declares an activity with no members of its own, so only the behaviour inherited from
 * AppCompatActivity applies.
 */
package com.peltetra.rifki.dokterapk;

import android.support.v7.app.AppCompatActivity;

public class Pages_visite extends AppCompatActivity {
}
