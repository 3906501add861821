/*
 * Shows a full-screen black text console where the user types a command and runs it, either with
 * the keyboard's Next action or with the floating button. Both paths call the local exe function,
 * which reads the current text state, splits it on whitespace and acts on the first word. The
 * "host" command with argument 1 or 3 sets the host through EnvironmentManager, shows an info
 * dialog saying a restart is needed, and clears the wallpaper cache through CacheManager. Any
 * exception while acting on a command, such as a missing argument, ends in a toast instead of a
 * crash.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belneno.baseui.dialog.InfoDialog
import com.belneno.common.showToast
import com.belneno.dywallpaper.manager.CacheManager
import com.belneno.dywallpaper.manager.EnvironmentManager

@Composable
@Preview
fun ConsolePage() {
    // Holds the console text across recompositions; the TextField writes it on every edit and exe
    // reads it when run.
    var content by remember {
        mutableStateOf("")
    }
    val context = LocalContext.current

    // Runs the command typed into the console
    fun exe() {
        // Splits on runs of whitespace, so "host   3" gives ["host", "3"]; leading spaces give an
        // empty first word that matches no command.
        val commands = content.split("\\s+".toRegex())
        if (commands.isEmpty()) {
            return
        }
        try {
            when (commands[0]) {
                "host" -> {
                    // Reading the second word throws when only "host" was typed, and the catch
                    // below turns that into a toast; values other than 1 or 3 do nothing.
                    when (commands[1]) {
                        "1" -> {
                            // 切换至dev环境
                            EnvironmentManager.setHost("http://gateway.example/user/")
                            InfoDialog(context).setContentText("已切换至测试环境，重启APP后生效。").show()
                            CacheManager().deleteWallpaperCache()
                        }

                        "3" -> {
                            EnvironmentManager.setHost("http://gateway.example/user/")
                            InfoDialog(context).setContentText("已切换至发布环境，重启APP后生效。").show()
                            CacheManager().deleteWallpaperCache()
                        }
                    }
                }

                "go" -> {
                }
            }
        } catch (e: Exception) {
            context.showToast("参数异常")
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(top = 35.dp)
    ) {
        // The text is not cleared after a run, so pressing Next again repeats the same command.
        TextField(
            value = content, onValueChange = {
                content = it
            },
            modifier = Modifier.fillMaxSize(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = {
                    exe()
                }
            ),
            colors = TextFieldDefaults.colors().copy(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = Color.Black,
                unfocusedContainerColor = Color.Black
            )
        )
        Button(
            onClick = {
                exe()
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-15).dp, y = (-50).dp),
            shape = RoundedCornerShape(50)
        ) {
            Text("执行")
        }
    }
}
