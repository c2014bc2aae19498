/*
 * Reuses the feedback dialog for a per-question note: prefilled from NoteStore and saved locally
 * instead of sent.
 */
package com.brabelio.exam.view;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.data.NoteStore;
import com.brabelio.lib.util.ViewUtils;

/** 编辑并保存本题的笔记 */
class AddNoteClickListener extends FeedbackClickListener {
	AddNoteClickListener(QuestionView questionView) {
		super(questionView);
	}

	@Override
	String getTitle() {
		return "我的笔记";
	}

	@Override
	String getInitialText() {
		Note note = NoteStore.get(questionView.questionId);
		return note == null ? "" : note.getContent();
	}

	@Override
	void save(String text) {
		// Unlike the base save there is no empty check, so an empty note is stored as well.
		NoteStore.save(new Note(questionView.questionId, text));
		ViewUtils.showToast(questionView.getContext(), "笔记已保存");
	}
}
