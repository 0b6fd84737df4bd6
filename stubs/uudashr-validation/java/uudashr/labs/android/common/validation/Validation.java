// Stand-in for the unserved uudashr validation library: only the members the app calls.
package uudashr.labs.android.common.validation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import uudashr.labs.android.common.validation.validators.Validator;

/**
 * Checks form fields. Each field gets its validators; validate() marks the first failing rule of
 * every field on the field itself and answers whether all passed.
 */
public class Validation {

    private final List<Field> fields = new ArrayList<>();

    public Field addField(EditText editText) {
        Field field = new Field(editText);
        fields.add(field);
        return field;
    }

    public boolean validate() {
        boolean valid = true;
        for (Field field : fields) {
            valid &= field.validate();
        }
        return valid;
    }

    public static class Field {
        private final EditText editText;
        private final List<Validator> validators = new ArrayList<>();

        Field(EditText editText) {
            this.editText = editText;
        }

        public Field addValidator(Validator validator) {
            validators.add(validator);
            return this;
        }

        boolean validate() {
            String text = editText.getText().toString();
            for (Validator validator : validators) {
                if (!validator.isValid(text)) {
                    editText.setError(validator.getMessage());
                    return false;
                }
            }
            editText.setError(null);
            return true;
        }
    }
}
