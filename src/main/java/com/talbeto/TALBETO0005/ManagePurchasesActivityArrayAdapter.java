/*
 * Adapts Purchase objects to the platform multiple-choice row layout. It reuses a recycled row
 * when one is given and inflates a new one otherwise. Each row shows the SKU, with the lower-cased
 * package name and a dot removed, followed by the developer payload in parentheses.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talbeto.TALBETO0005.util.Purchase;

import java.util.ArrayList;

public class ManagePurchasesActivityArrayAdapter extends ArrayAdapter<Purchase> {

    private Context context;
    private ArrayList<Purchase> items;

    public ManagePurchasesActivityArrayAdapter(Context context, int textViewResourceId, ArrayList<Purchase> objects) {
        super(context, textViewResourceId, objects);

        this.items = objects;
        this.context = context;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(android.R.layout.simple_list_item_multiple_choice, null);

        }

        Purchase p = items.get(position);

        if (p != null) {

            TextView tt = (TextView) v.findViewById(android.R.id.text1);

            String sku = p.getSku();

            String packageName = p.getPackageName().toLowerCase();

            // Example: package pkg.app with SKU pkg.app.pro displays as pro. The match is
            // case-sensitive against the lower-cased package name.
            sku = sku.replace(packageName +".", "");

            String payload = p.getDeveloperPayload();
            tt.setText(sku + " (" + payload + ")");
        }

        return v;

    }
}
