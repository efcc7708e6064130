/*
 * Shows one in-app product, looked up by the "_ProductId" intent extra, with its title,
 * description, a screenshot gallery and buttons to buy or preview an HTML report. The product sits
 * in the static mProduct, and the static me points at the latest created instance so that
 * listeners and helpers can finish or update it. Purchase work goes to APGInAppPurchaseManager:
 * onResume registers a purchases-updated listener that closes the screen, and onDestroy removes
 * it. Buying, syncing and deleting show a progress panel in place of the scroll view, and report
 * previews are built by the database helper and passed to loadHTML.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import com.talbeto.TALBETO0005.util.IabResult;
import com.talbeto.TALBETO0005.util.Purchase;

import java.io.File;
import java.util.ArrayList;

public class ProductDetailsActivity extends TALBETOActivity
		implements AdapterView.OnItemSelectedListener,
		ViewSwitcher.ViewFactory {

	private ImageSwitcher mSwitcher;
	private TextView mTextView_ScreenshotDescription;
	LinearLayout mLinearLayout_Progress;
	ScrollView mScrollView01;
	static final String TAG = "ProductDetailsActivity";
	protected Handler guiThreadHandler;
	private static final int DIALOG_HTML_PREVIEW_ID = 1;
	/**
	 * Index of the chosen report in the bundle chooser dialog; it starts at 0 and survives between
	 * openings of the dialog because it is a field.
	 */
	private int mLastReportPosition;
	private static Menu buyMenu;

	/**
	 * Static, so it is shared by every instance and by the dialog, adapter and gallery callbacks
	 * that read it.
	 */
	static APGProduct mProduct;

	static ProductDetailsActivity me;

	/**
	 * Any purchase update closes whichever instance me refers to.
	 */
	private static APGInAppPurchaseManagerPurchasesUpdatedListener mPurchasesUpdatedListener = new APGInAppPurchaseManagerPurchasesUpdatedListener() {

		@Override
		public void onPurchasesUpdated() {
			me.finish();

		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		RemoveBackGroundImage();

		APGInAppPurchaseManager
				.addAPGInAppPurchaseManagerPurchasesUpdatedListener(
						mPurchasesUpdatedListener);

		// Important line below
		APGInAppPurchaseManager.onResume(getApplicationContext());

	}

	@Override
	public void onDestroy() {

		isAmazonBuild();

		APGInAppPurchaseManager
				.removeAPGInAppPurchaseManagerPurchasesUpdatedListener(mPurchasesUpdatedListener);

		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		mLogger.writeToLogFile("Begin ProductDetailsActivity.onCreateDialog(int id)");
		mLogger.writeToLogFile("id = " + id);
		try {
			switch (id) {
			case DIALOG_HTML_PREVIEW_ID:

				// The dialog lists the bundle's HTML products as name and value pairs, with the
				// last chosen position pre-checked.
				APGNameValuePairListAdapter adapter1 = new APGNameValuePairListAdapter(
						this, mProduct.HTMLProducts());

				AlertDialog.Builder builder1 = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_menu_recent_history)
						.setTitle(R.string.select_report)
						.setSingleChoiceItems(adapter1, mLastReportPosition,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int position) {

										mLastReportPosition = position;

									}
								}).setPositiveButton(R.string.previewButton,

								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										// Bounds check before indexing, e.g. with 3 HTML products
										// positions 0 to 2 pass and 3 is skipped; the value of the
										// chosen pair is used as the product id.
										if (mProduct.HTMLProducts().size() > 0
												&& mLastReportPosition >= 0
												&& mProduct.HTMLProducts()
														.size() - 1 >= mLastReportPosition) {
											generateHTMLReportForProductId(mProduct
													.HTMLProducts()
													.get(mLastReportPosition)
													.getValue().toString());
										}
										// removeDialog rather than dismiss, so the next showDialog
										// rebuilds the list.
										removeDialog(DIALOG_HTML_PREVIEW_ID);
									}
								})
						.setNegativeButton(R.string.cancel_button_text,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										removeDialog(DIALOG_HTML_PREVIEW_ID);
									}
								});

				AlertDialog alert1 = builder1.create();

				return alert1;
			default:
				return super.onCreateDialog(id);
			}

		} catch (Exception e) {
			// Handled exceptions fall through to the super call below, while other throwables are
			// rethrown.
			CatchError(e);
		} catch (Throwable e) {

			throw e;
		}

		return super.onCreateDialog(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		mLogger.writeToLogFile("Begin ProductDetailsActivity.onCreate(Bundle savedInstanceState)");
		setContentView(R.layout.productdetails);

		// Important line below
		APGInAppPurchaseManager.onResume(getApplicationContext());

		try {

			// If the lookup throws, mProduct keeps whatever value the static field held before,
			// and the view setup below runs anyway inside its own try.
			mProduct = APGInAppPurchaseManager.getProductById(getIntent()
					.getExtras().getString("_ProductId"));

		} catch (Exception e1) {

			e1.printStackTrace();
			CatchError(e1);
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(
				getString(R.string.editentrylist_detailscolumnlabel));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		guiThreadHandler = new Handler();
		try {
			mLinearLayout_Progress = (LinearLayout) findViewById(R.id.LinearLayout_Progress);
			mScrollView01 = (ScrollView) findViewById(R.id.ScrollView01);

			Button button_Preview = (Button) findViewById(R.id.Button_Preview);
			// if HTML report set the button to Visible
			if (mProduct.IsBundleProduct() && mProduct.HTMLProducts().size() > 0) {
				button_Preview.setVisibility(View.VISIBLE);
			}

			TextView textView_ProductTitle = (TextView) findViewById(R.id.TextView_ProductTitle);
			TextView textView_ProductDescription = (TextView) findViewById(R.id.TextView_ProductDescription);
			textView_ProductTitle.setText(mProduct.ProductTitle());
			textView_ProductDescription.setText(mProduct
					.ProductDescription());

			initAdView(); // show or hide ads

			mTextView_ScreenshotDescription = ((TextView) findViewById(R.id.TextView_ScreenshotDescription));
			mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
			mSwitcher.setFactory(this);
			mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_in));
			mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out));

			Gallery g = (Gallery) findViewById(R.id.gallery);
			g.setAdapter(new ImageAdapter(this));
			g.setOnItemSelectedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
			CatchError(e);
		}

		mLogger.writeToLogFile("End ProductDetailsActivity.onCreate(Bundle savedInstanceState)");
	}

	/**
	 * Exactly one of the progress panel and the scroll view is visible after each call.
	 */
	public void showProgressBr(boolean show) {
		if (show == true) {
			mLinearLayout_Progress.setVisibility(View.VISIBLE);
			mScrollView01.setVisibility(View.GONE);
		} else {
			mLinearLayout_Progress.setVisibility(View.GONE);
			mScrollView01.setVisibility(View.VISIBLE);
		}
	}

	public void BUY_Handler(View anchor_view) {
		performBuy();

	}

	/**
	 * Shows progress on the latest instance before handing the product to the purchase manager;
	 * the purchases-updated listener is what finishes the screen afterwards.
	 */
	private void performBuy() {

		me.showProgressBr(true);

		APGInAppPurchaseManager.purchaseProduct(mProduct, this);

	}

	public void Preview_Handler(View anchor_view) {

		try {

			ArrayList<Uri> uriToLoadQueue = new ArrayList<Uri>();
			String productId = mProduct.ProductId();

			// With two or more HTML products the user picks one in the dialog; otherwise the
			// report is built for this product's own id, even for a bundle with a single HTML
			// product.
			if (mProduct.IsBundleProduct() && mProduct.HTMLProducts().size() > 1) {
				showDialog(DIALOG_HTML_PREVIEW_ID);
			} else {
				generateHTMLReportForProductId(productId);
			}

		} catch (Exception e) {
			e.printStackTrace();
			CatchError(e);
		}

	}

	private void generateHTMLReportForProductId(String productId) {

		try {

			ArrayList<Uri> uriToLoadQueue = new ArrayList<Uri>();

			// The helper writes the report to a file and returns its URI in the queue; only the
			// first entry is read.
			uriToLoadQueue = mDbHelper.generateHTMLReport(uriToLoadQueue,
					"Trip", productId, mTripsFilterCollection, appVersion(),
					"https://reports.example", true);

			String tripAsHTML = mDbHelper
					.readURI(uriToLoadQueue.get(0));

			// now delete the file since we have it in memory
			File fileToDelete = new File(uriToLoadQueue.get(0)
					.getEncodedPath());

			// Deletion is only attempted when the file exists, and its result is just printed.
			if (fileToDelete.exists()) {
				if (fileToDelete.delete()) {
					System.out.println("object Deleted :"
							+ uriToLoadQueue.get(0).getEncodedPath());
				} else {
					System.out
							.println("object not Deleted :"
									+ uriToLoadQueue.get(0)
											.getEncodedPath());
				}

			}

			loadHTML(tripAsHTML);

		} catch (Exception e) {
			e.printStackTrace();
			CatchError(e);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Results are only logged; nothing else reacts to them.
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

	}

	public void CANCEL_Button_Handler(View anchor_view) {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		mLogger.writeToLogFile("Begin ProductDetailsActivity.onCreateOptionsMenu(Menu menu)");

		MenuInflater inflater = getMenuInflater();

		// only show the delete menu if we are in debug mode
		if (APGInAppPurchaseManager.isDebugBuild() == true) {
			inflater.inflate(R.menu.productdetails_withdelete_menu, menu);
		} else {
			inflater.inflate(R.menu.productdetails_menu, menu);
		}

		mLogger.writeToLogFile("End ProductDetailsActivity.onCreateOptionsMenu(Menu menu)");

		buyMenu = menu;

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		mLogger.writeToLogFile("Begin ProductDetailsActivity.onOptionsItemSelected(MenuItem item)");

		mLogger.writeToLogFile("item.getItemId() = " + item.getItemId());

		switch (item.getItemId()) {
		case R.id.menu_buy:

			performBuy();

			return true;

		case R.id.menu_delete_purchases:

			// Amazon builds clear all purchases here and close with RESULT_OK; other builds open
			// the manage purchases screen instead.
			if (isAmazonBuild()) {

				me.showProgressBr(true);
				APGInAppPurchaseManager.deleteAllPurchases();
				me.setResult(RESULT_OK);
				me.finish();

			} else {
				startManagePurchasesActivity();
			}
			return true;
		case R.id.menu_sync_purchases:
			// The progress panel stays up after the resync call; nothing in this method hides it.
			me.showProgressBr(true);
			APGInAppPurchaseManager.ReSyncAllPurchases();

			return true;
		default:
			return super.onOptionsItemSelected(item);

		}

	}

	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Gallery positions map directly onto the screenshot list, since ImageAdapter draws the
		// same list in the same order.
		ArrayList<ScreenShotMetaData> screenshots = mProduct
				.getProductScreenshots();
		mSwitcher.setImageResource(screenshots.get(position).getResourceId());
		mTextView_ScreenshotDescription.setText(screenshots.get(position)
				.getCaptionText());
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Factory for the ImageSwitcher, called when setFactory builds its child views: black, centred
	 * and filling the frame.
	 */
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(0xFF000000);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return i;
	}

	/**
	 * Feeds the gallery one thumbnail per screenshot of mProduct.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;

		}

		public int getCount() {
			// A product without a screenshot list yields an empty gallery instead of failing.
			if (mProduct.getProductScreenshots() == null) {
				return 0;
			}
			return (mProduct.getProductScreenshots().size());
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is built on each call; convertView is not reused.
			ImageView i = new ImageView(mContext);
			i.setImageResource(mProduct.getProductScreenshots()
					.get(position).getResourceId());
			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
			i.setBackgroundResource(R.drawable.icon);
			return i;
		}
	}

	/**
	 * Bundles a purchase, its result and the activity into one object that can be passed as a
	 * single argument.
	 */
	private class VerifyGooglePurchaseOperationParameters {

		Purchase _Purchase;
		IabResult _Result;
		TALBETOActivity _Activity;

		public VerifyGooglePurchaseOperationParameters() {

		}

		public VerifyGooglePurchaseOperationParameters(Purchase _Purchase,
				IabResult _Result, TALBETOActivity _Activity) {

			this._Purchase = _Purchase;
			this._Result = _Result;
			this._Activity = _Activity;
		}

		public Purchase getPurchase() {
			return _Purchase;
		}

		public void setPurchase(Purchase _Purchase) {
			this._Purchase = _Purchase;
		}

		public IabResult getResult() {
			return _Result;
		}

		public void setResult(IabResult _Result) {
			this._Result = _Result;
		}

		public TALBETOActivity getActivity() {
			return _Activity;
		}

		public void setActivity(TALBETOActivity _Activity) {
			this._Activity = _Activity;
		}

	}

	protected void showProgressBrLocal(final boolean opt) {
		// Posts to the handler created in onCreate, so the visibility change runs on the thread
		// that built the views even when called from elsewhere.
		guiThreadHandler.post(new Runnable() {
			public void run() {
				showProgressBr(opt);
			}
		});
	}

	/**
	 * Both outcomes, error or completion, end the same way: the latest instance closes with
	 * RESULT_OK on the UI thread.
	 */
	TestingListner mTestingListener = new TestingListner() {

		@Override
		public void onException(Exception Ex) {

			// Without a live instance there is nothing to close.
			if (me == null) {
				return;
			}
			me.runOnUiThread(new Runnable() {
				public void run() {
					me.setResult(RESULT_OK);
					me.finish();
				};

			});

		}

		@Override
		public void onRequestCompleted() {
			if (me == null) {
				return;
			}
			me.runOnUiThread(new Runnable() {
				public void run() {
					me.setResult(RESULT_OK);
					me.finish();

				};

			});

		}

	};

}
