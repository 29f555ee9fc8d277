/*
 * Builds a compound control where a minus button, a number field and a plus button step a value
 * between 0 and 6. The constructor creates the children and orders them by orientation. Clicks
 * call increment or decrement, which parse the field's text, step and clamp it, and write it back.
 * A long press starts a chain of RepetetiveUpdater runs every 10 ms, and the touch listeners end
 * it by clearing the shared autoIncrement or autoDecrement flag.
 */
package org.pelrevik.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

import org.pelrevik.eanmapp.GlobalVariable;
import org.pelrevik.eanmapp.R;

public class NumberPickerDelivery extends LinearLayout {

	private final long REPEAT_DELAY = 10; // 10 ms

	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;

	private final int MAXIMUM = 6;
	private final int MINIMUM = 0;
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;

	ImageButton increment;
	ImageButton decrement;
	public EditText valueText;
	/**
	 * A cache only: increment, decrement and getValue parse valueText again before using it, so
	 * the displayed text is what counts.
	 */
	public Double value;
	/**
	 * Step shared by both buttons; with setIncrVal(0.5) the value moves 5.5 to 6 on the last press
	 * up.
	 */
	private Double incr_val = 1.0;

	/**
	 * Tied to the looper of the thread that builds the view; repeat runs are queued on it.
	 */
	private Handler repeatUpdateHandler = new Handler();

	/**
	 * Written by long-press and touch listeners and read by RepetetiveUpdater; if both are true,
	 * increment is chosen.
	 */
	private boolean autoIncrement = false;
	private boolean autoDecrement = false;
	public boolean changed = false;

	public NumberPickerDelivery(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams buttonLayoutParms = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams textBoxLayoutParms = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The three views are created first because the addView calls below need them.
		initDecrementButton(context);
		initValueEditText(context);
		initIncrementButton(context);
		// The orientation comes from the XML attributes read by super, so vertical gives plus over
		// the field over minus, and horizontal gives minus, field, plus from left to right.
		if (this.getOrientation() == LinearLayout.VERTICAL) {
			addView(increment, buttonLayoutParms);
			addView(valueText, textBoxLayoutParms);
			addView(decrement, buttonLayoutParms);
		} else {
			addView(decrement, buttonLayoutParms);
			addView(valueText, textBoxLayoutParms);
			addView(increment, buttonLayoutParms);
		}

	}

	private void initIncrementButton(Context context) {
		increment = new ImageButton(context);
		increment.setBackgroundResource(R.drawable.plus);
		increment.setMaxWidth(36);
		increment.setMaxHeight(36);

		increment.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				increment();

			}
		});
		increment.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				autoIncrement = true;
				// Returning true marks the long press consumed, so lifting the finger adds no
				// extra click step.
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return true;
			}
		});
		increment.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// releasing the button stops the repeated increments
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& autoIncrement) {
					autoIncrement = false;
				}
				// Not consuming the touch keeps the button's own click and long-click handling
				// working.
				return false;
			}
		});

	}

	private void initValueEditText(Context context) {

		value = 0.0;
		valueText = new EditText(context);

		valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
		valueText.setBackgroundResource(R.drawable.custom_edit_txt_background);
		valueText.setWidth(100);
		valueText.setTextColor(Color.BLUE);

		// The field is neither focusable nor clickable, so its text usually changes only through
		// the buttons or setValue.
		valueText.setFocusable(false);
		valueText.setFocusableInTouchMode(false);
		valueText.setClickable(false);
		valueText.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On a NumberFormatException, for example with an empty field, the previous number
				// is restored.
				double tempVal = value;
				try {
					value = Double.parseDouble(((EditText) v).getText()
							.toString());
				} catch (NumberFormatException nfe) {
					value = tempVal;
				}

				// Returning false leaves the key to the EditText's normal handling.
				return false;
			}
		});
		valueText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// A lone 0 is blanked when focus arrives, and an empty field is refilled with 0
				// when focus leaves, so parsing later finds a number.
				if (hasFocus) {

					((EditText) v).selectAll();
					if (valueText.getText().toString()
							.equalsIgnoreCase("0")) {
						valueText.setText(null);
					}
				} else {
					((EditText) v).selectAll();
					if (valueText.getText().toString()
							.isEmpty()) {
						valueText.setText("0");
					}

				}
			}

		});
		valueText.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		// ##.# shows whole numbers without a decimal point, so the starting 0.0 appears as 0.
		valueText.setText(new DecimalFormat("##.#").format(value));
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);

	}

	private void initDecrementButton(Context context) {
		decrement = new ImageButton(context);
		decrement.setBackgroundResource(R.drawable.minus);
		decrement.setMaxWidth(36);
		decrement.setMaxHeight(36);

		decrement.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				decrement();

			}
		});
		decrement.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				autoDecrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return true;
			}
		});
		decrement.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// releasing the button stops the repeated decrements
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& autoDecrement) {
					autoDecrement = false;
				}
				return false;
			}

		});
	}

	public void increment() {
		try {
			// Unparseable text counts as 0, so pressing plus on it shows 1.
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}

		// The bound is tested before adding, and the sum is capped, so the value stops at
		// exactly 6.
		if (value < MAXIMUM) {
			value = Math.min(value + incr_val, MAXIMUM);
			valueText.setText(new DecimalFormat("##.#").format(value));
			changed = true;
		}

	}

	public void decrement() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}

		// At 0.5 with a step of 1, max yields 0 rather than -0.5; at 0 the press does nothing.
		if (value > MINIMUM) {
			value = Math.max(value - incr_val, MINIMUM);
			valueText.setText(new DecimalFormat("##.#").format(value));
			changed = true;

		}
	}

	public double getValue() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		// Rounds to two decimals, e.g. 2.71828 gives 271.828, rounded to 272, returning 2.72.
		return (double) Math.round(value * 100) / 100;
	}

	public void setIncrVal(double incrv) {
		this.incr_val = incrv;
	}

	public void setValue(double val) {
		// A value such as 9 is stored as 6; negatives and NaN fail the >= 0 test and are ignored.
		if (val > MAXIMUM)
			val = MAXIMUM;
		if (!(val >= 0))
			return;
		// Marks the new value as not user-changed, so changed turns true again only after a button
		// step.
		changed = false;
		this.value = val;
		valueText.setText(new DecimalFormat("##.#").format(value));
	}

	class RepetetiveUpdater implements Runnable {
		/**
		 * One step per run, reposted after 10 ms while the flag is set; clearing the flag lets the
		 * next run fall through and stops the chain.
		 */
		public void run() {
			if (autoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(),
						REPEAT_DELAY);
			} else if (autoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(),
						REPEAT_DELAY);
			}
		}
	}

	private GlobalVariable getApplicationContext() {
		return null;
	}
}
