/*
 * Shows the wallpaper settings screen: a LinearLayout that hosts a Compose tree of three sliders
 * and three switches bound to WallpaperSetting items. Every control starts from getItem and writes
 * back through modifyItem. Slider values are saved only when a drag finishes, while switch values
 * are saved by a LaunchedEffect keyed on four boolean states. The private composables build up
 * from BaseItem's row layout to the slider and switch rows.
 */
package com.telnetra.wallpaperservice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telnetra.wallpaperservice.WallpaperSetting.SettingItem
import com.telnetra.wallpaperservice.WallpaperSetting.getItem
import com.telnetra.wallpaperservice.WallpaperSetting.modifyItem
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HLine
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.common.Global
import java.util.Locale

class WallpaperSettingView : LinearLayout {
    /**
     * Holds the single ComposeView child that init creates.
     */
    private lateinit var content: ComposeView

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors chain to this one, so init runs exactly once on every construction
     * path.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Existing children are cleared so that the ComposeView is the only child, filling this
        // layout in both directions.
        removeAllViews()
        context.apply {
            content = ComposeView(this).apply {
                setContent {
                    WallpaperSettingContent()
                }
            }
            addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

    }
}

/**
 * Lays out one settings row: the title sits above the bottom content in a column that takes the
 * remaining width, and a fixed 100 dp end-aligned column on the right holds the control.
 */
@Composable
private fun BaseItem(
    titleContent: (@Composable () -> Unit),
    rightContent: (@Composable () -> Unit),
    bottomContent: (@Composable () -> Unit),
) {
    VCenterRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)
    ) {
        Column(Modifier.weight(1F)) {
            titleContent.invoke()
            VSpacer(3.dp)
            bottomContent.invoke()
        }
        HCenterColumns(
            modifier = Modifier.width(100.dp),
            hAlignment = Alignment.End
        ) {
            rightContent.invoke()
        }
    }
}

/**
 * Secondary text in the theme's onBackground color at 40% opacity.
 */
@Composable
private fun DescribeContent(content: String) {
    Text(
        text = content,
        color = LocalExtendedColors.current.colorScheme.onBackground.copy(alpha = 0.4F),
        fontSize = 11.sp,
        fontWeight = FontWeight.Light,
        lineHeight = 14.sp
    )
}

/**
 * A settings row with a continuous slider (steps = 0) and its current value on the right,
 * formatted to two decimals with a dot, so 1.234 shows as 1.23.
 */
