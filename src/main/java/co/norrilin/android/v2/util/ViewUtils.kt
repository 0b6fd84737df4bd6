/*
 * Builds the app's dialogs and a few view helpers. The three AlertDialog factories share one
 * pattern: set the title only when it is non-empty, create the dialog, size its window to the
 * screen width minus 32dp, and recolor its buttons in an OnShowListener. The button color comes
 * from the "primaryColor" preference, with the R.string.primary_color resource as fallback. The
 * screen width is measured once and cached in the object, so every later dialog reuses that value.
 */
package co.norrilin.android.v2.util

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.Prefs
import co.norrilin.culture.reconnect.R

object ViewUtils {

    /**
     * The title is skipped only when it is null, so the default "" still sets an empty title. The
     * builder lambda runs after the title and message are set, so it can replace them or add
     * buttons. The dialog is shown at once and not returned.
     */
    fun Context.alertDialog(
        message: String?,
        title: String? = "",
        dialogBuilder: AlertDialog.Builder.() -> Unit
    ) {
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialog)
        if (title != null) {
            alertDialogBuilder.setTitle(title)
        }
        alertDialogBuilder.setMessage(message)

        alertDialogBuilder.dialogBuilder()

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Converts DP units to pixel units
     *
     * @param dp to be converted into px
     * @return pixel units
     */
    fun dpToPx(dp: Int): Int {
        // Uses the system density rather than a context's, and toInt truncates: 3dp at density 1.5
        // gives 4.5, which becomes 4.
        val system = Resources.getSystem()
        return (dp * system.displayMetrics.density).toInt()
    }

