/*
 * Callbacks a screen implements for skill loading, failure and clearing.
 */
package co.norrilin.android.v2.ui.recognition.keybehavior

import co.norrilin.android.v2.ui.base.BaseNavigator

interface KeyBehaviorNavigator : BaseNavigator {
    fun onSkillsLoaded()
    fun showLoadFailure()
    fun clearSkills()
}