@Composable
private fun DragItem(title: String, describe: String, initValue: Float, valueRange: ClosedFloatingPointRange<Float>, onValueChange: (newValue: Float)->Unit, onFinished: () -> Unit) {
    // The slider keeps its own copy, seeded once from initValue; since remember has no key, a
    // later initValue does not reset it.
    var value by remember {
        mutableStateOf(initValue)
    }
    val scheme = LocalExtendedColors.current
    BaseItem(
        titleContent = {
            TitleContent(title)
        },
        rightContent = {
            Text(
                text = String.format(Locale.CHINA, "%.2f",value),
                color = scheme.contentDes,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        },
        bottomContent = {
            if (describe.isNotEmpty()) {
                // The description is drawn only when it is non-empty.
                DescribeContent(describe)
            }
            Slider(
                value = value,
                onValueChange = {
                    value = it
                    onValueChange.invoke(it)
                },
                valueRange = valueRange,
                steps = 0,
                onValueChangeFinished = {
                    onFinished.invoke()
                },
                colors = SliderDefaults.colors().copy(
                    activeTrackColor = scheme.settingTitle,
                    activeTickColor = Color(0xFFF0F0F0)
                )
            )
        }
    )
}

/**
 * The switch reads and writes the caller's MutableState directly, so saving is left to whatever
 * observes that state.
 */
@Composable
private fun SwitchItem(title: String, describe: String, state: MutableState<Boolean>) {
    BaseItem(
        titleContent = {
            TitleContent(title)
        },
        rightContent = {
            Switch(
                checked = state.value,
                onCheckedChange = {
                    state.value = it
                },
                colors = SwitchDefaults.colors().copy(
                    checkedTrackColor = Color.LightGray,
                )
            )
        },
        bottomContent = {
            if (describe.isNotEmpty()) {
                DescribeContent(describe)
            }
        }
    )
}

@Composable
private fun TitleContent(title: String) {
    Text(
        text = title,
        color = LocalExtendedColors.current.textColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun WallpaperSettingContent() {
    // Each state is read from settings once, on first composition, and remember keeps it across
    // recompositions.
    val displayFPS = remember {
        mutableStateOf(getItem<Boolean>(SettingItem.SETTING_ITEM_FPS))
    }
    val asynBuffer = remember {
        mutableStateOf(getItem<Boolean>(SettingItem.SETTING_ITEM_ASYN_BUFFER))
    }
    val openDisplayAnim = remember {
        mutableStateOf(getItem<Boolean>(SettingItem.SETTING_ITEM_SCREEN_ANIMATION))
    }
    val zoom = remember {
        // Numeric items are read untyped and cast to Number, so a stored integer or floating value
        // both convert to Float; any other type throws ClassCastException.
        mutableFloatStateOf((getItem(SettingItem.SETTING_ITEM_ZOOM) as Number).toFloat())
    }
    val speed = remember {
        mutableFloatStateOf((getItem(SettingItem.SETTING_ITEM_SPEED) as Number).toFloat())
    }
    val d4Strength = remember {
        mutableFloatStateOf((getItem(SettingItem.SETTING_ITEM_4D_STRENGTH) as Number).toFloat())
    }
    val lockFPS = remember {
        mutableStateOf(getItem<Boolean>(SettingItem.SETTING_ITEM_LOCK_FPS))
    }
    // Persist the toggled settings whenever one of them changes
    LaunchedEffect(displayFPS.value, asynBuffer.value, openDisplayAnim.value, lockFPS.value) {
        // The effect runs on first composition with the loaded values and again whenever any of
        // the four flags changes, writing all four back each time.
        modifyItem(SettingItem.SETTING_ITEM_FPS, displayFPS.value)
        modifyItem(SettingItem.SETTING_ITEM_ASYN_BUFFER, asynBuffer.value)
        modifyItem(SettingItem.SETTING_ITEM_SCREEN_ANIMATION, openDisplayAnim.value)
        modifyItem(SettingItem.SETTING_ITEM_LOCK_FPS, lockFPS.value)
    }
    val scheme = LocalExtendedColors.current
    Column(
        Modifier
            .fillMaxSize()
            .background(scheme.settingItemBg)
    ) {

        // Dragging only updates the state; the finish callback saves the latest value. Zoom ranges
        // from 1 to 2, while speed and 4D strength range from 0 to 2.
        DragItem(SettingItem.SETTING_ITEM_ZOOM.title, SettingItem.SETTING_ITEM_ZOOM.desc, zoom.floatValue, 1F..2F, { zoom.floatValue = it }, {
            modifyItem(SettingItem.SETTING_ITEM_ZOOM, zoom.floatValue)
        })

        HLine()

        DragItem(SettingItem.SETTING_ITEM_SPEED.title, SettingItem.SETTING_ITEM_SPEED.desc, speed.floatValue, 0F..2F, { speed.floatValue = it }, {
            modifyItem(SettingItem.SETTING_ITEM_SPEED, speed.floatValue)
        })

        HLine()

        DragItem(SettingItem.SETTING_ITEM_4D_STRENGTH.title, SettingItem.SETTING_ITEM_4D_STRENGTH.desc, d4Strength.floatValue, 0F..2F, { d4Strength.floatValue = it }, {
            modifyItem(SettingItem.SETTING_ITEM_4D_STRENGTH, d4Strength.floatValue)
        })

        HLine()

        // displayFPS has no switch here, so the effect only writes back the value it loaded.
        SwitchItem(SettingItem.SETTING_ITEM_ASYN_BUFFER.title, SettingItem.SETTING_ITEM_ASYN_BUFFER.desc, asynBuffer)

        HLine()

        SwitchItem(SettingItem.SETTING_ITEM_SCREEN_ANIMATION.title, SettingItem.SETTING_ITEM_SCREEN_ANIMATION.desc, openDisplayAnim)

        HLine()

        SwitchItem(SettingItem.SETTING_ITEM_LOCK_FPS.title, SettingItem.SETTING_ITEM_LOCK_FPS.desc, lockFPS)

        HLine()
    }
}

@Preview
@Composable
private fun Preview() {
    // Global is initialized with the preview's context before the settings content composes and
    // reads its values.
    Global.init(LocalContext.current, true)
    WallpaperSettingContent()
}
