/*
 * A numeric stepper for values from 0 to 15 in steps of 0.1. It is made of a minus button, an
 * editable decimal text field and a plus button, laid out in a row or a column. The text field
 * holds the number: every step and every getValue call parses it, adjusts it, clamps it to the
 * range and writes it back with at most one decimal. Typed characters pass through a
 * five-character limit and InputFilterMinMax, which uses the same bounds as the buttons. A long
 * press sets an auto-repeat flag that RepetetiveUpdater checks every 50 ms until the finger lifts.
 * Focus changes clear the field for typing and restore 0.4 if it is left empty.
 */
package org.pelrevik.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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

import org.pelrevik.eanmapp.R;

public class NumberPickerWeightCTracking extends LinearLayout {
	// Technical variable
	private final long REPEAT_DELAY = 50;
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;
	/**
	 * Inclusive bounds shared by the buttons, setValue and the typed-input range filter.
	 */
	private final int MINIMUM = 0;
	private final int MAXIMUM = 15;
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;
	/**
	 * Default step, replaced through setIncrVal.
	 */
	private Double incr_val = 0.1;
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
	 * first.
	 */
	public Double value;
	/**
	 * Set by a successful button step and cleared by setValue, so callers can tell a user edit
	 * from a programmatic one.
	 */
	public boolean changed;

	public NumberPickerWeightCTracking(Context context, AttributeSet attrs) {
		super(context, attrs);
		changed = false;
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		final LinearLayout.LayoutParams lpLinearLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		// All three child views must exist before addView. Orientation comes from the XML
		// attributes read by the superclass constructor, so a vertical layout puts plus on top.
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
				// Returning true consumes the long press, so no extra click fires on release, and
				// the updater starts stepping at once.
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return true;
			}
		});
		increment.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
					autoIncrement = false;
				}
				// Returning false lets the button still detect clicks and long presses from the
				// same events.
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
		// Both filters check every edit: the text stays at five characters or fewer, and the
		// resulting text must parse to a number from 0 to 15.
		valueText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(5),
				new InputFilterMinMax(MINIMUM, MAXIMUM)
		});
		valueText.setText("29");
		valueText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Parses the text again on each key event and keeps the old value when the text is
				// not a number, such as an empty field.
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
					// Gaining focus empties the text and sets value to 0, so the user types a
					// fresh number.
					if (valueText.getText().toString().length() > 0) {
						valueText.setText(null);

						value = 0.0;
					}
				} else {
					((EditText) v).selectAll();
					// Leaving the field empty puts 0.4 back in both the text and value.
					if (valueText.getText().toString().isEmpty()) {
						valueText.setText("0.4");
						value = 0.4;
					}
				}
			}
		});

		valueText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Formats the initial 0.0 and replaces whatever text was set above.
		valueText.setText(new DecimalFormat("##.#").format(value));
		// The decimal flag lets the keyboard offer '.', so values such as 0.4 can be typed.
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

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
			value = Double.parseDouble(valueText.getText().toString());
		}
		catch(Exception e){
			value = 0.0;
			e.printStackTrace();
		}
		if (value < MAXIMUM) {
			// ROOT symbols give a '.' separator that the next parse can read back. The result is
			// clamped: 14.95 plus 0.1 gives min(15.05, 15) = 15.
			value = Math.min(value + incr_val, MAXIMUM);
			valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.ROOT)).format(value));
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
			// The result is clamped at 0: 0.05 minus 0.1 gives max(-0.05, 0) = 0. At 0 or below
			// nothing changes.
			value = Math.max(value - incr_val, MINIMUM);
			valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.ROOT)).format(value));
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
		// Rounds to two decimals: 1.234 becomes 123.4, which rounds to 123, and 1.23 is returned.
		return Math.round(value * 100.0) / 100.0;
	}

	public void setIncrVal(double incrVal) {
		this.incr_val = incrVal;
	}

	public void setValue(double val) {
		// Values above 15 are clamped to 15, and negative values are ignored. Otherwise changed is
		// reset to false and the value is shown with one decimal.
		if (val > MAXIMUM) {
			val = MAXIMUM;
		}
		if (val >= 0) {
			changed = false;
			value = val;
			valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.ROOT)).format(value));
		}
	}

	/**
	 * Steps once per run and posts a new copy after REPEAT_DELAY while its flag stays set; the
	 * loop ends on the first run after the flag is cleared.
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

	/**
	 * Returning null accepts the edit as typed, and returning an empty string drops the inserted
	 * characters.
	 */
	public class InputFilterMinMax implements InputFilter {

	    private int min;
	    int max;

	    public InputFilterMinMax(int min, int max) {
	        this.min = min;
	        this.max = max;
	    }

	    @Override
	    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
	        try {
	            // Tests the text that would result from the edit: "1" plus "2" tests 12, while
	            // "2" plus "0" tests 20 and is refused.
	            double input = Double.parseDouble(dest.subSequence(0, dstart).toString()
	                    + source.subSequence(start, end).toString()
	                    + dest.subSequence(dend, dest.length()).toString());
	            if (isInRange(min, max, input))
	                return null;
	        } catch (NumberFormatException nfe) { }
	        return "";
	    }

	    /**
	     * Accepts the bounds in either order: (0, 15) and (15, 0) both accept 0 through 15
	     * inclusive.
	     */
	    private boolean isInRange(int a, int b, double c) {
	        return b > a ? c >= a && c <= b : c >= b && c <= a;
	    }
	}
}
