/*
 * Sets the view's text and returns a new, empty StringBuilder that holds none of that text.
 */
package androidx.compose.foundation

import android.widget.TextView

/** Shows the text and starts a new builder for the text that follows it. */
object TextViews {
    fun setTextAndStartBuilder(textView: TextView, text: String): StringBuilder {
        textView.text = text
        return StringBuilder()
    }
}
