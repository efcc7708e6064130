/*
 * Carries the store's product filter and an optional preselected product id between activities as
 * intent extras. PassToIntent writes the keys "_SelectedProduct" and "_ShowWhichProducts", storing
 * the enum by name, and the Bundle constructor reads them back.
 */
package com.talbeto.TALBETO0005;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class TMMStoreLoadSettings implements Serializable {
	String _SelectedProduct;
	eShowWhichProducts _ShowWhichProducts;
	public TMMStoreLoadSettings(Bundle extras){
        // Null extras give ShowAll. Non-null extras without the filter key leave the filter null.
        if (extras != null) {
	        if(extras.containsKey("_SelectedProduct")){
	        	_SelectedProduct = extras.getString("_SelectedProduct");        	
	        }
	        if(extras.containsKey("_ShowWhichProducts")){
	        	// valueOf throws IllegalArgumentException for a name that is not one of the enum
	        	// constants.
	        	_ShowWhichProducts = TMMStoreLoadSettings.eShowWhichProducts.valueOf(extras.getString("_ShowWhichProducts"));
	        }
        } else {
        	_ShowWhichProducts = TMMStoreLoadSettings.eShowWhichProducts.ShowAll;
        }
		
		
	}
	public TMMStoreLoadSettings() {
		_ShowWhichProducts = TMMStoreLoadSettings.eShowWhichProducts.ShowAll;
	}
	
	public TMMStoreLoadSettings(String _SelectedProduct) {
		_ShowWhichProducts = TMMStoreLoadSettings.eShowWhichProducts.ShowAll;
		this._SelectedProduct = _SelectedProduct;
	}
	public TMMStoreLoadSettings(TMMStoreLoadSettings.eShowWhichProducts showWhichProducts) {
		_ShowWhichProducts = showWhichProducts;
	}
	public TMMStoreLoadSettings(
			TMMStoreLoadSettings.eShowWhichProducts showWhichProducts,
			String _SelectedProduct) {
		_ShowWhichProducts = showWhichProducts;
		this._SelectedProduct = _SelectedProduct;
	}
	public void PassToIntent(Intent intent){
		intent.putExtra("_SelectedProduct", this._SelectedProduct);
		// The enum does not override toString, so this writes the constant's name, which valueOf
		// reads back. A null filter throws here.
		intent.putExtra("_ShowWhichProducts", this._ShowWhichProducts.toString());
		
	}
	
	
	public String getSelectedProduct() {
		return _SelectedProduct;
	}

	public void setSelectedProduct(String selectedProduct) {
		this._SelectedProduct = selectedProduct;
	}

	public TMMStoreLoadSettings.eShowWhichProducts getShowWhichProducts() {
		return _ShowWhichProducts;
	}

	public enum eShowWhichProducts{
		ShowAll,
		DriverProducts,
		VehicleProducts,
		ExpenseProducts,
		ClientProduct,
		MileageTypeProduct,
		StatusProduct,
		OriginProduct,
		BusinessProduct, 
		TimeProduct,
		FilteringProduct,
		FormattedReportProduct,
		BundledProducts,
		CloudProduct,
		ScheduleProduct,
		GPSTracking,
		AddFreeProduct,
		ReceiptProduct,
		NumberProduct,
		BundleAllProduct,
		VideoRecordingProduct,HandicapCalculatorProduct
	};

}
