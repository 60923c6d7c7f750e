package com.ce.android.base.app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Turns the field into a money field that fills from the right, as a till does: the digits typed
 * are cents, so typing 1, 2, 5, 0 shows "$0.01", "$0.12", "$1.25", "$12.50", and "125000" shows
 * "$1,250.00". After each change the cursor goes to the end and [block] gets the shown text.
 */
fun EditText.afterNumberChanged(block: (String) -> Unit) {
    val moneyFormat = DecimalFormat("$#,##0.00", DecimalFormatSymbols.getInstance(Locale.US))
    addTextChangedListener(object : TextWatcher {
        private var isFormatting = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (isFormatting || editable == null) return
            val digits = editable.toString().filter { it.isDigit() }
            val formatted = moneyFormat.format((digits.toBigDecimalOrNull() ?: 0.toBigDecimal()).movePointLeft(2))
            isFormatting = true
            if (formatted != editable.toString()) {
                editable.replace(0, editable.length, formatted)
            }
            setSelection(text.length)
            isFormatting = false
            block(formatted)
        }
    })
}
