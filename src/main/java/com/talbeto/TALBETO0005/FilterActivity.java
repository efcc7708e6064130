/*
 * Lets the user limit a filter collection by date, either with explicit start and through dates
 * picked in date dialogs or with a named shortcut picked from a single-choice list. Each explicit
 * date is held twice: as day, month and year fields that seed the pickers and the on-screen text,
 * and as milliseconds stored in mTripsFilterCollection, which initDatePickers reads back when the
 * screen is created. Buttons open managed dialogs through showDialog; onCreateDialog builds each
 * dialog once, and onPrepareDialog re-seeds the pickers every time one is shown. A shortcut and
 * the explicit dates replace each other, and updateDateDisplay shows whichever is in force.
 * Leaving through the up arrow, back or reset returns RESULT_OK.
 */
package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.List;

public class FilterActivity extends TALBETOActivity {
    // date and time
    private int mYear;
    /**
     * Today's date, captured in initDatePickers. It is only used as the picker default when no
     * start or through date is set.
     */
    private int mMonth;
    private int mDay;
    private int mYearStart;
    private int mMonthStart;
    private int mDayStart;
    /**
     * Boxed Boolean that is unboxed in every condition. The start fields below are meaningful only
     * while this is true; otherwise they hold 0 or stale values.
     */
    private Boolean mHasStart = false;
    private int mYearThrough;
    private int mMonthThrough;
    private int mDayThrough;
    private Boolean mHasThrough = false;
    /**
     * Shortcut chosen in the shortcut dialog but not yet applied. The list click stores it, OK
     * copies it into the filter collection, and OK or Cancel clears it to "".
     */
    private String mReusedValue = null;


