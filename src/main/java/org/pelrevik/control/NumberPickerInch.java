/*
 * Builds a stepper from a minus button, a centred text field and a plus button. They sit in a row,
 * or in a column with plus on top when the layout is vertical. The text in the field is the
 * working value: increment, decrement and getValue each parse it afresh. The two steppers move it
 * by incr_val within 0 to 11 and write it back through a one-decimal format. A tap moves one step,
 * while a long press sets a flag and starts RepetetiveUpdater on the handler, which keeps stepping
 * until a touch up or cancel clears the flag. setValue sets the value from code and resets
 * changed, which the buttons set to true.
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

public class NumberPickerInch extends LinearLayout {

    /**
     * Gap in milliseconds between repeated steps while a button is held, so about twenty steps a
     * second; a hold from 0 reaches the limit of 11 in roughly half a second.
     */
    private static final long REPEAT_DELAY = 50;
    private final int ELEMENT_HEIGHT = 40;
    private final int ELEMENT_WIDTH = 40;
    private final int MINIMUM = 0;
    /**
     * Upper bound for increment and setValue; MINIMUM is the matching lower bound for decrement
     * and setValue.
     */
    private final int MAXIMUM = 11;
    private final int TEXT_SIZE = 20;
    private final int ICON_TEXT_SIZE = 20;
    /**
     * Step added or removed per press; setIncrVal changes it, and the new size is used from the
     * next step on.
     */
    private Double incr_val = 1.0;

    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, normally
     * the UI thread, so the repeat runnables run on the same thread as the touch listeners that
     * flip the flags.
     */
    private Handler repeatUpdateHandler = new Handler();

    /**
     * Set by a long press on the matching button and cleared by that button's touch listener on
     * release; RepetetiveUpdater reads them on each run to decide whether to step and repost.
     */
    private boolean autoIncrement = false;
    private boolean autoDecrement = false;

    ImageButton increment;
    ImageButton decrement;

    // Text field holding the picker value.
    public EditText valueText;
    /**
     * True after a button step changes the value and false after setValue, so callers can tell a
     * user change from one set in code.
     */
    public boolean changed = false;
    /**
     * Cached copy of the number in valueText; increment, decrement and getValue overwrite it by
     * parsing the text before using it.
     */
    public Double value;



    // Constructor code.
    public NumberPickerInch(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Set the layout parameters of the picker.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The buttons get elementParams and the text field gets controlParams; both wrap their
        // content.
        LinearLayout.LayoutParams elementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams controlParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The three views must exist before the addView calls below, which add the fields these
        // calls fill in.
        initDecrementButton(context);
        initValueEditText(context);
        initIncrementButton(context);

        // Display value and controls.
        if (this.getOrientation() == VERTICAL) {
            addView(increment, elementParams);
            addView(valueText, controlParams);
            addView(decrement, elementParams);
        }
        else {
            addView(decrement, elementParams);
            addView(valueText, controlParams);
            addView(increment, elementParams);
        }
    }


    /**
     * Posts itself again every REPEAT_DELAY while a flag is set. The chain ends on the first run
     * after ACTION_UP or ACTION_CANCEL clears the flag. If both flags are set, increment wins.
     */
    class RepetetiveUpdater implements Runnable {
        public void run() {
            if (autoIncrement) {
                increment();
                // Reposts only after a step, so the delay counts from the end of each step; once
                // both flags are false nothing is posted and the chain stops.
                repeatUpdateHandler.postDelayed(new RepetetiveUpdater(), REPEAT_DELAY);
            } else if (autoDecrement) {
                decrement();
                repeatUpdateHandler.postDelayed(new RepetetiveUpdater(), REPEAT_DELAY);
            }
        }
    }


    private void initIncrementButton(Context context) {
        increment = new ImageButton(context);
        increment.setBackgroundResource(R.drawable.plus);
        increment.setMaxWidth(36);
        increment.setMaxHeight(36);

        // Increment button click.
        increment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                increment();
            }
        });

        // A long press starts the repeat. Returning true consumes the press, so no click fires
        // on release.
        increment.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        autoIncrement = true;
                        // Runs the first repeat step at once; later steps follow every
                        // REPEAT_DELAY.
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                }
        );

        increment.setOnTouchListener(new View.OnTouchListener() {
            // Key Up
            public boolean onTouch(View v, MotionEvent ev) {
                // Returning false leaves the event to the button, which is what lets it detect the
                // tap and the long press at all.
                if ((ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
                    autoIncrement = false;
                }
                return false;
            }
        });
    }


    private void initValueEditText(Context context) {
        // Starts at 0.0, which the format below writes as "0".
        value = 0.0;
        valueText = new EditText(context);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        valueText.setBackgroundResource(R.drawable.custom_edit_txt_background);
        valueText.setWidth(100);
        // Two characters cover every value from 0 to 11.
        valueText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
        valueText.setTextColor(Color.BLUE);
        valueText.setFocusable(false);
        valueText.setFocusableInTouchMode(false);
        valueText.setClickable(false);

        valueText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, final int keyCode, final KeyEvent event) {
                // Reparses the text on each key event. Text that isn't a number, such as an empty
                // field, keeps the previous value, and returning false lets the field still handle
                // the key.
                double lastValue = value;
                EditText editText = (EditText) v;
                try {
                    value = Double.parseDouble(editText.getText().toString());
                }
                catch (NumberFormatException ex) { value = lastValue; }
                return false;
            }
        });
        valueText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus a lone "0" is cleared so typing replaces it; on losing focus an empty
                // field is refilled with "0", so the field never stays blank.
                if(hasFocus){
                    EditText textView = (EditText) view;
                    textView.selectAll();
                    if (valueText.getText().toString().equalsIgnoreCase("0")) {
                        valueText.setText(null);
                    }
                }else{
                    EditText textView = (EditText) view;
                    textView.selectAll();
                    if (valueText.getText().toString().isEmpty()) {
                        valueText.setText("0");
                    }
                }
            }
        });
        valueText.setGravity(Gravity.CENTER);
        // At most one fraction digit and no padding: 11.0 shows as "11", 2.5 as "2.5".
        final DecimalFormat df = new DecimalFormat("##.#");
        valueText.setText(df.format(value));
        // Digits only; no sign or decimal point can be typed.
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    private void initDecrementButton(Context context) {
        decrement = new ImageButton(context);
        decrement.setBackgroundResource(R.drawable.minus);
        decrement.setMaxWidth(36);
        decrement.setMaxHeight(36);

        decrement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                decrement();
            }
        });

        decrement.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        autoDecrement = true;
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                }
        );


        decrement.setOnTouchListener(new View.OnTouchListener() {
            // Key Up
            public boolean onTouch(View v, MotionEvent ev) {
                if ((ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) && autoDecrement) {
                    autoDecrement = false;
                }
                return false;
            }
        });
    }


    // Increment function to increment the value.
    public void increment() {
        // The text, not the value field, is the starting point. Text that won't parse counts as
        // 0.0, so a step up from an empty field gives 1.
        try {
            value = Double.parseDouble(valueText.getText().toString());
        }
        catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        // Checked before adding: "10" becomes 11, while "11" is left as is and changed is not
        // touched.
        if ( value < MAXIMUM ) {
            value = value + incr_val;
            final DecimalFormat df = new DecimalFormat("##.#");
            valueText.setText(df.format(value));
            changed = true;
        }
    }

    // Decrement function to decrement the value.
    public void decrement() {
        try {
            // Same parse-with-fallback as increment; unparsable text counts as 0.0 and the check
            // below then does nothing.
            value = Double.parseDouble(valueText.getText().toString());
        }
        catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        // "1" becomes 0, while "0" is left alone, so with whole steps the value does not go under
        // zero.
        if ( value > MINIMUM ) {
            value = value - incr_val;
            final DecimalFormat df = new DecimalFormat("##.#");
            valueText.setText(df.format(value));
            changed = true;
        }
    }


    /**
     * Parses the shown text, updating value, and rounds it to hundredths: 3.14159 gives
     * Math.round(314.159) = 314, then 3.14. Text that won't parse returns 0.0.
     */
    public double getValue() {
        try {
            value = Double.parseDouble(valueText.getText().toString());
        }
        catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        // Value is returned after rounding to 2 decimal points.
        return ((double) Math.round(value*100) / 100);
    }

    /**
     * Not range-checked; the new step is used by the next increment or decrement.
     */
    public void setIncrVal(double incr) {
        incr_val = incr;
    }

    public void setValue(double val) {
        // Larger values are clamped, so setValue(15) shows "11".
        if (val > MAXIMUM) {
            val = MAXIMUM;
        }
        // Values below MINIMUM are ignored entirely: setValue(-1) changes neither the text, value
        // nor changed.
        if ( val >= MINIMUM ) {
            changed = false;
            value = val;
            final DecimalFormat df = new DecimalFormat("##.#");
            valueText.setText(df.format(value));
        }
    }
}
