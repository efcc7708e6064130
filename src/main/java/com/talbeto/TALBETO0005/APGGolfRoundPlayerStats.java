package com.talbeto.TALBETO0005;

import java.util.ArrayList;

/**
 * What the round summary and the scorecard need for one round: its players, the course's holes
 * and, when asked for, the holes grouped by tee.
 */
public class APGGolfRoundPlayerStats {

    ArrayList<APGGolfRoundPlayer> _Players;
    ArrayList<APGCourseHole> _Holes;
    ArrayList<APGTeeMarkerBreakOutDetails> _TeeMarkerBreakOutDetails;

    public APGGolfRoundPlayerStats(ArrayList<APGGolfRoundPlayer> players, ArrayList<APGCourseHole> holes, ArrayList<APGTeeMarkerBreakOutDetails> teeMarkerBreakOutDetails) {
        _Players = players;
        _Holes = holes;
        _TeeMarkerBreakOutDetails = teeMarkerBreakOutDetails;
    }

    public ArrayList<APGGolfRoundPlayer> getPlayers() {
        return _Players;
    }

    public ArrayList<APGCourseHole> getHoles() {
        return _Holes;
    }

    public ArrayList<APGTeeMarkerBreakOutDetails> getTeeMarkerBreakOutDetails() {
        return _TeeMarkerBreakOutDetails;
    }
}
