package com.brabelio.exam.view;

import android.view.View;

class QuestionCheckListener implements ImageCheckBox.OnCheckBoxClickListener {
    final QuestionView questionView;

    QuestionCheckListener(QuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onClick(View view) {
        // The answer is submitted only while the finished button is not visible.
        if (questionView.finishedButton.getVisibility() != View.VISIBLE)
            questionView.submitAnswer();
    }
}
