/*
 * Renders one exam question as a themed layout of tappable option boxes, grades the user's
 * selection against the stored answer, and shows an answer-and-analysis panel. initViews rebuilds
 * everything. It reads the question's saved practice record for the current practice mode, builds
 * the options, and then either replays a saved answer through submitAnswer or shows the
 * explanation according to the answered flag. Grading does four things: it updates the question's
 * counters through QuestionHelper, saves a Practice record, swaps the option icons to right or
 * wrong, and notifies the status listener if one is set. The theme and textSize fields persist
 * across rebuilds, so applyTheme and applyTextSize choices survive a later initViews.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.db.PracticeHelper;
import com.brabelio.lib.db.QuestionHelper;
import com.brabelio.lib.theme.QuestionTheme;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.ResourceUtils;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionView extends LinearLayout {
	/**
	 * applyTheme indexes this array with the theme value itself. Each theme constant must
	 * therefore be an index from 0 to 5 whose entry is its background; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int[] themeBackgrounds = { R.color.practice_question_bg_d,
			R.color.practice_question_bg_old, R.color.practice_question_bg_huyan,
			R.color.practice_question_bg_qingxin, R.color.practice_question_bg_roumei,
			R.color.practice_question_bg_n };

	/**
	 * Callbacks to the host. Within this class only onRightAnswer, onWrongAnswer and
	 * onAnswerRequested are invoked, and each call is skipped when no listener is set.
	 */
	public interface QuestionStatusListener {
		public void onRightAnswer(Question question);

		public void onWrongAnswer(Question question, String answerContent);

		public void onAnswerRevealed(String answer);

		public void onRetryRequested();

		public void onNextRequested(int nextId);

		public void onAnswerRequested();

		public void onTextSizeChanged(int textSize);

		public void onThemeChanged(int theme);
	}

	private Question question;
	private int practiceMode;
	private int theme;
	/**
	 * Decides whether the explanation panel is shown. It also serves as the login answer in
	 * isLoggedIn when the context is not an AppContext.
	 */
	private boolean answered = false;
	/**
	 * Set to false only by loadQuestion; it hides the feedback, analysis and note links on the
	 * next rebuild.
	 */
	private boolean showExtras = true;
	/**
	 * Size in dip. Option text uses one more and the finish button two less, so 15 gives 16 and
	 * 13.
	 */
	private int textSize = 15;
	int questionId;
	// View
	private ImageTextView questionContent;
	private LinearLayout radioGroup;
	private ImageTextView explainContent;
	private LinearLayout explainDetail;
	Button finishedButton;
	private TextView explainTitle, feedbackView, analysisView, addNoteView, statisticView;
	private View explainColorLine, splitLine1, splitLine2;
	QuestionStatusListener statusListener;
	/**
	 * Saved record for this question and practiceMode, loaded in initViews. When it is null,
	 * submitAnswer counts the attempt in right_times or wrong_times.
	 */
	private Practice practice;
	private List<ImageCheckBox> optionBoxes = new ArrayList<ImageCheckBox>();
	private HardnessView hardnessView;

	/**
	 * Leaves question and the child views unset, and practiceMode and theme stay 0. loadQuestion
	 * must run before any method that touches the question or the views.
	 */
	public QuestionView(Context context) {
		super(context);
	}

	/**
	 * All settings are stored before initViews because it reads theme, textSize, answered and
	 * practiceMode while building.
	 */
	public QuestionView(Context context, int qid, int pm, int thm, boolean answered, int textSize) {
		super(context);
		questionId = qid;
		practiceMode = pm;
		theme = thm;
		this.answered = answered;
		this.question = QuestionHelper.getQuestion(qid);
		this.textSize = textSize;
		initViews();
	}

	public QuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Switches to review mode. The question is reloaded, marked answered, the extra links are
	 * hidden, and markAnswers highlights the correct options and disables them. If the question
	 * has no stored answer, markAnswers leaves the options as built.
	 */
	public void loadQuestion(int qid) {
		questionId = qid;
		question = QuestionHelper.getQuestion(qid);
		answered = true;
		showExtras = false;
		initViews();
		markAnswers(question.getQuestionAnswer());
	}

	public void reloadQuestion() {
		// Refreshes only the data object. The displayed text and options stay as they are until
		// initViews runs again, for example through refresh.
		question = QuestionHelper.getQuestion(questionId);
	}

	public Question getTheQuestion() {
		return question;
	}

	/**
	 * Rebuilds the whole view, replacing the layout inflated by an earlier call. A saved practice
	 * record with an answer replays it through submitAnswer, so a question done before opens
	 * already graded.
	 */
	private void initViews() {
		// Clears the previous inflation so repeated rebuilds do not stack layouts inside this
		// view.
		removeAllViews();
		LinearLayout.inflate(getContext(), R.layout._view_question, this);
		// The lookup is keyed by question id and practiceMode, so the same question can have
		// separate records in different modes.
		practice = PracticeHelper.getPractice(question.getId(), practiceMode);
		questionContent = (ImageTextView) findViewById(R.id.question_content);
		radioGroup = (LinearLayout) findViewById(R.id.radio_group);
		explainContent = (ImageTextView) findViewById(R.id.explain_content);
		explainDetail = (LinearLayout) findViewById(R.id.explain_detail);
		finishedButton = (Button) findViewById(R.id.question_finished_btn);
		explainTitle = (TextView) findViewById(R.id.explain_title);
		feedbackView = (TextView) findViewById(R.id.feedback);
		analysisView = (TextView) findViewById(R.id.ask_analysis);
		addNoteView = (TextView) findViewById(R.id.add_note);
		statisticView = (TextView) findViewById(R.id.question_statistic);
		explainColorLine = findViewById(R.id.explain_colorful_line);
		splitLine1 = findViewById(R.id.split_line1);
		splitLine2 = findViewById(R.id.split_line2);
		hardnessView = (HardnessView) findViewById(R.id.question_hardness);
		// Grading disables the finish button, so a rebuild re-enables it before any saved answer
		// is replayed.
		finishedButton.setEnabled(true);
		radioGroup.removeAllViews();

		// This runs while radioGroup is still empty, so the option loops in applyTheme and
		// applyTextSize find no boxes. New options get their colors, icons and size from
		// createOption instead.
		applyTheme(theme);
		applyTextSize(textSize);

		questionContent.setText(question.getSubject());

		buildOptions();
		// buildOptions has already checked the boxes whose letters occur in the saved answer.
		// submitAnswer therefore regrades that selection. Because practice is not null,
		// right_times and wrong_times are left alone, but view_times still rises.
		if (practice != null && !StringUtils.isEmpty(practice.getMy_answer())) {
			LogUtils.log("发现了做题的历史记录");
			submitAnswer();
		} else {
			showExplanation(answered);
		}

		if (showExtras) {
			analysisView.setVisibility(View.VISIBLE);
			feedbackView.setVisibility(View.VISIBLE);
			addNoteView.setVisibility(View.VISIBLE);
		} else {
			analysisView.setVisibility(View.GONE);
			feedbackView.setVisibility(View.GONE);
			addNoteView.setVisibility(View.GONE);
		}

		questionContent.setOnImageClickListener(imageClickListener);
		explainContent.setOnClickListener(new ExplainContentClickListener(this));
		feedbackView.setOnClickListener(new FeedbackClickListener(this));
		analysisView.setOnClickListener(new AskAnalysisClickListener(this));
		addNoteView.setOnClickListener(new AddNoteClickListener(this));
	}

	/**
	 * Only boxes already in radioGroup are resized. Options built later take textSize in
	 * createOption.
	 */
	public void applyTextSize(int size) {
		textSize = size;
		questionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		explainContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			ImageCheckBox box = (ImageCheckBox) radioGroup.getChildAt(i);
			box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 1);
		}
		finishedButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2);
	}

	/**
	 * 生成选项列表
	 */
	private void buildOptions() {
		if (question.getTypeId() == Qtype.SINGLE_SELECT || question.getTypeId() == Qtype.SINGLE_SELECT_SAME_ANSWERS
				|| question.getTypeId() == Qtype.SINGLE_SELECT_SAME_QUESTION
				|| question.getTypeId() == Qtype.MULTI_SELECT
				|| question.getTypeId() == Qtype.CASE_ANALYSIS) {
			LogUtils.log("原始选项:" + question.getAnswers());
			Pattern optionPattern = Pattern.compile("@([A-Z])\\.(.+?)(?=(@([A-Z])\\.)|$)");
			Matcher optionMatcher = optionPattern.matcher(question.getAnswers().trim());
			while (optionMatcher.find()) {
				// The box starts checked when the saved answer contains its letter in any case. A
				// saved "AC" checks A and C.
				ImageCheckBox box = createOption(
						optionMatcher.group(1),
						optionMatcher.group(2),
						practice != null
								&& practice.getMy_answer().toLowerCase()
										.contains(optionMatcher.group(1).toLowerCase()));
				optionBoxes.add(box);
				radioGroup.addView(box);
			}
		} else if (question.getTypeId() == Qtype.JUDGMENT) {
			// Judgment questions always get exactly two fixed options, tagged A and B.
			ImageCheckBox box = createOption("A", "正确", practice != null && practice.getMy_answer()
					.toLowerCase().contains("a"));
			optionBoxes.add(box);
			radioGroup.addView(box);
			box = createOption("B", "错误", practice != null && practice.getMy_answer().toLowerCase()
					.contains("b"));
			optionBoxes.add(box);
			radioGroup.addView(box);
		}

		// The finish button is shown for multi-select and case-analysis questions. Short-answer
		// questions also show it, with a relabelled text. It is hidden for every other type.
		if (question.getTypeId() == Qtype.MULTI_SELECT || question.getTypeId() == Qtype.CASE_ANALYSIS) {
			finishedButton.setVisibility(View.VISIBLE);
		} else if (question.getTypeId() == Qtype.SHORT_ANSWER) {
			finishedButton.setVisibility(View.VISIBLE);
			finishedButton.setText("查看答案与解析");
		} else {
			finishedButton.setVisibility(View.GONE);
		}
		finishedButton.setOnClickListener(finishClickListener);
	}

	/**
	 * 判断用户是否已经登陆
	 */
	private boolean isLoggedIn() {
		// Only an AppContext can report a logged-in user. For any other context, the answered flag
		// stands in.
		if (getContext() instanceof AppContext) {
			return ((AppContext) getContext()).getLoginUser() != null;
		}
		return answered;
	}

	/**
	 * 显示答案与解析
	 */
	public void showExplanation(boolean showDetail) {
		// Writing answered first means that, outside an AppContext, isLoggedIn returns showDetail.
		// Passing true therefore shows the answer text, and passing false shows the login prompt.
		answered = showDetail;
		statisticView.setText(Html.fromHtml("做对" + question.getRight_times() + "次，<font color=red>做错"
				+ question.getWrong_times() + "次</font>"));
		// 2.0F is the fallback passed to StringUtils.parseFloat for the hardness string.
		hardnessView.setHardness(StringUtils.parseFloat(question.getHardness(), 2.0F));
		String answerText;
		if (question.getQuestionAnswer() == null) {
			answerText = "答案还未下载，请登陆后下载答案。\n";
		} else {
			answerText = "答案:" + question.getQuestionAnswer() + "\n";
		}
		if (isLoggedIn()) {
			// 如果已登陆
			if (StringUtils.isEmpty(question.getAnalysis()) || question.getAnalysis().trim().equalsIgnoreCase("略")) {
				explainContent.setText(answerText);
			} else {
				explainContent.setText(answerText + question.getAnalysis());
			}
		} else {
			// 未登陆
			explainContent.setText(Html.fromHtml("<font color='#ff0000'>登陆后才能正常显示答案与解析哦,点击这里登陆吧!</font>"));
		}
		explainContent.setOnImageClickListener(imageClickListener);
		if (answered) {
			explainDetail.setVisibility(View.VISIBLE);
		} else {
			explainDetail.setVisibility(View.GONE);
		}
	}

	/**
	 * 提交用户的解答
	 */
	final void submitAnswer() {
		// Short answers are never checked for correctness. If an analysis exists, viewing it
		// counts as a right answer saved with the text "OK". If there is no analysis, the host is
		// asked for it, or a toast is shown when there is no listener.
		if (question.getTypeId() == Qtype.SHORT_ANSWER) {
			if (StringUtils.isEmpty(question.getAnalysis())) {
				if (statusListener != null) {
					statusListener.onAnswerRequested();
				} else {
					ViewUtils.showToast(getContext(), "请下载答案与解析");
				}
			} else {
				question.setView_times(question.getView_times() + 1);
				QuestionHelper.updateQuestion(question);
				showExplanation(true);
				PracticeHelper.savePractice(new Practice(question.getId(), practiceMode, "OK", Practice.RIGHT));
				if (statusListener != null) {
					statusListener.onRightAnswer(question);
				}
				finishedButton.setEnabled(false);
			}
		} else {
			// 其他类型问题
			// 如果还没有下载答案与解析,则提示下载
			if (StringUtils.isEmpty(question.getQuestionAnswer())) {
				if (statusListener != null) {
					statusListener.onAnswerRequested();
				} else {
					ViewUtils.showToast(getContext(), "请下载答案与解析");
				}
			} else {
				// 判断答案的对错
				String inputAnswer = getAnswerResult();
				if (StringUtils.isEmpty(inputAnswer)) {
					ViewUtils.showToast(getContext(), "请选择答案");
				} else {
					String standardAnswer = question.getQuestionAnswer();
					LogUtils.log("答案是:" + standardAnswer);
					LogUtils.log("输入是:" + inputAnswer);
					// The selection is the checked letters in display order, compared without
					// regard to case. Checked A and C give "AC", which matches "ac" but not "CA".
					if (inputAnswer.equalsIgnoreCase(standardAnswer)) {
						// 答对了
						for (int i = 0; i < radioGroup.getChildCount(); i++) {
							ImageCheckBox box = (ImageCheckBox) radioGroup.getChildAt(i);
							if (box.isChecked()) {
								if (theme == QuestionTheme.NIGHT) {
									box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_t_n_big, 0, 0, 0);
								} else {
									box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_t_d_big, 0, 0, 0);
								}
							}
							box.setEnabled(false);
							// This runs inside the loop, so the button is disabled once per
							// option. A question with no options never reaches this line.
							finishedButton.setEnabled(false);
						}
						// The counter rises only when there was no earlier record for this mode,
						// so replaying a saved answer does not count it twice. The view count
						// rises on every grading.
						if (practice == null)
							question.setRight_times(question.getRight_times() + 1);
						question.setView_times(question.getView_times() + 1);
						QuestionHelper.updateQuestion(question);
						showExplanation(true);

						PracticeHelper.savePractice(new Practice(question.getId(), practiceMode, inputAnswer, Practice.RIGHT));
						if (statusListener != null) {
							statusListener.onRightAnswer(question);
						}
					} else {
						// 答错了
						if (practice == null)
							question.setWrong_times(question.getWrong_times() + 1);
						question.setView_times(question.getView_times() + 1);
						// A wrong answer sets error_exercise to 1 and sync to 0 before the update
						// is written.
						question.setError_exercise(1);
						question.setSync(0);
						QuestionHelper.updateQuestion(question);
						// markAnswers icons the correct options, disables every box, opens the
						// explanation and disables the finish button, so the wrong path needs no
						// separate handling for these.
						markAnswers(standardAnswer);

						PracticeHelper
								.savePractice(new Practice(question.getId(), practiceMode, inputAnswer, Practice.WRONG));
						if (statusListener != null) {
							statusListener.onWrongAnswer(question, inputAnswer);
						}
					}
				}
			}
		}
	}

	/**
	 * 获得用户选取的答案
	 */
	private String getAnswerResult() {
		// Concatenates the tags of the checked boxes in display order. It returns "" when nothing
		// is checked, and submitAnswer treats that as no selection.
		String inputAnswer = "";
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			ImageCheckBox box = (ImageCheckBox) radioGroup.getChildAt(i);
			if (box.isChecked()) {
				inputAnswer += box.getTag();
			}
		}
		return inputAnswer;
	}

	/**
	 * 标注正确选项
	 */
	private void markAnswers(String standardAnswer) {
		// A box counts as correct when the answer equals or contains its letter, ignoring case.
		// With the answer "BD", B and D get the right icon and A and C the wrong one. Every box is
		// then disabled. A null answer changes nothing.
		if (standardAnswer != null) {
			for (int i = 0; i < radioGroup.getChildCount(); i++) {
				ImageCheckBox box = (ImageCheckBox) radioGroup.getChildAt(i);
				if (!((String) box.getTag()).equalsIgnoreCase(standardAnswer)) {
					if (!standardAnswer.toLowerCase().contains(((String) box.getTag()).toLowerCase())) {
						LogUtils.log("选项:" + box.getTag() + " 错误");
						if (theme == QuestionTheme.NIGHT) {
							box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_f_n_big, 0, 0, 0);
						} else {
							box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_f_d_big, 0, 0, 0);
						}
					} else {
						LogUtils.log("选项:" + box.getTag() + " 正确");
						if (theme == QuestionTheme.NIGHT) {
							box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_t_n_big, 0, 0, 0);
						} else {
							box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_t_d_big, 0, 0, 0);
						}
					}
				} else {
					LogUtils.log("选项:" + box.getTag() + " 正确");
					if (theme == QuestionTheme.NIGHT) {
						box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_t_n_big, 0, 0, 0);
					} else {
						box.setCompoundDrawableIds(R.drawable.kaoshi_exercise_option_t_d_big, 0, 0, 0);
					}
				}
				box.setEnabled(false);
			}
			showExplanation(true);
			finishedButton.setEnabled(false);
		}

	}

	/**
	 * <pre>
	 * 以下是一些监听器
	 * </pre>
	 */
	private ImageTextView.OnImageClickListener imageClickListener = new ContentImageClickListener(this);
	/**
	 * Field initializers run before any constructor body, so these listeners already exist when
	 * the second constructor calls initViews and attaches them.
	 */
	private ImageTextView.OnImageClickListener optionImageClickListener = new OptionImageClickListener(this);
	private ImageCheckBox.OnCheckBoxClickListener optionClickListener = new QuestionCheckListener(this);
	private View.OnClickListener finishClickListener = new FinishButtonClickListener(this);

	private ImageCheckBox createOption(String optionValue, String optionContent, boolean checked) {
		// Each option is a fresh inflation whose tag holds its letter. getAnswerResult,
		// markAnswers and applyTheme all read that tag back.
		final ImageCheckBox box = (ImageCheckBox) LayoutInflater.from(getContext()).inflate(
				R.layout._view_question_answer_item, null);
		box.setText(optionContent);
		box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 1);
		box.setChecked(checked);
		String style = "default";
		// A theme outside these branches keeps the "default" style name and sets no text color.
		// The same holds in applyTheme.
		if (theme == QuestionTheme.DEFAULT) {
			style = "default";
			box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
		} else if (theme == QuestionTheme.HUAIJIU) {
			style = "huaijiu";
			box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
		} else if (theme == QuestionTheme.HUYAN) {
			style = "huyan";
			box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
		} else if (theme == QuestionTheme.QINGXIN) {
			style = "qingxin";
			box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
		} else if (theme == QuestionTheme.ROUMEI) {
			style = "roumei";
			box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
		} else if (theme == QuestionTheme.NIGHT) {
			style = "yejian";
			box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
		}
		// The icon resource name is built from the letter and the theme style. Letter C in the
		// night theme looks up "exercise_option_c_yejian_big". If that does not exist, it falls
		// back to the "zz" icon for the style. If both lookups return 0, the box keeps no icon and
		// the failed name is logged.
		String drawRes = "exercise_option_" + optionValue.toLowerCase() + "_" + style + "_big";
		int resId = ResourceUtils.getDrawableId(getContext(), drawRes);
		if (resId == 0) {
			drawRes = "exercise_option_zz_" + style + "_big";
			resId = ResourceUtils.getDrawableId(getContext(), drawRes);
		}
		if (resId != 0) {
			box.setCompoundDrawables(getResources().getDrawable(resId), null, null, null);
		} else {
			LogUtils.log("资源查找失败: " + drawRes);
		}
		box.setTag(optionValue);
		box.setOnClickListener(optionClickListener);
		box.setOnImageClickListener(optionImageClickListener);
		return box;

	}

	/**
	 * 应用主题
	 */
	public void applyTheme(int thm) {
		// This must run after initViews, because it restyles views found there. Option styling
		// repeats createOption's mapping and must be kept in step with it.
		theme = thm;
		LinearLayout questionView = (LinearLayout) findViewById(R.id.question_bg);
		questionView.setBackgroundResource(themeBackgrounds[theme]);
		hardnessView.setTheme(theme);

		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			ImageCheckBox box = (ImageCheckBox) radioGroup.getChildAt(i);
			String style = "default";
			if (theme == QuestionTheme.DEFAULT) {
				box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
				style = "default";
			} else if (theme == QuestionTheme.HUAIJIU) {
				box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
				style = "huaijiu";
			} else if (theme == QuestionTheme.HUYAN) {
				box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
				style = "huyan";
			} else if (theme == QuestionTheme.QINGXIN) {
				box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
				style = "qingxin";
			} else if (theme == QuestionTheme.ROUMEI) {
				box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
				style = "roumei";
			} else if (theme == QuestionTheme.NIGHT) {
				style = "yejian";
				box.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			}
			// Rebuilds each option's letter icon from its tag, using the same fallback rule as
			// createOption.
			String drawRes = "exercise_option_" + ((String) box.getTag()).toLowerCase() + "_" + style + "_big";
			int resId = ResourceUtils.getDrawableId(getContext(), drawRes);
			if (resId == 0) {
				drawRes = "exercise_option_zz_" + style + "_big";
				resId = ResourceUtils.getDrawableId(getContext(), drawRes);
			}
			if (resId != 0) {
				box.setCompoundDrawables(getResources().getDrawable(resId), null, null, null);
			} else {
				LogUtils.log("查找资源失败:" + drawRes);
			}
		}
		// The night theme uses its own question text colors and a grey button label. Every other
		// theme uses white for the button.
		if (theme == QuestionTheme.NIGHT) {
			ColorStateList colorList = getResources().getColorStateList(R.color.practice_question_text_color_n);
			questionContent.setTextColor(colorList);
			finishedButton.setTextColor(Color.parseColor("#ff999999"));
		} else {
			ColorStateList colorList = getResources().getColorStateList(R.color.practice_question_text_color_d);
			questionContent.setTextColor(colorList);
			finishedButton.setTextColor(Color.parseColor("#ffffffff"));
		}

		// explain
		if (theme == QuestionTheme.DEFAULT) {
			explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_default);
			feedbackView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			analysisView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			addNoteView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			explainDetail.setBackgroundColor(Color.parseColor("#fffffbf2"));
			explainContent.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			explainColorLine.setBackgroundColor(Color.parseColor("#fffffbf2"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
		} else if (theme == QuestionTheme.HUAIJIU) {
			explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_huaijiu);
			feedbackView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			analysisView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			addNoteView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			explainDetail.setBackgroundColor(Color.parseColor("#fff8f3eb"));
			explainContent.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			explainColorLine.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
		} else if (theme == QuestionTheme.HUYAN) {
			explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_huyan);
			feedbackView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			analysisView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			addNoteView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			explainDetail.setBackgroundColor(Color.parseColor("#ffe6f3f7"));
			explainContent.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			explainColorLine.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
		} else if (theme == QuestionTheme.QINGXIN) {
			explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_qingxin);
			feedbackView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			analysisView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			addNoteView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			explainDetail.setBackgroundColor(Color.parseColor("#ffe8f8ed"));
			explainContent.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			explainColorLine.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
		} else if (theme == QuestionTheme.ROUMEI) {
			explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_roumei);
			feedbackView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			analysisView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			addNoteView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			explainDetail.setBackgroundColor(Color.parseColor("#fff3ebf7"));
			explainContent.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			explainColorLine.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
		} else if (theme == QuestionTheme.NIGHT) {
			explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_night);
			feedbackView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			analysisView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			addNoteView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			explainDetail.setBackgroundColor(Color.parseColor("#ff1d232f"));
			explainContent.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			explainColorLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
			splitLine1.setBackgroundColor(Color.parseColor("#ff282f3a"));
			splitLine2.setBackgroundColor(Color.parseColor("#ff282f3a"));
			finishedButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
		}
	}

	public void refresh() {
		// Resets answered before rebuilding. A saved practice answer is still replayed by
		// initViews, so a graded question stays graded.
		answered = false;
		initViews();
	}

	/**
	 * Holds a single listener, and each call replaces the previous one. With null, a missing
	 * answer falls back to a toast, and the right-answer and wrong-answer callbacks are skipped.
	 */
	public void setOnStatusChangeListener(QuestionStatusListener stlistener) {
		this.statusListener = stlistener;
	}
}
