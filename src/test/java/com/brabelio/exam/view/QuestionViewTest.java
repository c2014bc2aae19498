/*
 * Robolectric tests that drive QuestionView, CommentView and ImageCheckBox against the local
 * ApiServer. Each test taps options or buttons, then reads the result back in three ways: the
 * drawable resource an option shows, the explanation text, and the Practice and Question rows that
 * PracticeHelper and QuestionHelper return. The heard list logs listener calls in order, so one
 * assertion can check every callback raised during a test. Checks that wait on the network poll
 * with Wait.until instead of asserting straight away.
 */
package com.brabelio.exam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.Wait;
import com.brabelio.exam.R;
import com.brabelio.lib.api.request.BaseDataSyncRequest;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.data.NoteStore;
import com.brabelio.lib.db.PracticeHelper;
import com.brabelio.lib.db.QuestionHelper;
import com.brabelio.lib.theme.QuestionTheme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionViewTest {
	private AppContext app;
	private Activity activity;
	/**
	 * JUnit makes a new instance for each test method, so this list starts empty in every test. It
	 * then collects events from every view that test creates.
	 */
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		// start returns at once if the server is already running. A test that stopped it therefore
		// still gets a live server here.
		ApiServer.start();
		app = (AppContext) RuntimeEnvironment.getApplication();
		activity = Robolectric.setupActivity(Activity.class);
		new BaseDataSyncRequest(app).execute();
	}

	/**
	 * The second constructor argument is the same number later passed as the second argument of
	 * PracticeHelper.getPractice. For example, the view built with 2 is checked through
	 * getPractice(2, 2). Each call replaces the activity's content view.
	 */
	private QuestionView show(int qid, boolean listen) {
		QuestionView view = new QuestionView(activity, qid, 1, QuestionTheme.DEFAULT, false, 15);
		if (listen) {
			// The proxy logs the name of whatever interface method the view calls. The test
			// therefore needs no signatures, and heard keeps the calls in the order they happened.
			view.setOnStatusChangeListener((QuestionView.QuestionStatusListener) Proxy.newProxyInstance(
					getClass().getClassLoader(), new Class[] { QuestionView.QuestionStatusListener.class },
					(proxy, method, args) -> heard.add(method.getName())));
		}
		activity.setContentView(view);
		return view;
	}

	private ImageCheckBox option(QuestionView view, int i) {
		// Options are the zero-based children of radio_group, so index 1 is option B, which
		// matches the "答案:B" check below.
		return (ImageCheckBox) ((ViewGroup) view.findViewById(R.id.radio_group)).getChildAt(i);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private int mark(ImageCheckBox box) {
		// Reads, through Robolectric's drawable shadow, the resource id behind the checkbox's
		// first compound drawable. The grading mark is then compared by resource id: t_d for the
		// right mark, f_d for the wrong one.
		return shadowOf(box.checkBox.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	@Test
	public void singleSelectGradesAndRecordsTheAttempt() {
		QuestionView view = show(1, true);
		assertEquals("下列哪项属于流动资产？", text(view, R.id.question_content));
		assertEquals("现金", text(option(view, 1), R.id.checkbox_text));
		assertEquals(View.GONE, view.findViewById(R.id.explain_detail).getVisibility());
		// A single-select question is graded on the tap itself, with no finish button. The tap
		// sets the mark, fills the explanation, saves a RIGHT practice and raises right_times to
		// 1.
		option(view, 1).checkBox.performClick();
		assertEquals(R.drawable.kaoshi_exercise_option_t_d_big, mark(option(view, 1)));
		assertTrue(text(view, R.id.explain_content).startsWith("答案:B"));
		assertEquals(Practice.RIGHT, PracticeHelper.getPractice(1, 1).getStatus());
		assertEquals(1, QuestionHelper.getQuestion(1).getRight_times());

		QuestionView wrong = show(5, true);
		option(wrong, 1).checkBox.performClick();
		// After a wrong tap, option 0 also gets the right mark, so the correct answer is shown
		// next to the wrong pick.
		assertEquals(R.drawable.kaoshi_exercise_option_t_d_big, mark(option(wrong, 0)));
		assertEquals(R.drawable.kaoshi_exercise_option_f_d_big, mark(option(wrong, 1)));
		assertEquals(Practice.WRONG, PracticeHelper.getPractice(5, 1).getStatus());
		Question q = QuestionHelper.getQuestion(5);
		// The three counters are joined into one string so that a single assertion reports all of
		// them: wrong_times 1, error_exercise 1, sync 0.
		assertEquals("1 1 0", q.getWrong_times() + " " + q.getError_exercise() + " " + q.getSync());
		// One callback per graded view, in the order the views were answered.
		assertEquals("[onRightAnswer, onWrongAnswer]", heard.toString());

		// a saved answer opens graded and is not counted again
		QuestionView again = show(1, false);
		// Question 1 already has a saved practice, so the new view opens with its options disabled
		// and its explanation shown. right_times stays at 1, while view_times reaches 2, one for
		// each of the two views built for question 1.
		assertFalse(option(again, 2).enabled);
		assertEquals(View.VISIBLE, again.findViewById(R.id.explain_detail).getVisibility());
		assertEquals(1, QuestionHelper.getQuestion(1).getRight_times());
		assertEquals(2, QuestionHelper.getQuestion(1).getView_times());
		// refresh must not stack a second layout inside the view.
		again.refresh();
		assertEquals(1, again.getChildCount());
	}

	@Test
	public void multiSelectNeedsEveryRightOption() {
		QuestionView view = show(2, false);
		// Finishing with nothing selected only shows a toast. Nothing is graded or saved.
		view.finishedButton.performClick();
		assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
		option(view, 0).checkBox.performClick();
		option(view, 2).checkBox.performClick();
		// In multi-select, picking options does not grade; only the finish button does.
		assertEquals(View.GONE, view.findViewById(R.id.explain_detail).getVisibility());
		view.finishedButton.performClick();
		// The saved answer is the picked letters in option order. A and C alone count as WRONG.
		assertEquals("AC", PracticeHelper.getPractice(2, 1).getMy_answer());
		assertEquals(Practice.WRONG, PracticeHelper.getPractice(2, 1).getStatus());

		// A practice row with an empty answer is saved first. The new view still takes taps and
		// grades them, and picking the first three options is RIGHT.
		PracticeHelper.savePractice(new Practice(2, 2, "", Practice.WRONG));
		view = new QuestionView(activity, 2, 2, QuestionTheme.DEFAULT, false, 15);
		for (int i = 0; i < 3; i++) {
			option(view, i).checkBox.performClick();
		}
		view.finishedButton.performClick();
		assertEquals(Practice.RIGHT, PracticeHelper.getPractice(2, 2).getStatus());
	}

	@Test
	public void otherTypesAndMissingAnswers() {
		QuestionView judgment = show(3, false);
		assertEquals("正确", text(option(judgment, 0), R.id.checkbox_text));
		assertEquals("错误", text(option(judgment, 1), R.id.checkbox_text));

		QuestionView shortAnswer = show(4, false);
		assertEquals("查看答案与解析", shortAnswer.finishedButton.getText().toString());
		shortAnswer.finishedButton.performClick();
		assertTrue(text(shortAnswer, R.id.explain_content).endsWith("会计的基本职能是核算和监督。"));

		// Question 9 is saved by the test itself with a null fifth argument. Its option taps then
		// go to onAnswerRequested when a listener is set, and to a toast when none is.
		QuestionHelper.saveQuestion(new Question(9, 1, "无答案的题", "@A.甲@B.乙", null, "有解析", "1"));
		option(show(9, true), 0).checkBox.performClick();
		assertEquals("[onAnswerRequested]", heard.toString());
		option(show(9, false), 0).checkBox.performClick();
		assertEquals("请下载答案与解析", ShadowToast.getTextOfLatestToast());

		QuestionView review = new QuestionView(activity);
		review.loadQuestion(2);
		// A view built with the one-argument constructor and loadQuestion hides the feedback
		// button. It also shows option index 3 with the wrong mark without any tap.
		assertEquals(View.GONE, review.findViewById(R.id.feedback).getVisibility());
		assertEquals(R.drawable.kaoshi_exercise_option_f_d_big, mark(option(review, 3)));
		review.applyTheme(QuestionTheme.NIGHT);
		// The text size is set before the HUYAN theme and checked after it, so a theme switch must
		// keep the size. The 0.01 tolerance allows for float pixel values.
		review.applyTextSize(20);
		assertEquals(app.getColor(R.color.practice_question_bg_n),
				((ColorDrawable) review.findViewById(R.id.question_bg).getBackground()).getColor());
		review.applyTheme(QuestionTheme.HUYAN);
		assertEquals(app.getColor(R.color.practice_question_bg_huyan),
				((ColorDrawable) review.findViewById(R.id.question_bg).getBackground()).getColor());
		assertEquals(20f, ((TextView) review.findViewById(R.id.question_content)).getTextSize(), 0.01);
	}

	@Test
	public void picturesInTextOpenTheImageShower() throws Exception {
		File folder = new File(app.getFilesDir(), app.getPackageName());
		folder.mkdirs();
		// Only the first entry of the archive is extracted, into the folder the view is expected
		// to load pictures from. Files.copy throws if that file already exists.
		ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File("stubs/files/resource.zip").toPath()));
		Files.copy(zip, new File(folder, zip.getNextEntry().getName()).toPath());
		QuestionView view = show(5, false);
		Spanned subject = (Spanned) ((TextView) view.findViewById(R.id.question_content)).getText();
		ImageTextView.ClickableImageSpan[] spans = subject.getSpans(0, subject.length(),
				ImageTextView.ClickableImageSpan.class);
		assertEquals(1, spans.length);
		// Clicking the single image span must start an activity whose image_path extra points into
		// that same folder.
		spans[0].onSpanClick(view);
		assertEquals(new File(folder, "pic1.png").getPath(),
				shadowOf(activity).getNextStartedActivity().getStringExtra("image_path"));
	}

	/**
	 * Fills the newest dialog's EditText and confirms it. Idling the main looper then runs
	 * anything the click posted, so the caller can assert at once.
	 */
	private void answerDialog(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void explanationExtrasWithoutLogin() {
		// The view is built on the application context with no logged-in user. That is why the
		// explanation shows the login prompt, and why the started activity is read from the
		// application's shadow.
		QuestionView view = new QuestionView(app, 1, 1, QuestionTheme.DEFAULT, false, 15);
		assertTrue(text(view, R.id.explain_content).startsWith("登陆后才能正常显示答案与解析"));
		view.findViewById(R.id.explain_content).performClick();
		assertEquals("com.brabelio.exam.activity.LoginActivity",
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		view.findViewById(R.id.feedback).performClick();
		answerDialog("选项有错别字");
		Wait.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// Without this reset, the next wait would pass at once on the toast left by the feedback
		// submit.
		ShadowToast.reset();
		view.findViewById(R.id.ask_analysis).performClick();
		Wait.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		view.findViewById(R.id.add_note).performClick();
		answerDialog("现金是流动资产");
		assertEquals("现金是流动资产", NoteStore.getAll().get(0).getContent());
	}

	@Test
	public void commentsLoadPageByPage() throws Exception {
		CommentView comments = new CommentView(activity, null);
		// Construction loads the first page by itself. The count shows how many comments are
		// loaded, so it goes from 20 to 25 after the footer tap.
		Wait.until(() -> "(20)".equals(comments.countView.getText().toString()));
		assertEquals("点击加载更多", comments.loadMoreText.getText().toString());
		// Position 20 is the footer row that follows the first 20 comments.
		comments.listView.performItemClick(comments.footerView, 20, 0);
		Wait.until(() -> "(25)".equals(comments.countView.getText().toString()));
		// With the server down, the next page fails and the footer text shows the error. It is
		// restarted afterwards, though setUp would also start it for the next test.
		ApiServer.stop();
		comments.listView.performItemClick(comments.footerView, 25, 0);
		Wait.until(() -> "错误:网络连接失败".equals(comments.loadMoreText.getText().toString()));
		ApiServer.start();
	}

	@Test
	public void imageCheckBoxTapsUntilDisabled() {
		ImageCheckBox box = new ImageCheckBox(activity);
		// The cast picks the ImageCheckBox listener overload, since a bare lambda would also fit
		// View.OnClickListener.
		box.setOnClickListener((ImageCheckBox.OnCheckBoxClickListener) v -> heard.add("tap"));
		box.findViewById(R.id.checkbox_root).performClick();
		assertTrue(box.isChecked());
		box.setChecked(false);
		box.setEnabled(false);
		// Once disabled, a tap on the text neither checks the box nor reaches the listener, so
		// heard keeps only the first "tap".
		box.findViewById(R.id.checkbox_text).performClick();
		assertFalse(box.isChecked());
		assertEquals("[tap]", heard.toString());
	}
}
