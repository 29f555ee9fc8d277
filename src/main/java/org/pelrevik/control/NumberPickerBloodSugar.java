/*
 * Provides a numeric stepper for a whole-number reading, made of a minus button, an EditText and a
 * plus button placed in an order set by the layout's orientation. Taps call increment or
 * decrement, which reparse the text, step by incr_val and redisplay through showValue. A long
 * press starts a self-reposting RepetetiveUpdater that the touch listeners stop on release. Typing
 * is limited to three characters forming an integer from 1 to 999. showValue switches the filters
 * off for its own writes, so programmatic values outside that test still show.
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

public class NumberPickerBloodSugar extends LinearLayout {
    /**
     * Milliseconds between steps while a button is held. At step 1, going from 60 to 999 takes 939
     * ticks, at least 47 seconds.
     */
    private final long REPEAT_DELAY = 50;
    private final int ELEMENT_HEIGHT = 40;
    private final int ELEMENT_WIDTH = 40;
    /**
     * Bounds for the step methods only: decrement steps while above 60, and increment steps while
     * below 999. The typing filter uses 1..999 instead, and setValue accepts anything from 0.
     */
    private final int MINIMUM = 60;
    private final int MAXIMUM = 999;
    private final int TEXT_SIZE = 20;
    private final int ICON_TEXT_SIZE = 20;

    public EditText valueText;
    /**
     * Copy of the number last parsed or set. The step methods and getValue reparse the text rather
     * than trust it.
     */
    public Double value;
    /**
     * Step size. The default of 1.0 keeps stepped values whole as long as the text starts whole.
     */
    private Double incr_val = 1.0;
    /**
     * Bound to the Looper of the thread that creates the view, so repeat ticks run there in order
     * with the touch events that end them.
     */
    private Handler repeatUpdateHandler = new Handler();
    private boolean autoIncrement = false;
    private boolean autoDecrement = false;
    ImageButton increment;
    ImageButton decrement;

    /**
     * Set true only by increment and decrement, and cleared by setValue. Typing does not set it.
     */
    public boolean changed = false;

    /**
     * Builds the three children, then adds them: plus, text, minus when vertical, otherwise minus,
     * text, plus. The orientation has already been read from the XML attributes by super.
     */
    public NumberPickerBloodSugar(Context context, AttributeSet attrs){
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
        // Returning true consumes the long press, so no click step follows on release. The post
        // starts the repeat chain at once.
        increment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                autoIncrement = true;
                repeatUpdateHandler.post(new NumberPickerBloodSugar.RepetetiveUpdater());
                return true;
            }
        });

        // Returning false leaves the event to the button. Up or cancel clears the flag, so the
        // next repeat tick stops the chain.
        increment.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                if((event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
                        && autoIncrement){
                    autoIncrement = false;
                }
                return false;
            }
        });
    }

    /**
     * Builds the field with value 0.0. showValue writes "0" with the filters off, so the field
     * shows 0 even though the range filter would refuse it.
     */
    private void initValueEditText(Context context){
        value = 0.0;
        valueText = new EditText(context);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        valueText.setBackgroundResource(R.drawable.custom_edit_txt_background);
        valueText.setWidth(100);
        valueText.setTextColor(Color.BLUE);
        // Each edit must leave an integer from 1 to 999. The low bound is 1, not MINIMUM, so
        // partial entries such as "6" on the way to "60" get through, while a leading "0" is
        // refused.
        valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3), new InputFilterMinMax(1, 999)});
        // Refreshes value from the text on each key event, keeping the old value when the text is
        // empty or unparseable. Returning false lets the EditText handle the key.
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
        valueText.setGravity(Gravity.CENTER);
        showValue(); // At most one decimal place
        // Asks for an integer keyboard with no decimal point or sign.
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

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
        // Same long-press start as the plus button, using autoDecrement.
        decrement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                autoDecrement = true;
                repeatUpdateHandler.post(new NumberPickerBloodSugar.RepetetiveUpdater());
                return true;
            }
        });

        decrement.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                if((event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
                        && autoDecrement){
                    autoDecrement = false;
                }
                return false;
            }
        });
    }

    /**
     * Each run steps once and reposts itself after REPEAT_DELAY while a flag is set, and
     * autoIncrement takes priority. Once the touch listener clears the flag, the next run does
     * nothing, and the chain ends.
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
     * Empty or unparseable text counts as 0.0. A step is taken only while below MAXIMUM: at step
     * 1, 998 becomes 999, after which presses do nothing. Empty text goes 0 to 1.
     */
    public void increment(){
        try{
        value = Double.parseDouble(valueText.getText().toString());
        }catch (Exception e){
            value= 0.0;
            e.printStackTrace();
        }
        if(value < MAXIMUM){
            value = value + incr_val;
            showValue();
            changed = true;
        }
    }

    /**
     * A step is taken only while above MINIMUM: at step 1, 61 becomes 60, and further presses
     * leave it there. Empty text parses as 0.0, which is not above 60, so nothing happens.
     */
    public void decrement(){
        try {
            value = Double.parseDouble(valueText.getText().toString());
        }catch (Exception e){
            value = 0.0;
            e.printStackTrace();
        }
        if(value > MINIMUM) {
            value = value - incr_val;
            showValue();
            changed = true;
        }
    }

    /**
     * Same edit test as the decimal pickers but with Integer.parseInt, so any "." or "-" makes the
     * result unparseable and the insertion is dropped. Deletions still pass because their
     * replacement is already empty.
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
            // The text as it would read after the edit: kept prefix, inserted slice, kept suffix.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            try {
                int input = Integer.parseInt(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            return "";
        }

        /**
         * Inclusive, and the bounds may come in either order.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Reparses the text into value, using 0.0 when it is empty or unparseable, and returns it
     * rounded to two decimals. Whole-number text such as "120" comes back as 120.0.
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
     * Sets the step for taps and auto-repeat. The value is stored without checks.
     */
    public void setIncrVal(double d){
        incr_val = d;
    }

    /**
     * Values above MAXIMUM become 999.0. Any value from 0 up is accepted, even below MINIMUM, and
     * shown as given. Any accepted set clears changed.
     */
    public void setValue(double d){
        if(d > MAXIMUM)
            d = 999.0;
        if(d >= 0.0){
            changed = false;
            value = d;
            showValue();
        }
    }

    /**
     * Clears the filters around setText because TextView also runs them on programmatic text.
     * Without this, "0" or "72.5" would fail the integer test and be blanked, and LengthFilter(3)
     * would cut "120.5" to "120". The filters are restored afterwards, so typing is still checked.
     */
    private void showValue() {
        InputFilter[] filters = valueText.getFilters();
        valueText.setFilters(new InputFilter[0]);
        // "##.#" drops a zero fraction and keeps one decimal at most: 120.0 shows "120", and 72.46
        // shows "72.5".
        valueText.setText(new DecimalFormat("##.#").format(value));
        valueText.setFilters(filters);
    }
}
