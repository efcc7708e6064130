package com.talbeto.TALBETO0005;

/**
 * One tee of a course hole: its label, distance, par and the male and female handicaps. The
 * no-argument form stands for a tee without a label.
 */
public class APGCourseTeeDetails {

    String _CourseTeeLabel;
    int _CourseHoleTeeDistance;
    int _CourseHoleTeePar;
    int _CourseHoleTeeHandicapMale;
    int _CourseHoleTeeHandicapFemale;

    public APGCourseTeeDetails() {
    }

    public APGCourseTeeDetails(String courseTeeLabel, int courseHoleTeeDistance, int courseHoleTeePar, int courseHoleTeeHandicapMale, int courseHoleTeeHandicapFemale) {
        _CourseTeeLabel = courseTeeLabel;
        _CourseHoleTeeDistance = courseHoleTeeDistance;
        _CourseHoleTeePar = courseHoleTeePar;
        _CourseHoleTeeHandicapMale = courseHoleTeeHandicapMale;
        _CourseHoleTeeHandicapFemale = courseHoleTeeHandicapFemale;
    }

    public Boolean hasCourseTeeLabel() {
        return DatabaseHelper.stringHasValue(getCourseTeeLabel());
    }

    public String getCourseTeeLabel() {
        return _CourseTeeLabel;
    }

    public int getCourseHoleTeeDistance() {
        return _CourseHoleTeeDistance;
    }

    public int getCourseHoleTeePar() {
        return _CourseHoleTeePar;
    }
}
