package com.brabelio.exam.view;

import android.view.View;

class QuestionCheckListener implements ImageCheckBox.OnCheckBoxClickListener {
    final QuestionView questionView;

    QuestionCheckListener(QuestionView paramQuestionView) {
        questionView = paramQuestionView;
    }

    @Override
    public void onClick(View paramView) {
        // 0 is View.VISIBLE: the answer is submitted only while the finished button is not
        // visible.
        if (questionView.finishedButton.getVisibility() != 0)
            questionView.submitAnswer();
    }
}
