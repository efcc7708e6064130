/*
 * Shows the saved media list in a ListView and offers actions on its entries: edit, play, delete
 * and share, plus grouping, sorting and display toggles. onActivityCreated picks the list source:
 * the static cachedItems, the database, or an empty list when the video recording product isn't
 * purchased. loadData then rebuilds the adapter through processData3 and refreshes the title
 * count. The mMode value from the base fragment switches row taps between opening an entry and
 * toggling multi-selection for delete or share. Deletes finish in the alert callbacks, and shares
 * copy each file through mDbHelper.createFile and grant read access to every app that can receive
 * the send intent.
 */
package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListMediaFragment extends TALBETOFragment implements TALBETOAlert.Communicator {

    private ListView mMenuList;
    private FloatingActionButton mFloatingActionAddButton;
    private Toolbar mToolbar;

    /**
     * Exists only when the product is purchased, because processData3 builds it only then; the
     * selection calls in delete and share mode rely on it.
     */
    ListMediaActivityArrayAdapter mListArrayAdapter;
    List<Integer> mSelectItemIndex = new ArrayList<Integer>();
    /**
     * Static, so it outlives this instance: onSaveInstanceState fills it, the next
     * onActivityCreated takes it once and clears it, and onResume clears it again.
     */
    public static ArrayList<APGMedia> cachedItems;
    ArrayList<APGMedia> mItems;
    /**
     * Set when the context menu opens and read by the action, delete-confirmation and permission
     * callbacks that follow, so it must stay set until the chosen action has used it.
     */
    APGMedia selectedItem;
    /**
     * Filled from the adapter's selection map just before shareMultipleFiles, which sets it back
     * to null once the intent is built.
     */
    ArrayList<APGMedia> selectedItems;

    /**
     * Request codes run 0, 1, 2, 3 by chaining; onActivityResult tells edit (0) and add (1)
     * results apart from settings (2) and others by these values.
     */
    static final int ENTRY_UPDATE_ID = 0;
    static final int ENTRY_ADD_ID = ENTRY_UPDATE_ID + 1;
    static final int SETTINGS_ID = ENTRY_ADD_ID + 1;
    static final int HELP_ID = SETTINGS_ID + 1;
    static final int ENTRY_DELETE_ID = 10;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fragment shows its own list again, so a list cached while it was stopped is dropped.
        cachedItems = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mainmenu, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Hands the current list to the next instance so it can skip the database query.
            cachedItems = mItems;

            // save index and top position
            int index = mMenuList.getFirstVisiblePosition();
            View v = mMenuList.getChildAt(0);
            // Subtracting the padding gives the offset that setSelectionFromTop expects, e.g. a
            // first child at top 40 with padding 16 is restored 24 pixels down.
            int top = (v == null) ? 0 : (v.getTop() - mMenuList.getPaddingTop());

            outState.putSerializable("mMenuListLastindex", index);
            outState.putSerializable("mMenuListLasttop", top);
        } catch (Exception ex) {
            Log.e("TALBETOApplication Log", "onSaveInstanceState", ex);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMenuList = (ListView) getActivity().findViewById(R.id.ListView_Menu);
        mFloatingActionAddButton = (FloatingActionButton) getActivity().findViewById(R.id.fabAdd);
        mFloatingActionAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleAddNew();
            }
        });
        setHasOptionsMenu(true);

        mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        // Without the purchase the list stays empty and no adapter is attached.
        if (APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct())
        {
            if (cachedItems!=null)
            {
                mItems = cachedItems;
                cachedItems = null;
            }
            else
            {
                mItems = mDbHelper.getAllMedia();
            }
        }
        else
        {
            mItems = new ArrayList<APGMedia>();  //empty list
        }

        // Passing false keeps the list just chosen instead of querying the database again.
        loadData(false);

        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Log.e("TALBETOApplication Log", "mMode (" + mMode + ")");
                    // Normal mode: an entry with exactly one action runs it as an edit straight
                    // away, and any other count opens the context menu, which goes through
                    // onCreateContextMenu for this row.
                    if (mMode == null) {
                        mSelectItemIndex.clear();
                        if (mItems.get(position).getActionList(getContext()).size() == 1)
                            startEditMediaActivityForResult(mItems.get(position));
                        else
                            getTALBETOActivity().openContextMenu(view);
                    } else if (mMode == "delete") {
                        // Selection mode: each tap flips the row in the adapter, and the subtitle
                        // shows the new selected count.
                        mListArrayAdapter.toggleSelection(position, view);
                        updateToolBarSubTitle(mListArrayAdapter.getSelectedCount());
                    } else if (mMode == "share") {
                        mListArrayAdapter.toggleSelection(position, view);
                        updateToolBarSubTitle(mListArrayAdapter.getSelectedCount());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    getTALBETOActivity().CatchError(ex);
                }
            }
        });

        // Both keys are written together in onSaveInstanceState, so a scroll position is restored
        // only when that save succeeded.
        if (savedInstanceState != null && savedInstanceState.containsKey("mMenuListLasttop") && savedInstanceState.containsKey("mMenuListLastindex")) {
            int index = savedInstanceState.getInt("mMenuListLastindex");
            int top = savedInstanceState.getInt("mMenuListLasttop");
            mMenuList.setSelectionFromTop(index, top);
        }
    }

    /**
     * Load data from the database and process
     *
     * @param refresh reload the media list from the database
     */
    private void loadData(boolean refresh) {
        mLogger.writeToLogFile("Begin ListGolfersFragment.loadData()");
        try {
            // Reloading needs both the refresh request and the purchase; otherwise the current
            // mItems are shown again.
            if (APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct()&&refresh)
            {
                mItems = mDbHelper.getAllMedia();
            }

            // Rebuilds the adapter and calls updateRowCount itself, so the count is set before and
            // after the rebuild.
            processData3();
            updateRowCount();
        } catch (Exception ex) {
            Log.e("TALBETOApplication Log", "Failed to load data", ex);
            getTALBETOActivity().CatchError(ex);
        }
        mLogger.writeToLogFile("End ListGolfersFragment.loadData()");
    }

    /**
     * updates the row count
     */
    public void updateRowCount() {
        mLogger.writeToLogFile("Begin ListGolfersFragment.updateRowCount()");
        int intRowCount;
        String hintRowCount;
        // Does nothing when there is no action bar; otherwise the title is the item count, a space
        // and the Media string, e.g. 5 items give "5 " followed by that text.
        if (mActionBar() != null) {
            intRowCount = mItems.size();
            hintRowCount = intRowCount + " " + getString(R.string.Media);

            mActionBar().setTitle(hintRowCount);
        }
        mLogger.writeToLogFile("End ListGolfersFragment.updateRowCount()");
    }

    private void processData3() {
        mLogger.writeToLogFile("Begin ListGolfersFragment.processData3()");
        updateRowCount();

        if (APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct()) {
            // A new adapter on every load drops any earlier row selection, which is why selection
            // modes are reset before reloading.
            mListArrayAdapter = new ListMediaActivityArrayAdapter(
                    getActivity(), R.id.helpquestion, mItems,
                    getTALBETOActivity().getBitmapFactoryOptions(),
                    mAppSettings, mDbHelper);

            mMenuList.setAdapter(mListArrayAdapter);
        }
        // Runs even without the purchase, so long presses still reach onCreateContextMenu.
        registerForContextMenu(mMenuList);
        mLogger.writeToLogFile("End ListGolfersFragment.processData3()");
    }

    private void handleAddNew() {
        // Adding media requires the video recording purchase
        if (!APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct()) {
            ((TALBETOActivity) getActivity()).showDialog(RECORD_SWING_UPGRADE_REQUIRED_ID);
        } else {
            startAddMediaActivityForResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLogger.writeToLogFile("Begin ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
        String message;

        // Results other than edit or add, unless they carry RESULT_FIRST_USER, end here; only the
        // settings screen triggers a reload, so e.g. help (3) with RESULT_OK changes nothing.
        if (requestCode != ENTRY_UPDATE_ID && requestCode != ENTRY_ADD_ID
                && resultCode != Activity.RESULT_FIRST_USER) {
            // reload the data from database after the settings page
            if (requestCode == SETTINGS_ID) {
                loadData(true);
            }
            mLogger.writeToLogFile("End ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
            return;
        }

        // A cancelled edit or add returns here without a reload or message.
        if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_FIRST_USER) {
            mLogger.writeToLogFile("End ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
            return;
        }

        // RESULT_FIRST_USER means entries were deleted and takes precedence over the request code,
        // so an edit that ends in a delete reports the deletion.
        if (resultCode == Activity.RESULT_FIRST_USER)
            message = getString(R.string.selected_items_deleted);
        else if (requestCode == ENTRY_ADD_ID)
            message = getString(R.string.item_added);
        else if (requestCode == ENTRY_UPDATE_ID)
            message = getString(R.string.item_updated);
        else
            message = "";

        // reload the data from database
        loadData(true);

        // The confirmation shows only when the setting asks for it, as a toast or as a dialog
        // depending on the second setting.
        if (mAppSettings.getConfirmActionComplete()) {
            if (mAppSettings.getShowToastNotifications()) {
                getTALBETOActivity().ShowToastNotification(message);
            } else {
                getTALBETOActivity().CommonAlertDialogNoMessage(message, android.R.drawable.ic_dialog_alert);
            }
        }

        mLogger.writeToLogFile("End ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mLogger.writeToLogFile("Begin ListGolfersFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");
        // The empty menu is used without the purchase, so none of the list actions below are
        // offered then.
        if (APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct())
            inflater.inflate(R.menu.listmedia_menu, menu);
        else
            inflater.inflate(R.menu.menu_empty, menu);
        mLogger.writeToLogFile("End ListGolfersFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The items below exist only in the purchased menu, hence the same purchase check as in
        // onCreateOptionsMenu; each check mark mirrors the saved setting.
        if (APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct()) {
            // Exactly one grouping item is checked when the stored value matches one of these
            // seven strings.
            menu.findItem(R.id.RecordedSwingGroupBy_date).setChecked(mAppSettings.getRecordedSwingGroupBy().equals("date"));
            menu.findItem(R.id.RecordedSwingGroupBy_dateandcourseandhole).setChecked(mAppSettings.getRecordedSwingGroupBy().equals("dateandcourseandhole"));
            menu.findItem(R.id.RecordedSwingGroupBy_courseandhole).setChecked(mAppSettings.getRecordedSwingGroupBy().equals("courseandhole"));
            menu.findItem(R.id.RecordedSwingGroupBy_golfer).setChecked(mAppSettings.getRecordedSwingGroupBy().equals("golfer"));
            menu.findItem(R.id.RecordedSwingGroupBy_golferandcourseandhole).setChecked(mAppSettings.getRecordedSwingGroupBy().equals("golferandcourseandhole"));
            menu.findItem(R.id.RecordedSwingGroupBy_golferanddate).setChecked(mAppSettings.getRecordedSwingGroupBy().equals("golferanddate"));
            menu.findItem(R.id.RecordedSwingGroupBy_nogrouping).setChecked(mAppSettings.getRecordedSwingGroupBy().equals("nogrouping"));

            menu.findItem(R.id.RecordedSwingSortBy_DateAsc).setChecked(mAppSettings.getRecordedSwingSortBy().equals("MediaCapturedDT asc"));
            menu.findItem(R.id.RecordedSwingSortBy_DateDesc).setChecked(mAppSettings.getRecordedSwingSortBy().equals("MediaCapturedDT desc"));

            menu.findItem(R.id.USER_SETTINGS_ShowGolfer).setChecked(mAppSettings.getShowGolfer());
            menu.findItem(R.id.USER_SETTINGS_ShowCourseDetails).setChecked(mAppSettings.getShowCourseDetails());
            menu.findItem(R.id.USER_SETTINGS_ShowVideoLength).setChecked(mAppSettings.getShowVideoLength());
            menu.findItem(R.id.USER_SETTINGS_ShowFileSize).setChecked(mAppSettings.getShowFileSize());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mLogger.writeToLogFile("Begin ListGolfersFragment.onOptionsItemSelected(MenuItem item)");
        mLogger.writeToLogFile("item.getItemId() = " + item.getItemId());
        switch (item.getItemId()) {
            case R.id.menu_cancel_only:
                resetToolbar();
                return true;

            case R.id.menu_delete:
                // Entering delete mode swaps the toolbar menu, hides the add button and turns taps
                // into selection toggles until resetToolbar runs.
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.delete_items_menu);
                mMode = "delete";
                updateToolBarSubTitle();

                mFloatingActionAddButton.setVisibility(View.GONE); //Hide Add FAB
                mMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                mMenuList.setSelector(R.drawable.programs_background);
                return true;
            case R.id.menu_perform_delete:
                // A non-empty selection asks for confirmation; onPositiveButtonClick does the
                // deletion, while an empty selection just leaves delete mode.
                if (mListArrayAdapter.getSelectedOjects().size() > 0) {
                    TALBETOAlert dialog = new TALBETOAlert();
                    dialog.setCommunicator(this);
                    dialog.setAlertID(DELETE_ENTRY_DIALOG_ID);
                    dialog.setIcon(android.R.drawable.ic_dialog_alert);
                    dialog.setTitle(R.string.delete_warning_title);
                    dialog.setMessage(R.string.confirm_delete_all_message);
                    dialog.setPositiveButtonTitle(R.string.ok_button_text);
                    dialog.setNegativeButtonTitle(R.string.cancel_button_text);
                    dialog.show(getFragmentManager(), "delete");
                } else {
                    resetToolbar();
                }

                return true;
            case R.id.menu_delete_cancel:
                resetToolbar();
                return true;
            case R.id.menu_email_report:
                return true;
            case R.id.menu_help_listentries:
                startHelpActivity();
                return true;
            case R.id.menu_share:
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.share_items_menu);
                mMode = "share";
                updateToolBarSubTitle();

                mFloatingActionAddButton.setVisibility(View.GONE); //Hide Add FAB
                mMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                mMenuList.setSelector(R.drawable.programs_background);
                return true;
            case R.id.menu_perform_share:
                if (mListArrayAdapter.getSelectedOjects().size() > 0) {
                    ArrayList<Uri> shareUris = new ArrayList<>();
                    ArrayList<String> shareNames = new ArrayList<>();

                    // Copies the adapter's selection map into selectedItems; the order follows the
                    // HashMap iteration, not the list order.
                    HashMap<String, APGMedia> mSelectedMedia = mListArrayAdapter.getSelectedOjects();
                    selectedItems = new ArrayList<>();
                    for (HashMap.Entry<String, APGMedia> sm : mSelectedMedia.entrySet()) {
                        selectedItems.add(sm.getValue());
                    }
                    // Shares before resetToolbar, because resetting clears the adapter selection.
                    shareMultipleFiles();
                    resetToolbar();
                } else {
                    resetToolbar();
                }
                return true;
            case R.id.menu_addnew:
                handleAddNew();
                return true;
            case R.id.menu_settings_listentries:
                startSettingsActivityForResult();
                return true;
            case R.id.RecordedSwingGroupBy_date:
                // Each grouping or sort choice is saved in the settings and then the list is
                // reloaded from the database so the new order and grouping take effect.
                mAppSettings.setRecordedSwingGroupBy("date");
                loadData(true);
                return true;
            case R.id.RecordedSwingGroupBy_dateandcourseandhole:
                mAppSettings.setRecordedSwingGroupBy("dateandcourseandhole");
                loadData(true);
                return true;
            case R.id.RecordedSwingGroupBy_courseandhole:
                mAppSettings.setRecordedSwingGroupBy("courseandhole");
                loadData(true);
                return true;
            case R.id.RecordedSwingGroupBy_golfer:
                mAppSettings.setRecordedSwingGroupBy("golfer");
                loadData(true);
                return true;
            case R.id.RecordedSwingGroupBy_golferandcourseandhole:
                mAppSettings.setRecordedSwingGroupBy("golferandcourseandhole");
                loadData(true);
                return true;
            case R.id.RecordedSwingGroupBy_golferanddate:
                mAppSettings.setRecordedSwingGroupBy("golferanddate");
                loadData(true);
                return true;
            case R.id.RecordedSwingGroupBy_nogrouping:
                mAppSettings.setRecordedSwingGroupBy("nogrouping");
                loadData(true);
                return true;

            case R.id.RecordedSwingSortBy_DateAsc:
                mAppSettings.setRecordedSwingSortBy("MediaCapturedDT asc");
                loadData(true);
                return true;
            case R.id.RecordedSwingSortBy_DateDesc:
                mAppSettings.setRecordedSwingSortBy("MediaCapturedDT desc");
                loadData(true);
                return true;

            case R.id.USER_SETTINGS_ShowGolfer:
                // Display toggles flip the stored flag and reload, so the rebuilt adapter reads
                // the new value.
                mAppSettings.setShowGolfer(!mAppSettings.getShowGolfer());
                loadData(true);
                return true;
            case R.id.USER_SETTINGS_ShowCourseDetails:
                mAppSettings.setShowCourseDetails(!mAppSettings.getShowCourseDetails());
                loadData(true);
                return true;
            case R.id.USER_SETTINGS_ShowVideoLength:
                mAppSettings.setShowVideoLength(!mAppSettings.getShowVideoLength());
                loadData(true);
                return true;
            case R.id.USER_SETTINGS_ShowFileSize:
                mAppSettings.setShowFileSize(!mAppSettings.getShowFileSize());
                loadData(true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void resetToolbar() {
        // The selection is cleared only in the two selection modes, the only time an adapter
        // selection can exist.
        if (mMode == "delete" || mMode == "share")
            mListArrayAdapter.removeSelection();

        mMode = null;
        mToolbar.getMenu().clear();
        // Restores the normal list menu and the add button that the selection modes hid.
        mToolbar.inflateMenu(R.menu.listmedia_menu);

        mFloatingActionAddButton.setVisibility(View.VISIBLE);
        updateToolBarSubTitle();
    }

    //NegativeButtonCallback Interface Method
    @Override
    public void onNegativeButtonClick(TALBETOAlert dialog) {
        // Cancelling either confirmation drops the context-menu entry so no later callback acts on
        // it.
        selectedItem = null;
    }

    //PositiveButtonCallback Interface Method
    @Override
    public void onPositiveButtonClick(TALBETOAlert dialog) {
        // Batch delete: every selected entry is removed through the database helper, then the mode
        // is reset and the list reloaded so removed rows vanish.
        if (dialog.getAlertID() == DELETE_ENTRY_DIALOG_ID) {
            HashMap<String, APGMedia> mSelectedItems = mListArrayAdapter.getSelectedOjects();
            for (HashMap.Entry<String, APGMedia> sm : mSelectedItems.entrySet()) {
                mDbHelper.deleteMedia(sm.getValue());
            }

            resetToolbar();

            if (mAppSettings.getConfirmActionComplete()) {
                if (mAppSettings.getShowToastNotifications()) {
                    getTALBETOActivity().ShowToastNotification(getString(R.string.item_deleted));
                } else {
                    getTALBETOActivity().CommonAlertDialogNoMessage(getString(R.string.item_deleted), android.R.drawable.ic_dialog_alert);
                }
            }

            loadData(true);

        } else if (dialog.getAlertID() == DELETE__SINGLE_ENTRY_DIALOG_ID) // Context
        {
            mDbHelper.deleteMedia(selectedItem);

            selectedItem = null;
            loadData(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_SINGLE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Relies on selectedItem still holding the entry chosen before the permission
                    // prompt.
                    shareSingleFile();
                }
                return;
            }
            case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_BATCH: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the selectedItems already set when the permission request was made.
                    shareMultipleFiles();
                }
                return;
            }
        }
    }

    // Context menu functions for edit|delete
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Context menus open only in normal mode, so selection taps never pop one up.
        if (v.getId() == mMenuList.getId() && mMode == null) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            // Stores the pressed entry for onContextItemSelected and the dialog callbacks that may
            // follow.
            selectedItem = mItems.get(info.position);
            ArrayList<APGAction> availableActions = selectedItem.getActionList(getContext());
            menu.setHeaderTitle(getContext().getString(R.string.actions)); //"Actions"
            for (int i = 0; i < availableActions.size(); i++) {
                // Each item id is the action's index in the list, which onContextItemSelected uses
                // to find the action again.
                menu.add(Menu.NONE, i, i, availableActions.get(i).getActionTitle());
            }

        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        APGMedia m = mItems.get(info.position);
        // Rebuilds the action list for selectedItem; the item id indexes it, so it must yield the
        // same actions in the same order as when the menu was built.
        ArrayList<APGAction> ml = selectedItem.getActionList(getContext());
        APGAction sa = ml.get(item.getItemId());

        switch (sa.getActionType()) {
            case Share:
                // Without write permission a request is made and selectedItem is kept, so
                // onRequestPermissionsResult can share it once permission is granted.
                if (!hasWritePermissions(PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_SINGLE))
                    return true;
                shareSingleFile();
                break;
            case Play:
                // Playing and editing use the entry at once, so the selection is cleared right
                // after starting the activity.
                startVideoPlayerActivityForResult(getTALBETOActivity().AppendToFileDirPath(selectedItem.getMediaFilename()));
                selectedItem = null;
                break;
            case Edit:
                startEditMediaActivityForResult(selectedItem);
                selectedItem = null;
                break;
            case Delete:
                // Only asks for confirmation; the deletion runs in onPositiveButtonClick under the
                // single-entry id.
                TALBETOAlert dialog = new TALBETOAlert();
                dialog.setCommunicator(this);
                dialog.setAlertID(DELETE__SINGLE_ENTRY_DIALOG_ID);
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.setTitle(R.string.delete_warning_title);
                dialog.setMessage(R.string.confirm_delete_all_message);
                dialog.setPositiveButtonTitle(R.string.ok_button_text);
                dialog.setNegativeButtonTitle(R.string.cancel_button_text);
                dialog.show(getFragmentManager(), "delete");
                break;
        }
        return true;
    }

    private void shareSingleFile() {
        int size;

        File source = new File(getTALBETOActivity().AppendToFileDirPath(selectedItem.getMediaFilename()));
        BufferedInputStream bufferedInput;
        Uri fileUri = null;
        byte[] content;

        try {
            // The whole file is read into one array sized from its length and then written out by
            // createFile, which returns the Uri that is shared.
            size = (int) source.length();
            content = new byte[size];

            bufferedInput = new BufferedInputStream(new FileInputStream(source));
            bufferedInput.read(content, 0, size);
            bufferedInput.close();

            fileUri = mDbHelper.createFile(selectedItem.getMediaFilename(), content, false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When the copy fails no Uri exists, so the selection is cleared and no share sheet is
        // shown.
        if (fileUri == null) {
            selectedItem = null;
            return;
        }

        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Every app that can handle the send intent gets read access to the Uri before the chooser
        // starts.
        List<ResolveInfo> resInfoList = getTALBETOActivity().getPackageManager()
                .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            getTALBETOActivity().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        selectedItem = null;
        startActivity(shareIntent);
    }

    private void shareMultipleFiles() {
        int size;

        ArrayList<Uri> fileUris = new ArrayList<>();
        Intent shareIntent;

        // Two or more selected entries need ACTION_SEND_MULTIPLE; a single one uses plain
        // ACTION_SEND.
        if (selectedItems.size() > 1)
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        else
            shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        shareIntent.setType("video/mp4");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

        for (APGMedia m : selectedItems) {
            Uri fileUri = null;
            File source = new File(getTALBETOActivity().AppendToFileDirPath(m.getMediaFilename()));
            BufferedInputStream bufferedInput;
            byte[] content;

            try {
                size = (int) source.length();
                content = new byte[size];

                bufferedInput = new BufferedInputStream(new FileInputStream(source));
                bufferedInput.read(content, 0, size);
                bufferedInput.close();

                fileUri = mDbHelper.createFile(m.getMediaFilename(), content, false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed copy adds no Uri, so the Uri count can be lower than the selection count.
            if (fileUri != null)
                fileUris.add(fileUri);
        }

        // A lone Uri goes in as one stream only when exactly one entry was selected; otherwise the
        // list is attached, e.g. three selected with one failed copy send two Uris with
        // ACTION_SEND_MULTIPLE.
        if (fileUris.size() == 1 && selectedItems.size() == 1)
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUris.get(0));
        else if (fileUris.size() > 0)
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUris);

        // Each Uri gets read access for every app that resolves the finished intent, which already
        // carries its streams.
        for (Uri fileUri : fileUris) {
            List<ResolveInfo> resInfoList = getTALBETOActivity().getPackageManager()
                    .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getTALBETOActivity().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        // Clears the batch so the list is not kept after the share intent starts.
        selectedItems = null;
        startActivity(shareIntent);
    }
}
