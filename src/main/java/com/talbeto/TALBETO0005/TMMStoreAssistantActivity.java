/*
 * Lets the user choose products in a multiple-choice list, kept in the shared static
 * APGInAppPurchaseManager.SelectedProducts. On load, it checks every row whose product id is
 * already in that list. Back, navigation up and cancel call SaveSelections, which replaces the
 * shared list with the checked rows and sets result 131. The clear button and the clear menu item
 * empty the list and finish without setting a result. The store still reloads, because it keys on
 * its own request code.
 */
package com.talbeto.TALBETO0005;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class TMMStoreAssistantActivity extends TALBETOActivity {

	
	static final String TAG = "TMMStoreAssistantActivity";
	static TMMStoreAssistantActivity me;
	/**
	 * List positions index this list, so SaveSelections maps checked positions back to products
	 * through it.
	 */
	ArrayList<APGProduct> mAvailableProducts;
	
	
    @Override
    public void onDestroy() {
		super.onDestroy();
    }
    
	
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	RemoveBackGroundImage();
    	
        initAdView();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		
		me = this;
		
        mLogger.writeToLogFile("Begin TMMStoreAssistantActivity.onCreate(Bundle savedInstanceState)");
        setContentView(R.layout.tmm_store_assistant);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getString(R.string.whichlist_shoppinghelper_title));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving comes before finish, so the result is set before the activity closes.
				SaveSelections();
				TMMStoreAssistantActivity.this.finish();
			}
		});

		initAdView();


		ImageButton cancelbtn = (ImageButton) this.findViewById(R.id.Button_Cancel);
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SaveSelections();
				TMMStoreAssistantActivity.this.finish();
			}

		});

		ImageButton clearbtn = (ImageButton) this.findViewById(R.id.Button_Clear);
		clearbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the shared selection without reading the checkboxes.
				APGInAppPurchaseManager.SelectedProducts.clear();
				TMMStoreAssistantActivity.this.finish();
			}

		});

        loadProductList();
		
        mLogger.writeToLogFile("End TMMStoreAssistantActivity.onCreate(Bundle savedInstanceState)");
        
    }
    
    public void loadProductList(){
    	mAvailableProducts = APGInAppPurchaseManager.getStoreAssistantList();
        
    	ListView listView = (ListView)findViewById(R.id.ListView_Entries);        
        listView.setAdapter(new TMMStoreAssitantActivityArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, mAvailableProducts));
        
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        
        // Compares ids, not object references, across every pair of available and selected
        // products.
        for(int i = 0; i < mAvailableProducts.size(); i++){
        	for(APGProduct product : APGInAppPurchaseManager.SelectedProducts){
        		if(product.ProductId().equals(mAvailableProducts.get(i).ProductId())){
                	listView.setItemChecked(i, true );
        		}
        	}
        }
        
    }


    

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.writeToLogFile("Begin TMMStoreAssistantActivity.onKeyDown(int keyCode, KeyEvent event)");
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	// Saves before super handles the key, which closes the screen.
        	SaveSelections();
            break;
        }
        mLogger.writeToLogFile("End TMMStoreAssistantActivity.onKeyDown(int keyCode, KeyEvent event)");
        return super.onKeyDown(keyCode, event);
    }
	
	private void SaveSelections() {
		// Cleared first, so the saved selection is exactly the rows checked now.
		APGInAppPurchaseManager.SelectedProducts.clear();
		
		ListView listView = (ListView)findViewById(R.id.ListView_Entries);
		// Positions that were checked and then unchecked can still be present with false, hence
		// the value test. keyAt gives the list position.
		SparseBooleanArray checked = listView.getCheckedItemPositions();

		
		for( int i = 0; i < checked.size(); i++){
			if( checked.valueAt(i) == true){
				APGInAppPurchaseManager.SelectedProducts.add(mAvailableProducts.get(checked.keyAt(i)));
			}
		}
		
		// 131: tells the store to reload its product list
		setResult(131);		                					
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mLogger.writeToLogFile("Begin TMMStoreAssistantActivity.onCreateOptionsMenu(Menu menu)");
		
			MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.store_assistant_menu, menu);
	        
		mLogger.writeToLogFile("End TMMStoreAssistantActivity.onCreateOptionsMenu(Menu menu)");
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		mLogger.writeToLogFile("Begin TMMStoreAssistantActivity.onOptionsItemSelected(MenuItem item)");
		mLogger.writeToLogFile("item.getItemId() = " + item.getItemId());
		
        switch (item.getItemId()) {
        	
        case R.id.menu_clear_assistant:
        	// Same effect as the clear button.
        	APGInAppPurchaseManager.SelectedProducts.clear();
        	this.finish();
    		return true;
    		
    	default:
            return super.onOptionsItemSelected(item);
        
        }
	}
}
