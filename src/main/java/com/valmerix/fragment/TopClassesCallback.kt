/*
 * Writes the top classes, or the error, into ClassListFragment's binding. Each onNext replaces the
 * text with the classes one per line, and an error with no message shows null. Both paths hide the
 * progress area.
 */
package com.valmerix.fragment

import android.view.View
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Shows the top classes, or the server's refusal, in the class list. */
class TopClassesCallback(private val fragment: ClassListFragment) : Observer<List<String>> {
    override fun onSubscribe(disposable: Disposable) {}

    override fun onNext(classes: List<String>) = show(classes.joinToString("\n"))

    override fun onError(error: Throwable) = show(error.message.toString())

    override fun onComplete() {}

    private fun show(text: String) {
        fragment.binding.progressLayout.visibility = View.GONE
        fragment.binding.contentText.text = text
    }
}
