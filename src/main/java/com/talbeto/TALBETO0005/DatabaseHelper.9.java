package com.talbeto.TALBETO0005;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHelper extends SQLiteOpenHelper {
    private Context mContext;

    public ArrayList<APGGolfRoundScore> GolfHoleScoreList(String GolfRoundId, String CourseHoleId, String GolfRoundScoreId, String PlayerId) {
        SQLiteDatabase db;
        Cursor mCursor;
        // Bind values in the order their placeholders appear in the where clause
        ArrayList<String> args = new ArrayList<>();
        String addWhere = "";
        if(stringHasValue(CourseHoleId)) {
            addWhere = "e.CourseHoleId = ? and ";
            args.add(0, CourseHoleId);
        }

        if(stringHasValue(GolfRoundScoreId)) {
            // Each filter is prepended to both the where text and the argument list, so
            // placeholders and values stay in the same order. With all three set, the binding
            // order is PlayerId, GolfRoundScoreId, CourseHoleId, then GolfRoundId.
            addWhere = "c.GolfRoundScoreId = ? and " + addWhere;
            args.add(0, GolfRoundScoreId);
        }

        if(stringHasValue(PlayerId)) {
            addWhere = "a.PlayerId = ? and " + addWhere;
            args.add(0, PlayerId);
        }

        ArrayList<APGGolfRoundScore> l = new ArrayList<>();

        // The left outer join yields one row per player per course hole even with no score
        // entered, and the GolfRoundScore columns are null in that case. Any tee number outside 2
        // to 10, including null, falls back to the tee 1 par, label and distance.
        String sql = "select c.GolfRoundScoreId, c.CourseHoleId, a.GolfRoundId, a.PlayerId, b.PlayerName, b.PlayerPicture, c.GolfRoundScoreStrokes, c.CreateDateTime, c.ModifiedDateTime, CASE " +
                "when a.GolfRoundPlayerTee = 2 THEN e.CourseHoleTee2Par " +
                "when a.GolfRoundPlayerTee = 3 THEN e.CourseHoleTee3Par " +
                "when a.GolfRoundPlayerTee = 4 THEN e.CourseHoleTee4Par " +
                "when a.GolfRoundPlayerTee = 5 THEN e.CourseHoleTee5Par " +
                "when a.GolfRoundPlayerTee = 6 THEN e.CourseHoleTee6Par " +
                "when a.GolfRoundPlayerTee = 7 THEN e.CourseHoleTee7Par " +
                "when a.GolfRoundPlayerTee = 8 THEN e.CourseHoleTee8Par " +
                "when a.GolfRoundPlayerTee = 9 THEN e.CourseHoleTee9Par " +
                "when a.GolfRoundPlayerTee = 10 THEN e.CourseHoleTee10Par " +
                " else e.CourseHoleTee1Par end CourseHolePar, " +
                "e.CourseHoleTee1Par, e.CourseHoleTee2Par, e.CourseHoleTee3Par, e.CourseHoleTee4Par, e.CourseHoleTee5Par, e.CourseHoleTee6Par, e.CourseHoleTee7Par, e.CourseHoleTee8Par, e.CourseHoleTee9Par, e.CourseHoleTee10Par, " +
                "CASE " +
                "when a.GolfRoundPlayerTee = 2 THEN f.CourseTee2Label " +
                "when a.GolfRoundPlayerTee = 3 THEN f.CourseTee3Label " +
                "when a.GolfRoundPlayerTee = 4 THEN f.CourseTee4Label " +
                "when a.GolfRoundPlayerTee = 5 THEN f.CourseTee5Label " +
                "when a.GolfRoundPlayerTee = 6 THEN f.CourseTee6Label " +
                " when a.GolfRoundPlayerTee = 7 THEN f.CourseTee7Label " +
                " when a.GolfRoundPlayerTee = 8 THEN f.CourseTee8Label " +
                " when a.GolfRoundPlayerTee = 9 THEN f.CourseTee9Label " +
                " when a.GolfRoundPlayerTee = 10 THEN f.CourseTee10Label " +
                " else f.CourseTee1Label end CourseTeeLabel, " +
                "CASE when a.GolfRoundPlayerTee = 2 THEN CourseHoleTee2Distance when a.GolfRoundPlayerTee = 3 THEN CourseHoleTee3Distance when a.GolfRoundPlayerTee = 4 THEN CourseHoleTee4Distance when a.GolfRoundPlayerTee = 5 THEN CourseHoleTee5Distance when a.GolfRoundPlayerTee = 6 THEN CourseHoleTee6Distance  when a.GolfRoundPlayerTee = 7 THEN CourseHoleTee7Distance  when a.GolfRoundPlayerTee = 8 THEN CourseHoleTee8Distance  when a.GolfRoundPlayerTee = 9 THEN CourseHoleTee9Distance  when a.GolfRoundPlayerTee = 10 THEN CourseHoleTee10Distance  else CourseHoleTee1Distance end CourseHoleTeeDistance " +
                "from GolfRoundPlayer a " +
                "join GolfRound d on d.GolfRoundId = a.GolfRoundId " +
                "join CourseHole e on e.CourseId = d.CourseId " +
                "join Player b on b.PlayerId = a.PlayerId " +
                "join Course f on f.CourseId = e.CourseId " +
                "left outer join GolfRoundScore c on c.GolfRoundId = a.GolfRoundId and c.PlayerId = a.PlayerId and c.CourseHoleId = e.CourseHoleId " +
                "where " + addWhere + " a.GolfRoundId = ? " +
                "Order by b.PlayerName, b.PlayerId";
        // GolfRoundId binds to the last placeholder, so it is appended after the prepended
        // filters. A null id becomes the text "null" and matches no rows.
        args.add(String.valueOf(GolfRoundId));

        db = this.getReadableDatabase();
        mCursor = db.rawQuery(sql, args.toArray(new String[0]));

        // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped and an
        // empty list is returned.
        mCursor.moveToFirst();
        while(!mCursor.isAfterLast()) {
            APGGolfRoundScore gh = new APGGolfRoundScore(mCursor);
            l.add(gh);
            mCursor.moveToNext();
        }
        mCursor.close();

        return l;
    }

    public APGGolfRoundScore GolfHoleScoreForPlayerId(String GolfRoundId, String CourseHoleId, String PlayerId) {
        ArrayList <APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, CourseHoleId, null, PlayerId);

        // This throws IndexOutOfBoundsException when no row matches. If several rows match, only
        // the first one in player-name order is returned.
        return l.get(0);
    }

    public APGGolfRoundScore GolfHoleScoreForGolfRoundScoreId(String GolfRoundId, String CourseHoleId, String GolfRoundScoreId) {
        ArrayList <APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, CourseHoleId, GolfRoundScoreId, null);

        // This throws IndexOutOfBoundsException when no row matches.
        return l.get(0);
    }

    public ArrayList<APGGolfRoundScore> GolfHoleScoreList(String GolfRoundId, String CourseHoleId) {
        return GolfHoleScoreList(GolfRoundId, CourseHoleId, null, null);
    }

    public APGGolfHoleScoreListWithSwings GolfHoleScoreListWithSwings(String GolfRoundId, String CourseHoleId, TALBETOAppSettings s) {
        APGGolfHoleScoreListWithSwings sl = new APGGolfHoleScoreListWithSwings(GolfHoleScoreList(GolfRoundId, CourseHoleId));

        // Media is added only when the recording product has been purchased and the
        // show-during-round setting is on. Otherwise the result holds scores only.
        if(APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct()) {
            ArrayList<APGMedia> media = getMediaListForThisCourseAndRound(CourseHoleId, GolfRoundId);

            if (s.getShowDuringRound()) {
                for (APGMedia m : media) {
                    sl.getMedia().add(m);
                }
                // After the recorded media, one blank media entry per score row is appended,
                // carrying that player's identity for this hole and round.
                for (APGGolfRoundScore r : sl.getScores()) {
                    APGMedia nm = new APGMedia();
                    nm.setPlayerId(r.getPlayerId());
                    nm.setPlayerName(r.getPlayerName());
                    nm.setPlayerPicture(r.getPlayerPicture());
                    nm.setCourseHoleId(CourseHoleId);
                    nm.setGolfRoundId(GolfRoundId);
                    sl.getMedia().add(nm);
                }
            }
        }
        return sl;
    }

    public String GolfHoleScoreListAllPlayers(String GolfRoundId, String CourseHoleId) {
        String msg = "";
        ArrayList<APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, CourseHoleId, null, null);

        for (APGGolfRoundScore g : l) {
            if(msg.length() > 0)
                msg += "\n";
            msg += g.displayText(mContext);
        }

        // The leading newline is added only when at least one line exists, so a round with no rows
        // yields an empty string.
        if(msg.length() > 0)
            msg = "\n" + msg;

        return msg;
    }

    public String GolfRoundScoresForThisPlayer(String PlayerName, String PlayerId, String GolfRoundId) {
        APGGolfRoundScore s = new APGGolfRoundScore();
        s.setPlayerId(PlayerId);
        s.setPlayerName(PlayerName);

        // A null CourseHoleId returns every hole of the round. Holes without a saved score are
        // skipped so they add nothing to the totals.
        for (APGGolfRoundScore srs : GolfHoleScoreList(GolfRoundId, null))
            if(srs.hasGolfRoundScoreId() && srs.getPlayerId().equals(PlayerId))
                s.addStrokesAndParFromSource(srs);

        return s.displayText(mContext);
    }

    public APGCourseHole NextCourseHole(String CourseHoleId, String Direction) {
        APGCourseHole ch = new APGCourseHole();
        Cursor mCursor;

        // Direction is concatenated into the SQL text because an operator cannot be a bound
        // parameter. Any value other than "<" or ">" is replaced first, so caller text never
        // reaches the query.
        if(!Direction.equals("<") && !Direction.equals(">"))
            Direction = "nope";

        // "<" selects the previous hole position, ">" the next one
        if(Direction.equals("<"))
            Direction = "-";
        else if(Direction.equals(">"))
            Direction = "+";

        // This selects the hole whose position is one more or one less than the given hole, within
        // the same course. For example, position 5 with ">" looks for position 6.
        String sql = "Select a.CourseHoleId _id, a.CourseId, a.CourseHoleId, a.CourseHolePosition, a.CourseHoleTee1Distance, a.CourseHoleTee2Distance, a.CourseHoleTee3Distance, a.CourseHoleTee4Distance, a.CourseHoleTee5Distance, a.CourseHoleTee6Distance, a.CourseHolePictures, a.CreateDateTime, a.ModifiedDateTime, b.CourseTee1Label, b.CourseTee2Label, b.CourseTee3Label, b.CourseTee4Label, b.CourseTee5Label, b.CourseTee6Label, a.CourseHoleHandicap, a.CourseHoleTee1HandicapMale, a.CourseHoleTee2HandicapMale, a.CourseHoleTee3HandicapMale, a.CourseHoleTee4HandicapMale, a.CourseHoleTee5HandicapMale, a.CourseHoleTee6HandicapMale, a.CourseHoleTee1HandicapFemale, a.CourseHoleTee2HandicapFemale, a.CourseHoleTee3HandicapFemale, a.CourseHoleTee4HandicapFemale, a.CourseHoleTee5HandicapFemale, a.CourseHoleTee6HandicapFemale, a.CourseHoleTee1Par, a.CourseHoleTee2Par, a.CourseHoleTee3Par, a.CourseHoleTee4Par, a.CourseHoleTee5Par, a.CourseHoleTee6Par, a.CourseHoleTee7Distance, a.CourseHoleTee7Par, a.CourseHoleTee7HandicapMale, a.CourseHoleTee7HandicapFemale, a.CourseHoleTee8Distance, a.CourseHoleTee8Par, a.CourseHoleTee8HandicapMale, a.CourseHoleTee8HandicapFemale, a.CourseHoleTee9Distance, a.CourseHoleTee9Par, a.CourseHoleTee9HandicapMale, a.CourseHoleTee9HandicapFemale, a.CourseHoleTee10Distance, a.CourseHoleTee10Par, a.CourseHoleTee10HandicapMale, a.CourseHoleTee10HandicapFemale, b.CourseTee7Label, b.CourseTee8Label, b.CourseTee9Label, b.CourseTee10Label " +
                "from CourseHole a join Course b on b.CourseId = a.CourseId  where a.CourseHolePosition = (select CourseHolePosition " + Direction  +" 1 from CourseHole Where CourseHoleId = ?) and a.CourseId = (select CourseId from CourseHole Where CourseHoleId = ?) Limit 1";

        SQLiteDatabase db = this.getReadableDatabase();
        // The same hole id is bound twice, once for each subquery placeholder.
        mCursor = db.rawQuery(sql, new String[] { String.valueOf(CourseHoleId), String.valueOf(CourseHoleId) });

        mCursor.moveToFirst();
        // When there is no neighbouring position, such as past the last hole, the blank
        // APGCourseHole from the start is returned.
        if(!mCursor.isAfterLast()) {
            ch = new APGCourseHole(mCursor);
        }
        mCursor.close();

        return ch;
    }

    public APGCourseHole NextCourseHole(String CourseHoleId) {
        return NextCourseHole(CourseHoleId, ">");
    }

    public APGCourseHole PreviousCourseHole(String CourseHoleId) {
        return NextCourseHole(CourseHoleId, "<");
    }

    public String GenerateScoreCardsHtml(ArrayList<APGNameValuePair> GolfRoundIds) {
        String temp = "";

        for (APGNameValuePair g : GolfRoundIds) {
            // Each round's card is preceded by two newlines.
            temp += "\n\n" + GenerateScoreCardHtml(g.getName(), g.getValue().toString());
        }

        String HtmlTemplate = "";

        // If the template cannot be read, HtmlTemplate stays empty and the scorecards and footer
        // are still returned.
        try {
            HtmlTemplate = readRawResource(R.raw.scorecard);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The footer supplies the closing body and html tags after all the cards.
        String tmpFooterMessage = mContext.getString(R.string.generated_by) + "\n<br />\n";
        tmpFooterMessage += "<a href=\"https://scorecards.example\">https://scorecards.example</a>\n</body>\n</html>\n";

        HtmlTemplate = HtmlTemplate.replace("[title]", "").replace("[ace]", mContext.getString(R.string.ace)).replace("[eagle]", mContext.getString(R.string.eagle)).replace("[par]", mContext.getString(R.string.edit_CourseHole_CourseHolePar_section_title)).replace("[birdie]", mContext.getString(R.string.birdie)).replace("[bogey]", mContext.getString(R.string.bogey)).replace("[doublebogey]", mContext.getString(R.string.doublebogey));
        HtmlTemplate += temp + "\n" + tmpFooterMessage;

        return HtmlTemplate;
    }

    public String GenerateScoreCardHtml(String GolfRoundId, String GolfRoundDateHTMLDisplay){
        APGGolfRoundPlayerStats s = GolfRoundPlayerStatsList(GolfRoundId, true);

        APGGolfRound g = getGolfRound(GolfRoundId, false);

        // x is always the index of the row currently being filled. Every add to htmlScoreData must
        // be followed by exactly one x++ once that row is complete.
        int x = 0;

        ArrayList<String> htmlScoreData = new ArrayList<>();

        htmlScoreData.add("<td>" + mContext.getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + "</td>\n");
        for(APGCourseHole h : s.getHoles())
            htmlScoreData.set(x, htmlScoreData.get(x) + "<td>" + h.getCourseHolePosition() + "</td>\n");
        htmlScoreData.set(x, htmlScoreData.get(x) + "<td>" + mContext.getString(R.string.total) + "</td>\n");
        x++;

            for(APGTeeMarkerBreakOutDetails t : s.getTeeMarkerBreakOutDetails()) {
                APGCourseHole teeTotalData = new APGCourseHole();
                teeTotalData.setCourseTee(t.getCourseTee());

                htmlScoreData.add("<td class=\"teelabel\">" + t.getCourseTeeLabel() + "</td>\n");

                for (APGCourseHole h : t.getHoles()) {
                    teeTotalData.addStrokesAndParFromSource(h);
                    teeTotalData.addCourseTeeLabel(h);
                    String output;
                    output = (replaceMissingStringWithString(h.SelectedCourseTeeDistanceWithoutYards(), "")) ;
                    htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"teelabel\">" + output + "</td>\n");
                }
                htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"teelabel\">" + replaceMissingStringWithString(teeTotalData.SelectedCourseTeeDistanceWithoutYards(), "") + "</td>\n");
                x++;

                        // Players appear only under the tee section whose number equals their own
                        // tee, so a player with a tee that has no section gets no row.
                        for (APGGolfRoundPlayer p : s.getPlayers()) {
                            if (p.getGolfRoundPlayerTee() == t.getCourseTee()) {
                                //We are in the current player loop. So we display Tee, Holes and Scores
                                String PlayerPicture = "";

                                if (p.hasPlayerPicture()) {
                                    Bitmap bm = BitmapFactory.decodeFile(AppendToFileDirPath(p.getPlayerPicture(), mContext));

                                    if (bm != null) {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        // PNG is lossless, so the quality value of 100 has no
                                        // effect.
                                        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        byte[] byteArray = stream.toByteArray();
                                        // Base64.DEFAULT breaks lines every 76 characters, so the
                                        // newlines are removed to keep the data URI on one
                                        // attribute line.
                                        PlayerPicture = "<img src=\"data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT).replace("\n","") + "\" height=\"50\" width=\"50\"/>";
                                    }
                                }

                                htmlScoreData.add("");
                                APGGolfRoundScore teeTotalScoreData = new APGGolfRoundScore();

                                for (APGCourseHole h : t.getHoles()) {
                                    // This runs one query per hole for every player in the
                                    // section.
                                    ArrayList<APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, h.getCourseHoleId());
                                    for(APGGolfRoundScore scores : l) {
                                        if(scores.getPlayerId().equals(p.getPlayerId())) {
                                            htmlScoreData.set(x, htmlScoreData.get(x) + "<td " + scores.scoreCSSClassname() + ">" + replaceZeroWithStringStringWithInteger(scores.getGolfRoundScoreStrokes(), "&nbsp;") + "</td>\n");
                                            teeTotalScoreData.addStrokesAndParFromSourceForPlayedHoles(scores);
                                        }
                                    }
                                }

                                htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"par\">" + replaceZeroWithStringStringWithInteger(teeTotalScoreData.getGolfRoundScoreStrokes(), "&nbsp;") + "</td>\n");

                                // The name cell is prepended rather than appended because the
                                // stroke total is known only after all holes have been visited.
                                htmlScoreData.set(x, "<td>" + PlayerPicture + p.getPlayerName() + " (" + replaceMissingStringWithString(teeTotalScoreData.displayTextJustStrokes(mContext), "&nbsp;") + ")</td>\n" + htmlScoreData.get(x));
                                x++;
                            }
                        }

                        htmlScoreData.add("<td class=\"parstrokes\">" + mContext.getString(R.string.edit_CourseHole_CourseHolePar_section_title) + "</td>\n");
                        for (APGCourseHole h : t.getHoles())
                            htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"parstrokes\">" + replaceZeroWithStringStringWithInteger(h.SelectedCourseTeePar(), "&nbsp;") + "</td>\n");
                        htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"parstrokes\">" + replaceZeroWithStringStringWithInteger(teeTotalData.SelectedCourseTeePar(), "&nbsp;") + "</td>\n");
                        x++;

                // The spacer spans every hole column plus extra columns, so it stays wider than
                // the data rows.
                htmlScoreData.add("<td colspan=\"" + (s.getHoles().size() + 5) + "\" class=\"spacer\"></td>\n");
                x++;
            }
        // Despite its name, this variable holds the course picture for the heading.
        String PlayerPicture = "";

        if (g.hasCoursePicture()) {
            Bitmap bm = BitmapFactory.decodeFile(AppendToFileDirPath(g.getCoursePicture(), mContext));

            if (bm != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                PlayerPicture = "<img src=\"data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT).replace("\n", "") + "\" height=\"50\" width=\"50\"/>";
            }
        }

        String htmlReturn = "<h3>" + PlayerPicture + GolfRoundDateHTMLDisplay + "</h3>\n<table border=\"1\" cellpadding=\"2\" cellspacing=\"4\">\n";
        x = 0;
        for(String htmlData : htmlScoreData) {
            String header = "";
            // Only row 0, the hole-position row, is marked as the column header.
            if(x==0)
                header = " class=\"columnheader\"";
            htmlReturn += "<tr" + header + ">\n" + htmlData + "</tr>\n" ;
            x++;
        }
        htmlReturn += "</table>\n<br/>\n<br/>";

        return htmlReturn;
    }

    public JSONObject getRecordCounts() {
        JSONObject json = new JSONObject();
        try {
            json.put("playercount", getPlayerCount());
            json.put("coursecount", getCourseCount());
            json.put("courseholecount", getCourseHoleCount());
            json.put("golfroundcount", getGolfRoundCount());
            json.put("golfroundplayercount", getGolfRoundPlayerCount());
            json.put("golfroundscorecount", getGolfRoundScoreCount());
            json.put("mediacount", getMediaCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    // Maps an EXIF orientation value to a rotation in degrees
    private static int exifToDegrees(int exifOrientation) {
        // Normal, flipped, undefined and any other orientation values give 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {  return 270; }
        return 0;
    }

    private String playerListSQL() {
        // Left outer joins keep players with no rounds, scores or media, and their aggregate
        // columns are null.
        String sql = "Select a.PlayerId as _id, a.PlayerId, a.PlayerName, a.PlayerEmail, a.PlayerPicture, a.PlayerAddress, a.PlayerPhone, a.CreateDateTime, a.ModifiedDateTime, a.PlayerGender, a.PlayerEnableHandicapCalculation, a.PlayerEnableESC, a.PlayerHandicapIndex, b.TotalRounds, c.MinScore, c.MaxScore, c.AvgScore, a.PlayerHandicapLastUpdated, a.PlayerHandicapLastMessage, d.TotalRecordedSwings from Player a " +
                "left outer join (select PlayerId, count(*) TotalRounds from GolfRoundPlayer group by PlayerId) b on b.PlayerId = a.PlayerId " +
                "left outer join (select PlayerId, min(Score) MinScore, max(Score) MaxScore, avg(Score) AvgScore from uvw_PlayerRoundScores group by PlayerId) c on c.PlayerId = a.PlayerId " +
                "left outer join (select PlayerId, count(*) TotalRecordedSwings from Media group by PlayerId) d on d.PlayerId = a.PlayerId " +
                "order by a.PlayerName";
        return sql;
    }
    @Override
    public void onUpgrade(SQLiteDatabase defaultDB, int oldVersion, int newVersion) {
    }

}
