/*
 * Drives the players list screen. It loads all players from the database into
 * ListGolfersActivityArrayAdapter and shows the player count as the action bar title. In normal
 * mode, tapping a player opens the editor when that player has one action, or otherwise a context
 * menu of actions (edit, call, map, SMS, email). Choosing delete in the toolbar sets mMode to
 * "delete", where taps toggle row selection; a confirmed TALBETOAlert then deletes the selected
 * players and reloads the list. The static cachedItems carries the loaded list from
 * onSaveInstanceState to the next onActivityCreated, and the scroll position is restored from the
 * Bundle.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListGolfersFragment extends TALBETOFragment implements TALBETOAlert.Communicator
{
  /**
   * Used as activity request codes: Menu.FIRST for add, 0 for edit and SETTINGS_ID for settings,
   * matched again in onActivityResult.
   */
  static final int ENTRY_ADD_ID = Menu.FIRST;
  static final int ENTRY_UPDATE_ID = 0;
  static final int SETTINGS_ID = 2;
  static final int HELP_ID = 3;
  static final int ENTRY_DELETE_ID = 10;
  /**
   * Static, so it is shared by every instance in the process; it is set on save and consumed once
   * on creation.
   */
  public static ArrayList<APGPlayer> cachedItems;
  List<Integer> mSelectItemIndex = new ArrayList<Integer>();
  /**
   * Player whose context menu was last built; set in onCreateContextMenu, then read by
   * onContextItemSelected and makePhoneCall, and nulled after an edit or a started call.
   */
  APGPlayer selectedItem;

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.mainmenu, container, false);
  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy();
  }

  @Override
  public void onResume ()
  {
    super.onResume();
    // Clears any leftover cache so a later creation queries the database again instead of reusing
    // an old list.
    cachedItems = null;
  }

  private ListView mMenuList;

  ArrayList<APGPlayer> mItems;
  ListGolfersActivityArrayAdapter mListArrayAdapter;
  private FloatingActionButton mFloatingActionAddButton;
  private Toolbar mToolbar;

  @Override
  public void onSaveInstanceState (Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Only the list reference is kept statically; the Bundle carries just the scroll position.
    cachedItems = mItems;

    int mMenuListLastindex = mMenuList.getFirstVisiblePosition();
    View v = mMenuList.getChildAt(0);
    // Offset of the first visible row's top below the list padding, e.g. a child top of -22 with 8
    // px padding gives -30; setSelectionFromTop later uses this to restore the exact pixel scroll.
    int mMenuListLasttop = (v == null) ? 0 : v.getTop() - mMenuList.getPaddingTop();

    outState.putSerializable("mMenuListLastindex", mMenuListLastindex);
    outState.putSerializable("mMenuListLasttop", mMenuListLasttop);
  }

  @Override
  public void onActivityCreated (Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // These views are looked up through the activity, so the activity's view hierarchy must
    // contain these ids when this runs.
    mMenuList = (ListView) getActivity().findViewById(R.id.ListView_Menu);

    mFloatingActionAddButton = getActivity().findViewById(R.id.fabAdd);
    mFloatingActionAddButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick (View v)
      {
        handleAddNew();
      }
    });

    setHasOptionsMenu(true);
    mToolbar = getActivity().findViewById(R.id.toolbar);

    // The cache is used at most once and then nulled, so only the first recreation after a save
    // skips the database query.
    if(cachedItems != null)
    {
      mItems = cachedItems;
      cachedItems = null;
    }
    else
    {
      mItems = mDbHelper.getAllPlayers();
    }
    // false keeps the mItems just chosen instead of querying again.
    loadData(false);

    mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int index, long id)
      {
        try
        {
          Log.e("TALBETOApplication Log", "mMode (" + mMode + ")");

          // In normal mode a player with one action is edited directly; otherwise openContextMenu
          // runs onCreateContextMenu for this view, which sets selectedItem.
          if (mMode == null)
          {
            mSelectItemIndex.clear();
            if (mItems.get(index).getActionList(getContext()).size() == 1)
            {
              startEditGolferActivityForResult(mItems.get(index));
            }
            else
              {
              getTALBETOActivity().openContextMenu(view);
            }
          } else if (mMode == "delete")
          {
            // In delete mode a tap toggles the row's selection, and the subtitle shows the new
            // count.
            mListArrayAdapter.toggleSelection(index, view);
            updateToolBarSubTitle(mListArrayAdapter.getSelectedCount());
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          getTALBETOActivity().CatchError(e);
        }
      }
    });

    // Scroll is restored after loadData has set the adapter, since setSelectionFromTop does
    // nothing on a list without one.
    if (savedInstanceState != null)
    {
      if (savedInstanceState.containsKey("mMenuListLasttop") && savedInstanceState.containsKey("mMenuListLastindex"))
      {
        int mMenuListLastindex = savedInstanceState.getInt("mMenuListLastindex");
        int mMenuListLasttop = savedInstanceState.getInt("mMenuListLasttop");
        mMenuList.setSelectionFromTop(mMenuListLastindex, mMenuListLasttop);
      }
    }
  }

  /**
   * Requeries the players only when resetItems is true; either way it rebuilds the adapter, and
   * any failure is logged and passed to CatchError.
   */
  private void loadData(boolean resetItems)
  {
    mLogger.writeToLogFile("Begin ListGolfersFragment.loadData()");
    try
    {
     if(resetItems == true)
     {
       mItems = mDbHelper.getAllPlayers();
     }
      processData3();
      updateRowCount();
    }
    catch (Exception e)
    {
      Log.e("TALBETOApplication Log", "Failed to load data", e);
      getTALBETOActivity().CatchError(e);
    }
    mLogger.writeToLogFile("End ListGolfersFragment.loadData()");
  }

  public void updateRowCount()
  {

    mLogger.writeToLogFile("Begin ListGolfersFragment.updateRowCount()");
    // The title is set only when both the action bar and the list exist, e.g. 7 players gives "7
    // Players".
    if (mActionBar() != null && mItems != null)
    {
      mActionBar().setTitle(mItems.size() + " " + getString(R.string.Players));

    }
    mLogger.writeToLogFile("End ListGolfersFragment.updateRowCount()");
  }

  private void processData3()
  {
    mLogger.writeToLogFile("Begin ListGolfersFragment.processData3()");

    updateRowCount();
    // A new adapter is built on each load, so any selection held by the previous adapter is
    // dropped. getView inflates its own layout, so the resource id passed here is not used for
    // rows.
    mListArrayAdapter = new ListGolfersActivityArrayAdapter(getActivity(), R.id.helpquestion, mItems, getTALBETOActivity().getBitmapFactoryOptions());
    mMenuList.setAdapter(this.mListArrayAdapter);
    registerForContextMenu(mMenuList);
    mLogger.writeToLogFile("End ListGolfersFragment.processData3()");
  }

  private void handleAddNew()
  {
    startAddGolferActivityForResult();
  }

  /**
   * Gated on the handicap purchase: without it, an upgrade dialog is shown and nothing is
   * calculated. With it, each player is recalculated in the database, then the list is reloaded so
   * rows show the new values.
   */
  private void calculateHandicap()
  {

    if(!APGInAppPurchaseManager.ProductHandicapCalculator.HasPurchasedProduct())
    {
      // Prompt to purchase the handicap calculator
      ((TALBETOActivity)getActivity()).showDialog(HANDICAP_CALCULATOR_UPGRADE_REQUIRED_ID);
      return;
    }

    for(int i=0;i<mItems.size();i++)
    {
      APGPlayer p = mItems.get(i);
      mDbHelper.playerCalculateHandicap(p);
    }

    loadData(true);

    getTALBETOActivity().ShowToastNotification(getString(R.string.Product_HandicapCalculator_Title) + " " + getString(R.string.done));
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    // The action menu is built only for the list and only outside delete mode.
    if (v.getId() == mMenuList.getId() && mMode == null)
    {
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

      selectedItem = mItems.get(info.position);

      ArrayList<APGAction> mAPGActionList = selectedItem.getActionList(getContext());

      menu.setHeaderTitle(getContext().getString(R.string.actions));
      for(int i=0;i<mAPGActionList.size();i++)
      {
        // Item id and order are the action's index, so onContextItemSelected maps the id back by
        // index into the same player's action list.
        menu.add(Menu.NONE, i, i, mAPGActionList.get(i).getActionTitle());
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    APGPlayer apgPlayer = mItems.get(info.position);
    // The action is resolved from selectedItem's list, so it relies on getActionList returning the
    // same order as when the menu was built.
    APGAction apgAction = selectedItem.getActionList(getContext()).get(item.getItemId());

    switch (apgAction.getActionType())
    {
      case Edit:
      {
        startEditGolferActivityForResult(selectedItem);
        selectedItem = null;
      }
      break;

      case Call:
      {
        // The call is placed only if the permission is already granted at selection time;
        // otherwise permission is requested and nothing else happens here.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED)
        {
          ActivityCompat.requestPermissions(getTALBETOActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }
        else
        {
          try
          {
            makePhoneCall();
          }
          catch (Exception ex)
          {
            getTALBETOActivity().CatchError(ex);
          }
        }
      }
      break;

      case Map:
      {
        // The address is URL-encoded into a maps search query, e.g. "1 Main St" becomes
        // "1%20Main%20St".
        getTALBETOActivity().loadWebiste("https://maps.google.com/?q=" + Uri.encode(selectedItem.getPlayerAddress()));
      }
      break;

      case SMS:
      {
        getTALBETOActivity().sendSMSFromApp(selectedItem.getPlayerPhone());
      }
      break;

      case Email:
      {
        String email = selectedItem.getPlayerEmail();
        // The email is sent to the player's address with an empty subject and a body holding only
        // the generated-by signature.
        getTALBETOActivity().sendEmail(new String[]
                {email}, "", "\n\n" + getTALBETOActivity().getString(R.string.generated_by) + "\nhttps://scorecard-app.example", null);
      }
      break;
    }

    return true;
  }

  /**
   * Builds an ACTION_CALL intent with a tel: URI and checks the permission again before starting
   * it. selectedItem is cleared only after startActivity succeeds.
   */
  private void makePhoneCall()
  {
    Intent intent = new Intent(Intent.ACTION_CALL);

    try
    {
      intent.setData(Uri.parse("tel:" + selectedItem.getPlayerPhone()));
    }
    catch (Exception ex)
    {
      getTALBETOActivity().CatchError(ex);
    }

    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED)
    {
      ActivityCompat.requestPermissions(getTALBETOActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }
    else
    {
      try
      {
        startActivity(intent);
        selectedItem = null;
      }
      catch (Exception ex)
      {
        getTALBETOActivity().CatchError(ex);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    mLogger.writeToLogFile("Begin ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");

    // requestCode 0 = edit, 1 = add, 2 = preferences; resultCode 1 = items deleted
    if (requestCode == ENTRY_UPDATE_ID || requestCode == ENTRY_ADD_ID || resultCode == 1)
    {
      if (resultCode == Activity.RESULT_OK || resultCode == 1)
      {
        String ResultMsg = "";
        if (resultCode == 1)
        {
          ResultMsg = getString(R.string.selected_items_deleted);
        }
        else if (requestCode == ENTRY_ADD_ID)
        {
          ResultMsg = getString(R.string.item_added);
        }
        else if (requestCode == ENTRY_UPDATE_ID)
        {
          ResultMsg = getString(R.string.item_updated);
        }

        // The list is reloaded from the database before the confirmation, so the title count is
        // already current when the message appears.
        loadData(true);

        // A confirmation appears only when enabled in settings, as a toast or as a dialog
        // depending on the second setting.
        if (mAppSettings.getConfirmActionComplete())
        {
          if (mAppSettings.getShowToastNotifications())
          {
            getTALBETOActivity().ShowToastNotification(ResultMsg);
          }
          else
          {
            getTALBETOActivity().CommonAlertDialogNoMessage(ResultMsg, android.R.drawable.ic_dialog_alert);
          }
        }
      }
    }
    else if (requestCode == SETTINGS_ID)
    {
      // Any result from settings triggers a reload from the database.
      loadData(true);
    }
    mLogger.writeToLogFile("End ListGolfersFragment.onActivityResult(int requestCode, int resultCode, Intent data)");
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    mLogger.writeToLogFile("Begin ListGolfersFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");
    // Inflate the menu; this adds items to the action bar if it is present.
    inflater.inflate(R.menu.list_golfers_menu, menu);
    mLogger.writeToLogFile("End ListGolfersFragment.onCreateOptionsMenu(Menu menu, MenuInflater inflater)");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    mLogger.writeToLogFile("Begin ListGolfersFragment.onOptionsItemSelected(MenuItem item)");
    mLogger.writeToLogFile("item.getItemId() = " + item.getItemId());

    // Handle item selection
    switch (item.getItemId())
    {
      case R.id.menu_calculate_handicap:
      {
        calculateHandicap();
      }
      return true;

      case R.id.menu_addnew:
      {
        handleAddNew();
      }
      return true;

      case R.id.menu_perform_delete:
      {
        // Confirmation is asked only when something is selected; with nothing selected, this just
        // leaves delete mode.
        if (mListArrayAdapter.getSelectedOjects().size() > 0)
        {
          TALBETOAlert x = new TALBETOAlert();
          x.setCommunicator(this);
          x.setAlertID(DELETE_ENTRY_DIALOG_ID);
          x.setIcon(android.R.drawable.ic_dialog_alert);
          x.setTitle(R.string.delete_warning_title);
          x.setMessage(R.string.confirm_delete_all_message);
          x.setPositiveButtonTitle(R.string.ok_button_text);
          x.setNegativeButtonTitle(R.string.cancel_button_text);
          // The deletion itself runs in onPositiveButtonClick, through the communicator set above.
          x.show(getFragmentManager(), "delete");
        }
        else
        {
          resetToolbar();
        }
      }
      return true;

      case R.id.menu_settings_listentries:
      {
        startSettingsActivityForResult();
      }
      return true;

      case R.id.menu_help_listentries:
      {
        startHelpActivity();
      }
      break;

      case R.id.menu_delete:
      {
        // Enters delete mode: swaps the toolbar menu, hides the add button, and sets mMode so list
        // taps toggle selection and the context menu is not built.
        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.delete_items_menu);
        mMode = "delete";
        updateToolBarSubTitle();
        mFloatingActionAddButton.setVisibility(View.GONE);
        mMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mMenuList.setSelector(R.drawable.programs_background);
      }
      break;

      case R.id.menu_cancel_only:
      case R.id.menu_delete_cancel:
      {
        resetToolbar();
      }
      return true;

      case R.id.menu_email_report:
      {
        return true;
      }

      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  /**
   * Clears the adapter's selection highlights only when leaving delete mode, then restores the
   * normal menu, the add button and the subtitle.
   */
  private void resetToolbar()
  {
    if (mMode == "delete")
    {
      mListArrayAdapter.removeSelection();
    }
    mMode = null;
    mToolbar.getMenu().clear();
    mToolbar.inflateMenu(R.menu.list_golfers_menu);
    mFloatingActionAddButton.setVisibility(View.VISIBLE);
    updateToolBarSubTitle();
  }

  @Override
  public void onPositiveButtonClick(TALBETOAlert dialog)
  {
    if (dialog.getAlertID() == DELETE_ENTRY_DIALOG_ID)
    {
      // Every selected player is deleted before resetToolbar runs, because resetToolbar clears the
      // map being iterated here.
      Iterator it = mListArrayAdapter.getSelectedOjects().entrySet().iterator();
      while (it.hasNext())
      {
        Map.Entry o = (Map.Entry) it.next();
        Log.d("onPositiveButtonClick", "o.getValue().getPlayerName() (" + ((APGPlayer) o.getValue()).getPlayerName() + "), o.getValue().getPlayerId() (" + ((APGPlayer) o.getValue()).getPlayerId() + ")");
        mDbHelper.deletePlayer((APGPlayer) o.getValue(), false);
      }

      resetToolbar();

      if (mAppSettings.getConfirmActionComplete())
      {
        if (mAppSettings.getShowToastNotifications())
        {
          getTALBETOActivity().ShowToastNotification(getString(R.string.item_deleted));
        }
        else
        {
          getTALBETOActivity().CommonAlertDialogNoMessage(getString(R.string.item_deleted), android.R.drawable.ic_dialog_alert);
        }
      }
      // Reloads from the database so the deleted players disappear and the title count drops.
      loadData(true);
    }
  }

  @Override
  public void onNegativeButtonClick(TALBETOAlert dialog)
  {
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode)
    {
      case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
        if (grantResults.length > 0)
        {
          boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        break;
    }
  }
}
