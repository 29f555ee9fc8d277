/*
 * Builds a decimal stepper for values from 0 to 10 from a minus button, an editable text field and
 * a plus button. They sit in a row, or in a column with plus on top when the layout is vertical.
 * Each step parses the field's text, moves it by incr_val (0.1 by default), clamps it to the
 * bounds and writes it back with one decimal and a '.' separator. Typing is limited by
 * InputFilterMinMax and a five-character cap, which reject typed characters whose result is not a
 * number in range. Long presses repeat steps through RepetetiveUpdater on the handler until
 * release, and setValue sets the value from code and clears changed.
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

public class NumberPickerInfantDetails extends LinearLayout {

    /**
     * 50 ms between held steps; with 0.1 steps a hold from 0 needs about a hundred steps, roughly
     * five seconds, to reach 10.
     */
    private static final long REPEAT_DELAY = 50;
    private final int ELEMENT_HEIGHT = 40;
    private final int ELEMENT_WIDTH = 40;
    private final int MINIMUM = 0;
    private final int MAXIMUM = 10;
    private final int TEXT_SIZE = 20;
    private final int ICON_TEXT_SIZE = 20;
    /**
     * Tenth-of-a-unit steps by default; setIncrVal may change this.
     */
    private Double incr_val = 0.1;

    /**
     * Bound to the looper of the thread that builds the view, so repeat steps run on the same
     * thread as the touch listeners.
     */
    private Handler repeatUpdateHandler = new Handler();

    /**
     * Raised by a long press and lowered on release or cancel; RepetetiveUpdater checks them on
     * every run.
     */
    private boolean autoIncrement = false;
    private boolean autoDecrement = false;

    ImageButton increment;
    ImageButton decrement;

    // Text field for the user to enter the value directly.
    public EditText valueText;
    /**
     * Set when a button step changes the value, cleared by setValue.
     */
    public boolean changed = false;
    /**
     * Refreshed from the text before each step and by getValue, so between those calls it can
     * differ from typed text.
     */
    public Double value;



    // Constructor code.
    public NumberPickerInfantDetails(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Set the layout parameters of the picker.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams elementParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams controlParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Views are built before the addView calls below, which add these fields.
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
     * Posts itself again every REPEAT_DELAY while a flag is set, and stops on the first run after
     * ACTION_UP or ACTION_CANCEL clears it. Increment wins if both flags are set.
     */
    class RepetetiveUpdater implements Runnable {
        public void run() {
            if (autoIncrement) {
                increment();
                // Each run posts a fresh instance after its step; when neither flag is set it
                // posts nothing and the repeat ends.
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

        // Returning true consumes the long press, so no extra click step runs on release.
        increment.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        autoIncrement = true;
                        // The first step runs at once rather than after REPEAT_DELAY.
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                }
        );

        increment.setOnTouchListener(new View.OnTouchListener() {
            // Key Up
            public boolean onTouch(View v, MotionEvent ev) {
                // Returning false keeps the event flowing to the button, so its click and
                // long-click detection still work.
                if ((ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
                    autoIncrement = false;
                }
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

        //Set the Filter for Max Length and Min to Max values
        valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new InputFilterMinMax(0, 10)});
        valueText.setText("29");

        // Updates value as key events arrive and keeps the old number when the text does not
        // parse, for example after clearing the field; returning false lets the field apply the
        // key.
        valueText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, final int keyCode, final KeyEvent event) {
                double lastValue = value;
                EditText editText = (EditText) v;
                try {
                    value = Double.parseDouble(editText.getText().toString());
                }
                catch (NumberFormatException ex) { value = lastValue; }
                return false;
            }
        });
        valueText.setGravity(Gravity.CENTER);
        // Locale.US symbols keep '.' as the decimal separator, which Double.parseDouble needs to
        // read the text back, so 2.5 is written "2.5" rather than with a comma.
        final DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
        valueText.setText(df.format(value));
        // The decimal flag lets a point be typed alongside digits.
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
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
            // Unparsable text, such as an empty field, is taken as 0.0 before stepping.
            value = Double.parseDouble(valueText.getText().toString());
        }
        catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        if ( value < MAXIMUM ) {
            // Math.min keeps a fractional step from passing the limit: 9.95 + 0.1 = 10.05 is
            // stored as 10. Writing back through the one-decimal format also drops drift: 1.2 +
            // 0.1 = 1.3000000000000003 is shown as "1.3", and the next step parses 1.3.
            value = Math.min(value + incr_val, MAXIMUM);
            final DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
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
        if ( value > MINIMUM ) {
            // Math.max stops at the floor: 0.05 - 0.1 gives -0.05, stored as 0.
            value = Math.max(value - incr_val, MINIMUM);
            final DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
            valueText.setText(df.format(value));
            changed = true;
        }
    }


    /**
     * Reads the current text, so typed values count, and rounds to hundredths: 7.456 gives
     * Math.round(745.6) = 746, then 7.46.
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

    public void setIncrVal(double incr) {
        incr_val = incr;
    }

    /**
     * 12.3 becomes 10; negatives are skipped, leaving text, value and changed as they were.
     */
    public void setValue(double val) {
        if (val > MAXIMUM) {
            val = MAXIMUM;
        }
        if ( val >= MINIMUM ) {
            changed = false;
            value = val;
            final DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
            valueText.setText(df.format(value));
        }
    }

    /**
     * InputFilter that checks the text an edit would produce against min and max, both inclusive.
     */
    public class InputFilterMinMax implements InputFilter{

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Returning null keeps the edit as typed, while returning an empty string replaces the
         * inserted characters with nothing.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Accept the input only if the text after the edit stays in range
                double input = Double.parseDouble(dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString());
                // With bounds 0..10: "1" then "0" gives 10 and is kept, while "9" then "5" gives
                // 95 and is dropped. "1." parses as 1.0, so typing a point is allowed. dstart and
                // dend mark the replaced part of the existing text.
                if(isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            // A deletion already has an empty source, so it still takes effect even when the
            // remaining text, such as an empty field, fails to parse. Typing "5" after "10" gives
            // 105 and is dropped here.
            return "";
        }

        /**
         * Accepts bounds in either order: (0, 10) and (10, 0) both allow 0 through 10 inclusive.
         */
        private boolean isInRange(int a, int b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
