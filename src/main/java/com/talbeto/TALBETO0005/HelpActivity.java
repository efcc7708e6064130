package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Lists the help questions; tapping one shows its answer. The questions and answers are the
 * string-arrays help_questions and help_answers, matched by position.
 */
public class HelpActivity extends TALBETOActivity {

	private ArrayList<Question> mQuestions;
	private String[] mAnswers;

	@Override
	protected void onResume() {
		super.onResume();

		RemoveBackGroundImage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Toolbar myToolbar;

		mLogger.writeToLogFile(
				"Begin HelpActivity.onCreate(Bundle savedInstanceState)");

		setContentView(R.layout.help);

		myToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);

		getSupportActionBar().setTitle(getString(R.string.help));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The answers live in their own array, so a question has no file of its own.
		String[] questions = getResources().getStringArray(R.array.help_questions);
		mAnswers = getResources().getStringArray(R.array.help_answers);
		mQuestions = new ArrayList<Question>();
		for (String question : questions) {
			mQuestions.add(new Question(question, null));
		}

		ListView listView = (ListView) findViewById(R.id.ListView_Help);
		listView.setAdapter(new QuestionArrayAdapter(this, R.layout.help_item, mQuestions));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				showAnswer(position);
			}
		});

		mLogger.writeToLogFile(
				"End HelpActivity.onCreate(Bundle savedInstanceState)");
	}

	/**
	 * Shows the question as the title and its answer as the message, with an OK button that only
	 * closes the dialog.
	 */
	private void showAnswer(int position) {
		mLogger.writeToLogFile("Begin HelpActivity.showAnswer(int position)");

		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(mQuestions.get(position).getQuestion())
				.setMessage(mAnswers[position])
				.setPositiveButton(R.string.ok_button_text, null)
				.show();

		mLogger.writeToLogFile("End HelpActivity.showAnswer(int position)");
	}
}
