package com.cyravex.app.host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.VpnService
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers

/**
 * Reads, taps, types into and draws what an activity shows, as a person would; an activity of the app's own
 * that it starts is shown on top until back, another app's covers it until back, and the system's dialogs
 * that it asks for are answered here.
 */
class ScreenDriver(val activity: Activity) {
    /** Drives [controller]'s activity, which another app's activity pauses and stops until back restarts it. */
    constructor(controller: ActivityController<out Activity>) : this(controller.get()) { main = controller }

    private var main: ActivityController<out Activity>? = null
    private val opened = ArrayList<ActivityController<out Activity>>()
    private val top: Activity get() = opened.lastOrNull()?.get() ?: activity
    private val root: View get() = top.window.decorView
    private val seen = HashSet<Intent>()
    /** Another app's activity on top of the app, while it covers it. */
    private var covering: String? = null
    private val toasts = LinkedHashMap<Toast, Long>()
    private val labels = HashMap<String, String>()

    /** Runs what is due on the main thread, then lets [millis] pass on its clock, in steps, as background work (network, core) lands. */
    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        var passed = 0L
        while (passed < millis) {
            val step = minOf(20, millis - passed)
            Thread.sleep(step)
            looper.idleFor(Duration.ofMillis(step))
            passed += step
            toastsShown()
        }
        looper.idle()
        toastsShown()
    }

    /**
     * What the screen shows, a line an element: texts, fields with their labels and values, buttons, checks, then the
     * toasts still shown, another app's activity that covers the app (in place of what the app shows), and the
     * system's dialog on top.
     */
    fun show(): List<String> {
        follow()
        val lines = mutableListOf<String>()
        if (covering == null) walk(root) { view ->
            when {
                view is EditText -> lines += "field: ${label(view)} = ${view.text}"
                view is CompoundButton -> lines += "check: ${view.text.ifBlank { view.contentDescription ?: rowLabel(view) }} [${if (view.isChecked) "x" else " "}]"
                view is Button -> lines += "button: ${view.text}"
                view is TextView && view.text.isNotBlank() -> lines += if (clickable(view)) "button: ${view.text}" else "text: ${view.text}"
                view.isClickable && view.contentDescription != null && !hasText(view) -> lines += "button: ${view.contentDescription}"
            }
        }
        toastsShown()
        for ((toast, shownAt) in toasts) {
            if (SystemClock.uptimeMillis() < shownAt + if (toast.duration == Toast.LENGTH_LONG) 3500 else 2000) {
                lines += "toast: ${ReflectionHelpers.getField<String>(shadowOf(toast), "text")}"
            }
        }
        covering?.let { lines += it }
        dialog()?.let { lines += listOf("dialog: ${request(it)}", "button: Allow", "button: Deny") }
        return lines
    }

    fun texts(): List<String> = show().map { it.substringAfter(": ") }

    /** The labels of the fields shown. */
    fun fields(): List<String> {
        val fields = mutableListOf<String>()
        if (covering == null) walk(root) { if (it is EditText) fields += label(it) }
        return fields
    }

    /**
     * Taps the element showing [text] (its text or description), or the nearest clickable around it, or the switch
     * beside it; Allow and Deny answer the system's dialog on top.
     */
    fun tap(text: String) {
        follow()
        if ((text == "Allow" || text == "Deny") && dialog() != null) return answer(text == "Allow")
        val view = find { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
            ?: throw AssertionError("nothing shows \"$text\": ${show()}")
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: row(view)?.let { row -> first(row) { it is CompoundButton } } ?: view).performClick()
        idle()
    }

    /** Types [value] into the field labelled or hinted [field]. */
    fun type(field: String, value: String) {
        follow()
        val edit = find { it is EditText && label(it) == field } as EditText?
            ?: throw AssertionError("no field \"$field\": ${show()}")
        edit.requestFocus()
        edit.setText(value)
        idle()
    }

    /**
     * Back: another app's activity on top is left, and the app is restarted and resumed; else an activity of the
     * app's own opened on top is finished, and the one below shows again.
     */
    fun back() {
        follow()
        if (covering != null) {
            covering = null
            (opened.lastOrNull() ?: main)?.restart()?.resume()
            return idle()
        }
        val shown = top
        if (shown is ComponentActivity) shown.onBackPressedDispatcher.onBackPressed() else shown.onBackPressed()
        if (opened.isNotEmpty() && shown.isFinishing) opened.removeAt(opened.size - 1).pause().stop().destroy()
        idle()
    }

    /** Draws the screen into a PNG file. */
    fun shot(file: File) {
        val view = root
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The activity the app started last, a dialog's aside: one of its own is opened on top, another app's covers it (paused and stopped). */
    private fun follow() {
        val intent = shadowOf(top).peekNextStartedActivity() ?: return
        if (!seen.add(intent) || dialog() != null) return
        val name = intent.component?.className
        if (intent.component?.packageName == top.packageName && name != null) {
            opened += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        } else {
            covering = "activity: ${intent.action} ${intent.dataString.orEmpty()}".trimEnd()
            (opened.lastOrNull() ?: main)?.pause()?.stop()
        }
    }

    /** The system's screen that the app started for a result (a consent, a permission request), while it is the last activity started. */
    private fun dialog() = shadowOf(top).peekNextStartedActivityForResult()
        ?.takeIf { it.requestCode >= 0 && it.intent === shadowOf(top).peekNextStartedActivity() }?.intent

    /** What the dialog asks: the permissions requested, or the screen started. */
    private fun request(intent: Intent) = intent.getStringArrayExtra(PERMISSIONS)?.joinToString() ?: intent.component?.className ?: intent.action ?: "$intent"

    /** Answers the dialog on top as the system does: the result, with the permissions granted or denied; a VPN consented to is not asked for again. */
    private fun answer(allow: Boolean) {
        val intent = dialog()!!
        shadowOf(top).nextStartedActivityForResult
        shadowOf(top).nextStartedActivity
        val result = Intent()
        val permissions = intent.getStringArrayExtra(PERMISSIONS)
        if (permissions != null) {
            if (allow) shadowOf(top.application).grantPermissions(*permissions)
            val granted = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            result.putExtra(PERMISSIONS, permissions).putExtra(PERMISSION_RESULTS, IntArray(permissions.size) { granted })
        } else if (allow && intent.filterEquals(VpnService.prepare(top))) {
            ShadowVpnService.setPrepareResult(null)
        }
        shadowOf(top).receiveResult(intent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
        idle()
    }

    private fun toastsShown() = shadowOf(activity.application).shownToasts.forEach { toasts.getOrPut(it) { SystemClock.uptimeMillis() } }

    /**
     * A field's label or hint; one whose placeholder its text hides keeps the label shown before at its place on
     * this screen (the places of the fields shown).
     */
    private fun label(edit: EditText): String {
        val fields = mutableListOf<View>()
        walk(root) { if (it is EditText) fields += it }
        val place = (fields.map(::place) + place(edit)).joinToString(" ")
        val shown = (edit.hint ?: edit.contentDescription ?: "").toString()
        return if (shown.isNotEmpty()) shown.also { labels[place] = it } else labels[place].orEmpty()
    }

    private fun place(view: View) =
        generateSequence(view) { it.parent as? View }.joinToString("/") { ((it.parent as? ViewGroup)?.indexOfChild(it) ?: 0).toString() }

    /** The row around [view]: its nearest ancestor that holds something beside it. */
    private fun row(view: View): ViewGroup? {
        var row = view.parent as? ViewGroup
        while (row != null && row.childCount < 2) row = row.parent as? ViewGroup
        return row
    }

    /** The label beside a switch: the first text in its row. */
    private fun rowLabel(check: View): String =
        row(check)?.let { row -> first(row) { it is TextView && it !is CompoundButton && it !is EditText && it.text.isNotBlank() } as TextView? }?.text?.toString().orEmpty()

    private fun hasText(view: View) = first(view) { it is TextView && it.text.isNotBlank() } != null

    private fun clickable(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current.isClickable) return true
            current = current.parent as? View
        }
        return false
    }

    private fun find(predicate: (View) -> Boolean): View? = if (covering == null) first(root, predicate) else null

    private fun first(view: View, predicate: (View) -> Boolean): View? {
        var found: View? = null
        walk(view) { if (found == null && predicate(it)) found = it }
        return found
    }

    private fun walk(view: View, visit: (View) -> Unit) {
        if (view.visibility != View.VISIBLE) return
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }

    private companion object {
        // PackageManager's (hidden) extras of a permission request and its result.
        const val PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
