/*
 * Helpers for SDK checks and for switching fragments. addOrShowFragment and hideOtherFragments
 * keep at most one fragment per class tag in a container; they show the requested fragment and
 * hide the rest inside one back-stack transaction. showFragment swaps R.id.content outright.
 */
package co.norrilin.android.v2.util

import android.os.Build

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import co.norrilin.culture.reconnect.R

import io.sentry.Sentry

object ActivityUtil {
    /**
     * Returns true only when the device SDK is strictly greater than sdk; for example, 29 against
     * 28 gives true and 28 against 28 gives false. For 30 a preview codename check is also
     * accepted.
     */
    fun isSdkVersionAbove(sdk: Int): Boolean {
        if (30 == sdk)
            return Build.VERSION.SDK_INT > sdk || isDevelopmentBuild()

        return Build.VERSION.SDK_INT > sdk
    }

    // Preview builds report a single-letter codename from R to Z.
    private fun isDevelopmentBuild(): Boolean {
        return Build.VERSION.CODENAME.length == 1 && Build.VERSION.CODENAME[0].code >= 'R'.code && Build.VERSION.CODENAME[0].code <= 'Z'.code
    }

    /**
     * Fragments are tagged by class name, so a second fragment of a class that already has a tag
     * is not added, and the existing instance is shown instead. Both paths push a back-stack entry
     * named after the class, and a failing commit is reported to Sentry and dropped.
     */
    fun addOrShowFragment(viewId: Int, fragmentManager: FragmentManager, fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        if (fragmentManager.findFragmentByTag(fragment.javaClass.name) == null) {
            try {
                transaction.add(viewId, fragment, fragment.javaClass.name)
                hideOtherFragments(transaction, fragmentManager, fragment)
                transaction.addToBackStack(fragment.javaClass.name)
                transaction.commit()
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
        } else {
            try {
                hideOtherFragments(transaction, fragmentManager, fragment)
                transaction.addToBackStack(fragment.javaClass.name)
                transaction.commit()
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
        }
    }

    private fun hideOtherFragments(transaction: FragmentTransaction, fragmentManager: FragmentManager, fragment: Fragment) {
        for (frag in fragmentManager.fragments) {
            // Kotlin's nullable equals returns false for an untagged fragment, so fragments
            // without a tag are hidden.
            if (frag.tag.equals(fragment::class.java.name)) {
                transaction.show(frag)
            } else {
                transaction.hide(frag)
            }
        }
    }

    /**
     * Replaces the content container without a back-stack entry, so Back does not bring back the
     * previous fragment.
     */
    fun showFragment(fragment: Fragment, fragmentManager: FragmentManager) {
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        transaction.commit()
    }
}
