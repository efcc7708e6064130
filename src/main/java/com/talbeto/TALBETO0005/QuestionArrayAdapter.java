/*
 * Renders Question items into help_item rows, reusing recycled row views when the list supplies
 * them. Each row sets the question text and a group header, and the header is hidden when the
 * question has no group, so only questions that carry a group show one.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class QuestionArrayAdapter extends ArrayAdapter<Question> {
	private ArrayList<Question> questions;
	private Context context;

	public QuestionArrayAdapter(Context context, int textViewResourceId,
			ArrayList<Question> questions) {
		super(context, textViewResourceId, questions);
		this.questions = questions;
		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflated only when there is no recycled row to reuse.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.help_item, null);
		}
		Question q = questions.get(position);
		if (q != null) {
			TextView myTextView = (TextView) view
					.findViewById(R.id.helpquestion);
			TextView groupTextVeiw = (TextView) view
					.findViewById(R.id.list_header_title);
			if (myTextView != null) {
				myTextView.setText(q.getQuestion());

			}
			if (groupTextVeiw != null) {
				groupTextVeiw.setText(q.getGroup());

				// A recycled row may still have its header hidden or shown from a previous
				// question, so visibility is set on every call.
				if (q.getGroup() == null) {
					groupTextVeiw.setVisibility(View.GONE);
				} else {
					groupTextVeiw.setVisibility(View.VISIBLE);
				}

			}
		}

		return view;

	}

}
