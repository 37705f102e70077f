/*
 * Validates form fields together: validateAll calls each field's validate, which trims the text
 * and picks an error message from the field's input type. Blank text always fails. An email field
 * must also match Patterns.EMAIL_ADDRESS.
 */
package com.bravevik.africanrecipes.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;

import com.bravevik.africanrecipes.R;

/** An EditText that must not be blank; with an email input type it must hold an email address. */
public class ValidatedEditText extends EditText {

    public ValidatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when every field is valid; with showErrors, each invalid field shows its error. */
    public static boolean validateAll(boolean showErrors, ValidatedEditText... fields) {
        boolean allValid = true;
        for (ValidatedEditText field : fields) {
            // The code uses &= rather than &&, so every field is still checked and shows its own
            // error after an earlier one has failed.
            allValid &= field.validate(showErrors);
        }
        return allValid;
    }

    private boolean validate(boolean showError) {
        String text = getText().toString().trim();
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits, so a field declared as
        // text with the emailAddress variation is recognised.
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        boolean email = variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        int errorResId = 0;
        if (text.isEmpty()) {
            errorResId = R.string.error_field_empty;
        } else if (email && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            errorResId = R.string.error_invalid_email;
        }
        if (showError) {
            // Passing null clears an error shown earlier once the field becomes valid.
            setError(errorResId == 0 ? null : getContext().getString(errorResId));
        }
        return errorResId == 0;
    }
}
