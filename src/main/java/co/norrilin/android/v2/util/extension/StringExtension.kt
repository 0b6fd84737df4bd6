package co.norrilin.android.v2.util.extension

/**
 * True when at least one character is a digit.
 */
fun String.containsDigit(): Boolean = any { it.isDigit() }

/**
 * True when at least one character is an upper-case letter.
 */
fun String.containsUppercase(): Boolean = any { it.isUpperCase() }
