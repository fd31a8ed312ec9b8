/*
 * Adds a chainable extension that registers an RxJava Disposable in a CompositeDisposable and
 * returns it unchanged.
 */
package sg.com.selsadex.loginmodule.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
