/*
 * Builds a numeric picker as a LinearLayout holding a minus button, an EditText and a plus button.
 * The EditText text is what counts: increment, decrement and getValue each re-parse it into the
 * shared value field before acting. Button steps move the number by incr_val, going up only while
 * it is below 99 and down only while it is above 10, while typing is limited to two digits in
 * 1..99. A long press sets an auto flag and starts a Handler loop that repeats the step every 50
 * ms until a touch-up or cancel clears the flag. setValue writes a number from code and resets
 * changed, which button steps set.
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

public class NumberPickerHage extends LinearLayout {
	
	//Fields for the number picker
	public EditText valueText;
	ImageButton increment;
	ImageButton decrement;
	public Double value;
	private final long REPEAT_DELAY = 50; //Change value for quicker repetition
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;	
	private final int MINIMUM = 10;
	private final int MAXIMUM = 99;
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;
	private Double incr_val=1.0;
	private Handler repeatUpdateHandler = new Handler();
	private boolean autoIncrement = false;
	private boolean autoDecrement = false;
	
	//to track the change 
	public boolean changed=false;
	
	/**
	 * Each run does one step for whichever auto flag is set, with increment winning if both are,
	 * then posts a fresh instance after REPEAT_DELAY. Once both flags are false a run posts
	 * nothing and the loop ends. Reaching 99 or 10 does not end the loop; the step simply changes
	 * nothing until release.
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

	public NumberPickerHage(Context context, AttributeSet attrs) {
		super( context, attrs );
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LayoutParams layoutParams =
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams layoutParamsControl =
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The three init calls fill the increment, valueText and decrement fields, so they must
		// run before the addView calls below that read them.
		initDecrementButton( context );
		initValueEditText( context );
		initIncrementButton( context );

		// getOrientation reflects the orientation attribute handed to super, so a vertical layout
		// puts plus on top and a horizontal one puts minus on the left.
		if( getOrientation() == NumberPickerHage.VERTICAL ){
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

		// Returning true consumes the long press, so no extra click step follows when the finger
		// lifts.
		increment.setOnLongClickListener(
				new OnLongClickListener(){
					public boolean onLongClick( View arg0 ) {
						autoIncrement = true;
						// The first step runs at once, then one every 50 ms until ACTION_UP or
						// ACTION_CANCEL clears the flag.
						repeatUpdateHandler.post( new RepetetiveUpdater() );
						return true;
					}
				}
				);

		increment.setOnTouchListener( new OnTouchListener(){
			public boolean onTouch( View v, MotionEvent event ) {
				// Only ACTION_UP or ACTION_CANCEL stops repeating.
				if( ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) && autoIncrement ){

					autoIncrement = false;
				}
				// Returning false lets the button go on to its own click and long-click handling.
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
		// Filters run in array order, so the two-character length cap applies first and then the
		// 1..99 range check on the resulting integer.
		valueText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(2), new InputFilterMinMax(1, 99)});

		// Keeps value in step with typing. If the text does not parse, for example when it is
		// empty, value keeps its previous number. Returning false leaves the key to the EditText.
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
		//Clears the placeholder "9" on focus and restores it when left empty
		valueText.setOnFocusChangeListener(new OnFocusChangeListener() {

		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		            ((EditText) v).selectAll();
		            //getting the value from the value-text box.
		            if(valueText.getText().toString().equalsIgnoreCase("9"))
		            	valueText.setText(null);
		            
		        } else {
		            ((EditText) v).selectAll();
		            // Putting "9" back means the parsers below read 9 rather than failing on empty
		            // text.
		            if(valueText.getText().toString().isEmpty())
		            	valueText.setText("9");
		        }
		    }
		});

		valueText.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		//Defining the one-decimal format for value text to be shown
		DecimalFormat df = new DecimalFormat("##.#");
		// The "##.#" pattern drops a zero fraction, so 0.0 formats as "0" and 12.5 as "12.5".
		valueText.setText(df.format(value));
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);		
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
	 * Re-reads the text first so that typed edits count, and unparsable text becomes 0.0. With the
	 * default step of 1, "98" becomes "99", while "99" is left unchanged.
	 */
	public void increment() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		if(value < MAXIMUM){
			value = value + incr_val;
			DecimalFormat df = new DecimalFormat("##.#");
			valueText.setText(df.format(value));
			changed = true;
		}
	}

	/**
	 * Mirror of increment with a floor check: "11" becomes "10", and at 10 or below nothing
	 * changes.
	 */
	public void decrement() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		if(value > MINIMUM){
			value = value - incr_val;
			DecimalFormat df = new DecimalFormat("##.#");
			valueText.setText(df.format(value));
			changed = true;
		}
	}

	/**
	 * Returns the on-screen number rounded to two decimals by scaling by 100. For example 12.345
	 * becomes 1234.5, rounds to 1235 and returns 12.35. Unparsable text yields 0.0 and also resets
	 * the value field.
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

	/**
	 * Changes the amount added or subtracted per step; the 10 and 99 checks are unaffected.
	 */
	public void setIncrVal(double incr_val){
		this.incr_val = incr_val;
	}
	
	/**
	 * Anything above 99 becomes 99, and a negative argument changes nothing at all. Values below
	 * 10 are not raised to the button floor. Resetting changed to false means changed reports only
	 * button steps made since the last setValue.
	 */
	public void setValue( double value ) {
		//set the value...
		if(value > MAXIMUM)
			value = MAXIMUM;
		
		if(value >= 0){
			this.changed = false;
			this.value = value;
			DecimalFormat df = new DecimalFormat("##.#");
			valueText.setText(df.format(value));	
		}
		
	}



	/**
	 * Accepts an edit only if the text as it would be after the edit parses as an int
	 * within the bounds. The bounds may be given in either order.
	 */
	public class InputFilterMinMax implements InputFilter {
		private int min;
		int max;

		public InputFilterMinMax(int min, int max) {
			this.min = min;
			this.max = max;
		}

		/**
		 * Builds the candidate text and parses it. For example, with "9" present, typing "5" at
		 * the end gives "95", which is accepted, while "0" alone is outside 1..99 and is rejected.
		 * Empty candidate text throws and returns "", which still lets a deletion through because
		 * a deletion inserts nothing anyway.
		 */
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			try {
				//Current content with the edited range replaced by the inserted text
				String newVal = dest.toString().substring(0, dstart) + source.subSequence(start, end).toString() + dest.toString().substring(dend);
				int input = Integer.parseInt(newVal);
				if (isInRange(min, max, input)) {
					
					// null keeps the inserted text unchanged.
					return null;
				}
			} catch (NumberFormatException nfe) { }

			return "";
		}

		/**
		 * Inclusive at both ends whichever bound is larger. Equal bounds fall to the second branch
		 * and accept only that value.
		 */
		private boolean isInRange(int bound1, int bound2, int input) {
			return bound2 > bound1 ? input >= bound1 && input <= bound2 : input >= bound2 && input <= bound1;
		}
	}

}
