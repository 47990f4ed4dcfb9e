/*
 * An AlertDialog subclass that adds no behaviour, passing each of its three constructor forms
 * straight to AlertDialog; because they are protected, only subclasses or classes in this package
 * can create one.
 */
package com.peltetra.rifki.dokterapk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomMessageBox extends AlertDialog{

    protected CustomMessageBox(Context context) {
        super(context);
    }

    protected CustomMessageBox(Context context, int theme) {
        super(context, theme);
    }

    protected CustomMessageBox(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
