/*
 * Builds a compound control where a minus button, a number field and a plus button adjust a value:
 * the buttons step it while it is above 30 or below 500, and typed input is limited to three
 * characters forming a number from 1 to 500. Clicks call increment or decrement, which parse the
 * field's text, step the number and show it through showValue. A long press starts a chain of
 * RepetetiveUpdater runs every 50 ms that stops once release clears the shared autoIncrement or
 * autoDecrement flag. showValue takes the input filters off for each write from code and puts them
 * back afterwards.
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

import org.pelrevik.eanmapp.R;

public class NumberPickerFastingSugar extends LinearLayout {

	private final long REPEAT_DELAY = 50;

	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;

	private final int MINIMUM = 30;
	private final int MAXIMUM = 500;
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;

	ImageButton increment;
	ImageButton decrement;
	public EditText valueText;
	public Double value;
	/**
	 * Step for both buttons and the repeat chain; setIncrVal replaces it.
	 */
	private Double incr_val = 1.0;

	/**
	 * Bound to the constructing thread's looper, where the repeat runs execute.
	 */
	private Handler repeatUpdateHandler = new Handler();

	/**
	 * Set on a long press and cleared on touch-up or cancel; RepetetiveUpdater reads them,
	 * preferring increment if both are set.
	 */
	private boolean autoIncrement = false;
	private boolean autoDecrement = false;
	public boolean changed = false;

	public NumberPickerFastingSugar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams buttonLayoutParms = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams textBoxLayoutParms = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		initDecrementButton(context);
		initValueEditText(context);
		initIncrementButton(context);
		// The XML orientation, already applied by super, decides whether plus sits above the field
		// or to its right.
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
				// Returning true below consumes the long press, so release adds no extra click
				// step.
				autoIncrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return true;
			}
		});
		increment.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& autoIncrement) {
					autoIncrement = false;
				}
				// Returning false keeps the button's click and long-click detection active.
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
		// LengthFilter caps the text at three characters, enough for 500; InputFilterMinMax then
		// drops any edit whose resulting number is outside 1 to 500 or doesn't parse.
		valueText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3),
				new InputFilterMinMax(1, 500)});
		valueText.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the text won't parse, the previous number is kept.
				double tempVal = value;
				try {
					value = Double.parseDouble(((EditText) v).getText()
							.toString());
				} catch (NumberFormatException nfe) {
					value = tempVal;
				}

				// Returning false lets the EditText still handle the key.
				return false;
			}
		});
		valueText.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		// Goes through showValue because the starting 0 would fail the 1 to 500 filter and be
		// dropped.
		showValue();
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
			// Text that won't parse counts as 0, so plus on an empty field shows 1.
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}

		// With a step of 1, 499 becomes 500 and a press at 500 changes nothing.
		if (value < MAXIMUM) {
			value = value + incr_val;
			showValue();
			changed = true;
		}

	}
	 public class InputFilterMinMax implements InputFilter {
		
		   /**
		    * Range bounds checked by isInRange.
		    */
		   private int min;
		   int max;
		 
		   public InputFilterMinMax(int min, int max) {
		       this.min = min;
		              this.max =max;
		   }
		 
		   // rejects the typed text when the resulting number falls outside the range
		   @Override
		   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		       try {
		           // The typed text is tested at the cursor position, replacing any selection.
		           // With "4" shown, typing "5" after it tests 45 and is kept; with "50" shown,
		           // typing "1" after it tests 501 and is dropped.
		           String result = dest.subSequence(0, dstart).toString()
		                   + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
		           int input = Integer.parseInt(result);
		           // Returning null keeps the typed text as entered.
		           if (isInRange(min,max, input))
		           { return null;}
		       } catch (NumberFormatException nfe) { }
		       // Returning an empty string drops the typed text; on a deletion the source is
		       // already empty, so deleting still happens even when the rest fails to parse.
		       return "";
		   }
		 
		   // accepts the bounds in either order
		   private boolean isInRange(int a, int b, int c) {
		       return b > a ? c >= a && c <= b : c >= b && c <= a;
		   }
		 

}
	
	public void decrement() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}

		// With a step of 1, 31 becomes 30 and a press at 30 does nothing; an empty field reads as
		// 0 and is left alone.
		if (value > MINIMUM) {
			value = value - incr_val;
			showValue();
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
		// Rounds to two decimals: 123.456 gives 12345.6, rounded to 12346, returning 123.46.
		return (double) Math.round(value * 100) / 100;
	}

	public void setIncrVal(double incrv) {
		this.incr_val = incrv;
	}

	public void setValue(double val) {
		// Values above 500 become 500; negatives and NaN fail the >= 0 test and return without
		// touching the text or changed.
		if (val > MAXIMUM)
			val = MAXIMUM;
		if (!(val >= 0))
			return;
		// A value set from code counts as unchanged until the next button step.
		changed = false;
		this.value = val;
		showValue();
	}

	private void showValue() {
		// setText also runs the input filters, so they are removed for this write and restored
		// after it; otherwise 0 would be blanked and a value shown as 30.5, four characters long,
		// would be cut.
		InputFilter[] filters = valueText.getFilters();
		valueText.setFilters(new InputFilter[0]);
		valueText.setText(new DecimalFormat("##.#").format(value));
		valueText.setFilters(filters);
	}

	class RepetetiveUpdater implements Runnable {
		public void run() {
			// One step per run, reposted after 50 ms while the flag holds; when release clears the
			// flag the next run does nothing and the chain ends.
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
}
