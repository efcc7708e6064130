/*
 * Holds one tee's label and number plus a list of course holes; both constructors start the hole
 * list empty, and callers fill it through the list that getHoles returns.
 */
package com.talbeto.TALBETO0005;

import java.util.ArrayList;

public class APGTeeMarkerBreakOutDetails {

	String _CourseTeeLabel;
	int _CourseTee;
	ArrayList<APGCourseHole> _Holes;
	
	public APGTeeMarkerBreakOutDetails() {
		_Holes = new ArrayList<APGCourseHole>();
	}
	
	public APGTeeMarkerBreakOutDetails(String courseTeeLabel, int courseTee) {
		setCourseTeeLabel(courseTeeLabel);
		setCourseTee(courseTee);
		_Holes = new ArrayList<APGCourseHole>();
	}

	public String getCourseTeeLabel() {
		return _CourseTeeLabel;
	}

	public void setCourseTeeLabel(String _courseTeeLabel) {
		this._CourseTeeLabel = _courseTeeLabel;
	}

	public int getCourseTee() {
		return _CourseTee;
	}

	public void setCourseTee(int courseTee) {
		_CourseTee = courseTee;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this object.
	 */
	public ArrayList<APGCourseHole> getHoles() {
		return _Holes;
	}

	/**
	 * Keeps the caller's list reference, including null, so later getHoles calls return exactly
	 * that object.
	 */
	public void setHoles(ArrayList<APGCourseHole> holes) {
		_Holes = holes;
	}

}
