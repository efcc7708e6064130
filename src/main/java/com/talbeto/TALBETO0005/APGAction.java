package com.talbeto.TALBETO0005;

/**
 * One entry of a context menu: the title shown, the value it acts on (an address, email, phone
 * number or website; "" when the action needs none) and what kind of action it is.
 */
public class APGAction {

    public enum eActionType {
        Delete, Edit, Share, Play, RoundSummary, Website, Map, Email, Call, Call1, Call2, Call3, SMS, SMS1, SMS2, SMS3
    }

    String _ActionTitle;
    String _ActionValue;
    eActionType _ActionType;

    public APGAction(String actionTitle, String actionValue, eActionType actionType) {
        _ActionTitle = actionTitle;
        _ActionValue = actionValue;
        _ActionType = actionType;
    }

    public String getActionTitle() {
        return _ActionTitle;
    }

    public eActionType getActionType() {
        return _ActionType;
    }
}
