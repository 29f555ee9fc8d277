/*
 * A compound widget for picking a whole number. Its buttons step between 100 and 200, while typing
 * accepts 1 to 200 in up to three digits. It holds a minus button, an editable field and a plus
 * button, laid out in a row or a column. The field's text is the real value: each stepping method
 * and getValue parses it into the shared value field, then writes the formatted result back. A
 * long press starts a handler loop that steps every REPEAT_DELAY ms until the touch ends. A focus
 * listener clears the text 59 when the field gains focus and puts 100 back when it is left empty.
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

public class NumberPickerFhr extends LinearLayout {

    private final long REPEAT_DELAY = 50;
    private final int ELEMENT_HEIGHT = 40;
    private final int ELEMENT_WIDTH = 40;
    /**
     * These bounds apply only to the buttons: decrement acts only above 100, and increment clamps
     * at 200. The typing filter uses 1 to 200.
     */
    private final int MINIMUM = 100;
    private final int MAXIMUM = 200;
    private final int TEXT_SIZE = 20;
    private final int ICON_TEXT_SIZE = 20;

    public EditText valueText;

    ImageButton increment;
    ImageButton decrement;
    /**
     * Step size for each tap or repeat tick; setIncrVal replaces it.
     */
    private Double incr_val = 1.0;

    /**
     * Last parsed or set number. The stepping methods re-parse the text instead of relying on it.
     */
    public Double value;

    private Handler repeatUpdateHandler = new Handler();

    private boolean autoIncrement = false;
    private boolean autoDecrement = false;

    /**
     * Set to true when a button step changes the text, and reset to false by setValue.
     */
    public boolean changed = false;

    public NumberPickerFhr(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);

        LayoutParams buttonParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams valueParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The children are created before the addView calls below use them.
        initDecrementButton(context);
        initValueEditText(context);
        initIncrementButton(context);

        // Orientation comes from the layout attributes read by the superclass constructor.
        // Vertical order is plus, field, minus; horizontal order is minus, field, plus.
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
                new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true claims the long press, so no click step follows. The
                        // posted updater repeats while autoIncrement is true.
                        autoIncrement = true;
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                });

        increment.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clearing the flag on release or cancel stops the repeat chain at its next run.
                // Returning false leaves normal touch handling to the button.
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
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
        // Three characters are enough for 200. Typing 201 or 999 passes the length cap but fails
        // the range check.
        valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3), new InputFilterMinMax(1, 200)});
        valueText.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int kc, KeyEvent e) {

                // Tracks the text in value on each key event. Unparsable text keeps the prior
                // number. Returning false lets the key reach the field.
                Double previous = value;

                try {
                    value = Double.parseDouble(((EditText) v).getText().toString());
                } catch (NumberFormatException ex) {
                    value = previous;
                }
                return false;
            }

        });

        valueText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                    // On focus, text equal to 59 is cleared. Other text remains and is selected,
                    // so typing replaces it.
                    if (valueText.getText().toString().equalsIgnoreCase("59")) {
                        valueText.setText(null);
                    }
                } else {
                    ((EditText) v).selectAll();
                    if (valueText.getText().toString().isEmpty()) {
                        // On losing focus, an empty field is refilled with 100, the button
                        // minimum, which also passes the 1 to 200 filter.
                        valueText.setText("100");
                    }
                }
            }
        });

        valueText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        valueText.setText((new DecimalFormat("##.#")).format(value));
        // Digits only, matching the filter's integer parsing.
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
            // The insert is placed into the current text at the cursor, replacing any selection.
            // Typing "0" first is rejected, since 0 is below 1. Integer parsing also rejects ".".
            try {
                // Accept the edit only if the resulting text is within range
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input)) return null;
            } catch (NumberFormatException nfe) {
            }
            // Only the inserted characters are dropped. A selected range or a deleted digit is
            // still removed, so the field can become empty.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Inclusive range check that works with the bounds in either order; with (1, 200),
            // both 1 and 200 pass.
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
                new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        autoDecrement = true;
                        // Starts the repeated decrement; releasing or cancelling the touch clears
                        // autoDecrement and ends it.
                        repeatUpdateHandler.post(new RepetetiveUpdater());
                        return true;
                    }
                }
        );
        decrement.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && autoDecrement) {
                    autoDecrement = false;
                }
                return false;
            }
        });
    }

    public void increment() {
        try {
            // Picks up typed edits. Text that does not parse counts as 0, so one press shows 1,
            // and further presses keep stepping up toward 200.
            value = Double.parseDouble(valueText.getText().toString());
        } catch (Exception e) {
            value = 0.0;
            e.printStackTrace();
        }
        if (value < MAXIMUM) {
            // 199 plus a step of 5 is clamped to 200.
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
            // The full step is subtracted with no floor. From 102 with a step of 5 the text
            // becomes 97, and after that decrement does nothing because 97 is not above 100.
            value -= incr_val;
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

        // Rounds to two decimals: 150.125 times 100 rounds to 15013, giving 150.13.
        return Math.round(value * 100) / 100.0;
    }

    public void setIncrVal(double val) {
        incr_val = val;
    }

    public void setValue(double val) {
        // Anything over 200 becomes 200. A negative value is ignored entirely, and values between
        // 0 and 100 are accepted as they are.
        if (val > MAXIMUM) val = MAXIMUM;
        if (val >= 0) {
            changed = false;
            value = val;
            valueText.setText((new DecimalFormat("##.#")).format(value));
        }
    }

    // Keeps stepping the value while a button is held down
    class RepetetiveUpdater implements Runnable {
        public void run() {
            // Each run steps once and reschedules a new updater after REPEAT_DELAY. The chain ends
            // at the first run after both flags are cleared.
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