    /**
     * Ids passed to showDialog and matched in onCreateDialog and onPrepareDialog, so the three
     * values must stay distinct.
     */
    static final int StartDATE_DIALOG_ID = 26;
    static final int ThroughDATE_DIALOG_ID = 27;
    static final int DateShortcut_DIALOG_ID = 28;

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackGroundImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLogger.writeToLogFile("Begin FilterActivity.onCreate(Bundle savedInstanceState)");
        setContentView(R.layout.filter);
        try {
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(getString(R.string.mainmenu_item_filter));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    setResult(Activity.RESULT_OK);
                    finish();

                }
            });
            // initDatePickers needs the layout set above, because it looks up the text views and
            // buttons by id.
            initAdView();
            initDatePickers();
        } catch (Exception e) {
            CatchError(e);
        }
        mLogger.writeToLogFile("End FilterActivity.onCreate(Bundle savedInstanceState)");
    }

    /**
     * Redraws the three date text views. A shortcut takes precedence: while one is set, start and
     * through show its computed range and the local fields are ignored. Otherwise each field is
     * blank unless its mHas flag is true.
     */
    private void updateDateDisplay() {
        mLogger.writeToLogFile("Begin FilterActivity.updateDateDisplay()");
        TextView tvDateShortcutInfoDisplay = (TextView) findViewById(R.id.TextView_DateRange_Shortcut_Info);

        TextView tvStartInfoDisplay = (TextView) findViewById(R.id.TextView_DateRange_Start_Info);
        TextView tvThroughInfoDisplay = (TextView) findViewById(R.id.TextView_DateRange_Through_Info);
        Time myTime = new Time();

        // Example: after a shortcut is confirmed, both mHas flags are false, yet both text views
        // still show dates, because this branch reads them from the shortcut.
        if (mTripsFilterCollection.hasDateShortcut()) {
            myTime.set(mTripsFilterCollection.dateShortcutStartDate());
            tvStartInfoDisplay.setText(new StringBuilder().append(DateFormat.format(mAppSettings.getDateFormatForCode(), myTime.toMillis(true))));
            myTime.set(mTripsFilterCollection.dateShortcutEndDate());
            tvThroughInfoDisplay.setText(new StringBuilder().append(DateFormat.format(mAppSettings.getDateFormatForCode(), myTime.toMillis(true))));
            tvDateShortcutInfoDisplay.setText(mTripsFilterCollection.getDateFilterShortcut());
        } else {
            tvDateShortcutInfoDisplay.setText("");
            if (!mHasStart)
                tvStartInfoDisplay.setText("");
            else {
                // Time.set takes day, month, year, which is the reverse of the picker's order.
                // Months are zero-based here, as they are in Calendar and DatePicker, so the
                // stored values pass straight through.
                myTime.set(mDayStart, mMonthStart, mYearStart);
                tvStartInfoDisplay.setText(new StringBuilder().append(DateFormat.format(mAppSettings.getDateFormatForCode(), myTime.toMillis(true))));
            }
            Time myTime2 = new Time();
            if (!mHasThrough)
                tvThroughInfoDisplay.setText("");
            else {
                myTime2.set(mDayThrough, mMonthThrough, mYearThrough);
                tvThroughInfoDisplay.setText(new StringBuilder().append(DateFormat.format(mAppSettings.getDateFormatForCode(), myTime2.toMillis(true))));
            }
        }
        mLogger.writeToLogFile("End FilterActivity.updateDateDisplay()");
    }

    /**
     * Loads today's date and any saved start or through dates into the fields, draws them, and
     * wires the six buttons. Each button either opens a dialog or clears part of the filter and
     * redraws.
     */
    private void initDatePickers() {
        mLogger.writeToLogFile("Begin FilterActivity.initDatePicker()");
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTimeInMillis(System.currentTimeMillis());

        mDay = myCalendar.get(Calendar.DAY_OF_MONTH);
        mMonth = myCalendar.get(Calendar.MONTH);
        mYear = myCalendar.get(Calendar.YEAR);

        // A stored time of 0 or less counts as no start date, so mHasStart stays false and the
        // start fields keep their default 0.
        if (mTripsFilterCollection.getStartDateTime() > 0) {
            myCalendar.setTimeInMillis(mTripsFilterCollection.getStartDateTime());
            mDayStart = myCalendar.get(Calendar.DAY_OF_MONTH);
            mMonthStart = myCalendar.get(Calendar.MONTH);
            mYearStart = myCalendar.get(Calendar.YEAR);
            mHasStart = true;
        }

        if (mTripsFilterCollection.getThroughDateTime() > 0) {
            myCalendar.setTimeInMillis(mTripsFilterCollection.getThroughDateTime());
            mDayThrough = myCalendar.get(Calendar.DAY_OF_MONTH);
            mMonthThrough = myCalendar.get(Calendar.MONTH);
            mYearThrough = myCalendar.get(Calendar.YEAR);
            mHasThrough = true;
        }

        // display the filter dates
        updateDateDisplay();

        FloatingActionButton fabStartDate = (FloatingActionButton) findViewById(R.id.fabStartDate);
        fabStartDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(StartDATE_DIALOG_ID);
            }
        });

        // Clearing the start date also clears any shortcut. With a shortcut active both mHas flags
        // are already false, so this blanks both dates, not only the start.
        FloatingActionButton fabStartDateDelete = (FloatingActionButton) findViewById(R.id.fabStartDateDelete);
        fabStartDateDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mHasStart = false;
                mTripsFilterCollection.resetStartDateTime();
                mTripsFilterCollection.resetDateFilterShortcut();
                updateDateDisplay();
            }
        });

        FloatingActionButton fabThroughDate = (FloatingActionButton) findViewById(R.id.fabThroughDate);
        fabThroughDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(ThroughDATE_DIALOG_ID);
            }
        });

        // Mirrors the start delete button: it drops the through date and any shortcut, and leaves
        // an explicit start date in place.
        FloatingActionButton fabThroughDateDelete = (FloatingActionButton) findViewById(R.id.fabThroughDateDelete);
        fabThroughDateDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mHasThrough = false;
                mTripsFilterCollection.resetThroughDateTime();
                mTripsFilterCollection.resetDateFilterShortcut();
                updateDateDisplay();
            }
        });

        FloatingActionButton fabDateShortcut = (FloatingActionButton) findViewById(R.id.fabDateShortcut);
        fabDateShortcut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(DateShortcut_DIALOG_ID);
            }
        });

        // Clears the whole date filter, both explicit dates and the shortcut, so every date text
        // view ends up blank.
        FloatingActionButton fabDateShortcutDelete = (FloatingActionButton) findViewById(R.id.fabDateShortcutDelete);
        fabDateShortcutDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mHasStart = false;
                mTripsFilterCollection.resetStartDateTime();
                mHasThrough = false;
                mTripsFilterCollection.resetThroughDateTime();
                mTripsFilterCollection.resetDateFilterShortcut();
                updateDateDisplay();
            }
        });

        mLogger.writeToLogFile("End FilterActivity.initDatePicker()");
    }

    private void initOnClickForButtons() {
        mLogger.writeToLogFile("Begin FilterActivity.initOnClickForButtons()");
        mLogger.writeToLogFile("End FilterActivity.initOnClickForButtons()");
    }

    /**
     * Managed-dialog factory. The two date cases return immediately, so the closing log line and
     * the super call run only for other ids, or when building the shortcut dialog throws and
     * CatchError has handled it.
     */
    protected Dialog onCreateDialog(int id) {
        mLogger.writeToLogFile("Begin FilterActivity.onCreateDialog(int id)");
        mLogger.writeToLogFile("id = " + id);
        switch (id) {
            case StartDATE_DIALOG_ID:
                // The initial date may be 0/0/0 when no start is set. onPrepareDialog replaces it
                // with today before the dialog appears.
                return new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                //set and display the date of the entry as entered by the user
                                mDayStart = dayOfMonth;
                                mMonthStart = monthOfYear;
                                mYearStart = year;
                                Time myTime = new Time();
                                myTime.set(mDayStart, mMonthStart, mYearStart);
                                mHasStart = true;
                                // The shortcut is reset before the date is stored, so an explicit
                                // date always replaces a shortcut. If a shortcut was active,
                                // mHasThrough is still false, so the through date shows blank
                                // afterwards.
                                mTripsFilterCollection.resetDateFilterShortcut();
                                mTripsFilterCollection.setStartDateTime(myTime.toMillis(true));
                                updateDateDisplay();
                            }
                        },
                        mYearStart, mMonthStart, mDayStart);
            case ThroughDATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                //set and display the date of the entry as entered by the user
                                mDayThrough = dayOfMonth;
                                mMonthThrough = monthOfYear;
                                mYearThrough = year;
                                Time myTime = new Time();
                                myTime.set(mDayThrough, mMonthThrough, mYearThrough);
                                mHasThrough = true;
                                mTripsFilterCollection.resetDateFilterShortcut();
                                mTripsFilterCollection.setThroughDateTime(myTime.toMillis(true));
                                updateDateDisplay();
                            }
                        },
                        mYearThrough, mMonthThrough, mDayThrough);
            // Unlike the date pickers, this dialog is removed on OK or Cancel. The next showDialog
            // therefore rebuilds it, and the preselected item reflects the shortcut current at
            // that time.
            case DateShortcut_DIALOG_ID:

                final List shorcutList = mTripsFilterCollection.getDateShortcuts();
                mReusedValue = mTripsFilterCollection.getDateFilterShortcut();
                // The index of the current shortcut in the list is used as the initially checked
                // item.
                int position = findPositionOfValueInStringArrayList(shorcutList, mReusedValue);

                try {
                    return new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_menu_recent_history).setTitle(R.string.Shortcut)
                            .setSingleChoiceItems((CharSequence[]) shorcutList.toArray(new CharSequence[shorcutList.size()]), position,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // The value is reset first, so an empty list leaves ""
                                            // instead of calling get on a missing index.
                                            mReusedValue = "";
                                            if (shorcutList.size() > 0) {
                                                mReusedValue = (String) shorcutList.get(which);
                                            }
                                        }
                                    })
                            .setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Confirming a shortcut wipes both explicit dates, in the
                                    // fields and in the collection, so the display shows only the
                                    // shortcut's range. If no item was clicked, mReusedValue still
                                    // holds the shortcut read when the dialog was built.
                                    mHasStart = false;
                                    mHasThrough = false;
                                    mTripsFilterCollection.resetStartDateTime();
                                    mTripsFilterCollection.resetThroughDateTime();
                                    mTripsFilterCollection.setDateFilterShortcut(mReusedValue);
                                    mReusedValue = "";
                                    updateDateDisplay();
                                    removeDialog(DateShortcut_DIALOG_ID);
                                }
                            }).setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    mReusedValue = "";
                                    removeDialog(DateShortcut_DIALOG_ID);
                                }
                            }).create();
                } catch (Exception e) {
                    CatchError(e);
                }
        }
        mLogger.writeToLogFile("End FilterActivity.onCreateDialog(int id)");
        return super.onCreateDialog(id);
    }

    /**
     * Runs before every showing of a managed dialog, so the pickers always open on the current
     * state and not on the date they were built with. The shortcut id matches neither case, so
     * that dialog is left as built.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        mLogger.writeToLogFile("Begin FilterActivity.onPrepareDialog(int id, Dialog dialog)");
        // The picker defaults to today. Example: once a start date is set and then deleted,
        // mHasStart is false, so the start picker reopens on today's date.
        int currentYear = mYear;
        int currentMonth = mMonth;
        int currentDay = mDay;
        super.onPrepareDialog(id, dialog);

        switch (id) {
            case StartDATE_DIALOG_ID:
                // set the picker
                if (mHasStart) {
                    currentYear = mYearStart;
                    currentMonth = mMonthStart;
                    currentDay = mDayStart;
                }

                ((DatePickerDialog) dialog).updateDate(currentYear, currentMonth, currentDay);

                break;
            case ThroughDATE_DIALOG_ID:
                // set the picker
                if (mHasThrough) {
                    currentYear = mYearThrough;
                    currentMonth = mMonthThrough;
                    currentDay = mDayThrough;

                }

                ((DatePickerDialog) dialog).updateDate(currentYear, currentMonth, currentDay);

                break;
        }
        mLogger.writeToLogFile("End FilterActivity.onPrepareDialog(int id, Dialog dialog)");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // RESULT_OK is set before super handles the key. For back, that handling finishes the
        // activity, so the caller gets the same result as from the up arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mLogger.writeToLogFile("Begin FilterActivity.onCreateOptionsMenu(Menu menu)");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.reset_menu, menu);

        mLogger.writeToLogFile("End FilterActivity.onCreateOptionsMenu(Menu menu)");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mLogger.writeToLogFile("Begin FilterActivity.onOptionsItemSelected(MenuItem item)");
        switch (item.getItemId()) {
            // Clears every filter in the collection, not only the dates, then closes the screen
            // with RESULT_OK.
            case R.id.menu_reset:
                mTripsFilterCollection.resetAllFilters();
                setResult(Activity.RESULT_OK);
                finish();
                mLogger.writeToLogFile("End FilterActivity.onOptionsItemSelected(MenuItem item)");
                return true;
            default:
                mLogger.writeToLogFile("End FilterActivity.onOptionsItemSelected(MenuItem item)");
                return super.onOptionsItemSelected(item);
        }

    }
}
