/*
 * Provides a numeric stepper for values from 0 to 10 in steps of 0.1, made of a minus button, an
 * EditText and a plus button inside this LinearLayout. Every tap and every repeat tick goes
 * through increment or decrement. Each of those reparses the EditText, takes one step and writes
 * the result back with one decimal, so the text holds the state and the public value field is a
 * copy refreshed on most reads. A long press sets autoIncrement or autoDecrement and starts a
 * self-reposting RepetetiveUpdater chain, which the touch listeners end on release. Typed input
 * passes a length filter and a range filter, and callers use getValue and setValue.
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

public class NumberPickerBirth extends LinearLayout {
    /**
     * Milliseconds between steps while a button is held. Holding plus from 0 takes 100 ticks to
     * reach 10, so at least five seconds.
     */
    private final long REPEAT_DELAY = 50;
    private final int ELEMENT_HEIGHT = 40;
    private final int ELEMENT_WIDTH = 40;
    /**
     * Inclusive bounds shared by the range filter, the step methods and setValue.
     */
    private final int MINIMUM = 0;
    private final int MAXIMUM = 10;
    private final int TEXT_SIZE = 20;
    private final int ICON_TEXT_SIZE = 20;

    public EditText valueText;
    /**
     * Copy of the number last parsed or set. increment, decrement and getValue reparse the text
     * before using it, so writing this field directly does not change what they step from.
     */
    public Double value;
    /**
     * Size of one step for a tap or a repeat tick. setIncrVal replaces it.
     */
    private Double incr_val = 0.1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view. Repeat ticks
     * therefore run there one at a time, interleaved with the touch events that stop them.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * Set by a long press and cleared on up or cancel. RepetetiveUpdater reads them on each tick,
     * and autoIncrement wins if both are set.
     */
    private boolean autoIncrement = false;
    private boolean autoDecrement = false;
    ImageButton increment;
    ImageButton decrement;

    /**
     * Set true only by increment and decrement, and cleared by setValue. It marks a button step
     * since the last programmatic set; typing alone leaves it untouched.
     */
    public boolean changed = false;

    /**
     * Children are built first and then added in an order that depends on the orientation, which
     * super has already read from the XML attributes. Vertical puts plus above the text and minus
     * below; otherwise the order is minus, text, plus.
     */
    public NumberPickerBirth(Context context, AttributeSet attrs){
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        initDecrementButton(context);
        initValueEditText(context);
        initIncrementButton(context);
        if(getOrientation()==VERTICAL){
            addView(increment, buttonParams);
            addView(valueText, textParams);
            addView(decrement, buttonParams);
        }
        else {
            addView(decrement, buttonParams);
            addView(valueText, textParams);
            addView(increment, buttonParams);
        }
    }

    /**
     * Wires the plus button: a tap takes one step, a long press starts repeating, and the touch
     * listener stops the repeating.
     */
    private void initIncrementButton(Context context){
        increment = new ImageButton(context);
        increment.setBackgroundResource(R.drawable.plus);
        increment.setMaxWidth(36);
        increment.setMaxHeight(36);
        increment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                increment();
            }
        });
        increment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                autoIncrement = true;
                repeatUpdateHandler.post(new RepetetiveUpdater());
                // Returning true consumes the long press, so lifting the finger afterwards does
                // not also fire a click step.
                return true;
            }
        });

        increment.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                // Returning false leaves the event to the button, so clicks and long presses are
                // still detected. Releasing or a cancelled gesture clears the flag, which ends
                // the RepetetiveUpdater chain.
                if((event.getAction()==MotionEvent.ACTION_UP
                        || event.getAction()==MotionEvent.ACTION_CANCEL)
                        && autoIncrement){
                    autoIncrement = false;
                }
                return false;
            }
        });
    }

    /**
     * Builds the text field with its filters and listeners. value starts at 0.0, and the final
     * setText leaves the field showing "0".
     */
    private void initValueEditText(Context context){
        value = 0.0;
        valueText = new EditText(context);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        valueText.setBackgroundResource(R.drawable.custom_edit_txt_background);
        valueText.setWidth(100);
        valueText.setTextColor(Color.BLUE);
        // The range filter parses the text as it would read after the edit. "1" then "5"
        // gives 15 and is refused, while "9." parses as 9.0 and is kept. A lone "." does not parse
        // and is refused. TextView.setText runs these filters too.
        valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new InputFilterMinMax(MINIMUM, MAXIMUM)});
        valueText.setText("29");
        // Refreshes value from the text on each key event and keeps the old value when the text
        // does not parse, such as when it is empty. Returning false lets the EditText still handle
        // the key.
        valueText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                double prevValue = value;
                try {
                    value = Double.parseDouble(((EditText) v).getText().toString());
                } catch (NumberFormatException nfe) {
                    value = prevValue;
                }
                return false;
            }
        });
        // Gaining focus empties the field and zeroes value, so the user types a fresh number.
        // Losing focus while the field is empty writes "0.4" into both text and value, so the
        // field is not left blank after focus leaves. setText(null) passes the range filter
        // because its replacement is already empty.
        valueText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ((EditText) v).selectAll();
                    if(valueText.getText().toString().length() > 0){
                        valueText.setText(null);
                        value = 0.0;
                    }
                } else {
                    ((EditText) v).selectAll();
                    if(valueText.getText().toString().isEmpty()){
                        valueText.setText("0.4");
                        value = 0.4;
                    }
                }
            }
        });
        valueText.setGravity(Gravity.CENTER);
        valueText.setText(new DecimalFormat("##.#").format(value));
        // Set after the text. It asks for a numeric keyboard that allows a decimal point but no
        // sign.
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Wires the minus button in the same way as the plus button, using autoDecrement.
     */
    private void initDecrementButton(Context context){
        decrement = new ImageButton(context);
        decrement.setBackgroundResource(R.drawable.minus);
        decrement.setMaxWidth(36);
        decrement.setMaxHeight(36);
        decrement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement();
            }
        });
        decrement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                autoDecrement = true;
                repeatUpdateHandler.post(new RepetetiveUpdater());
                return true;
            }
        });

        decrement.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                // Same release handling as the plus button: the flag clears on up or cancel, and
                // the event still goes on to the button.
                if((event.getAction()==MotionEvent.ACTION_UP
                        || event.getAction()==MotionEvent.ACTION_CANCEL)
                        && autoDecrement){
                    autoDecrement = false;
                }
                return false;
            }
        });
    }

    /**
     * Each run takes one step and posts a fresh instance after REPEAT_DELAY while its flag is set.
     * The first run after the flag clears neither steps nor posts, which ends the chain. At a
     * range end the steps no longer change anything, but ticks continue until release.
     */
    class RepetetiveUpdater implements Runnable {
        @Override
        public void run() {
            if( autoIncrement ){
                increment();
                repeatUpdateHandler.postDelayed( new RepetetiveUpdater(), REPEAT_DELAY );
            } else if( autoDecrement ){
                decrement();
                repeatUpdateHandler.postDelayed( new RepetetiveUpdater(), REPEAT_DELAY );
            }
        }
    }

    /**
     * Empty or unparseable text counts as 0.0. A step is taken only while below MAXIMUM, and the
     * result is clamped to MAXIMUM. Writing one decimal back and reparsing it next time stops float error
     * from piling up: 0.1+0.2 = 0.30000000000000004 is stored as "0.3".
     */
    public void increment(){
        try{
        value = Double.parseDouble(valueText.getText().toString());
        }catch (Exception e){
            value = 0.0;
            e.printStackTrace();
        }
        if(value < MAXIMUM){
            value = Math.min(value + incr_val, MAXIMUM);
            valueText.setText(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
            changed = true;
        }
    }

    /**
     * Mirrors increment. Empty or unparseable text counts as 0.0, a step is taken only above
     * MINIMUM, and the result is clamped there. For example, "0.05" minus 0.1 gives -0.05, which
     * is clamped to 0 and shown as "0". Text already at 0 is left alone, and changed keeps its
     * value.
     */
    public void decrement(){
        try {
            value = Double.parseDouble(valueText.getText().toString());
        }catch (Exception e){
            value = 0.0;
            e.printStackTrace();
        }
        if(value > MINIMUM) {
            value = Math.max(value - incr_val, MINIMUM);
            // The result lies in 0..10 and is formatted with a point separator, such as "9.9" or
            // "10", so it passes both filters that setText runs and parses back on the next step.
            valueText.setText(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
            changed = true;
        }
    }

    /**
     * Accepts an edit only when the whole resulting text parses as a number inside min..max
     * inclusive. Returning null keeps the edit; returning "" drops the inserted characters.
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
                // Rebuilds the text as it would read after the edit: the prefix before dstart, the
                // inserted slice, and the suffix after dend.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                double input = Double.parseDouble(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            // Returning "" only blocks insertions. A deletion already has an empty replacement, so
            // it goes through even when it leaves the field empty.
            return "";
        }

        /**
         * Inclusive test that takes the bounds in either order: isInRange(0, 10, 10.0) and
         * isInRange(10, 0, 10.0) are both true.
         */
        private boolean isInRange(int a, int b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Reparses the text into value, using 0.0 when it is empty or unparseable, and returns it
     * rounded to two decimals. For example, a typed "3.141" gives Math.round(314.1) = 314, then
     * 3.14. Text written by the step methods has one decimal and comes back unchanged.
     */
    public double getValue(){
        try{
            value = Double.parseDouble(valueText.getText().toString());
        }catch (Exception e){
            value = 0.0;
            e.printStackTrace();
        }
        double rounded = (double) Math.round(value * 100) / 100;
        return rounded;
    }

    /**
     * Changes the step used by both buttons and by auto-repeat. The value is stored without
     * checks.
     */
    public void setIncrVal(double d){
        incr_val = d;
    }

    /**
     * Values above MAXIMUM are cut to it. Negative values are ignored entirely, so text, value and
     * changed stay as they were. An applied value clears changed. The text keeps one decimal while
     * value keeps d: setValue(3.14) shows "3.1", and a later getValue returns 3.1.
     */
    public void setValue(double d){
        if(d > MAXIMUM)
            d = MAXIMUM;
        if(d >= MINIMUM){
            changed = false;
            value = d;
            valueText.setText(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
        }
    }
}
