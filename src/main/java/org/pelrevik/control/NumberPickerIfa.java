/*
 * Builds a picker whose field cannot be typed into, stepping by 10 between 0 and a maximum that
 * defaults to 100 and can be changed with setMaximumValue. Each step re-parses the displayed text
 * into the shared value field, then clamps the result with Math.min or Math.max. A single shared
 * Runnable drives long-press repetition on the Handler. A step that finds the value already at its
 * bound clears the auto flag and removes pending posts, and a touch-up or cancel also clears the
 * flag. setValue clamps to the current maximum and resets the changed flag that button steps set.
 */
package org.pelrevik.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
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

import org.pelrevik.eanmapp.R;

public class NumberPickerIfa extends LinearLayout {
	
	//Fields for the number picker
	public EditText valueText;
	ImageButton increment;
	ImageButton decrement;
	public Double value;
	private final long REPEAT_DELAY = 50; //Change value for quicker repetition
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;	
	private final int MINIMUM = 0;
	/**
	 * Unlike the other limits this is not final: setMaximumValue replaces it, and increment and
	 * setValue read it at call time.
	 */
	private int MAXIMUM = 100;
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;
	private Double incr_val=10.0;
	private Handler repeatUpdateHandler = new Handler();
	private boolean autoIncrement = false;
	private boolean autoDecrement = false;
	
	//to track the change 
	public boolean changed=false;
	
	 /**
	  * Using one shared instance lets removeCallbacks(runnable) in the step methods drop every
	  * pending repeat. After a step hits a bound, this run still posts once more, but the next run
	  * finds that flag cleared and, with no other auto flag set, stops.
	  */
	 Runnable runnable = new Runnable() {
		 
         @Override
         public void run() {
        	 
             if( autoIncrement ){
 				increment();
 				repeatUpdateHandler.postDelayed( runnable, REPEAT_DELAY );
 			}
 			else if( autoDecrement ){
 				decrement();
 				repeatUpdateHandler.postDelayed(runnable, REPEAT_DELAY );
 			}
         }
     };

	public NumberPickerIfa(Context context, AttributeSet attrs) {
		super( context, attrs );
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LayoutParams layoutParams =
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams layoutParamsControl =
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		initDecrementButton( context );
		initValueEditText( context );
		initIncrementButton( context );

		if( getOrientation() == NumberPickerIfa.VERTICAL ){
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
						 // Starts repeating at once until ACTION_UP, ACTION_CANCEL or the upper limit stops it.
						 repeatUpdateHandler.post(runnable);
	                    return true;
	                }
	            }
	        );

		increment.setOnTouchListener( new OnTouchListener(){
			public boolean onTouch( View v, MotionEvent event ) {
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
		// Three characters fit "100". No range filter is set here; the bounds are enforced in the
		// step methods and setValue.
		valueText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(3)});
		//To make EditText non-editable
		valueText.setFocusable(false);
		valueText.setFocusableInTouchMode(false);
		valueText.setClickable(false);
		// The field cannot take focus, so typing does not reach it; this listener and the focus
		// listener below only matter if focus is turned back on.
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
		
		//Clears the placeholder "0" on focus and restores it when left empty
		valueText.setOnFocusChangeListener(new OnFocusChangeListener() {
		   
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		            ((EditText) v).selectAll();
		            //getting the value from the value-text box.
		            if(valueText.getText().toString().equalsIgnoreCase("0"))
		            	valueText.setText(null);
		            
		        } else {
		            ((EditText) v).selectAll();
		            if(valueText.getText().toString().isEmpty())
		            	valueText.setText("0");
		        }
		    }
		});

		valueText.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		//Defining the one-decimal format for value text to be shown
		DecimalFormat df = new DecimalFormat("##.#");
		// 0.0 formats as "0", the same text the focus listener uses as its placeholder.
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
						 repeatUpdateHandler.post(runnable);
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
	 * With the default step of 10 and maximum of 100, "95" gives min(105, 100) = 100, shown as
	 * "100". At "100" the else branch ends any long-press repetition. Text that does not parse
	 * counts as 0, so the next step shows "10".
	 */
	public void increment() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		
		if(value < MAXIMUM){
			value = Math.min(value + incr_val, MAXIMUM);
			DecimalFormat df = new DecimalFormat("##.#");
			valueText.setText(df.format(value));
			changed = true;
		}else{
            autoIncrement = false;
            repeatUpdateHandler.removeCallbacks(runnable);
        }
	}

	/**
	 * Floors at 0: "5" becomes "0", and at 0 repetition is stopped the same way as at the top.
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
			DecimalFormat df = new DecimalFormat("##.#");
			valueText.setText(df.format(value));
			changed = true;
		}else{
			autoDecrement = false;
            repeatUpdateHandler.removeCallbacks(runnable);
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
	 * Clamps to the current maximum, so 150 with the default becomes 100. A negative argument
	 * changes nothing, and changed is reset to false.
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
	 * Affects only later checks, and a number already shown above the new maximum stays until a
	 * step or setValue runs. With a maximum of 50 and "80" shown, increment only stops repetition,
	 * while decrement still lowers it to "70".
	 */
	public void setMaximumValue(int val){
		MAXIMUM = val;
	}



}
