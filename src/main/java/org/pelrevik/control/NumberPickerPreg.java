/*
 * A numeric stepper made of a minus button, a text field and a plus button, laid out in a row or a
 * column, that holds a value from 0 to 9 and steps by 1 by default. Each step reads the number
 * back out of the text field, adjusts and clamps it, and writes it back with at most one decimal,
 * so the text is the real store of the value. A long press sets an auto-repeat flag and starts a
 * handler loop that keeps stepping until the touch listener sees the finger lift. Button steps set
 * changed to true, while setValue writes a value and resets changed to false.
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
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.pelrevik.eanmapp.GlobalVariable;
import org.pelrevik.eanmapp.R;

public class NumberPickerPreg extends LinearLayout {
	// Technical variable
	private final long REPEAT_DELAY = 10;
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;
	/**
	 * Inclusive bounds used by increment, decrement and setValue; they are ints but are compared
	 * with and clamped against the Double value.
	 */
	private final int MAXIMUM = 9;
	private final int MINIMUM = 0;
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;
	/**
	 * Step size shared by both buttons; setIncrVal replaces it.
	 */
	private Double incr_val = 1.0;
	private Handler repeatUpdateHandler = new Handler();

	// Attribute variable
	private boolean autoIncrement = false;
	private boolean autoDecrement = false;

	// Display variable
	ImageButton increment;
	ImageButton decrement;
	public EditText valueText;
	/**
	 * Last number parsed or set; increment, decrement and getValue each refresh it from the text
	 * before using it.
	 */
	public Double value;
	/**
	 * Lets callers tell a button edit from a programmatic one, since setValue clears it and each
	 * successful step sets it.
	 */
	public boolean changed;

	public NumberPickerPreg(Context context, AttributeSet attrs) {
		super(context, attrs);
		changed = false;
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		final LinearLayout.LayoutParams lpLinearLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		// All three child views must exist before addView. Orientation comes from the XML
		// attributes read by the superclass constructor, so a vertical layout puts plus above the
		// field and minus below it.
		initDecrementButton(context);
		initValueEditText(context);
		initIncrementButton(context);
		if (this.getOrientation() == HORIZONTAL) {
			addView(decrement, lpView);
			addView(valueText, lpLinearLayout);
			addView(increment, lpView);
		} else {
			addView(increment, lpView);
			addView(valueText, lpLinearLayout);
			addView(decrement, lpView);
		}
	}

	private void initIncrementButton(Context context) {
		// Increment Button
		increment = new ImageButton(context);
		increment.setBackgroundResource(R.drawable.plus);
		increment.setMaxWidth(36);
		increment.setMaxHeight(36);
		increment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				increment();
			}
		});
		increment.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View arg0) {
				autoIncrement = true;
				// Returning true consumes the long press, so no ordinary click fires on release;
				// the posted updater steps at once and then keeps repeating.
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return true;
			}
		});
		increment.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
					autoIncrement = false;
				}
				// Returning false lets the button's own click and long-click detection still
				// receive the event.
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

		// The field cannot take focus from touch or keys, so it cannot be typed into; the value
		// changes only through the buttons or setValue.
		valueText.setFocusable(false);
		valueText.setFocusableInTouchMode(false);
		valueText.setClickable(false);

		valueText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Parses the text again on each key event and keeps the old value when the text is
				// not a number, for example when the field is empty.
				double previousValue = value;
				try {
					value = Double.parseDouble(((EditText) v).getText().toString());
				} catch (NumberFormatException nfe) {
					value = previousValue;
				}
				return false;
			}
		});
		valueText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					((EditText) v).selectAll();
					if (valueText.getText().toString().equalsIgnoreCase("0")) {
						valueText.setText(null);
					}
				} else {
					((EditText) v).selectAll();
					if (valueText.getText().toString().isEmpty()) {
						valueText.setText("0");
					}
				}
			}
		});

		valueText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// US symbols force '.' as the decimal separator, so Double.parseDouble can read the text
		// back; 0.0 shows as 0, and 2.25 shows as 2.2 because one fraction digit is kept with
		// half-even rounding.
		valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US)).format(value));
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);

	}

	private void initDecrementButton(Context context) {
		decrement = new ImageButton(context);
		decrement.setBackgroundResource(R.drawable.minus);

		decrement.setMaxWidth(36);
		decrement.setMaxHeight(36);
	
		decrement.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				decrement();
			}
		});
		decrement.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View arg0) {
				autoDecrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return true;
			}
		});
		decrement.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && autoDecrement) {
					autoDecrement = false;
				}
				return false;
			}
		});
	}

	public void increment() {
		try{
			// Text that does not parse is treated as 0 before the step.
			value = Double.parseDouble(valueText.getText().toString());
		}
		catch(Exception e){
			value = 0.0;
			e.printStackTrace();
		}
		if (value < MAXIMUM) {
			// The result is clamped to the bound: 8.5 plus a step of 1 gives min(9.5, 9) = 9. At 9
			// or above nothing changes and changed is left as it was.
			value = Math.min(value + incr_val, MAXIMUM);
			valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US)).format(value));
			changed = true;
		}
	}

	public void decrement() {
		try{
			value = Double.parseDouble(valueText.getText().toString());
		}
		catch(Exception e){
			value = 0.0;
			e.printStackTrace();
		}
		if (value > MINIMUM) {
			// 0.5 minus a step of 1 gives max(-0.5, 0) = 0.
			value = Math.max(value - incr_val, MINIMUM);
			valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US)).format(value));
			changed = true;
		}
	}

	public double getValue() {
		try{
			value = Double.parseDouble(valueText.getText().toString());
		}
		catch(Exception e){
			value = 0.0;
			e.printStackTrace();
		}
		// Rounds to two decimals: 3.456 becomes 345.6, which rounds to 346, and 3.46 is returned.
		return Math.round(value * 100.0) / 100.0;
	}

	public void setIncrVal(double incrVal) {
		this.incr_val = incrVal;
	}

	public void setValue(double val) {
		// Values above 9 are clamped to 9. A negative value is ignored entirely and leaves the
		// text, the value and the changed flag untouched.
		if (val > MAXIMUM) {
			val = MAXIMUM;
		}
		if (val >= 0) {
			changed = false;
			value = val;
			valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US)).format(value));
		}
	}

	/**
	 * Each run steps once, then posts a fresh copy of itself after REPEAT_DELAY while its flag is
	 * still set. Once the touch listener clears the flag, the next run does nothing and the loop
	 * stops. If both flags are set, increment takes precedence.
	 */
	class RepetetiveUpdater implements Runnable {
		public void run() {
			if (autoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(), REPEAT_DELAY);
			} else if (autoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(), REPEAT_DELAY);
			}
		}
	}

	private GlobalVariable getApplicationContext() {
		return null;
	}
}
