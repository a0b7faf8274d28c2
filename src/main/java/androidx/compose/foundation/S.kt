package androidx.compose.foundation

import android.widget.TextView

/** Code a shrinker moved out of InteropRunnable: shows the text and starts a new builder. */
object S {
    fun k(textView: TextView, text: String): StringBuilder {
        textView.text = text
        return StringBuilder()
    }
}
