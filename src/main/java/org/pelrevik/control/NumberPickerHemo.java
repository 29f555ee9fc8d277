/*
 * Builds the same minus, field and plus picker for one-decimal numbers from 0 to 18 in steps of
 * 0.1. Each step and getValue re-parse the displayed text into the shared value field. Formatting
 * uses Locale.US so that the written text carries a '.' separator, which Double.parseDouble can
 * read back. Typing is limited to four characters whose candidate text must parse as a double
 * within 0..18. Long presses drive a Handler repeat loop that a touch-up or cancel stops, and
 * setValue resets the changed flag that button steps set.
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

public class NumberPickerHemo extends LinearLayout {
	
	//Fields for the number picker
	public EditText valueText;
	ImageButton increment;
	ImageButton decrement;
	private final long REPEAT_DELAY = 50; //Change value for quicker repetition
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;	
	private final float MINIMUM = 0f;
	private final int MAXIMUM = 18;
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;
	/**
	 * Default step size, which setIncrVal replaces.
	 */
	private Double incr_val=0.1;
	private Handler repeatUpdateHandler = new Handler();
	private boolean autoIncrement = false;
	private boolean autoDecrement = false;
	
	/**
	 * Set here and again to 0.0 in initValueEditText during construction.
	 */
	public Double value = 0.0; 
	
	//to track the change 
	public boolean changed=false;
	
	/**
	 * Does one step for the active flag, then posts a new instance after 50 ms. The loop ends on
	 * the first run that finds both flags false.
	 */
	class RepetetiveUpdater implements Runnable {
		public void run() {
			if( autoIncrement ){
				increment();
				repeatUpdateHandler.postDelayed( new RepetetiveUpdater(), REPEAT_DELAY );
			}
			else if( autoDecrement ){
				decrement();
				repeatUpdateHandler.postDelayed( new RepetetiveUpdater(), REPEAT_DELAY );
			}
		}
	}

	public NumberPickerHemo(Context context, AttributeSet attrs) {
		super( context, attrs );
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LayoutParams layoutParams =
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams layoutParamsControl =
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		initDecrementButton( context );
		initValueEditText( context );
		initIncrementButton( context );
		

		// A vertical layout puts plus on top; a horizontal one puts minus on the left and plus on
		// the right.
		if( getOrientation() == NumberPickerHemo.VERTICAL ){
			addView( increment, layoutParams );
			addView( valueText, layoutParamsControl );
			addView( decrement, layoutParams );
		}
		else{
			addView( decrement, layoutParams );
			addView( valueText, layoutParamsControl );
			addView( increment, layoutParams );
		}
	}

	private void initIncrementButton( Context context ) {
		increment = new ImageButton( context );
		increment.setBackgroundResource(R.drawable.plus);
		increment.setMaxWidth(36);
		increment.setMaxHeight(36);
		

		increment.setOnClickListener( new OnClickListener() {
			public void onClick( View v ) {
				increment();
			}
		});

		increment.setOnLongClickListener(
				new OnLongClickListener(){
					public boolean onLongClick( View arg0 ) {
						autoIncrement = true;
						// Repeating starts immediately and continues until ACTION_UP or
						// ACTION_CANCEL on this button.
						repeatUpdateHandler.post( new RepetetiveUpdater() );
						return true;
					}
				}
				);

		increment.setOnTouchListener( new OnTouchListener(){
			public boolean onTouch( View v, MotionEvent event ) {
				// Returning false lets the press continue to the button's click and long-click
				// handling.
				if( ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) && autoIncrement ){

					autoIncrement = false;
				}
				return false;
			}
		});
	}

	private void initValueEditText( Context context ) {
		value = 0.0;

		valueText = new EditText( context );
		valueText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE );
		valueText.setBackgroundResource(R.drawable.custom_edit_txt_background); 
		valueText.setWidth(100);
		valueText.setTextColor(Color.BLUE);
		// Four characters fit texts such as "17.5". The range filter then checks the whole
		// candidate text as a double.
		valueText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(4), new InputFilterMinMax(0, 18)});

		// Tracks typed text in value, keeping the old number while the text does not parse.
		// Returning false leaves the key to the EditText.
		valueText.setOnKeyListener( new OnKeyListener() {
			public boolean onKey( View v, int keyCode, KeyEvent event ) {
				double previousValue = value;
				try{
					value = Double.parseDouble(((EditText) v).getText().toString());
				}
				catch( NumberFormatException nfe ){
					value = previousValue;
				}
				return false;
			}
		});
		
		valueText.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		//Defining the one-decimal format for value text to be shown
		DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
		// 0.0 formats as "0", and the US symbols fix '.' as the separator whatever the device
		// locale.
		valueText.setText(df.format(value));
		// The decimal flag lets the keyboard offer a '.' key.
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);		
	}

	private void initDecrementButton( Context context ) {
		decrement = new ImageButton( context );
		decrement.setBackgroundResource(R.drawable.minus);
		decrement.setMaxWidth(36);
		decrement.setMaxHeight(36);
		

		decrement.setOnClickListener( new OnClickListener() {
			public void onClick( View v ) {				
				decrement();
			}
		});

		decrement.setOnLongClickListener(
				new OnLongClickListener(){
					public boolean onLongClick( View arg0 ) {
						autoDecrement = true;
						repeatUpdateHandler.post( new RepetetiveUpdater() );
						return true;
					}
				}
				);

		decrement.setOnTouchListener( new OnTouchListener(){
			public boolean onTouch( View v, MotionEvent event ) {
				if( ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) && autoDecrement ){
					autoDecrement = false;
				}
				return false;
			}
		});
	}

	/**
	 * Re-reads the one-decimal text before each step, so floating error from adding 0.1 never
	 * builds up between steps. For example "17.9" plus 0.1 formats as "18" even if the sum is not
	 * exactly 18.
	 */
	public void increment() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		// Uses < MAXIMUM, so exactly 18 takes no further step.
		if(value < MAXIMUM){
			value = value + incr_val;
			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			valueText.setText(df.format(value));
			changed = true;
		}
	}

	/**
	 * Math.max clamps at 0, so "0.05" minus 0.1 gives 0, shown as "0" rather than a negative. At 0
	 * nothing changes.
	 */
	public void decrement() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		if(value > MINIMUM){
			value = Math.max(value - incr_val, MINIMUM);
			
			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			valueText.setText(df.format(value));
			changed = true;
		}
	}

	/**
	 * Returns the on-screen number rounded to two decimals by scaling by 100. It falls back to
	 * 0.0, and resets the value field, when the text does not parse.
	 */
	public double getValue() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		return Math.round(value.doubleValue() * 100)/100.0;
	}

	public void setIncrVal(double incr_val){
		this.incr_val = incr_val;
	}
	
	/**
	 * Clamps above 18 to 18 and ignores negatives. The field keeps full precision while the text
	 * shows one decimal: 2.46 is stored as 2.46 but displayed as "2.5", and the next getValue or
	 * step re-reads "2.5".
	 */
	public void setValue( double value ) {
		//set the value...
		if(value > MAXIMUM)
			value = MAXIMUM;
		
		if(value >= 0){
			this.changed = false;
			this.value = value;
			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			valueText.setText(df.format(value));	
		}
		
	}



	/**
	 * Accepts an edit only if the text as it would be after the edit parses as a double
	 * within the bounds. A partial "12." parses as 12.0 and is accepted.
	 */
	public class InputFilterMinMax implements InputFilter {
		private int min;
		int max;

		public InputFilterMinMax(int min, int max) {
			this.min = min;
			this.max = max;
		}

		/**
		 * For example, with "12" present, appending "5" gives "125", which is over 18 and
		 * rejected. A lone "." or empty text throws and returns "", which blocks only insertions.
		 */
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			try {
				//Current content with the edited range replaced by the inserted text
				String newVal = dest.toString().substring(0, dstart) + source.subSequence(start, end).toString() + dest.toString().substring(dend);
				double input = Double.parseDouble(newVal);
				if (isInRange(min, max, input)) {
					
					return null;
				}
			} catch (NumberFormatException nfe) { }

			return "";
		}

		/**
		 * Compares the double against the int bounds inclusively, so 18.0 passes and 18.1 does
		 * not.
		 */
		private boolean isInRange(int bound1, int bound2, double input) {
			return bound2 > bound1 ? input >= bound1 && input <= bound2 : input >= bound2 && input <= bound1;
		}
	}

}
