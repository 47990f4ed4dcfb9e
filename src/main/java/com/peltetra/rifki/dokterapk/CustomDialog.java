/*
 * Title-less dialog that inflates custom_dialog, shows the text given to the two-argument
 * constructor, and forwards its single button's clicks to the myListener callback.
 */
package com.peltetra.rifki.dokterapk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    public myOnClickListener myListener;
    String _msg = null;
    Button btn;

    TextView msgText;

    /**
     * Only this constructor sets _msg, and a dialog built with the other two shows empty text,
     * because setText(null) displays nothing.
     */
    public CustomDialog(Context context, String param) {
        super(context);
        _msg = param;
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This must come before setContentView, because Android refuses a window feature request
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        btn = (Button) findViewById(R.id.btn);
        msgText = (TextView) findViewById(R.id.msg);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers must assign myListener before the button can be clicked, because it is
                // called here without a null check.
                myListener.onButtonClick();
            }
        });

        msgText.setText(_msg);

    }


    public interface myOnClickListener {
        void onButtonClick();     // create an abstract method
    }
}
