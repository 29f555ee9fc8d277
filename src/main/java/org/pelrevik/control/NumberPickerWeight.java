/*
 * A numeric stepper for weights in steps of 0.1. It is made of a minus button, an editable decimal
 * text field and a plus button, laid out in a row or a column. The text field holds the number:
 * every step and every getValue call parses it, adjusts it and writes it back with at most one
 * decimal. Typed characters pass through a five-character limit and InputFilterMinMax, which
 * refuses inserted text when the resulting number is not between 0 and 200. A long press sets an
 * auto-repeat flag that RepetetiveUpdater checks every 50 ms until the touch listener sees the
 * finger lift. Focus changes clear the field for typing and restore 29 if it is left empty.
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

public class NumberPickerWeight extends LinearLayout {
	// Technical variable
	private final long REPEAT_DELAY = 50;
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;
	/**
	 * Decrement stops at 30, increment steps only while the value is below 200, and setValue
	 * clamps to 200.
	 */
	private final int MINIMUM = 30;
	private final int MAXIMUM = 200;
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

	public NumberPickerWeight(Context context, AttributeSet attrs) {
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
		// The length limit of five fits values such as 199.5. The range filter then checks what
		// the whole text would become after the edit.
		valueText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(5),
				new InputFilterMinMax(0, 200)
		});
		// The formatted value written at the end of this method replaces this text.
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
					// Leaving the field empty puts 29 back in both the text and value.
					if (valueText.getText().toString().isEmpty()) {
						valueText.setText("29");
						value = 29.0;
					}
				}
			}
		});

		valueText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// US symbols give a '.' separator that Double.parseDouble reads back; the initial 0.0 is
		// shown as 0.
		valueText.setText(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US)).format(value));
		// The decimal flag lets the keyboard offer '.', so values such as 72.5 can be typed.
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
			// Steps only while the parsed value is below 200; for example, 72.4 plus 0.1 shows as
			// 72.5.
			value = value + incr_val;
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
			// The result is clamped at 30: 30.05 minus 0.1 gives max(29.95, 30) = 30. A value
			// already at or below 30 is left unchanged.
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
		// Rounds to two decimals: 72.456 becomes 7245.6, which rounds to 7246, and 72.46 is
		// returned.
		return Math.round(value * 100.0) / 100.0;
	}

	public void setIncrVal(double incrVal) {
		this.incr_val = incrVal;
	}

	public void setValue(double val) {
		// Values above 200 are clamped to 200, and negative values are ignored. Any value from 0
		// to 200 is shown as given, and changed is reset to false.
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
	            // Tests the text as it would read after the edit: "19" plus "5" at the end
	            // tests 195. Text that does not parse, such as a lone ".",
	            // is refused.
	            double input = Double.parseDouble(dest.subSequence(0, dstart).toString()
	                    + source.subSequence(start, end).toString()
	                    + dest.subSequence(dend, dest.length()).toString());
	            if (isInRange(min, max, input))
	                return null;
	        } catch (NumberFormatException nfe) { }
	        return "";
	    }

	    /**
	     * Accepts the bounds in either order: (0, 200) and (200, 0) both accept 0 through 200
	     * inclusive.
	     */
	    private boolean isInRange(int a, int b, double c) {
	        return b > a ? c >= a && c <= b : c >= b && c <= a;
	    }
	}
}
