/*
 * A configurable settings row read from SettingItemView XML attributes. It inflates one of two
 * layouts by item type, then sets the name, arrow, subtexts and one of three action behaviors. In
 * TOGGLE_SWITCH mode a row tap flips the switch, shows the checked or unchecked subtext and calls
 * switchCheckedChangedCallback. setSwitchValue changes the switch without calling back.
 * switchButton being non-null is what marks toggle mode.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ClSettingItemViewBinding
import delegates.BindingDelegate

class SettingItemView : ConstraintLayout {
    /**
     * BindSettingItemView is used whichever layout is inflated, so both layouts need every view ID
     * it requires.
     */
    private val binding: ClSettingItemViewBinding by BindingDelegate(BindSettingItemView)
    val inflater: LayoutInflater = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater
    var switchButton: SwitchMaterial? = null
    /**
     * These placeholders are replaced in the constructor with attribute text, or with empty
     * strings when the attributes are absent.
     */
    private var defaultSubText: String? = ""
    private var uncheckedSubText: String? = ""
    private var checkedSubText: String? = ""
    /**
     * Must be assigned before the first row tap in toggle mode, or toggleSwitch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var switchCheckedChangedCallback: ((value: Boolean) -> Unit)

    private val switchSubText: String?
        get() = if (binding.switchOption.isChecked) {
            checkedSubText
        } else {
            uncheckedSubText
        }

    fun getSwitchValue(): Boolean = binding.switchOption.isChecked
    /**
     * Does not invoke switchCheckedChangedCallback; the subtext is refreshed only in toggle mode.
     */
    fun setSwitchValue(value: Boolean) {
        binding.switchOption.isChecked = value
        if (switchButton != null) {
            setSubText(switchSubText)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // Styleable index 1 selects the layout; an attribute value matching no ItemTypeSetting
        // ordinal makes !! throw NullPointerException.
        val itemTypeIndex = typedArray.getInt(1, 0)
        when (
            ItemTypeSetting.values().firstOrNull { it.ordinal == itemTypeIndex }!!
        ) {
            ItemTypeSetting.ATTENDEE_INFO -> {
                inflater.inflate(R.layout.cl_setting_item_view, this)
            }
            ItemTypeSetting.REG_SETTING -> {
                inflater.inflate(R.layout.cl_attendee_info_reg_setting_view, this)
            }
        }
        // Index 3 is the name; without it, the layout's own text stays.
        typedArray.getString(3)?.let {
            binding.tvName.text = it
        }

        binding.ivArrow.visibility = when (
            typedArray.getBoolean(0, true)
        ) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // Index 4 is the default text, 6 the checked text and 5 the unchecked text; missing
        // attributes become empty strings, which setSubText hides.
        defaultSubText =
            typedArray.getString(4).orEmpty()
        checkedSubText =
            typedArray.getString(6).orEmpty()
        uncheckedSubText =
            typedArray.getString(5).orEmpty()

        // Index 2 defaults to 1; an unknown ordinal falls back to TRANSITION instead of throwing
        // as the item type does.
        val actionBehaviorIndex = typedArray.getInt(2, 1)
        when (
            ActionBehaviorSetting.values().firstOrNull { it.ordinal == actionBehaviorIndex }
                ?: ActionBehaviorSetting.TRANSITION
        ) {
            ActionBehaviorSetting.NONE -> {
                binding.ivArrow.visibility = GONE
                binding.switchOption.visibility = GONE
            }
            ActionBehaviorSetting.TOGGLE_SWITCH -> {
                // Setting switchButton enables the subtext refresh in setSwitchValue.
                switchButton = binding.switchOption
                binding.ivArrow.visibility = View.GONE
                binding.switchOption.visibility = View.VISIBLE

                binding.root.setOnClickListener {
                    toggleSwitch(this)
                }

                // Starts with the text for the switch's inflated checked state, for example
                // uncheckedSubText when it starts off.
                setSubText(switchSubText)
            }
            ActionBehaviorSetting.TRANSITION -> {
                binding.ivArrow.visibility = View.VISIBLE
                binding.switchOption.visibility = View.GONE

                setSubText(defaultSubText)
            }
        }
        // Recycled only after every attribute read above.
        typedArray.recycle()
    }

    /**
     * Null or empty text hides the subtext view, so rows without subtext take no space.
     */
    fun setSubText(text: String?) {
        binding.tvSubText.text = text.orEmpty()
        binding.tvSubText.visibility = when (text.isNullOrEmpty()) {
            true -> GONE
            false -> VISIBLE
        }
    }

    companion object {
        /**
         * Order matters: the switch flips first, so both the subtext and the callback see the new
         * value. For example, off becomes on, checkedSubText is shown and the callback receives
         * true.
         */
        fun toggleSwitch(settingItemView: SettingItemView) {
            settingItemView.binding.switchOption.isChecked =
                !settingItemView.binding.switchOption.isChecked
            settingItemView.setSubText(settingItemView.switchSubText)
            settingItemView.switchCheckedChangedCallback.invoke(settingItemView.getSwitchValue())
        }
    }
}