    fun getCustomViewAlertDialog(context: Context,
                                 customView : View,
                                 title : String,
                                 isDialogFinishable: Boolean,
                                 positiveButton: String,
                                 pos_onClick_listener: Runnable?,
                                 str_neg_button_text: String?,
                                 neg_onClick_listener: Runnable?): AlertDialog {

        // Uses the default dialog theme, unlike getDialog and getNeutralDialog, which use
        // R.style.ThemeDialogCustom.
        val dialogBuilder = AlertDialog.Builder(context)

        if (title.isNotEmpty()) {
            dialogBuilder.setTitle(title)
        }
        dialogBuilder.setView(customView)
        dialogBuilder.setPositiveButton(positiveButton) { _, _ -> pos_onClick_listener?.run() }

        // Without negative text, no negative button is added, and neg_onClick_listener is ignored.
        if (str_neg_button_text != null) {
            dialogBuilder.setNegativeButton(str_neg_button_text) { _, _ -> neg_onClick_listener?.run() }
        }


        val alertDialog = dialogBuilder.create()
        // Dialog can be cancelled by pressing back
        alertDialog.setCancelable(isDialogFinishable)

        // The width is set after create() but before the dialog is shown. For example, a
        // 1080px-wide screen at density 3 gives 1080 - 96 = 984px.
        alertDialog.window?.setLayout(getScreenWidth(context) - dpToPx(32), WindowManager.LayoutParams.WRAP_CONTENT)

        // getButton is called inside the show listener, so the buttons are looked up only once the
        // dialog is showing. Color.parseColor throws if the stored preference is not a color
        // string it can read.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                            alertDialog.context.getString(R.string.primary_color))))
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                            alertDialog.context.getString(R.string.primary_color))))
        }

        return alertDialog
    }

    fun getDialog(context: Context,
                  title : String,
                  message: String,
                  isDialogFinishable: Boolean,
                  positiveButton: String,
                  pos_onClick_listener: Runnable?,
                  str_neg_button_text: String?,
                  neg_onClick_listener: Runnable?): AlertDialog {

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ThemeDialogCustom)

        if (title.isNotEmpty()) {
            dialogBuilder.setTitle(title)
        }
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(positiveButton) { _, _ -> pos_onClick_listener?.run() }

        if (str_neg_button_text != null) {
            dialogBuilder.setNegativeButton(str_neg_button_text) { _, _ -> neg_onClick_listener?.run() }
        }

        val alertDialog = dialogBuilder.create()
        // When false, neither back nor an outside touch dismisses the dialog, so only a button
        // click closes it.
        alertDialog.setCancelable(isDialogFinishable)

        alertDialog.window?.setLayout(getScreenWidth(context) - dpToPx(32), WindowManager.LayoutParams.WRAP_CONTENT)

        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                            alertDialog.context.getString(R.string.primary_color))))
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                            alertDialog.context.getString(R.string.primary_color))))
        }

        return alertDialog
    }

    fun getNeutralDialog(context: Context,
                         title : String,
                         message: String,
                         isDialogFinishable: Boolean,
                         neutralButton: String): AlertDialog {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.ThemeDialogCustom)

        if (title.isNotEmpty()) {
            dialogBuilder.setTitle(title)
        }
        dialogBuilder.setMessage(message)
        // The neutral button only dismisses the dialog. No callback is offered.
        dialogBuilder.setNeutralButton(neutralButton) { dialog, _ -> dialog.dismiss() }

        val alertDialog = dialogBuilder.create()
        // Dialog can be cancelled by pressing back
        alertDialog.setCancelable(isDialogFinishable)

        alertDialog.window?.setLayout(getScreenWidth(context) - dpToPx(32), WindowManager.LayoutParams.WRAP_CONTENT)

        alertDialog.setOnShowListener {
            val button = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
            // This cast assumes the button sits directly in a LinearLayout, and it throws
            // ClassCastException otherwise.
            val linearLayout = button.parent as LinearLayout
            linearLayout.gravity = Gravity.END

            // Hides whatever child is at index 1 of the button bar. Together with Gravity.END,
            // this pushes the neutral button to the end side.
            val leftSpacer = linearLayout.getChildAt(1)
            leftSpacer.visibility = View.GONE
            button.setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    alertDialog.context.getString(R.string.primary_color))))
        }

        return alertDialog
    }

    fun getProgressDialog(context: Context, message: CharSequence): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(message)
        progressDialog.isIndeterminate = true
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // ProgressBars that share the same drawable.
        val progressBarColor = ProgressBar(context).indeterminateDrawable.mutate()
        progressBarColor.setColorFilter(Color.parseColor(Prefs.getString("primaryColor",
                context.getString(R.string.primary_color))), PorterDuff.Mode.SRC_IN)
        progressDialog.setIndeterminateDrawable(progressBarColor)
        // The progress dialog cannot be cancelled, so the caller must dismiss it itself.
        progressDialog.setCancelable(false)

        return progressDialog
    }

    /**
     * A value of 0 means not yet measured. Once set, it stays for the life of the process.
     */
    private var screenWidth = 0

    fun getScreenWidth(context: Context): Int {
        // Only the first call queries the display. Later calls return the cached width whatever
        // context or orientation they come from.
        if (screenWidth == 0) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenWidth = size.x
        }
        return screenWidth
    }

    /**
     * The default text is looked up through StringProvider on each call that omits text.
     * handleClick receives the button id, which is DialogInterface.BUTTON_POSITIVE.
     */
    fun AlertDialog.Builder.positiveButton(text: String = StringProvider.getInstance().getString("Ok"),
                                           handleClick : (Int) -> Unit = {}) {
        setPositiveButton(text) { _, which -> handleClick(which) }
    }

    fun createButtonDrawable(color: String): StateListDrawable {
        val drawable = StateListDrawable()
        val pressedShape = GradientDrawable()
        pressedShape.setColor(ColorUtil.run { color.parseHexaToColor("AA") })
        // The pressed state must be added first, because StateListDrawable uses the first entry
        // whose states match. An entry added ahead of it with the empty array would match every
        // state.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressedShape)
        val defaultShape = GradientDrawable()
        defaultShape.setColor(ColorUtil.run { color.parseHexaToColor() })
        // The empty state array matches any state, so this shape is the fallback whenever the view
        // is not pressed.
        drawable.addState(intArrayOf(), defaultShape)
        return drawable
    }
}
