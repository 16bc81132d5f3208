package com.cyravex.app.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Reads, taps, types into and draws what an activity shows, as a person would. */
class ScreenDriver(val activity: Activity) {
    private val root: View get() = activity.window.decorView

    /** Runs what is due on the main thread, then lets background work (network, core) land for [millis]. */
    fun idle(millis: Long = 0) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (millis > 0) Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the screen shows, a line an element: texts, fields with their labels and values, buttons. */
    fun show(): List<String> {
        val lines = mutableListOf<String>()
        walk(root) { view ->
            when {
                view is EditText -> lines += "field: ${label(view)} = ${view.text}"
                view is CompoundButton -> lines += "check: ${view.text.ifBlank { view.contentDescription ?: "" }} [${if (view.isChecked) "x" else " "}]"
                view is Button -> lines += "button: ${view.text}"
                view is TextView && view.text.isNotBlank() -> lines += if (clickable(view)) "button: ${view.text}" else "text: ${view.text}"
                view !is ViewGroup && view.isClickable && view.contentDescription != null -> lines += "button: ${view.contentDescription}"
            }
        }
        return lines
    }

    fun texts(): List<String> = show().map { it.substringAfter(": ") }

    /** Taps the element showing [text] (its text or description), or the nearest clickable around it. */
    fun tap(text: String) {
        val view = find { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
            ?: throw AssertionError("nothing shows \"$text\": ${show()}")
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        idle()
    }

    /** Types [value] into the field labelled or hinted [field]. */
    fun type(field: String, value: String) {
        val edit = find { it is EditText && label(it) == field } as EditText?
            ?: throw AssertionError("no field \"$field\": ${show()}")
        edit.requestFocus()
        edit.setText(value)
        idle()
    }

    fun back() {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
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

    private fun label(edit: EditText): String = (edit.hint ?: edit.contentDescription ?: "").toString()

    private fun clickable(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current.isClickable) return true
            current = current.parent as? View
        }
        return false
    }

    private fun find(predicate: (View) -> Boolean): View? {
        var found: View? = null
        walk(root) { if (found == null && predicate(it)) found = it }
        return found
    }

    private fun walk(view: View, visit: (View) -> Unit) {
        if (view.visibility != View.VISIBLE) return
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }
}
