// Stand-in for the unserved uudashr validation library: only the members the app calls.
package uudashr.labs.android.common.validation.validators;

/**
 * One rule a field's text must meet, with the message shown when it does not.
 */
public interface Validator {
    boolean isValid(String text);

    String getMessage();
}
