package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plus/minus picker for a whole number of years from 0 to 39 (EC_reg: age of the youngest child,
 * at most the wife's age minus 10); the same control as NumberPickerAge with other bounds.
 */
public class NumberPickerYear extends NumberPickerAge {

    public NumberPickerYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        minimum = 0;
        maximum = 39;
    }
}
