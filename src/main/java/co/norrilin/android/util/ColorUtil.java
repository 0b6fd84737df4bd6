/*
 * Tints views with colour strings read from Prefs, falling back to app resources when a key is
 * empty. Every public method ends in one of a few calls: a background tint list through
 * setBackgroundTint, a text or outline colour, or a compound-button or progress tint. Most of the
 * names are aliases that forward to setThemeColor. Colours are read fresh from Prefs on each call,
 * so Prefs.init must have run first, and a change to the stored strings shows on the next call.
 */
package co.norrilin.android.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.textfield.TextInputLayout;

import co.norrilin.culture.reconnect.R;

/**
 * Paints views in the organisation's colours, which sign-in stores in Prefs (primaryColor,
 * accentColor, textColor). The screens name the same few operations in several ways.
 */
public class ColorUtil {

    public static int primaryColor(Context context) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else. A malformed stored value therefore fails here
        // rather than falling back, because the resource string is used only when the key is
        // absent.
        return Color.parseColor(Prefs.getString("primaryColor", context.getString(R.string.primary_color)));
    }

    private static int storedColor(String key, int fallback) {
        String value = Prefs.getString(key, "");
        // Unlike primaryColor, an empty stored value also falls back: accentColor saved as ""
        // gives the fallback, while "#FF0000" parses to opaque red.
        return value.isEmpty() ? fallback : Color.parseColor(value);
    }

    // The view's background tinted with the primary colour.
    public static void setBackgroundTint(View view, int color) {
        // ColorStateList.valueOf builds a single-colour list, so the view gets the same tint in
        // every state, pressed or disabled.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    public static void setColor(View view, int color) {
        setBackgroundTint(view, color);
    }

    public static void setThemeColor(View view) {
        // Reads the primary colour from the view's own context at call time; each of the one-line
        // setters below forwards here.
        setBackgroundTint(view, primaryColor(view.getContext()));
    }

    public static void setBackgroundTintColor(View view) {
        setThemeColor(view);
    }

    public static void setPrimaryButtonColor(View view) {
        setThemeColor(view);
    }

    public static void setButtonBackgroundColor(View view) {
        setThemeColor(view);
    }

    public static void setTintWithPrimaryColor(View view) {
        setThemeColor(view);
    }

    public static void applyButtonColor(View view) {
        setThemeColor(view);
    }

    public static void applyThemeColor(View view) {
        setThemeColor(view);
    }

    public static void applyQuestionColor(View view) {
        setThemeColor(view);
    }

    public static void tintButton(View view) {
        setThemeColor(view);
    }

    public static void tintSubmitButton(View view) {
        setThemeColor(view);
    }

    public static void setAccentBackgroundTint(View view) {
        // Java evaluates primaryColor before storedColor runs, so a malformed primaryColor throws
        // even when a valid accentColor would be used.
        setBackgroundTint(view, storedColor("accentColor", primaryColor(view.getContext())));
    }

    // Text in the primary colour; a text field's outline and hint too.
    public static void setPrimaryTextColor(View view) {
        int color = primaryColor(view.getContext());
        // TextView is tested first, so an EditText, being a TextView, gets only its text colour.
        // TextInputLayout is not a TextView and gets its box outline and hint instead. Any other
        // view is left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setBoxStrokeColor(color);
            ((TextInputLayout) view).setHintTextColor(ColorStateList.valueOf(color));
        }
    }

    // A filled button's label: white, readable on the primary colour it is filled with.
    public static void setButtonTextColor(View view) {
        // Views that are not TextViews are ignored, and the colour does not depend on Prefs.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        }
    }

    public static void applyTextColor(View view) {
        setPrimaryTextColor(view);
    }

    public static void tintTextView(View view) {
        setPrimaryTextColor(view);
    }

    public static void setSecondaryTextColor(View view) {
        // Falls back to the n600 colour resource when textColor is empty or absent;
        // Resources.getColor(int) resolves it without a theme.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(storedColor("textColor",
                    view.getContext().getResources().getColor(R.color.n600)));
        }
    }

    // A text field's underline in the primary colour.
    public static void applyPrimaryColor(EditText editText) {
        // Tints the EditText's background, which carries its underline. The aliases below,
        // including focus and applyCursorColor, do only this.
        setThemeColor(editText);
    }

    public static void applyCursorColor(EditText editText) {
        applyPrimaryColor(editText);
    }

    public static void applyEditTextColor(EditText editText) {
        applyPrimaryColor(editText);
    }

    public static void applyInputColor(EditText editText) {
        applyPrimaryColor(editText);
    }

    public static void tintEditText(EditText editText) {
        applyPrimaryColor(editText);
    }

    public static void focus(EditText editText) {
        applyPrimaryColor(editText);
    }

    public static void applyProgressBarColor(ProgressBar progressBar) {
        // Sets both the indeterminate and the determinate tint, so the bar matches in either mode;
        // these setters exist from API 21.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(primaryColor(progressBar.getContext())));
        progressBar.setProgressTintList(ColorStateList.valueOf(primaryColor(progressBar.getContext())));
    }

    public static void tintRadioButton(CompoundButton button) {
        // Tints the button drawable, the circle or box, with one colour whether it is checked or
        // not.
        CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(primaryColor(button.getContext())));
    }

    public static void tintSwitch(CompoundButton compoundButton) {
        // Any CompoundButton gets the button tint, and a SwitchCompat also gets its thumb tinted;
        // its track is not touched.
        tintRadioButton(compoundButton);
        if (compoundButton instanceof androidx.appcompat.widget.SwitchCompat) {
            ((androidx.appcompat.widget.SwitchCompat) compoundButton)
                    .setThumbTintList(ColorStateList.valueOf(primaryColor(compoundButton.getContext())));
        }
    }
}
