package com.ce.android.base.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ce.android.base.app.R
import java.text.DecimalFormat

/**
 * A row of preset amounts (for example tips) with an optional "custom" choice that opens a field
 * for a typed amount. One choice is selected at a time. Choices are numbered from 1 in the order
 * shown; the custom choice, when present, comes last.
 */
class CustomAmountSelectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Told about every choice the user makes. amount is a plain number such as "2.0" (no currency
     * sign); isDefaultValue is true when the choice is the default one.
     */
    interface CustomAmountSelectionListener {
        fun selectedAmount(amount: String, isDefaultValue: Boolean)
    }

    private val titleTextView = TextView(context)
    private val optionsLayout = LinearLayout(context)
    private val customAmountEditText = EditText(context)
    private val optionViews = mutableListOf<TextView>()

    private var activity: Activity? = null
    private var values: List<String> = emptyList()
    private var defaultSelectedIndex = 1
    private var listener: CustomAmountSelectionListener? = null

    init {
        orientation = VERTICAL
        titleTextView.visibility = View.GONE
        addView(titleTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        optionsLayout.orientation = HORIZONTAL
        addView(optionsLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        customAmountEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        customAmountEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        customAmountEditText.maxLines = 1
        customAmountEditText.visibility = View.GONE
        customAmountEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onCustomAmountDone()
                true
            } else false
        }
        addView(customAmountEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Builds the choices.
     *
     * @param activity the screen that holds this view, used for the keyboard and for broadcasts
     * @param title shown above the choices; an empty title hides the title line
     * @param customLabel label of the custom-amount choice
     * @param values the preset amounts as plain numbers, in display order
     * @param showCustomAmount true adds the custom-amount choice after the presets
     * @param defaultSelectedIndex 1-based number of the choice selected now and by selectDefaultTip
     * @param formatter turns a preset into its label, for example 2.0 into "$2.00"
     * @param isPercentage true labels the presets as percentages ("15%") instead of with formatter
     * @param listener told about each choice the user makes
     */
    fun setData(
        activity: Activity,
        title: String,
        customLabel: String,
        values: List<String>,
        showCustomAmount: Boolean,
        defaultSelectedIndex: Int,
        formatter: DecimalFormat,
        isPercentage: Boolean,
        listener: CustomAmountSelectionListener
    ) {
        this.activity = activity
        this.values = values
        this.defaultSelectedIndex = defaultSelectedIndex
        this.listener = listener

        titleTextView.text = title
        titleTextView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        customAmountEditText.hint = customLabel

        optionsLayout.removeAllViews()
        optionViews.clear()
        values.forEach { value ->
            val label = if (isPercentage) "$value%" else formatter.format(value.toDouble())
            addOption(label)
        }
        if (showCustomAmount) addOption(customLabel)
        showSelection(defaultSelectedIndex)
    }

    /**
     * Selects the default choice again, hides the custom field, and tells the listener.
     */
    fun selectDefaultTip() {
        if (values.isEmpty()) return
        customAmountEditText.visibility = View.GONE
        customAmountEditText.setText("")
        showSelection(defaultSelectedIndex)
        val index = defaultSelectedIndex.coerceIn(1, values.size)
        listener?.selectedAmount(values[index - 1], true)
    }

    private fun addOption(label: String) {
        val option = TextView(context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        option.text = label
        option.gravity = Gravity.CENTER
        option.setPadding(0, padding, 0, padding)
        val number = optionViews.size + 1
        option.setOnClickListener { onOptionClicked(number) }
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        params.marginEnd = padding / 3
        optionViews.add(option)
        optionsLayout.addView(option, params)
    }

    private fun onOptionClicked(number: Int) {
        showSelection(number)
        if (number > values.size) {
            // The custom choice: the amount is reported once the user confirms it with Done.
            customAmountEditText.visibility = View.VISIBLE
            customAmountEditText.requestFocus()
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(customAmountEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            customAmountEditText.visibility = View.GONE
            listener?.selectedAmount(values[number - 1], number == defaultSelectedIndex)
        }
    }

    private fun onCustomAmountDone() {
        val hostActivity = activity ?: return
        // Sent before the keyboard closes, so the screen knows that this close keeps the typed
        // amount instead of falling back to the default.
        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(Intent(ON_DONE_BUTTON_CLICK))
        val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(customAmountEditText.windowToken, 0)
        val amount = customAmountEditText.text.toString().toDoubleOrNull()
        if (amount == null || amount < 0) {
            selectDefaultTip()
        } else {
            listener?.selectedAmount(amount.toString(), false)
        }
    }

    private fun showSelection(number: Int) {
        optionViews.forEachIndexed { index, option ->
            if (index + 1 == number) {
                option.setBackgroundResource(R.drawable.selected_tip_rounded_corner_view)
                option.setTextColor(ContextCompat.getColor(context, R.color.selected_tip_percentage_text_color))
                option.setTypeface(null, Typeface.BOLD)
            } else {
                option.setBackgroundColor(ContextCompat.getColor(context, R.color.not_selected_tip_percentage_color))
                option.setTextColor(ContextCompat.getColor(context, R.color.not_selected_tip_percentage_text_color))
                option.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        /** Local broadcast sent when the custom amount is confirmed with the keyboard's Done key. */
        const val ON_DONE_BUTTON_CLICK = "on_done_button_click"
    }
}
