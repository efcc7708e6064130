/*
 * Shows the saved golf rounds in a list, loaded through mDbHelper, and drives adding, editing,
 * summarising, deleting and sharing them. The fragment runs in one of three modes held in mMode:
 * null for normal browsing, "delete", or "share". In normal mode a row tap opens the round summary
 * or a context menu of that round's actions. In delete or share mode a tap toggles the row's
 * selection in the adapter, and toolbar items act on the selection. Deletions are confirmed
 * through TALBETOAlert, which calls back into onPositiveButtonClick. The list's scroll position
 * goes into the saved state and is reapplied both when the activity is created and on resume.
 */
package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TALBETOAlert.Communicator so the confirmation dialogs built here report their button
 * presses back to this fragment.
 */
public class ListRoundsFragment extends TALBETOFragment  implements TALBETOAlert.Communicator {

    /**
     * Request codes checked against requestCode in onActivityResult. ENTRY_ADD_ID and
     * ENTRY_UPDATE_ID choose the follow-up action or message, and SETTINGS_ID only triggers a
     * reload.
     */
    static final int ENTRY_ADD_ID = 1;
    static final int ENTRY_UPDATE_ID = 0;
    static final int ENTRY_DELETE_ID = 10;
    static final int HELP_ID = 3;
    static final int SETTINGS_ID = 2;


    /**
     * Static hand-off of the round list across recreation. It is filled in onSaveInstanceState and
     * consumed and nulled in onActivityCreated, so the list is not queried again at that point.
     */
    public static ArrayList<APGGolfRound> cachedItems;
    /**
     * Round whose context menu was last built. The context actions and the single-delete
     * confirmation read it, and it is cleared once the action is done.
     */
    APGGolfRound selectedItem;
    ArrayList<APGGolfRound> mItems;

    List<Integer> mSelectItemIndex = new ArrayList<>();

    private ListView mMenuList;
    private Toolbar mToolbar;
    private FloatingActionButton mFloatingActionAddButton;

    ListRoundsActivityArrayAdapter mListArrayAdapter;

    /**
     * A value of -1 means there is no scroll position waiting to be reapplied. onActivityCreated
     * sets it, and onResume applies it after loadData(true) installs a fresh adapter.
     */
    private int mPendingListIndex = -1;
    private int mPendingListTop;

