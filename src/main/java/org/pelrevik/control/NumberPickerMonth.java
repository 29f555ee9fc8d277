/*
 * Builds a whole-number stepper for 0 to 11 from a minus button, a centred text field and a plus
 * button. They sit in a row, or in a column with plus on top in a vertical layout. increment and
 * decrement start from the number parsed from the field, move it by incr_val within the bounds and
 * write it back with at most one decimal. A long press sets a flag and posts RepetetiveUpdater,
 * which repeats the step every 10 ms until the button's touch listener sees the finger lift.
 * setValue is the path for code: it clamps to the maximum and marks the value as unchanged.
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

import org.pelrevik.eanmapp.R;

public class NumberPickerMonth extends LinearLayout {

    /**
     * Only 10 ms between held steps, about a hundred a second, so a hold from 0 reaches 11 in
     * roughly a tenth of a second.
     */
    private static final long REPEAT_DELAY = 10;
    private final int ELEMENT_HEIGHT = 40;
    private final int ELEMENT_WIDTH = 40;
    private final int MINIMUM = 0;
    /**
     * Shared limit of increment and setValue; with a step of 1 from whole numbers the value stays
     * within 0 to 11.
     */
    private final int MAXIMUM = 11;
    private final int TEXT_SIZE = 20;
    private final int ICON_TEXT_SIZE = 20;
    /**
     * Whole steps by default, adjustable through setIncrVal.
     */
    private Double incr_val = 1.0;

    /**
     * The no-argument Handler uses the creating thread's looper, so the repeating runnables and
     * the touch listeners work on the flags from one thread.
     */
    private Handler repeatUpdateHandler = new Handler();

    /**
     * Turned on by long presses and off by release or cancel; each run of RepetetiveUpdater checks
     * them first.
     */
    private boolean autoIncrement = false;
    private boolean autoDecrement = false;

    ImageButton increment;
    ImageButton decrement;

    // Text field holding the picker value.
    public EditText valueText;
    /**
     * Marks a change made by the buttons; setValue puts it back to false.
     */
    public boolean changed = false;
    /**
     * Holds the last parsed or set number; the steps read the text in valueText, not this field.
     */
    public Double value;



    // Constructor code.
    public NumberPickerMonth(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Set the layout parameters of the picker.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams elementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams controlParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // These calls fill the button and text fields that the addView calls below need.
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
     * Posts itself again every REPEAT_DELAY while a flag is set, and ends once ACTION_UP or
     * ACTION_CANCEL clears it. Increment is checked first.
     */
    class RepetetiveUpdater implements Runnable {
        public void run() {
            if (autoIncrement) {
                increment();
                // A fresh runnable is queued only after a step, so the repeat stops on the first
                // run with both flags false.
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

        // Returning true consumes the long press, so no click adds a step on release.
        increment.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        autoIncrement = true;
                        // The first repeat step runs straight away.
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                }
        );

        increment.setOnTouchListener(new View.OnTouchListener() {
            // Key Up
            public boolean onTouch(View v, MotionEvent ev) {
                // Not consuming the event lets the button keep detecting taps and long presses.
                if ((ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
                    autoIncrement = false;
                }
                return false;
            }
        });
    }


    private void initValueEditText(Context context) {
        // 0.0 is written below as "0".
        value = 0.0;
        valueText = new EditText(context);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        valueText.setBackgroundResource(R.drawable.custom_edit_txt_background);
        valueText.setWidth(100);
        valueText.setTextColor(Color.BLUE);
        valueText.setFocusable(false);
        valueText.setFocusableInTouchMode(false);
        valueText.setClickable(false);

        valueText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, final int keyCode, final KeyEvent event) {
                // On every key event the text is parsed again. A failed parse, as for an empty
                // field, keeps the previous number, and returning false leaves the key to the
                // field.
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
                // Gaining focus clears a lone "0" so typed digits replace it; losing focus puts
                // "0" back into an empty field.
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
        // One fraction digit at most and no padding: 7.0 shows as "7".
        final DecimalFormat df = new DecimalFormat("##.#");
        valueText.setText(df.format(value));
        // Plain digits only, no sign or point.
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
        try {
            // Unparsable text, including an empty field, counts as 0.0, so the first step up from
            // it shows "1".
            value = Double.parseDouble(valueText.getText().toString());
        }
        catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        // "10" steps to 11; at "11" nothing happens and changed is left as is.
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
            value = Double.parseDouble(valueText.getText().toString());
        }
        catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        // At "0" nothing happens; "3" steps to 2.
        if ( value > MINIMUM ) {
            value = value - incr_val;
            final DecimalFormat df = new DecimalFormat("##.#");
            valueText.setText(df.format(value));
            changed = true;
        }
    }


    /**
     * Parses the current text into value and rounds to two decimals: 5.678 gives Math.round(567.8)
     * = 568, so 5.68.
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
     * No range check; the next step uses the new size.
     */
    public void setIncrVal(double incr) {
        incr_val = incr;
    }

    public void setValue(double val) {
        // 20 is stored and shown as 11; values under MINIMUM leave the picker untouched.
        if (val > MAXIMUM) {
            val = MAXIMUM;
        }
        if ( val >= MINIMUM ) {
            changed = false;
            value = val;
            final DecimalFormat df = new DecimalFormat("##.#");
            valueText.setText(df.format(value));
        }
    }
}
