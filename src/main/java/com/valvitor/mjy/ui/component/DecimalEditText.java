package com.valvitor.mjy.ui.component;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A number field that keeps at most {@link #setDecimalNumber(int)} digits after the point (extra typed digits are
 * dropped), one point at most, and a leading point as "0.".
 */
public class DecimalEditText extends AppCompatEditText {
    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setDecimalNumber(final int number) {
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            if (dot != result.lastIndexOf('.')) {
                return "";
            }
            int excess = dot < 0 ? 0 : result.length() - dot - 1 - number;
            CharSequence kept = source.subSequence(start, Math.max(start, end - Math.max(0, excess)));
            return dot == 0 ? "0" + kept : excess <= 0 ? null : kept;
        }});
    }
}