    @Override
    public void onResume() {
        super.onResume();

        // Re-queries every round on each resume, so changes made by other activities appear
        // without relying on onActivityResult.
        loadData(true);

        // Reapplied here because the adapter was just replaced. The index is then reset to -1 so
        // later resumes do not jump back to this position.
        if (mPendingListIndex >= 0) {
            mMenuList.setSelectionFromTop(mPendingListIndex, mPendingListTop);
            mPendingListIndex = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mainmenu, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current list in the static cache for the recreated fragment to reuse.
        ListRoundsFragment.cachedItems = mItems;

        int index = mMenuList.getFirstVisiblePosition();
        View v = mMenuList.getChildAt(0);
        // Pixel offset of the first visible row from the list's top padding, or 0 when no row is
        // shown. Example: a child top of 20 and padding of 8 give 12, so
        // setSelectionFromTop(index, 12) puts that row 12 px below the padding again.
        int top = (v == null) ? 0 : (v.getTop() - mMenuList.getPaddingTop());

        // Stored as Integer values, which Bundle.getInt reads back in onActivityCreated.
        outState.putSerializable("mMenuListLastindex", index);
        outState.putSerializable("mMenuListLasttop", top);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up on the host activity, so the layout inflated in onCreateView must
        // already be attached to it.
        mMenuList = (ListView) this.getActivity().findViewById(R.id.ListView_Menu);

        mFloatingActionAddButton = (FloatingActionButton)getActivity().findViewById(R.id.fabAdd);
        mFloatingActionAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListRoundsFragment.this.handleAddNew();
            }
        });

        // Required so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        // Prefers the list cached at save time over a database query.
        if (ListRoundsFragment.cachedItems != null) {
            mItems = ListRoundsFragment.cachedItems;
            ListRoundsFragment.cachedItems = null;
        } else {
            mItems = mDbHelper.getAllGolfRounds(false, 0);
        }

        // Passes false because mItems was filled just above.
        loadData(false);

        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    Log.e("TALBETOApplication Log", "mMode (" + ListRoundsFragment.this.mMode + ")");
                    // A null mode is normal browsing. Any earlier selection indices are cleared
                    // before acting on the tapped row.
                    if (ListRoundsFragment.this.mMode == null) {

                        ListRoundsFragment.this.mSelectItemIndex.clear();

                        // A round with exactly one action goes straight to its summary. Otherwise
                        // the context menu opens, which runs onCreateContextMenu for this row.
                        if (ListRoundsFragment.this.mItems.get(position).getActionList(ListRoundsFragment.this.getContext()).size() == 1)
                            ListRoundsFragment.this.startListRoundSummaryActivity(ListRoundsFragment.this.mItems.get(position));
                        else
                            ListRoundsFragment.this.getTALBETOActivity().openContextMenu(v);

                    } else if (ListRoundsFragment.this.mMode == "delete") {
                        // In delete mode a tap toggles the row's membership in the adapter's
                        // selection, and the toolbar subtitle is refreshed with the new selected
                        // count.
                        ListRoundsFragment.this.mListArrayAdapter.toggleSelection(position, v);
                        ListRoundsFragment.this.updateToolBarSubTitle(ListRoundsFragment.this.mListArrayAdapter.getSelectedCount());
                    } else if (ListRoundsFragment.this.mMode == "share") {
                        ListRoundsFragment.this.mListArrayAdapter.toggleSelection(position, v);
                        ListRoundsFragment.this.updateToolBarSubTitle(ListRoundsFragment.this.mListArrayAdapter.getSelectedCount());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Failures in the click handler are passed to the activity's CatchError
                    // instead of crashing the list.
                    ListRoundsFragment.this.getTALBETOActivity().CatchError(ex);
                }
            }
        });

        // Both keys must be present; a bundle without them leaves the list at its default
        // position.
        if (savedInstanceState != null && savedInstanceState.containsKey("mMenuListLasttop")
                && savedInstanceState.containsKey("mMenuListLastindex")) {

            int listindex = savedInstanceState.getInt("mMenuListLastindex");
            int listtop = savedInstanceState.getInt("mMenuListLasttop");

            // Applied now and also kept as pending, because onResume reloads the data and sets a
            // new adapter afterwards.
            mMenuList.setSelectionFromTop(listindex, listtop);
            mPendingListIndex = listindex;
            mPendingListTop = listtop;
        }
    }

    /**
     * With getNewData true it re-queries all rounds; with false it reuses mItems as they are.
     * Either way it builds a new adapter and refreshes the title, and any failure is logged and
     * sent to CatchError.
     */
    private void loadData(boolean getNewData) {
        mLogger.writeToLogFile("Begin ListRoundsFragment.loadData()");

        try {
            if (getNewData)
                mItems = mDbHelper.getAllGolfRounds(false, 0);

            processData3();

            updateRowCount();
        } catch (Exception e) {
            Log.e("TALBETOApplication Log", "Failed to load data", e);
            getTALBETOActivity().CatchError(e);
        }

        mLogger.writeToLogFile("End ListRoundsFragment.loadData()");
    }

    /**
     * Sets the action bar title to the round count followed by the R.string.Rounds text, for
     * example 12 rounds gives "12 " plus that text. Nothing happens when no action bar is
     * available.
     */
    public void updateRowCount() {
        mLogger.writeToLogFile("Begin ListRoundsFragment.updateRowCount()");

        if (mActionBar() != null)
            mActionBar().setTitle(mItems.size() + " " + getString(R.string.Rounds));

        mLogger.writeToLogFile("End ListRoundsFragment.updateRowCount()");
    }

    private void processData3() {
        mLogger.writeToLogFile("Begin ListRoundsFragment.processData3()");

        updateRowCount();

        // A new adapter is created on every load, so selections held by the previous adapter do
        // not carry over.
        mListArrayAdapter = new ListRoundsActivityArrayAdapter(this.getActivity(), R.id.helpquestion,
                mItems, getTALBETOActivity().getBitmapFactoryOptions(), mAppSettings, mDbHelper);

        mMenuList.setAdapter(mListArrayAdapter);
        // Registering the list makes long presses, and openContextMenu from the click handler,
        // reach onCreateContextMenu.
        registerForContextMenu(mMenuList);

        mLogger.writeToLogFile("End ListRoundsFragment.processData3()");
    }

    private void handleAddNew() {
        startAddRoundActivityForResult();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Menu items are added only for the round list in normal mode; in delete or share mode no
        // items are added.
        if (v.getId() == mMenuList.getId() && mMode == null) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            selectedItem = mItems.get(info.position);

            ArrayList<APGAction> actions = selectedItem.getActionList(this.getContext());
            menu.setHeaderTitle(this.getContext().getString(R.string.actions));
            for (int i = 0; i < actions.size(); i++) {
                // Each item id is the action's index in the list, which onContextItemSelected uses
                // to look the action up again.
                menu.add(Menu.NONE, i, i, actions.get(i).getActionTitle());
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        APGGolfRound objGolfRound = mItems.get(info.position);
        // Fetches the action list again and indexes it by item id, so this relies on getActionList
        // returning the same order it did when the menu was built.
        APGAction action = selectedItem.getActionList(this.getContext()).get(item.getItemId());

        switch (action.getActionType()) {
            case Edit:
                startEditRoundActivityForResult(selectedItem);
                selectedItem = null;
                break;
            case RoundSummary:
                startListRoundSummaryActivity(selectedItem);
                selectedItem = null;
                break;
            // selectedItem is deliberately kept here, because onPositiveButtonClick deletes it
            // once the user confirms.
            case Delete:
                TALBETOAlert alert = new TALBETOAlert();
                alert.setCommunicator(this);
                alert.setAlertID(DELETE__SINGLE_ENTRY_DIALOG_ID);
                alert.setIcon(android.R.drawable.ic_dialog_alert);
                alert.setTitle(R.string.delete_warning_title);
                alert.setMessage(R.string.confirm_delete_all_message);
                alert.setPositiveButtonTitle(R.string.ok_button_text);
                alert.setNegativeButtonTitle(R.string.cancel_button_text);
                alert.show(this.getFragmentManager(), "delete");
                break;
            case Share:
                // Shares this one round. Each player's non-empty email becomes a recipient, and
                // the generated scorecard HTML is handed to the activity's loadHTML.
                ArrayList<APGNameValuePair> rows = new ArrayList<>();
                rows.add(new APGNameValuePair(selectedItem.getGolfRoundId(), selectedItem.courseNameWithStartDate(mAppSettings)));

                ArrayList<String> to = new ArrayList<>();

                for (APGGolfRoundPlayer p : selectedItem.getPlayers()) {
                    if (DatabaseHelper.stringHasValue(p.getPlayerEmail()))
                        to.add(p.getPlayerEmail());
                }

                String html = mDbHelper.GenerateScoreCardsHtml(rows);

                getTALBETOActivity().loadHTML(html, getString(R.string.scorecard), to);

                selectedItem = null;
                break;
        }

        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLogger.writeToLogFile("Begin ListRoundsFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
        super.onActivityResult(requestCode, resultCode, data);

        // Proceeds when the request was an add or update, or the result code is 1, and the result
        // is RESULT_OK (-1) or 1. Example: ENTRY_UPDATE_ID (0) with RESULT_OK reloads and shows
        // the "item updated" message. SETTINGS_ID (2) with RESULT_OK fails the first test and
        // falls through to the plain reload below.
        if ((requestCode == ListRoundsFragment.ENTRY_UPDATE_ID || requestCode == ListRoundsFragment.ENTRY_ADD_ID || resultCode == 1)
                && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
            String message;

            // A result code of 1 is reported as a deletion, whatever request produced it.
            if (resultCode == 1)
                message = getString(R.string.selected_items_deleted);
            else if (requestCode == ListRoundsFragment.ENTRY_ADD_ID)
                message = getString(R.string.item_added);
            else if (requestCode == ListRoundsFragment.ENTRY_UPDATE_ID)
                message = getString(R.string.item_updated);
            else
                message = "";

            loadData(true);

            // A newly added round opens its summary straight away, using the GolfRoundId from the
            // result extras; no confirmation message is shown in that case.
            if (requestCode == ENTRY_ADD_ID) {
                Bundle bundle = data.getExtras();
                startListRoundSummaryActivity(mDbHelper.getGolfRound(bundle.getString("GolfRoundId"), true));
            } else if (mAppSettings.getConfirmActionComplete() == true) {
                if (mAppSettings.getShowToastNotifications() == true)
                    getTALBETOActivity().ShowToastNotification(message);
                else
                    getTALBETOActivity().CommonAlertDialogNoMessage(message, android.R.drawable.ic_dialog_alert);
            }
        } else if (requestCode == ListRoundsFragment.SETTINGS_ID)
            loadData(true);

        mLogger.writeToLogFile("End ListRoundsFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mLogger.writeToLogFile("Begin ListRoundsFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");
        inflater.inflate(R.menu.list_golfrounds_menu, menu);
        mLogger.writeToLogFile("End ListRoundsFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mLogger.writeToLogFile("Begin ListRoundsFragment.onOptionsItemSelected(MenuItem item)");
        mLogger.writeToLogFile("item.getItemId() = " + item.getItemId());

        switch (item.getItemId()) {
            case R.id.menu_addnew:
                handleAddNew();
                return true;
            case R.id.menu_delete:
                // Enters delete mode. The toolbar swaps to the delete menu, the add button is
                // hidden, and row taps now toggle selection.
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.delete_items_menu);
                mMode = "delete";
                updateToolBarSubTitle();
                mFloatingActionAddButton.setVisibility(View.GONE);
                mMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                mMenuList.setSelector(R.drawable.programs_background);
                return true;
            case R.id.menu_perform_delete:

                // With nothing selected, the action just returns to normal mode without asking.
                if (mListArrayAdapter.getSelectedOjects().size() > 0) {
                    TALBETOAlert alert = new TALBETOAlert();
                    alert.setCommunicator(this);
                    alert.setAlertID(DELETE_ENTRY_DIALOG_ID);
                    alert.setIcon(android.R.drawable.ic_dialog_alert);
                    alert.setTitle(R.string.delete_warning_title);
                    alert.setMessage(R.string.confirm_delete_all_message);
                    alert.setPositiveButtonTitle(R.string.ok_button_text);
                    alert.setNegativeButtonTitle(R.string.cancel_button_text);
                    alert.show(this.getFragmentManager(), "delete");
                } else {
                    resetToolbar();
                }
                return true;
            case R.id.menu_delete_cancel:
                resetToolbar();
                return true;
            case R.id.menu_cancel_only:
                resetToolbar();
                return true;
            case R.id.menu_settings_listentries:
                startSettingsActivityForResult();
                return true;
            // Enters share mode in the same way, but with the share menu.
            case R.id.menu_share:
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.share_items_menu);
                mMode = "share";
                updateToolBarSubTitle();
                mFloatingActionAddButton.setVisibility(View.GONE);
                mMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                mMenuList.setSelector(R.drawable.programs_background);
                return true;
            case R.id.menu_perform_share:
                if (mListArrayAdapter.getSelectedOjects().size() > 0) {
                    // Sort selected rounds by key in descending order
                    java.util.Comparator<Map.Entry<String, APGGolfRound>> comparator = new java.util.Comparator<Map.Entry<String, APGGolfRound>>() {
                        @Override
                        public int compare(Map.Entry<String, APGGolfRound> lhs, Map.Entry<String, APGGolfRound> rhs) {
                            final String s1 = lhs.getKey();
                            final String s2 = rhs.getKey();
                            return s2.compareTo(s1);
                        }
                    };

                    // Recipients collect from every selected round in turn, so an address used in
                    // several rounds is added once per round.
                    ArrayList<String> to = new ArrayList<>();
                    ArrayList<APGNameValuePair> rows = new ArrayList<>();
                    HashMap<String, APGGolfRound> h = mListArrayAdapter.getSelectedOjects();

                    // Map entries are copied into a list so they can be sorted by key. For
                    // example, keys "b" and "a" produce the row for "b" first.
                    List<Map.Entry<String, APGGolfRound>> entries = new ArrayList<>(h.entrySet());
                    java.util.Collections.sort(entries, comparator);

                    for (Map.Entry<String, APGGolfRound> entry : entries) {
                        rows.add(new APGNameValuePair(entry.getValue().getGolfRoundId(), entry.getValue().courseNameWithStartDate(mAppSettings)));

                        for (APGGolfRoundPlayer p : entry.getValue().getPlayers()) {
                            if (DatabaseHelper.stringHasValue(p.getPlayerEmail()))
                                to.add(p.getPlayerEmail());
                        }
                    }

                    String html = mDbHelper.GenerateScoreCardsHtml(rows);

                    getTALBETOActivity().loadHTML(html, getString(R.string.scorecard), to);
                    // Leaves share mode after handing off the HTML, which clears the selection.
                    resetToolbar();
                } else {
                    resetToolbar();
                }
                return true;
            case R.id.menu_email_report:
                return true;
            case R.id.menu_help_listentries:
                startHelpActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns to normal mode. The adapter's selection is cleared only when a delete or share mode
     * was active, then the main menu and add button are restored and the subtitle is refreshed.
     */
    private void resetToolbar() {
        if (mMode == "delete" || mMode == "share")
            mListArrayAdapter.removeSelection();

        mMode = null;
        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.list_golfrounds_menu);
        mFloatingActionAddButton.setVisibility(View.VISIBLE);
        updateToolBarSubTitle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int r = grantResults[0];
                }

                break;
            }
        }
    }

    /**
     * Both delete paths run here, told apart by alert id: DELETE_ENTRY_DIALOG_ID for the toolbar
     * selection, DELETE__SINGLE_ENTRY_DIALOG_ID for the context-menu round.
     */
    public void onPositiveButtonClick(TALBETOAlert alert) {
        if (alert.getAlertID() == DELETE_ENTRY_DIALOG_ID) {

            // Deletes every selected round before resetToolbar runs, since resetting clears the
            // adapter's selection.
            for (Map.Entry<String, APGGolfRound> entry : mListArrayAdapter.getSelectedOjects().entrySet())
                mDbHelper.deleteGolfRound(entry.getValue(), false);

            resetToolbar();

            if (mAppSettings.getConfirmActionComplete() == true) {
                if (mAppSettings.getShowToastNotifications() == true)
                    getTALBETOActivity().ShowToastNotification(getString(R.string.item_deleted));
                else
                    getTALBETOActivity().CommonAlertDialogNoMessage(getString(R.string.item_deleted), android.R.drawable.ic_dialog_alert);
            }

            // Reloads after resetting, so the new adapter is built with no selection and only the
            // remaining rounds.
            loadData(true);
        } else if (alert.getAlertID() == DELETE__SINGLE_ENTRY_DIALOG_ID) {

            // Deletes the round kept from the context menu, then clears it and reloads the list.
            mDbHelper.deleteGolfRound(selectedItem, false);

            selectedItem = null;
            loadData(true);
        }
    }

    /**
     * Cancelling leaves the mode, the selection and selectedItem as they were.
     */
    public void onNegativeButtonClick(TALBETOAlert alert) {

    }

}
