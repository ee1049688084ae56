/*
 * Edits the account's security question and answer. On create the fields are prefilled from the
 * required intent extra, and SecurityInfoTask starts to load suggested questions. transform tells
 * the two task types apart. A SecurityInfoTask result is stored in securityInfo and can reveal the
 * examples button. A SecurityQuestionSaveTask result shows a success toast and closes the screen.
 * The static helpers work on an activity passed to them and use its public fields.
 * showQuestionPicker depends on securityInfo, which stays null until the info result reaches
 * transform.
 */
package eu.quatelor.x_mobileapp.ui.account.security;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import app.task.SecurityInfoTask;
import app.task.SecurityQuestionSaveTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;
import app.response.parcel.SecurityInfoResult;
import app.ui.account.listeners.security.SecurityQuestionChoiceListener;
import app.ui.account.listeners.security.SecurityQuestionExamplesListener;
import app.ui.account.listeners.security.SecurityQuestionCancelListener;
import app.ui.account.listeners.security.SecurityQuestionSubmitListener;
import app.util.RequestUtils;

import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

/**
 * Edits the account's security question and answer. The "GetSecurityQuestionResponse" extra
 * prefills both fields. SecurityInfoTask loads the suggested questions, and
 * SecurityQuestionSaveTask stores the pair.
 */
public class SecurityQuestionActivity extends AppCompatActivity implements TaskTransformer, TaskResultListener
{
	public EditText questionField;
	public EditText answerField;
	public ImageButton examplesButton;

	/**
	 * Null until transform handles the SecurityInfoTask result.
	 */
	public GetSecurityInfoResponse securityInfo;

	/**
	 * Hides the soft keyboard through the window token of the focused view, or of a new view when
	 * nothing has focus; flag 0 asks for no extra hide options.
	 */
	public static void hideKeyboard(AppCompatActivity activity)
	{
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Find the currently focused view, so we can grab the correct window token from it.
		View view = activity.getCurrentFocus();
		// If no view currently has focus, create a new one, just so we can grab a window token from it
		if (view == null)
		{
			view = new View(activity);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_question);

		questionField = (EditText) findViewById(R.id.question_text);
		answerField = (EditText) findViewById(R.id.answer_text);

		// This extra is required: questionResponse is dereferenced without a null check.
		GetSecurityQuestionResponse questionResponse = this.getIntent().
				getParcelableExtra("GetSecurityQuestionResponse");

        if (questionResponse.getQuestion() != null)
            questionField.setText(questionResponse.getQuestion());

        if (questionResponse.getAnswer() != null)
            answerField.setText(questionResponse.getAnswer());

		((Button)findViewById(R.id.saveButton)).setOnClickListener(
				new SecurityQuestionSubmitListener(this, this));

		((Button)findViewById(R.id.cancelButton)).setOnClickListener(
				new SecurityQuestionCancelListener(this, this));

		// Kept as a field so transform can show the button later.
		examplesButton = (ImageButton)findViewById(R.id.examplesButton);
		examplesButton.setOnClickListener(
				new SecurityQuestionExamplesListener(this, this));
		// The button stays hidden until the lookup returns at least one suggested question; see
		// transform.
		examplesButton.setVisibility(View.GONE);

		String appType = XmobileApplication.session.getAppType();
		// The lookup starts at once, without user input, and its result is handled in transform.
		RequestUtils.execute(this, new SecurityInfoTask(appType), false);
	}

	@Override
	public RequestTask transform(RequestTask req)
	{
		if(req instanceof SecurityInfoTask)
		{
			SecurityInfoResult res = (SecurityInfoResult)req.getResult();

			securityInfo = res.securityInfo;

			// A null list and an empty list both leave the button hidden, so the picker cannot
			// open with no questions.
			if(securityInfo.getQuestions() != null &&
					securityInfo.getQuestions().size() > 0)
			{
				examplesButton.setVisibility(View.VISIBLE);
			}
		}
		else if(req instanceof SecurityQuestionSaveTask)
		{
			Toast.makeText(this, getResources().getText(R.string.alert_message_security_question_success).toString(),
					Toast.LENGTH_LONG).show();

			// The screen closes only after a successful save.
			finish();
		}

		return null;
	}

	@Override
	public void onTaskResult(RequestTask req)
	{
		// Any result that comes through this callback closes the screen.
		finish();
	}

	public static void submitAnswer(SecurityQuestionActivity activity)
	{
		activity.questionField.clearFocus();
		activity.questionField.setFocusableInTouchMode(true);

		activity.answerField.clearFocus();
		activity.answerField.setFocusableInTouchMode(true);

		boolean correctInputFlag = true;

		String questionTxt = RequestUtils.getText(activity.questionField);
		String answerTxt = RequestUtils.getText(activity.answerField);

		// One toast covers either field being empty, and nothing is sent.
		if(questionTxt.length() == 0 || answerTxt.length() == 0)
		{
			correctInputFlag = false;
			Toast.makeText(activity,
					activity.getResources().getText(R.string.alert_message_security_question_error).toString(),
					Toast.LENGTH_LONG).show();
		}

		if(correctInputFlag)
		{
			questionTxt = RequestUtils.getText(activity.questionField);
			answerTxt = RequestUtils.getText(activity.answerField);

			RequestUtils.execute(activity, new SecurityQuestionSaveTask(questionTxt, answerTxt), false);
		}
	}

	public static void showQuestionPicker(SecurityQuestionActivity activity)
	{
		String text = activity.getResources().getText(R.string.spinner_label_select).toString();

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(text);

		// Precondition: securityInfo has been set and its question list is not null; otherwise
		// this line throws.
		List<String> questionList = activity.securityInfo.getQuestions();

		// The array has the list's size, so toArray fills it in place; for example, three
		// suggested questions give three dialog rows in list order.
		CharSequence[] questionArray = new CharSequence[questionList.size()];
		questionList.toArray(questionArray);
		SecurityQuestionChoiceListener choiceListener = new SecurityQuestionChoiceListener(activity);
		// Set the list items and their click listener.
		dialogBuilder.setItems(questionArray, choiceListener);

		dialogBuilder.create().show();
	}

	/**
	 * Returns the activity's field itself, not a copy of its text.
	 */
	public static EditText getQuestionField(SecurityQuestionActivity activity)
	{
		return activity.questionField;
	}

	/**
	 * Returns null before the suggested questions have loaded.
	 */
	public static GetSecurityInfoResponse getSecurityInfo(SecurityQuestionActivity activity)
	{
		return activity.securityInfo;
	}



}
