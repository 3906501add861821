/*
 * Builds the body of a Compose screen for the given activity: a column under the top inset that
 * holds a field prefilled with the stored user's phone, then an empty code field, with both values
 * kept as remembered state.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.entity.Userinfo

internal class CodeZhuxiaoActivityOnInitLambda(
    private val activity: CodeZhuxiaoActivity,
) {
    @Composable
    fun invoke(innerPadding: PaddingValues) {
        // Only the top inner padding is applied; the bottom and side insets are not used.
        Column(
            modifier = Modifier.padding(
                top = innerPadding.calculateTopPadding(),
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            VSpacer(140.dp)

            // Starts empty and is kept across recompositions by remember.
            val userCode = remember { mutableStateOf("") }

            val nickName = remember {
                // The cast and safe call give an empty string when there is no user info or no
                // phone. Because remember has no key, this is read only on first composition, so
                // later changes to Core.userInfo do not update the field.
                mutableStateOf((Core.userInfo.value as Userinfo?)?.phone.orEmpty())
            }
            activity.InputItem("手机号", "", nickName, oneLine = true)

            VSpacer(40.dp)

            activity.InputItem("验证码", "请输入验证码", userCode)
        }
    }
}
