/*
 * Turns a one-argument function into a LiveData Observer by passing each value it receives to that
 * function; equals and hashCode both read the wrapped function, so equal wrappers also hash alike.
 */
package com.ce.android.base.app.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper that counts as equal to any other adapter wrapping the same function.
internal class RemoveCardBottomSheetObserver (private val function: Function1<Any?, Unit>):
        Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Null, and any object that is not both a FunctionAdapter and an Observer, compares
        // unequal.
        return if (other is FunctionAdapter && other is Observer<*>) {
            this.functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
