package com.talbeto.TALBETO0005;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists name/value pairs as single-choice dialog rows. Each row shows the pair's toString, which
 * is its name; the value is never shown.
 */
public class APGNameValuePairListAdapter extends ArrayAdapter<APGNameValuePair> {

    public APGNameValuePairListAdapter(Context context, ArrayList<APGNameValuePair> objects) {
        super(context, android.R.layout.select_dialog_singlechoice, objects);
    }
}
