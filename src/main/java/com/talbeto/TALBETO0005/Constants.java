/*
 * Fixes this build's product choices in code: the bundle is Free and the store is not Amazon. The
 * is-methods therefore return constant answers, and the platform, ad unit and folder methods
 * return fixed strings.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;

public class Constants {
	
	public static enum Bundle{BundleAll, Free};
	/**
	 * Changing this one value flips both isBundleAllProduct and isFreeProduct, which compare
	 * against it on each call.
	 */
	public static final Bundle bundle = Bundle.Free;
	public static Boolean isBundleAllProduct(){
		return bundle == Bundle.BundleAll;
	}
	public static Boolean isFreeProduct(){
        return bundle == Bundle.Free;
    }

	public static final Boolean isamazon = false;
	
	
	public static Boolean isAmazon(){return isamazon;}

	/**
	 * Unlike platForm, this checks the device and reports "Android TV" when HelperMethods.isTV
	 * returns true.
	 */
	public static String platForm2(Context context){
		if(HelperMethods.isTV(context)){
			return "Android TV";
		}
		return "Google";
	}
	public static String platForm(){
		return "Google";
	}
	public static String otherPlatForm(){
		return "Amazon";
	}
	public static String AdMobBannerAdUnitId(){
		return "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	}

	public static String AdMobNativeAdvancedAdUnitId(){
		return "";
	}
	public static String AdMobAdInterstitialUnitId(){
		return "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
	}

	public static String AdMobAppOpenAdUnitId(){
		return "";
	}
	public static String publicStorageFolderName(){
		return "TMG";
	}
}
