package org.pelrevik.control;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

import org.pelrevik.eanmapp.R;

/**
 * Plus/minus picker for a woman's age in whole years, laid out like the other NumberPicker*
 * controls (minus, value, plus). The buttons step between 10 and 49, the ages the registration
 * forms accept; 0 set from code means "not entered". Every operation reads the text again.
 */
public class NumberPickerAge extends LinearLayout {

    int minimum = 10;
    int maximum = 49;

    ImageButton increment;
    ImageButton decrement;
    public EditText valueText;
    public Double value = 0.0;
    // Each button step sets this to true and setValue sets it back to false.
    public boolean changed = false;

    public NumberPickerAge(Context context, AttributeSet attrs) {
        super(context, attrs);
        decrement = new ImageButton(context);
        decrement.setBackgroundResource(R.drawable.minus);
        decrement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                decrement();
            }
        });
        increment = new ImageButton(context);
        increment.setBackgroundResource(R.drawable.plus);
        increment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                increment();
            }
        });
        valueText = new EditText(context);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        valueText.setBackgroundResource(R.drawable.custom_edit_txt_background);
        valueText.setWidth(100);
        valueText.setTextColor(Color.BLUE);
        valueText.setGravity(Gravity.CENTER);
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueText.setText("0");
        addView(decrement, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(increment, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void increment() {
        // Below the minimum (e.g. 0, not entered) the first step goes to the minimum.
        double v = getValue();
        if (v < maximum) {
            setValue(v < minimum ? minimum : v + 1);
            changed = true;
        }
    }

    public void decrement() {
        double v = getValue();
        if (v > minimum) {
            setValue(v - 1);
            changed = true;
        }
    }

    // The parsed text rounded to two decimals; empty or non-numeric text counts as 0.
    public double getValue() {
        try {
            value = Double.parseDouble(valueText.getText().toString());
        } catch (NumberFormatException e) {
            value = 0.0;
        }
        return ((double) Math.round(value * 100) / 100);
    }

    // Clamps values above the maximum and ignores negative values.
    public void setValue(double val) {
        if (val > maximum) {
            val = maximum;
        }
        if (val >= 0) {
            changed = false;
            value = val;
            valueText.setText(new DecimalFormat("##.#").format(value));
        }
    }

    // Turns the value and its buttons on (true) or off (false), e.g. while the age comes from a health id.
    public void setNumberPickerEnabled(boolean enabled) {
        valueText.setEnabled(enabled);
        increment.setEnabled(enabled);
        decrement.setEnabled(enabled);
    }

    // Lets the buttons take clicks (true) or not (false), e.g. while the age follows the date of birth.
    public void setNumberPickerClickable(boolean clickable) {
        increment.setClickable(clickable);
        decrement.setClickable(clickable);
    }

    // Background of the value field.
    public void setBackground(int resId) {
        valueText.setBackgroundResource(resId);
    }
}
