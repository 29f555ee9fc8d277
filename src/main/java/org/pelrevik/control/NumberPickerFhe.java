/*
 * A compound widget for picking a whole number from 0 to 40. It holds a minus button, an editable
 * field and a plus button, laid out in a row or a column. The field's text is the real value:
 * increment, decrement and getValue each parse it into the shared value field before acting, then
 * write the result back. A tap steps once by incr_val; a long press sets a flag and starts a
 * handler loop that repeats the step every REPEAT_DELAY ms until the touch is released or
 * cancelled. The buttons and the typing filter share the same 0 to 40 bounds.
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

public class NumberPickerFhe extends LinearLayout {

    private final long REPEAT_DELAY = 50;
    private final int ELEMENT_HEIGHT = 40;
    private final int ELEMENT_WIDTH = 40;
    /**
     * Used both for button stepping and for the typing filter, so both enforce the same inclusive
     * range.
     */
    private final int MINIMUM = 0;
    private final int MAXIMUM = 40;
    private final int TEXT_SIZE = 20;
    private final int ICON_TEXT_SIZE = 20;

    public EditText valueText;

    ImageButton increment;
    ImageButton decrement;
    /**
     * Amount each tap or repeat tick adds or subtracts; setIncrVal changes it. A fractional step
     * can give text such as 2.5, which the integer filter would block if typed.
     */
    private Double incr_val = 1.0;

    /**
     * Stores the most recently parsed or set number. The stepping methods re-read the text rather
     * than trust this field.
     */
    public Double value = 0.0;

    private Handler repeatUpdateHandler = new Handler();

    private boolean autoIncrement = false;
    private boolean autoDecrement = false;

    /**
     * Set to true by a button step that changes the text, and cleared by setValue.
     */
    public boolean changed = false;

    public NumberPickerFhe(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The children are built before the addView calls that place them.
        initDecrementButton(context);
        initValueEditText(context);
        initIncrementButton(context);

        // The superclass constructor reads orientation from the attributes. Vertical stacks plus,
        // field, minus from the top; horizontal runs minus, field, plus from the left.
        if (getOrientation() == VERTICAL) {
            addView(increment, buttonParams);
            addView(valueText, valueParams);
            addView(decrement, buttonParams);
        } else {
            addView(decrement, buttonParams);
            addView(valueText, valueParams);
            addView(increment, buttonParams);
        }

    }

    private void initIncrementButton(Context context) {
        increment = new ImageButton(context);
        increment.setBackgroundResource(R.drawable.plus);
        increment.setMaxWidth(36);
        increment.setMaxHeight(36);
        increment.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        increment();
                    }
                });

        increment.setOnLongClickListener(
                new android.widget.Button.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        autoIncrement = true;
                        // Consuming the long press keeps a click step from following on release.
                        // The updater loop runs until the touch listener clears autoIncrement.
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                });

        increment.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clearing the flag on release or cancel stops the repeat chain at its next run.
                // Returning false leaves normal touch handling to the button.
                if ((event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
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
        // Two characters cover 40, so typing 41 to 99 gets through the length cap but is rejected
        // by the range check.
        valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2), new InputFilterMinMax(MINIMUM, MAXIMUM)});
        valueText.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int kc, KeyEvent e) {

                // Copies the text into value on each key event. If the text does not parse, for
                // example when empty, the previous number is kept. Returning false leaves key
                // handling to the field.
                Double previous = value;

                try {
                    value = Double.parseDouble(((EditText) v).getText().toString());
                } catch (NumberFormatException ex) {
                    value = previous;
                }

                return false;
            }

        });

        valueText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // With value at 0.0 this shows 0, which passes the 0 to 40 filter.
        valueText.setText((new DecimalFormat("##.#")).format(value));
        // Plain digits only, matching the filter's integer parsing.
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public class InputFilterMinMax implements InputFilter {
        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The insert replaces the selected range of the current text before the check.
            // Typing "1" after "4" checks 41 and is rejected. Integer parsing also rejects "." and
            // "-".
            try {
                // Accept the edit only if the text as it would be after the edit is within range
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // The empty return replaces only the inserted characters, so a deletion still removes
            // its range. Clearing the field works even though an empty string fails to parse.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Bounds are inclusive and may be passed in either order: with (0, 40), both 0 and 40
            // are accepted and 41 is not.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    private void initDecrementButton(Context context) {
        decrement = new ImageButton(context);
        decrement.setBackgroundResource(R.drawable.minus);
        decrement.setMaxWidth(36);
        decrement.setMaxHeight(36);
        decrement.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        decrement();
                    }
                });

        decrement.setOnLongClickListener(
                new android.widget.Button.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        autoDecrement = true;
                        // Starts the repeat loop for decrement; the touch listener below stops it
                        // by clearing autoDecrement.
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                }
        );
        decrement.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) && autoDecrement) {
                    autoDecrement = false;
                }
                return false;
            }
        });
    }

    public void increment() {
        try {
            // Re-reads the text so typed edits are included. If it does not parse, the count
            // starts from 0, so a press shows 1.
            value = Double.parseDouble(valueText.getText().toString());
        } catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        if (value < MAXIMUM) {
            // 39.5 plus a step of 1 is clamped to 40.
            value = Math.min(value + incr_val, MAXIMUM);
            valueText.setText((new DecimalFormat("##.#")).format(value));
            changed = true;
        }
    }

    public void decrement() {
        try {
            value = Double.parseDouble(valueText.getText().toString());
        } catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        if (value > MINIMUM) {
            // Clamped at the bottom: 0.5 minus 1 gives 0, not -0.5. A value already at 0 is left
            // alone.
            value = Math.max(value - incr_val, MINIMUM);
            valueText.setText((new DecimalFormat("##.#")).format(value));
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

        // Keeps two decimals: 3.456 times 100 rounds to 346, giving 3.46.
        return Math.round(value * 100) / 100.0;
    }

    public void setIncrVal(double val) {
        incr_val = val;
    }

    public void setValue(double val) {
        // Values over 40 are cut to 40. Negative values are ignored, and changed keeps its old
        // state in that case.
        if (val > MAXIMUM) val = MAXIMUM;
        if (val >= 0) {
            changed = false;
            value = val;
            valueText.setText((new DecimalFormat("##.#")).format(value));
        }

    }

    // Keeps stepping the value while a button is held down
    class RepetetiveUpdater implements Runnable {
        /**
         * Each tick performs one step and schedules a new updater after REPEAT_DELAY. Once both
         * flags are false the chain stops posting. autoIncrement is checked first.
         */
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

}
