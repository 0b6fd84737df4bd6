// Stand-in for the unserved uudashr validation library: only the members the app calls.
package uudashr.labs.android.common.validation.validators;

/**
 * The rules the app's forms use.
 */
public final class Validators {

    private Validators() {
    }

    /** Text with something besides spaces. */
    public static Validator notEmpty(String message) {
        return new Validator() {
            @Override
            public boolean isValid(String text) {
                return text != null && !text.trim().isEmpty();
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }
}
