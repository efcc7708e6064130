/*
 * Shows the courses returned by mDbHelper.getAllCourses() in a ListView, and lets the user open,
 * act on, add or bulk-delete them. loadData puts mItems into a new ListCoursesActivityArrayAdapter
 * and shows the count in the action bar title; the static cachedItems carries mItems across a save
 * and recreate so the query can be skipped. A tap opens the edit screen when the course has one
 * action, or else a context menu built from that course's action list, whose item ids index back
 * into the same list. mMode is null for normal browsing and "delete" for multi-select, and
 * deletion is confirmed through TALBETOAlert callbacks. Phone calls need the CALL_PHONE
 * permission, and a call is retried from onRequestPermissionsResult using the course still held in
 * selectedItem.
 */
package com.talbeto.TALBETO0005;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListCoursesFragment extends TALBETOFragment implements TALBETOAlert.Communicator {

    /**
     * Request codes compared in onActivityResult: an update result shows an "updated" message, an
     * add result opens the new course for editing, and a settings result forces a reload.
     */
    static final int ENTRY_UPDATE_ID = 0;
    static final int ENTRY_ADD_ID = 1;
    static final int SETTINGS_ID = 2;
    static final int HELP_ID = 3;
    static final int ENTRY_DELETE_ID = 10;

    /**
     * Written in onSaveInstanceState, then read and cleared in onActivityCreated. onResume also
     * clears it, so a list saved without a later recreation is not reused by some other instance.
     */
    public static ArrayList<APGCourse> cachedItems = null;

    private ListView mMenuList;
    ArrayList<APGCourse> mItems;
    /**
     * Only cleared on each normal-mode tap; nothing in this class reads it.
     */
    List<Integer> mSelectItemIndex = new ArrayList<Integer>();
    ListCoursesActivityArrayAdapter mListArrayAdapter;
    /**
     * Course whose context menu was built last. It is read by onContextItemSelected and by the
     * makePhoneCall methods, including after a permission prompt returns. It is set to null only
     * after an edit is opened or a call is started.
     */
    APGCourse selectedItem;

    private Toolbar mToolbar;
    private FloatingActionButton mFloatingActionAddButton;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before onResume, so any cache meant for this instance has already
        // been consumed here; clearing it now drops only a leftover list.
        cachedItems = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mainmenu, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list itself is kept in memory, not in the Bundle; the Bundle only holds the scroll
        // position below.
        cachedItems = mItems;
        int firstIndex = mMenuList.getFirstVisiblePosition();
        View v = mMenuList.getChildAt(0);
        // Pixel offset of the first visible row relative to the list's top padding, so a
        // half-scrolled row comes back at the same place. Example: row top at -30 with padding 0
        // gives -30, restored by setSelectionFromTop(index, -30).
        int top = (v == null) ? 0 : (v.getTop() - mMenuList.getPaddingTop());
        outState.putSerializable("mMenuListLastindex", Integer.valueOf(firstIndex));
        outState.putSerializable("mMenuListLasttop", Integer.valueOf(top));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up through the host activity, so its layout must contain these ids by
        // this point.
        mMenuList = getActivity().findViewById(R.id.ListView_Menu);

        mFloatingActionAddButton = getActivity().findViewById(R.id.fabAdd);
        mFloatingActionAddButton.setOnClickListener(new FloatingActionButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddNew();
            }
        });

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
        mToolbar = getActivity().findViewById(R.id.toolbar);

        // The cached list is used once and then cleared, so a later recreate without a fresh save
        // goes back to the database.
        if(cachedItems != null) {
            mItems = cachedItems;
            cachedItems = null;
        } else {
            mItems = mDbHelper.getAllCourses();
        }

        // false keeps the mItems chosen just above instead of querying again.
        loadData(false);

        mMenuList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    Log.e("TALBETOApplication Log", "mMode (" + mMode + ")");
                    if(mMode == null){
                        mSelectItemIndex.clear();
                        // With exactly one action, the tap goes straight to the edit screen
                        // instead of showing a one-entry menu.
                        if(mItems.get(position).getActionList(getContext()).size() == 1){
                            startEditCourseActivityForResult(mItems.get(position), false);
                        }else {
                            // Goes through onCreateContextMenu, which records selectedItem from
                            // the tapped position.
                            getTALBETOActivity().openContextMenu(view);
                        }
                    }
                    else if(mMode == "delete" ){
                        // In delete mode a tap only toggles the row's selection and refreshes the
                        // selected count in the subtitle.
                        mListArrayAdapter.toggleSelection(position, view);
                        updateToolBarSubTitle(mListArrayAdapter.getSelectedCount());
                    }

                } catch(Exception e){
                    e.printStackTrace();
                    // Any failure in the tap handler is passed to the activity's CatchError rather
                    // than thrown to the framework.
                    getTALBETOActivity().CatchError(e);
                }
            }
        });

        // Both keys must be present. The restore runs after loadData has set the adapter, so the
        // saved index refers to rows that exist.
        if(savedInstanceState != null && savedInstanceState.containsKey("mMenuListLasttop") && savedInstanceState.containsKey("mMenuListLastindex")){
            int index = savedInstanceState.getInt("mMenuListLastindex");
            int top = savedInstanceState.getInt("mMenuListLasttop");
            mMenuList.setSelectionFromTop(index, top);
        }

    }

    /**
     * With refresh true the courses are queried again; with false the current mItems is rebound.
     * Errors are logged and passed to CatchError, so callers never see an exception.
     */
    private void loadData(boolean refresh) {
        mLogger.writeToLogFile("Begin ListGolfersFragment.loadData()");
        try{
            if(refresh){
                mItems = mDbHelper.getAllCourses();
            }
            processData3();
            updateRowCount();
        } catch(Exception e){
            Log.e("TALBETOApplication Log", "Failed to load data", e);
            getTALBETOActivity().CatchError(e);
        }
        mLogger.writeToLogFile("End ListGolfersFragment.loadData()");
    }

    public void updateRowCount() {
        mLogger.writeToLogFile("Begin ListGolfersFragment.updateRowCount()");
        if(mActionBar() != null){
            // For example, 12 courses give the title "12 " followed by the Courses string.
            mActionBar().setTitle(mItems.size()+" "+getString(R.string.Courses));
        }
        mLogger.writeToLogFile("End ListGolfersFragment.updateRowCount()");
    }

    private void processData3() {
        mLogger.writeToLogFile("Begin ListGolfersFragment.processData3()");
        updateRowCount();
        // A new adapter is built on every load, so any selection held by the previous adapter is
        // dropped.
        mListArrayAdapter = new ListCoursesActivityArrayAdapter(this.getActivity(),
                R.id.helpquestion, mItems, getTALBETOActivity().getBitmapFactoryOptions());
        mMenuList.setAdapter(mListArrayAdapter);
        registerForContextMenu(mMenuList);
        mLogger.writeToLogFile("End ListGolfersFragment.processData3()");
    }

    /*
     * Called when we have to create a new course
     */
    private void handleAddNew() {
        startAddCourseActivityForResult();
    }

    /*
     * Handle the context menu
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is built only for the course list and only outside delete mode.
        if (v.getId()==mMenuList.getId() && mMode == null) {
            final AdapterView.AdapterContextMenuInfo at = (AdapterView.AdapterContextMenuInfo) menuInfo;
            selectedItem = mItems.get(at.position);
            ArrayList<APGAction> aal = selectedItem.getActionList(getContext());
            menu.setHeaderTitle(getContext().getString(R.string.actions));
            for(int i=0; i<aal.size(); i++){
                // Item id and order both equal the index i. onContextItemSelected relies on this
                // and on getActionList returning the same order when called again.
                menu.add(0, i, i, aal.get(i).getActionTitle());
            }

        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo at = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        APGCourse course = mItems.get(at.position);
        // The action list is rebuilt from selectedItem and indexed by the menu item id set in
        // onCreateContextMenu.
        ArrayList<APGAction> sal = selectedItem.getActionList(getContext());
        APGAction Actions = sal.get(item.getItemId());
        switch(Actions.getActionType()){
            case Call1:
                // Without permission, only a request is made, with a code per phone slot. The call
                // itself happens later in onRequestPermissionsResult, while selectedItem still
                // holds the course.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request permission.
                    ActivityCompat.requestPermissions(getTALBETOActivity(), new String[] {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE1);
                } else {
                    try {
                        makePhoneCall1();
                    } catch (Exception e) {
                        getTALBETOActivity().CatchError(e);
                    }
                }
                break;
            case Call2:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request permission.
                    ActivityCompat.requestPermissions(getTALBETOActivity(), new String[] {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
                } else {
                    try {
                        makePhoneCall2();
                    } catch (Exception e) {
                        getTALBETOActivity().CatchError(e);
                    }
                }
                break;
            case Call3:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request permission.
                    ActivityCompat.requestPermissions(getTALBETOActivity(), new String[] {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE3);
                } else {
                    try {
                        makePhoneCall3();
                    } catch (Exception e) {
                        getTALBETOActivity().CatchError(e);
                    }
                }
                break;
            case Map:
                // The address is URL-encoded so spaces and commas survive inside the maps query
                // parameter.
                getTALBETOActivity().loadWebiste("https://maps.google.com/?q="+Uri.encode(selectedItem.getCourseAddress()));
                break;
            case SMS1:
                getTALBETOActivity().sendSMSFromApp(selectedItem.getCoursePhone1());
                break;
            case SMS2:
                getTALBETOActivity().sendSMSFromApp(selectedItem.getCoursePhone2());
                break;
            case SMS3:
                getTALBETOActivity().sendSMSFromApp(selectedItem.getCoursePhone3());
                break;
            case Email:
                // Single recipient and empty subject; the body only carries the generated-by
                // footer.
                String [] emails = new String[1];
                emails[0] = selectedItem.getCourseEmail();
                getTALBETOActivity().sendEmail(emails, "", "\n\n"+getTALBETOActivity().getString(R.string.generated_by)+"\nhttps://scorecardapp.example", null);
                break;
            case Website:
                getTALBETOActivity().loadWebiste(selectedItem.getCourseWebsite());
                break;
            case Edit:
                startEditCourseActivityForResult(selectedItem, false);
                // Cleared after opening the editor; the call actions clear it only once a call is
                // started.
                selectedItem = null;
                break;

        }
        // Every context item is reported as handled, including action types with no case here.
        return true;
    }

    /**
     * Builds a tel: ACTION_CALL intent for the course's first phone. The permission is checked
     * again because this also runs from onRequestPermissionsResult. selectedItem is cleared only
     * after startActivity succeeds, so a new permission prompt can still retry with the same
     * course. makePhoneCall2 and makePhoneCall3 do the same for the second and third phone.
     */
    private void makePhoneCall1(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        String phnumber;
        try{
            phnumber = selectedItem.getCoursePhone1();
            intent.setData(Uri.parse("tel:"+phnumber));
        } catch(Exception e) { getTALBETOActivity().CatchError(e);}
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request permission.
            ActivityCompat.requestPermissions(getTALBETOActivity(), new String[] {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE1);
        } else {
            try {
                startActivity(intent);
                selectedItem = null;
            } catch (Exception e) {getTALBETOActivity().CatchError(e);}
        }
    }

    private void makePhoneCall2(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        String phnumber;
        try{
            phnumber = selectedItem.getCoursePhone2();
            intent.setData(Uri.parse("tel:"+phnumber));
        } catch(Exception e) { getTALBETOActivity().CatchError(e);}
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request permission.
            ActivityCompat.requestPermissions(getTALBETOActivity(), new String[] {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        } else {
            try {
                startActivity(intent);
                selectedItem = null;
            } catch (Exception e) {getTALBETOActivity().CatchError(e);}
        }
    }

    private void makePhoneCall3(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        String phnumber;
        try{
            phnumber = selectedItem.getCoursePhone3();
            intent.setData(Uri.parse("tel:"+phnumber));
        } catch(Exception e) { getTALBETOActivity().CatchError(e);}
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request permission.
            ActivityCompat.requestPermissions(getTALBETOActivity(), new String[] {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE3);
        } else {
            try {
                startActivity(intent);
                selectedItem = null;
            } catch (Exception e) {getTALBETOActivity().CatchError(e);}
        }
    }

    /**
     * Only reloads for settings unless the request was an update or add, or the result is 1.
     * Traces: an add with RESULT_OK reloads and opens the new course for editing. An update with
     * RESULT_OK reloads and may report "updated". Result 1 from any request reports deletion. An
     * update or add with any other result code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLogger.writeToLogFile("Begin ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
        String message = "";

        // Result code 1 reports that the item was deleted.
        if (requestCode != ENTRY_UPDATE_ID && requestCode != ENTRY_ADD_ID && resultCode != 1) {
            if (requestCode == SETTINGS_ID) {
                loadData(true);
            }
        } else if (resultCode == Activity.RESULT_OK || resultCode == 1) {
            if(resultCode == 1){
                message = getString(R.string.selected_items_deleted);
            }else if(requestCode == ENTRY_UPDATE_ID){
                message = getString(R.string.item_updated);
            }
            loadData(true);
            if(requestCode == ENTRY_ADD_ID){
                // The add screen must return the new course's id under the "CourseId" extra. The
                // true flag here differs from the false used for ordinary edits.
                startEditCourseActivityForResult(mDbHelper.courseDetails(data.getExtras().getString("CourseId")), true);
            }
            else if(mAppSettings.getConfirmActionComplete()){
                if(mAppSettings.getShowToastNotifications()){
                    getTALBETOActivity().ShowToastNotification(message);
                }else{
                    getTALBETOActivity().CommonAlertDialogNoMessage(message, android.R.drawable.ic_dialog_alert);
                }
            }
        }
        mLogger.writeToLogFile("End ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        mLogger.writeToLogFile("Begin ListGolfersFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");

        inflater.inflate(R.menu.list_courses_menu, menu);

        mLogger.writeToLogFile("End ListGolfersFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        mLogger.writeToLogFile("Begin ListGolfersFragment.onOptionsItemSelected(MenuItem item)");
        mLogger.writeToLogFile("item.getItemId() = "+item.getItemId());
        switch(item.getItemId()){
            case R.id.menu_email_report:
                break;
            case R.id.menu_addnew:{
                handleAddNew();
                return true;
            }
            case R.id.menu_delete:{
                // Entering delete mode swaps the toolbar to the delete menu, hides the add button
                // and sets a selection highlight on the list.
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.delete_items_menu);
                mMode = "delete";
                updateToolBarSubTitle();
                mFloatingActionAddButton.setVisibility(View.GONE);
                mMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                mMenuList.setSelector(R.drawable.programs_background);
                return true;
            }
            case R.id.menu_perform_delete:{
                // A confirmation is asked only when something is selected; with nothing selected
                // the toolbar just returns to normal mode.
                if(mListArrayAdapter.getSelectedOjects().size() > 0){
                    TALBETOAlert a = new TALBETOAlert();
                    // The reply comes back through onPositiveButtonClick or onNegativeButtonClick,
                    // matched by DELETE_ENTRY_DIALOG_ID.
                    a.setCommunicator(this);
                    a.setAlertID(DELETE_ENTRY_DIALOG_ID);
                    a.setIcon(android.R.drawable.ic_dialog_alert);
                    a.setTitle(R.string.delete_warning_title);
                    a.setMessage(R.string.confirm_delete_all_message);
                    a.setPositiveButtonTitle(R.string.ok_button_text);
                    a.setNegativeButtonTitle(R.string.cancel_button_text);
                    a.show(getFragmentManager(), "delete");
                }
                else{
                    resetToolbar();
                }
                return true;
            }
            case R.id.menu_cancel_only:{
                resetToolbar();
                return true;
            }
            case R.id.menu_delete_cancel:{
                resetToolbar();
                return true;
            }
            case R.id.menu_settings_listentries:{
                startSettingsActivityForResult();
                return true;
            }

            case R.id.menu_help_listentries:{
                // Falls through to the final return true after starting help.
                startHelpActivity();
                break;
            }

            default:
            {
                // Ids not handled here go to the superclass.
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    /**
     * Leaves delete mode. The adapter selection is cleared only when delete mode was active, then
     * the normal menu and the add button come back.
     */
    private void resetToolbar(){
        if(mMode == "delete"){
            mListArrayAdapter.removeSelection();
        }
        mMode = null;
        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.list_courses_menu);
        mFloatingActionAddButton.setVisibility(View.VISIBLE);
        updateToolBarSubTitle();
    }

    @Override
    public void onPositiveButtonClick(TALBETOAlert dialog) {
        // Only the delete confirmation is acted on; other alerts using this communicator are
        // ignored.
        if(dialog.getAlertID() == DELETE_ENTRY_DIALOG_ID){
            // Delete every selected course from the database.
            for(Map.Entry entry : mListArrayAdapter.getSelectedOjects().entrySet()) {
                Log.d("onPositiveButtonClick", "o.getValue().getCourseName() ("+((APGCourse) entry.getValue()).getCourseName()
                        +"), o.getValue().getCourseId() ("+((APGCourse) entry.getValue()).getCourseId()+")");
                // Each selected course is deleted one at a time. The adapter keeps the selection
                // as a map whose values are APGCourse objects.
                mDbHelper.deleteCourse((APGCourse) entry.getValue(), false);
            }
            // All Done, reset the toolbar.
            resetToolbar();
            if(mAppSettings.getConfirmActionComplete()){
                if(mAppSettings.getShowToastNotifications()){
                    getTALBETOActivity().ShowToastNotification(getString(R.string.item_deleted));
                }else{
                    getTALBETOActivity().CommonAlertDialogNoMessage(getString(R.string.item_deleted), android.R.drawable.ic_dialog_alert);
                }
            }
            // The reload queries again, so deleted rows disappear and the title count drops.
            loadData(true);
        }
    }

    @Override
    public void onNegativeButtonClick(TALBETOAlert dialog) {
        // Do nothing.
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each phone request code re-enters its matching makePhoneCall method. grantResults is
        // empty when the request is interrupted, so the length is checked first.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makePhoneCall1();
                }
                break;
            }
            case MY_PERMISSIONS_REQUEST_CALL_PHONE2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makePhoneCall2();
                }
                break;
            }
            case MY_PERMISSIONS_REQUEST_CALL_PHONE3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makePhoneCall3();
                }
                break;
            }
            case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0) {
                    boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

}
