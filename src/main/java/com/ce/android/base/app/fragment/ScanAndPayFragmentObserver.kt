/*
 * Passes each value this Observer receives to the wrapped function, so a function can be
 * registered on LiveData; identity for equality and hashing is taken from that function alone.
 */
package com.ce.android.base.app.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper that counts as equal to any other adapter wrapping the same function.
internal class ScanAndPayFragmentObserver (private val function: Function1<Any?, Unit>):
       Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FunctionAdapter && other is Observer<*>) {
            this.functionDelegate == other.functionDelegate
        } else false
    }

    /**
     * The hash follows the wrapped function, matching equals so that two wrappers of one function
     * hash alike.
     */
    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
