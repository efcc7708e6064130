package com.talbeto.TALBETO0005;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * SQLiteOpenHelper subclass; mContext supplies the files directory, resources and strings the
 * sample data is built from.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private Context mContext;

    // Clears existing rows and fills the database with sample images, players, courses,
    // holes, rounds, scores and media.
    public void LoadSampleData(String ProjectFolderName){

        SimpleDateFormat dateLabel = new SimpleDateFormat("MM/dd/yy");

        try{

            // Writable handle used only for the clearing steps that follow.
            SQLiteDatabase db = this.getWritableDatabase();

            // Media rows carry player, round and hole ids, so they are removed before any of
            // those.
            mediaDeleteWithThisFilter(db,"");

            // Child tables are emptied before the rows they point to: scores, then round players,
            // then rounds, then holes.
            db.execSQL("delete from GolfRoundScore;");
            db.execSQL("delete from GolfRoundPlayer;");
            db.execSQL("delete from GolfRound;");
            db.execSQL("delete from CourseHole;");

            // Courses and players are removed through the helper methods only after the media,
            // scores, round players, rounds and holes that refer to them are gone.
            for (APGCourse course : getAllCourses()) {
                deleteCourse(course, false);
            }
            for (APGPlayer player : getAllPlayers()) {
                deletePlayer(player, false);
            }

            // This handle serves only the clearing steps above. Every insert and update that
            // follows goes through the helper methods, not through db.
            db.close();

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(new Date());

            // Player and course pictures set below refer to these files by name, so those picture
            // names must stay in step with arrImages.
            File dir = mContext.getFilesDir();

            //Save background images and load drawable id by name
            ArrayList<String> arrImages = new ArrayList<>();
            arrImages.add("femalegolfswingduringpractice1");
            arrImages.add("femalegolfswingduringround1");
            arrImages.add("femalegolfswingduringround2");
            arrImages.add("femalegolfswingduringround3");
            arrImages.add("malegolfswingduringpractice1");
            arrImages.add("malegolfswingduringpractice2");
            arrImages.add("malegolfswingduringround1");
            arrImages.add("malegolfswingduringround2");
            arrImages.add("malegolfswingduringround3");
            arrImages.add("malegolfswingduringround4");

            arrImages.add("eimdejlat");
            arrImages.add("golf_t_off");
            arrImages.add("ytk8xpgte");
            arrImages.add("golf_green_md");
            arrImages.add("golf_green_md2");
            arrImages.add("golf_vector");
            arrImages.add("golf_flag_19th_hole_red_md");
            arrImages.add("a4tbke7y8c");

            for(String backgroundImage : arrImages) {
                backgroundImage = backgroundImage + ".png";
                String targetPath = dir.getAbsolutePath() + "/" + backgroundImage;
                File f = new File (targetPath);
                // An image already present in the files directory is left as is. Repeated loads do
                // not rewrite it, and a changed drawable is not picked up until the file is
                // removed.
                if(f.exists() == false) {
                    FileOutputStream downloadedImage = new FileOutputStream(targetPath);
                    // The drawable is looked up by the name without the ".png" appended above, so
                    // every list entry must match a drawable resource name exactly.
                    Bitmap downloadedBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), getDrawableResourceIDByName(backgroundImage.substring(0, backgroundImage.lastIndexOf("."))));
                    // JPEG quality runs from 0 to 100; 5 keeps the written files small at the cost
                    // of image detail.
                    downloadedBitmap.compress(Bitmap.CompressFormat.JPEG, 5, downloadedImage);
                }
            }

            // Maps each new player id to that player's picture filename, which later becomes the
            // screenshot for that player's media. A duplicate id would replace the earlier entry.
            HashMap<String,String> screenshotMap = new HashMap<String, String>();

            //Create players
            ArrayList<String> newPlayerIds = new ArrayList<>();
            // Players are added as two male, then two female. The per-round player count below
            // takes them from the front of this list.
            APGPlayer newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_male1));
            newPlayer.setPlayerPicture("malegolfswingduringround1.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_male1_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_male1_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_male1) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("male");
            // The id returned by AddPlayer is the last list entry, which the next line uses as the
            // map key.
            newPlayerIds.add(AddPlayer(newPlayer, false));
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_male2));
            newPlayer.setPlayerPicture("malegolfswingduringround3.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_male2_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_male2_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_male2) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("male");
            newPlayerIds.add(AddPlayer(newPlayer, false));
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_female1));
            newPlayer.setPlayerPicture("femalegolfswingduringround3.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_female1_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_female1_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_female1) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("female");
            newPlayerIds.add(AddPlayer(newPlayer, false));
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_female2));
            newPlayer.setPlayerPicture("femalegolfswingduringpractice1.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_female2_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_female2_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_female2) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("female");
            newPlayerIds.add(AddPlayer(newPlayer, false));
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            //Create courses
            ArrayList<String> newCourseIds = new ArrayList<>();
            APGCourse newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course1));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course1_address));
            // Every sample course uses the same tee ratings, slope ratings and ESC values; only
            // names, addresses, phones and pictures differ.
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("eimdejlat.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course1) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course1_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course1_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            // Courses 0 and 2 get 9 holes and all others get 18. The hole count drives how many
            // score and media rows each round produces.
            CourseHoleInsertBatch(9, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course2));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course2_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_t_off.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course2) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course2_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course2_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course3));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course3_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("ytk8xpgte.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course3) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course3_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course3_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(9, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course4));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course4_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_green_md.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course4) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course4_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course4_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course5));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course5_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_green_md2.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course5) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course5_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course5_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course6));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course6_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_vector.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course6) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course6_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course6_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course7));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course7_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_flag_19th_hole_red_md.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course7) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course7_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course7_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course8));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course8_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("a4tbke7y8c.png");
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_course8) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course8_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course8_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            // Holes are randomized only after all eight courses and their holes exist, and before
            // any round reads them for scoring.
            for(String courseId : newCourseIds) {
                ArrayList<APGCourseHole> courseHoles = getAllCourseHoles(courseId);

                for (APGCourseHole courseHole : courseHoles) {
                    // The three distance ranges do not overlap. As long as the generator stays
                    // within its bounds, tee 3 is always longer than tee 2, and tee 2 longer than
                    // tee 1.
                    courseHole.setCourseHoleTee1Distance(generateRandomIntegerInRange(100, 150));
                    courseHole.setCourseHoleTee1Par(generateRandomIntegerInRange(4, 5));
                    courseHole.setCourseHoleTee2Distance(generateRandomIntegerInRange(155, 200));
                    courseHole.setCourseHoleTee2Par(generateRandomIntegerInRange(4, 5));
                    courseHole.setCourseHoleTee3Distance(generateRandomIntegerInRange(205, 305));
                    courseHole.setCourseHoleTee3Par(generateRandomIntegerInRange(5, 6));

                    // These positions get par 3 on all tees, overriding the random par drawn
                    // above; both branches set the same values.
                    if (courseHole.getCourseHolePosition() == 4 || courseHole.getCourseHolePosition() == 7 || courseHole.getCourseHolePosition() == 12 || courseHole.getCourseHolePosition() == 15) {
                        courseHole.setCourseHoleTee1Par(3);
                        courseHole.setCourseHoleTee2Par(3);
                        courseHole.setCourseHoleTee3Par(3);
                    } else if (courseHole.getCourseHolePosition() == 6 || courseHole.getCourseHolePosition() == 8 || courseHole.getCourseHolePosition() == 14 || courseHole.getCourseHolePosition() == 17) {
                        courseHole.setCourseHoleTee1Par(3);
                        courseHole.setCourseHoleTee2Par(3);
                        courseHole.setCourseHoleTee3Par(3);
                    }
                    // The randomized distances and pars reach the database only through this
                    // update.
                    UpdateCourseHole(courseHole, false);
                }
            }

            // newGolfRoundIds and golfRounds are filled in step, one entry per round added.
            ArrayList<String> newGolfRoundIds = new ArrayList<String>();
            ArrayList<APGGolfRound> golfRounds = new ArrayList<APGGolfRound>();
            APGGolfRound golfRound = new APGGolfRound();
            // Course ids are taken by position, so every round relies on exactly the eight courses
            // added above, in that order. Adding, removing or reordering a course shifts which
            // course each round uses.
            golfRound.setCourseId(newCourseIds.get(0));

            Calendar calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            // Each round draws its own offset of 250 to 369 days ahead of today. Rounds are
            // therefore not in date order, and their order in golfRounds says nothing about time.
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            // Keeps the shifted date and sets the hour to a random value between 7 and 17 with
            // minute 0. Seconds and milliseconds keep whatever the current time had.
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);

            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            // Course tees cycle through 1, 2 and 3, matching the three tee labels and ratings set
            // on every course.
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            // The id returned by AddGolfRound is written back onto the object because the player,
            // score and media rows created later read it through getGolfRoundId().
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(2));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(4));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(5));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(6));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(7));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(0));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(2));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(4));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(5));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(6));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(7));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(6));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(4));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);


            // The number of players per round cycles 2, 3, 4, 2 and so on. The first round gets
            // the two male players, the second adds the first female player, and the third uses
            // all four.
            int newPlayerCount = 2;
            int playerIndex = 0;

            // Runs over all 23 rounds in the order they were added, so the 2, 3, 4 player cycle
            // lines up with that order.
            for (APGGolfRound newGolfRound : golfRounds) {

                String golfRoundId = newGolfRound.getGolfRoundId();
                String courseId = newGolfRound.getCourseId();
                int index = 0;

                for (String playerId : newPlayerIds) {

                    // Only the first newPlayerCount entries of newPlayerIds join a round. index
                    // still advances for every player because it also offsets the media capture
                    // minute.
                    if(index < newPlayerCount) {

                        APGGolfRoundPlayer newGolfRoundPlayer = new APGGolfRoundPlayer();
                        newGolfRoundPlayer.setGolfRoundId(golfRoundId);
                        newGolfRoundPlayer.setPlayerId(playerId);
                        // The player's tee is drawn between 1 and 3, independently of the round's
                        // course tee.
                        newGolfRoundPlayer.setGolfRoundPlayerTee(generateRandomIntegerInRange(1,3));
                        AddGolfRoundPlayer(newGolfRoundPlayer, false);

                        // Each joined player gets one score row and one media row per hole. A
                        // 9-hole course with 2 players yields 18 of each; an 18-hole course with 3
                        // players yields 54.
                        ArrayList<APGCourseHole> courseHoles = getAllCourseHoles(courseId);

                        for (APGCourseHole courseHole : courseHoles) {

                            APGGolfRoundScore newGolfRoundScore = new APGGolfRoundScore();
                            newGolfRoundScore.setGolfRoundId(golfRoundId);
                            newGolfRoundScore.setCourseHoleId(courseHole.getCourseHoleId());
                            newGolfRoundScore.setPlayerId(playerId);
                            // Strokes per hole are drawn between 4 and 7, independently of the
                            // hole's par.
                            newGolfRoundScore.setGolfRoundScoreStrokes(generateRandomIntegerInRange(4,7));
                            AddGolfRoundScore(newGolfRoundScore, false);

                            APGMedia media = new APGMedia();
                            media.setMediaFilename("sample.mov");
                            // Size is drawn between 2,000,000 and 5,500,000, and duration below
                            // between 15000 and 30000.
                            media.setMediaFileSize(generateRandomIntegerInRange(2000000,5500000));
                            media.setPlayerId(playerId);
                            // A player id missing from screenshotMap yields null here.
                            media.setMediaScreenshotFilename(screenshotMap.get(playerId));
                            media.setMediaFileDuration(generateRandomIntegerInRange(15000,30000));
                            // The calendar is reset to the round start for every hole because
                            // add() accumulates. Capture time is the start plus the hole position
                            // plus the player's list index, in minutes. For example, a 09:00
                            // round, hole position 3 and the second player (index 1) give 09:04.
                            calendarWork.setTimeInMillis(newGolfRound.getGolfRoundStartDateTime());
                            calendarWork.add(Calendar.MINUTE, courseHole.getCourseHolePosition() + index);
                            media.setMediaCapturedDT(calendarWork.getTimeInMillis());
                            media.setGolfRoundId(golfRoundId);
                            media.setCourseHoleId(courseHole.getCourseHoleId());
                            AddMedia(media, false);

                        }
                    }
                    index++;
                }

                // Advances the player count for the next round and wraps from 4 back to 2.
                newPlayerCount++;
                if(newPlayerCount > 4 ){
                    newPlayerCount = 2;
                }
                playerIndex++;
                if(playerIndex > 7){
                    playerIndex = 0;
                }

            }

            //Create extra media for all players
            for (String playerId : newPlayerIds) {

                // Each player gets a fresh random day and hour for five extra clips that carry no
                // round or hole id.
                calendarWork = Calendar.getInstance();
                calendarWork.setTime(new Date());
                calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
                calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);

                for(int indexx = 0; indexx < 5; indexx++) {

                    APGMedia media = new APGMedia();
                    media.setMediaFilename("sample.mov");
                    media.setMediaFileSize(generateRandomIntegerInRange(2000000,5500000));
                    media.setPlayerId(playerId);
                    media.setMediaScreenshotFilename(screenshotMap.get(playerId));
                    media.setMediaFileDuration(generateRandomIntegerInRange(15000,30000));
                    // The minute is added before the time is read, so the five clips fall one to
                    // five minutes after the drawn hour, for example 14:01 through 14:05.
                    calendarWork.add(Calendar.MINUTE, 1);
                    media.setMediaCapturedDT(calendarWork.getTimeInMillis());
                    AddMedia(media, false);
                }
            }


        }catch (Exception ex){
            // Any exception ends loading at that point. Rows and files already written stay, and
            // the caller gets no signal beyond the printed stack trace.
            ex.printStackTrace();
        }

    }
}
