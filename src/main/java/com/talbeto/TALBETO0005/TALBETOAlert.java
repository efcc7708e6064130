/*
 * A dialog fragment that shows an alert built from integer resource ids for its icon, title,
 * message and two buttons, and reports the tapped button to a Communicator along with the fragment
 * itself. Callers fill the fields through the setters before showing it. onSaveInstanceState and
 * onCreate carry those ids across recreation, and onCreateDialog reads them back through the
 * getters to build the AlertDialog.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class TALBETOAlert extends DialogFragment {

    /**
     * Receives the button clicks; it is not written to the saved state, so after the fragment is
     * recreated it stays null until set again, and taps are then ignored.
     */
    Communicator _Communicator;
    /**
     * An id the caller chooses, so that one Communicator can tell several alerts apart through
     * getAlertID.
     */
    int _ID;
    int _Icon;
    int _Title;
    int _Message;
    int _NegativeButtonTitle;
    int _PositiveButtonTitle;


    /**
     * Implemented by whoever shows the alert; both callbacks receive the alert itself, so
     * getAlertID can identify which one was answered.
     */
    interface Communicator {
        public void onNegativeButtonClick(TALBETOAlert dialogName);
        public void onPositiveButtonClick(TALBETOAlert dialogName);
    }

    public Communicator getCommunicator() {
        return _Communicator;
    }

    public void setCommunicator(Communicator communicator) {
        this._Communicator = communicator;
    }

    public int getAlertID() {
        return _ID;
    }

    public void setAlertID(int ID) {
        this._ID = ID;
    }

    public int getIcon() {
        return _Icon;
    }

    public void setIcon(int icon) {
        this._Icon = icon;
    }

    public int getTitle() {
        return _Title;
    }

    public void setTitle(int title) {
        this._Title = title;
    }

    public int getMessage() {
        return _Message;
    }

    public void setMessage(int message) {
        this._Message = message;
    }

    public int getNegativeButtonTitle() {
        return _NegativeButtonTitle;
    }

    public void setNegativeButtonTitle(int negativeButtonTitle) {
        this._NegativeButtonTitle = negativeButtonTitle;
    }

    public int getPositiveButtonTitle() {
        return _PositiveButtonTitle;
    }

    public void setPositiveButtonTitle(int positiveButtonTitle) {
        this._PositiveButtonTitle = positiveButtonTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle; the current field values serve as the defaults,
        // so a missing key keeps whatever the setters stored.
        if (savedInstanceState != null) {
            _ID = savedInstanceState.getInt("_ID", _ID);
            _Icon = savedInstanceState.getInt("_Icon", _Icon);
            _Title = savedInstanceState.getInt("_Title", _Title);
            _Message = savedInstanceState.getInt("_Message", _Message);
            _NegativeButtonTitle = savedInstanceState.getInt("_NegativeButtonTitle", _NegativeButtonTitle);
            _PositiveButtonTitle = savedInstanceState.getInt("_PositiveButtonTitle", _PositiveButtonTitle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or the restored alert keeps its
        // unrestored field values.
        outState.putInt("_ID", _ID);
        outState.putInt("_Icon", _Icon);
        outState.putInt("_Title", _Title);
        outState.putInt("_Message", _Message);
        outState.putInt("_NegativeButtonTitle", _NegativeButtonTitle);
        outState.putInt("_PositiveButtonTitle", _PositiveButtonTitle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(getIcon());
        builder.setTitle(getTitle());

        builder.setMessage(getMessage());
        // Captured so the anonymous listeners can pass this fragment, since inside them this
        // refers to the listener.
        final TALBETOAlert me = this;

        builder.setNegativeButton(getNegativeButtonTitle(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The communicator is looked up at click time, so one set after the dialog
                        // is built is still used; when it is null the tap only closes the dialog.
                        if (getCommunicator() != null) {
                            getCommunicator().onNegativeButtonClick(me);
                        }
                    }
                }
        );

        builder.setPositiveButton(getPositiveButtonTitle(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (getCommunicator() != null) {
                            getCommunicator().onPositiveButtonClick(me);
                        }
                    }
                }
        );

        return builder.create();
    }
}
