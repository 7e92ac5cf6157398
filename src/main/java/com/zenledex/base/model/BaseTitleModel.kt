package com.zenledex.base.model

/**
 * The title bar bound to base_layout_title: texts, icons, their clicks and what shows.
 */
data class BaseTitleModel(
    var mainTitle: String? = null,
    var subTitle: String? = null,
    var titleIsBold: Boolean = false,
    var noTitle: Boolean = false,
    var noBack: Boolean = false,
    var hasDivider: Boolean = false,
    var leftText: String? = null,
    var leftTextClick: (() -> Unit)? = null,
    var leftIcon: Int = 0,
    var leftIconClick: (() -> Unit)? = null,
    var leftIcon1: Int = 0,
    var leftIcon1Click: (() -> Unit)? = null,
    var rightText: String? = null,
    var rightTextEnabled: Boolean = true,
    var rightTextColorRes: Int = 0,
    var rightTextClick: (() -> Unit)? = null,
    var rightIcon: Int = 0,
    var rightIconClick: (() -> Unit)? = null,
    var rightIcon1: Int = 0,
    var rightIcon1Click: (() -> Unit)? = null,
    var rightBackground: Int = 0,
    var rightContainerClick: (() -> Unit)? = null
)
