package com.talbeto.TALBETO0005;

/**
 * One help entry: question text, its file and an optional group.
 */
public class Question {

	/**
	 * Leaves the group null, which makes the adapter hide the group header.
	 */
	public Question(String _question, String _filename) {
		this._question = _question;
		this._filename = _filename;
	}

	public Question(String _question, String _filename, String _group) {
		this._question = _question;
		this._group = _group;
		this._filename = _filename;
	}

	/**
	 * @return the question
	 */
	public String getQuestion() {
		return _question;
	}

	/**
	 * @param _question
	 *            the question to set
	 */
	public void setQuestion(String _question) {
		this._question = _question;
	}

	/**
	 * @return the filename
	 */
	public String getFilename() {
		return _filename;
	}

	/**
	 * @param _filename
	 *            the filename to set
	 */
	public void setFilename(String _filename) {
		this._filename = _filename;
	}

	/**
	 * @return the group
	 */
	public String getGroup() {
		return _group;
	}

	/**
	 * @param _group
	 *            the group to set
	 */
	public void setGroup(String _group) {
		this._group = _group;
	}

	String _question;
	String _filename;
	String _group;

	/**
	 * Returns the question text, which the default ArrayAdapter view displays.
	 */
	public String toString() {
		return getQuestion();

	}

}
