package com.talbeto.TALBETO0005;

import java.util.ArrayList;

/**
 * The scores of one hole of a round, plus the media shown with them. The media list starts empty
 * and is filled by the caller through getMedia.
 */
public class APGGolfHoleScoreListWithSwings {

    ArrayList<APGGolfRoundScore> _Scores;
    ArrayList<APGMedia> _Media;

    public APGGolfHoleScoreListWithSwings(ArrayList<APGGolfRoundScore> scores) {
        _Scores = scores;
        _Media = new ArrayList<APGMedia>();
    }

    public ArrayList<APGGolfRoundScore> getScores() {
        return _Scores;
    }

    /**
     * Returns the live list, so callers add to it directly.
     */
    public ArrayList<APGMedia> getMedia() {
        return _Media;
    }
}
