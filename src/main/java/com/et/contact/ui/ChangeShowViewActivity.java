/*
 * Lets the user place and size a floating button preview. Its left and top margins, text size,
 * padding and centering flag live in fields that onCreate loads from PreferenceHelper and
 * saveSettings writes back under the same keys. The button stays invisible until the first window
 * focus, when its measured size is known, and is then positioned through LinearLayout margins.
 * Click listeners, each given this activity, handle the size buttons, the center toggle and
 * closing. applyFrameStyle and centerFrame turn the fields into view properties.
 */
package com.et.contact.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a;
import com.et.contact.R;
import com.et.contact.ui.location.PreferenceHelper;

public class ChangeShowViewActivity extends Activity
{
	TextView hintText;
	Button floatView, closeButton;
	/**
	 * Whole-number display density, because the int cast in onCreate turns 1.5 into 1 and 2.0 into
	 * 2.
	 */
	int density;

	int viewWidth, viewHeight, screenWidth, screenHeight;

	/**
	 * left and top are pixel margins, while textSize and the two paddings are unscaled units that
	 * applyFrameStyle multiplies by density.
	 */
	int textSize, left, top, framePaddingH, framePaddingV, lastTouchX, lastTouchY;

	boolean showCenter;

	CheckBox centerCheckBox;

	Button topLeftButton, topRightButton, bottomLeftButton, bottomRightButton;

	boolean exitConfirm;

	/**
	 * Text size and all four paddings scale by the same density factor, e.g. textSize 12 at
	 * density 2 gives 24. When centering is on, it also reruns centerFrame.
	 */
	final void applyFrameStyle()
	{
		floatView.setTextSize(density * textSize);

		floatView.setPadding(density * framePaddingH, density * framePaddingV, density * framePaddingH, density * framePaddingV);

		if (showCenter)
			centerFrame();
	}

	/**
	 * Uses the exact keys that onCreate reads, so renaming a key on only one side loses the saved
	 * value.
	 */
	final void saveSettings()
	{
		PreferenceHelper.saveInt(this, "left", left);
		PreferenceHelper.saveInt(this, "top", top);
		PreferenceHelper.saveInt(this, "textSize", textSize);
		PreferenceHelper.saveInt(this, "framePaddingH", framePaddingH);
		PreferenceHelper.saveInt(this, "framePaddingV", framePaddingV);

		PreferenceHelper.saveBoolean(this, "isShowCenter", showCenter);
	}

	/**
	 * Recomputes only left, from the last measured width: screenWidth 720 and width 200 give left
	 * 260, and top is reused unchanged. Before the first layout getWidth returns 0, so left would
	 * come out as half the screen width.
	 */
	final void centerFrame()
	{
		viewWidth = floatView.getWidth();
		viewHeight = floatView.getHeight();

		left = (screenWidth - viewWidth) / 2;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = left;
		layoutParams.topMargin = top;

		floatView.setLayoutParams(layoutParams);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.ajust_layout);

		left = PreferenceHelper.getIntPref(this, "left");
		top = PreferenceHelper.getIntPref(this, "top");
		showCenter = PreferenceHelper.getBooleanPref(this, "isShowCenter");

		textSize = PreferenceHelper.getIntPref(this, "textSize");
		framePaddingH = PreferenceHelper.getIntPref(this, "framePaddingH");
		framePaddingV = PreferenceHelper.getIntPref(this, "framePaddingV");

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		floatView = (Button) findViewById(R.id.top_text_view);
		floatView.setOnTouchListener(new ViewDragListener(this, this, metrics));

		// shown once the window has focus and the view has been measured
		floatView.setVisibility(View.INVISIBLE);

		floatView.setBackgroundResource(PreferenceHelper.getCurrentBgId(this));

		applyFrameStyle();

		density = (int) getResources().getDisplayMetrics().density;

		hintText = (TextView) findViewById(R.id.hint_text_view);

		RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.title_bar);
		closeButton = (Button) closeLayout.findViewById(R.id.btn_close);

		closeButton.setOnClickListener(new CloseClickListener(this));

		topLeftButton = (Button) findViewById(R.id.btn_top_left);
		topLeftButton.setOnClickListener(new IncreaseSizeListener(this));

		topRightButton = (Button) findViewById(R.id.btn_top_right);
		topRightButton.setOnClickListener(new DecreaseSizeListener(this));

		bottomLeftButton = (Button) findViewById(R.id.btn_bottom_left);
		bottomLeftButton.setOnClickListener(new IncreaseBothListener(this));

		bottomRightButton = (Button) findViewById(R.id.btn_bottom_right);
		bottomRightButton.setOnClickListener(new DecreaseBothListener(this));

		centerCheckBox = (CheckBox) findViewById(R.id.toggleButton1);
		centerCheckBox.setOnClickListener(new ShowCenterToggleListener(this));
		// setChecked does not fire an OnClickListener, so restoring the saved state does not run
		// the toggle listener.
		centerCheckBox.setChecked(showCenter);

		applyFrameStyle();

		applyFrameStyle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;

		// When exitConfirm is set, Back is consumed and a dialog asks first, with
		// ConfirmCloseListener and CancelCloseListener handling the two answers. Otherwise the
		// default key handling runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if (exitConfirm)
			{
				AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
				exitBuilder.setIcon(android.R.drawable.ic_dialog_info);

				exitBuilder.setTitle(R.string.confirm);
				exitBuilder.setMessage(R.string.hint_confirm);

				exitBuilder.setPositiveButton(this.getString(R.string.msg_yes), new ConfirmCloseListener(this));
				exitBuilder.setNegativeButton(this.getString(R.string.msg_cancel), new CancelCloseListener(this));
				exitBuilder.create().show();
			}
			else
			{
				result = super.onKeyDown(keyCode, event);
			}
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onPause()
	{
		super.onPause();

		a.a(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		a.b(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Only the first focus change after onCreate finds the view INVISIBLE, so placement runs
		// once, after layout has given the button its real size.
		if (floatView.getVisibility() == View.INVISIBLE)
		{
			viewWidth = floatView.getWidth();
			viewHeight = floatView.getHeight();

			if (showCenter)
			{
				// A negative saved top falls back to a fifth of the screen height, e.g. a height
				// of 1280 gives 256.
				if (top < 0)
					top = screenHeight / 5;

				centerFrame();
			}
			else
			{
				// Without centering, the saved left and top are applied as they are.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				        ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = left;
				layoutParams.topMargin = top;

				floatView.setLayoutParams(layoutParams);
			}

			floatView.setVisibility(View.VISIBLE);
		}
	}
}
