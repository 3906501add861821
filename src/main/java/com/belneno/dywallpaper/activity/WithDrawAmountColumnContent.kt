/*
 * Lays out the withdrawal amount card: a label, a row with the currency sign and a numeric
 * TextField, a hint laid over the field while it is empty, a divider and the balance line. The
 * caller owns all three inputs. textState is written on every edit, while minMoney and yueState
 * are only read. minMoney is a plain Ref rather than Compose state, so a new minMoney.element
 * shows up only when something else triggers recomposition.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.ui.content_15
import com.belneno.dywallpaper.ui.white_18
import com.belneno.dywallpaper.utils.ext.withFontWeight

import kotlin.jvm.internal.Ref

/**
 * Content of the withdrawal amount card: amount input with a minimum-amount hint,
 * a divider and the current balance.
 */
internal class WithDrawAmountColumnContent(
    private val textState: MutableState<String>,
    private val minMoney: Ref.ObjectRef<String>,
    private val yueState: MutableState<Float>,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, content(this), from
     * inside a BoxScope.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Column(verticalArrangement = Arrangement.Top) {
            Text("提现金额", style = content_15)
            VSpacer(height = 22.dp)
            VCenterRow {
                Text("￥", style = white_18.withFontWeight(FontWeight.Bold))
                HSpacer(width = 4.dp)
                // weight(1f) gives the field all the row width left after the ￥ sign and spacer.
                // The Box lets the hint text be stacked on top of the field.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The stored value is whatever string the field reports, with no filtering.
                    // KeyboardType.Number only chooses the keyboard shown, so code that parses
                    // textState has to cope with empty or non-numeric text. Transparent indicator
                    // colours hide the field's own underline.
                    TextField(
                        value = textState.value,
                        onValueChange = { newValue ->
                            textState.value = newValue
                        },
                        modifier = Modifier.padding(start = 0.dp),
                        textStyle = TextStyle(
                            color = LocalExtendedColors.current.textColor,
                            fontSize = 32.sp,
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                        ),
                        colors = TextFieldDefaults.colors().copy(
                            focusedTextColor = LocalExtendedColors.current.textColor,
                            unfocusedTextColor = LocalExtendedColors.current.textColor,
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            cursorColor = LocalExtendedColors.current.textColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                    // Placeholder shown while no amount has been entered
                    if (textState.value.isEmpty()) {
                        // Aligned to CenterStart so it sits where typed text would begin, and
                        // composed only while textState is empty. For example, a minMoney.element
                        // of "10" gives "(请输入提现金额，10 元起提)".
                        Text(
                            "(请输入提现金额，${minMoney.element} 元起提)",
                            modifier = Modifier.align(alignment = Alignment.CenterStart),
                            color = Color(0xFF999999),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            // A 1dp grey filled Spacer serves as the underline in place of the TextField indicator
            // hidden above.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = Color(0xFFE4E4E4))
            )
            VSpacer(height = 14.dp)
            // String concatenation uses Float.toString, so a balance of 12.5f shows "余额：12.5" and
            // 10f shows "余额：10.0".
            Text("余额：" + yueState.value, color = Color(0xFF999999), fontSize = 12.sp)
        }
    }
}
