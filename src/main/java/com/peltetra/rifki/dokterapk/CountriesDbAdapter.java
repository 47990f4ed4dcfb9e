package com.peltetra.rifki.dokterapk;

/**
 * LogActivity declares a field of this type and uses nothing of it.
 */
public class CountriesDbAdapter {
}
