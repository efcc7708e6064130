/*
 * Builds the store's list rows. Each row gets a green highlight when it is selectedItem, the
 * product title and description, the first screenshot if there is one, and a group header. mGroups
 * maps each group to the title of the first product rendered in it. A row shows the header only if
 * its product is that remembered one. Because this state lasts as long as the adapter, "first"
 * means first rendered, not first in list order.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

public class TMMStoreActivityArrayAdapter extends ArrayAdapter<APGProduct> {

	private ArrayList<APGProduct> items;
	private Context context;

	/**
	 * Group name to title of the product that owns the header. Two products with the same title in
	 * one group would both show it.
	 */
	private Hashtable mGroups;
	private String mGroupLabel;
	/**
	 * -1 matches no position, so no row is highlighted.
	 */
	public int selectedItem = -1;

	private Bitmap mBitmap;
	private BitmapFactory.Options mBitmapOptions;
	
	public TMMStoreActivityArrayAdapter(Context context, int textViewResourceId,
                                        ArrayList<APGProduct> items, BitmapFactory.Options bitmapOptions) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.context = context;
		
		this.mGroups = new Hashtable();
		// Replaced with the product's group before any header is shown, so this starting value
		// never appears.
		this.mGroupLabel = "[asdfasdfasdfasdfdweevwesv]";
		this.mBitmapOptions = bitmapOptions;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.tmm_store_item, null);
	   }
        // Both branches set the color, because a recycled view keeps the color of the row it last
        // showed.
        if(selectedItem != position){
            v.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }else{
            v.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
        }


        APGProduct product = items.get(position);
        if (product != null) {

        	// Show the group header only on the first product of each group
        	Boolean createTempHeader = true;
        	if(mGroups.get(product.ProductGroup()) == null){
        		mGroupLabel = product.ProductGroup(); 
        		mGroups.put(product.ProductGroup(),product.ProductTitle());
        	}else{
        		if(mGroups.get(product.ProductGroup()).equals(product.ProductTitle())){
            		mGroupLabel = product.ProductGroup(); 
        		}else{
        			createTempHeader = false;
        		}
        	}
        	
        	TextView tt = (TextView) v.findViewById(R.id.helpquestion);
        	TextView title = (TextView) v.findViewById(R.id.list_header_title);
        	
        	if(createTempHeader){
        		title.setVisibility(View.VISIBLE);
        		title.setText(mGroupLabel);
        	}else{
        		title.setVisibility(View.GONE);
        	}
        	
        	if (tt != null) {
            	tt.setText(product.ProductTitle() + "\n" + product.ProductDescription());
            }
           
                        
            APGRoundedImageView iv = (APGRoundedImageView) v.findViewById(R.id.imageView1);
            if (product.getProductScreenshots() != null) {
	            if(product.getProductScreenshots().size() > 0){
	       			// Decoded again on every bind, using the options passed in by the activity.
	       			// The field keeps only the last bitmap.
	       			mBitmap = BitmapFactory.decodeResource(context.getResources(), product.getProductScreenshots().get(0).getResourceId(),mBitmapOptions);
	       		        	
	            	iv.setImageBitmap(mBitmap);
	            	iv.setVisibility(View.VISIBLE);
	            }else{
	            	// Hidden for both an empty and a null screenshot list, so a recycled row does
	            	// not show the previous product's image.
	            	iv.setVisibility(View.GONE);
	            }
            }else{
            	iv.setVisibility(View.GONE);
            }
        }
        return v;
	}
}
