/*
 * Binds each assistant product to Android's built-in multiple-choice row and shows its
 * ProductAssistantTitle in text1. The checkmarks come from the ListView's choice mode, which the
 * assistant sets. This adapter only supplies the text.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TMMStoreAssitantActivityArrayAdapter extends ArrayAdapter<APGProduct> {

	private ArrayList<APGProduct> items;
	private Context context;

	public TMMStoreAssitantActivityArrayAdapter(Context context, int textViewResourceId,
                                                ArrayList<APGProduct> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Inflates only when no view is offered for reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(android.R.layout.simple_list_item_multiple_choice, null);
		   }
	        APGProduct product = items.get(position);
	        if (product != null) {
	        	
	            // text1 is the text view inside the built-in multiple-choice layout.
	            TextView tt = (TextView) v.findViewById(android.R.id.text1);                        	
	            
	            tt.setText(product.ProductAssistantTitle());
	        }
	        return v;
		}	
}
