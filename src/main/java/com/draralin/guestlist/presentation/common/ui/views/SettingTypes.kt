package com.draralin.guestlist.presentation.common.ui.views

/** Which row layout a SettingItemView inflates (attribute settingItemType, by ordinal). */
enum class ItemTypeSetting { ATTENDEE_INFO, REG_SETTING }

/** What tapping a SettingItemView does (attribute settingMode, by ordinal). */
enum class ActionBehaviorSetting { NONE, TRANSITION, TOGGLE_SWITCH }
