/*
 * Shows an app-update prompt in a Compose-based dialog and, when the user accepts, downloads the
 * new APK with live progress and hands it to the installer. UpdateDialog hosts Root, which
 * switches from UpdateDetail to UpdateLoading once a download starts. rootDownload drives the
 * transfer and writes its results into state objects created in Root, and UpdateLoading redraws
 * from those same objects. A forced update hides the ignore and close controls and blocks
 * cancelling, and once a download begins the dialog cannot be cancelled at all.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.entity.UpdateEntity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.MImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.common.Tool
import com.belneno.common.download.DownloadTool
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.toCompleteUrl
import com.belneno.dywallpaper.viewmodel.AppUpdateViewModel
import java.io.File

/**
 * Dialog whose whole content is the Compose tree from Root; comp runs after the dialog dismisses
 * itself, when the user closes or ignores the update.
 */
class UpdateDialog(
    context: Context,
    private val updateEntity: UpdateEntity,
    private val comp: () -> Unit
) : CustomBaseDialog(context) {

    /**
     * The callback handed to Root dismisses first and then runs comp, so comp runs with the dialog
     * already closing.
     */
    override fun onInit() {

        val composeView = ComposeView(context).apply {
            setContent {
                // Passing this dialog lets Root change cancelability as the update mode and
                // download status change.
                Root(updateEntity, this@UpdateDialog) {
                    dismiss()  // 关闭弹窗
                    comp()
                }
            }
        }
        setContentView(composeView)
    }

    companion object {
        const val APK_DOWNLOAD_DIR = "download_apk"
        const val APK_FILE_NAME = "app.apk"
    }
}

/**
 * A fixed 110×41 dp pill with a light fill and a bold blue label, used for the secondary ignore
 * choice; the whole pill is the click target.
 */
@Composable
fun Button1(
    text: String,
    onClick: () -> Unit
) {
    // 覆盖在中间
    Box(
        modifier = Modifier
            .size(110.dp, 41.dp)
            .background(Color(0xFFEDF7FF), RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF3CA6FF),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Same size and shape as Button1 but filled with a blue gradient and white text, used for the main
 * update and retry actions.
 */
@Composable
fun Button2(
    text: String,
    onClick: () -> Unit
) {
    // 覆盖在中间
    Box(
        modifier = Modifier
            .size(110.dp, 41.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF5DD7FE),
                        Color(0xFF3195FF)
                    )
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .clickable(onClick = onClick)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The defaults let the preview render with no dialog, and then every dialog?. call does nothing.
 */
@Preview
@Composable
fun Root(
    entity: UpdateEntity = UpdateEntity(),
    dialog: UpdateDialog?=null,
    onComp:()->Unit={}
) {
    val context = LocalContext.current
    // downloading picks the screen and is only ever set from false to true, so once a download
    // starts the details screen does not come back.
    var downloading by remember { mutableStateOf(false) }
    // These states are remembered here so they survive recomposition; rootDownload writes them and
    // UpdateLoading reads them.
    var totalBytes = remember { mutableLongStateOf(0) }
    var downloadedBytes = remember { mutableLongStateOf(0) }
    var updateState = remember { mutableStateOf("正在更新，请勿退出") }
    // 0: downloading, 1: failed, 2: complete
    var state = remember { mutableIntStateOf(0) }

    // Runs on every composition: a forced update blocks back and outside taps. The downloading
    // branch then overrides this, so with forceUpdate false and downloading true the dialog ends
    // up not cancelable.
    dialog?.setCancelable(!entity.forceUpdate)
    dialog?.setCanceledOnTouchOutside(!entity.forceUpdate)

    // Ignore records the version through a new AppUpdateViewModel before closing. Update sets
    // downloading first, so the next composition shows progress while the download starts.
    when {
        downloading ->{
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            UpdateLoading(updateState,totalBytes,downloadedBytes,state) {
                // Retry reuses the same target file and state objects, so the title and progress
                // reset in place.
                rootDownload(updateState,state,context,entity,totalBytes,downloadedBytes)
            }
        }
        else -> UpdateDetail(entity, onClickClose = {
            onComp.invoke()
        }, onClickIgnore = {
            AppUpdateViewModel().ignoreVersion(entity)
            onComp.invoke()
        }, onClickUpdate = {
            downloading = true
            rootDownload(updateState,state,context,entity,totalBytes,downloadedBytes)
        })
    }

}



/**
 * Starts one download of the entity's APK and reports through the given states: progress goes into
 * the two byte counters, and the outcome goes into updateState and state.
 */
private fun rootDownload(
    updateState: MutableState<String>,
    state: MutableIntState,
    context: Context,
    entity: UpdateEntity,
    totalBytes: MutableLongState,
    downloadedBytes: MutableLongState
) {
    // Resetting first means a retry after a failure (state 1) hides the retry button and shows the
    // in-progress title again.
    updateState.value = "正在更新，请勿退出"
    state.value = 0

    // The version is part of the name, so version 1.2 is saved as app.apk_1.2 in the app-private
    // directory from getDir, which creates that directory if needed.
    val targetFile = File(context.getDir("download_apk", Context.MODE_PRIVATE),"app.apk_${entity.version}")

    DownloadTool.DownloadFile(
        entity.downloadUrl.toCompleteUrl(),
        targetFile.parent,
        targetFile.name,
        object : DownloadTool.ProgressListener {
            // Only raw byte counts are stored here; UpdateLoading turns them into a fraction.
            override fun onProgress(total: Long, downloaded: Long) {
                totalBytes.longValue = total
                downloadedBytes.longValue = downloaded
            }

            // Completion is marked before installing, so the screen switches to state 2 even
            // without a path; installation starts only when the path is non-null.
            override fun onComplete(filePath: String?) {
                updateState.value = "更新完成，正在安装"
                state.value = 2
                if (filePath != null) {
                    Tool.installApp(context, filePath)
                }
            }

            // The message is not shown; state 1 makes UpdateLoading offer a retry button.
            override fun onFailure(msg: String?) {
                updateState.value = "更新失败，请重试"
                state.value = 1
            }

        })
}

/**
 * The header image and the text column are both children of one Box, so the column is drawn on top
 * of the image.
 */
@Composable
private fun UpdateDetail(
    entity: UpdateEntity = UpdateEntity(),
    onClickClose:()->Unit={},
    onClickIgnore:()->Unit={},
    onClickUpdate:()->Unit={}
){
    val scheme = LocalExtendedColors.current

    HCenterColumns(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(15.dp)
                )
                .background(
                    Color.White,
                    RoundedCornerShape(15.dp)
                )
        ) {
            MImage(
                res = Mipmap.bg_dialog_rect,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(169.dp),
                contentScale = ContentScale.FillWidth
            )

            HCenterColumns(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(35.dp)

            ) {
                Text(
                    text = "发现新版本",
                    color = scheme.textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                VSpacer(height = 15.dp)

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // The fixed 200 dp height with scrolling makes a long update reason scroll
                    // inside the card instead of stretching it.
                    Text(text = entity.updateReason, modifier = Modifier
                        .height(200.dp)
                        .verticalScroll(rememberScrollState()),
                        color = scheme.textColor.copy(0.8f),
                        fontSize = 14.sp,
                        lineHeight = 25.sp)
                }

                VSpacer(height = 25.dp)

                VCenterRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    // In a forced update only the update button remains, and the close icon below
                    // is also left out.
                    if (!entity.forceUpdate){
                        Button1(text = "忽略", onClick = onClickIgnore)
                    }
                    Button2(text = "立即更新", onClick = onClickUpdate)
                }
                VSpacer(height = 15.dp)
            }

        }
        if (!entity.forceUpdate){
            VSpacer(height = 24.dp)
            CommonImage(
                id = Mipmap.close_dialog,
                modifier = Modifier.clickable(onClick =onClickClose)
            )
        }
    }

}

/**
 * Everything shown comes from the states rootDownload writes: the title, a progress bar and, for
 * state 2 or 1, an extra button row. State 0 shows only the title and the bar.
 */
@Composable
private fun UpdateLoading(
    title: MutableState<String>,
    totalBytes: MutableState<Long>,
    downloadedBytes: MutableState<Long>,
    state: MutableState<Int>,
    onRetry:()->Unit
) {
    HCenterColumns(modifier = Modifier.fillMaxWidth()) {
        HCenterColumns(modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(15.dp)
            )
            .background(
                Color(0xFF23242C),
                RoundedCornerShape(15.dp)
            )
            .padding(15.dp)) {
            Text(text = title.value, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)

            VSpacer(height = 15.dp)
            // The guard keeps the bar at 0 until the size is known instead of dividing by zero;
            // for example, 2,500,000 of 10,000,000 bytes gives 0.25.
            LinearProgressIndicator(progress = {
                if (downloadedBytes.value == 0L || totalBytes.value == 0L) 0f else downloadedBytes.value / totalBytes.value.toFloat()
            }, color = Color(0xFF38A4F9))
            // State 2 fills its row from the shared exitAppButton content; state 1 offers retry,
            // which calls back into rootDownload through onRetry.
            when(state.value){
                2->{
                    VSpacer(height = 25.dp)
                    VCenterRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        content = ComposableSingletonsUpdateDialogKt.exitAppButton
                    )
                }
                1->{
                    VSpacer(height = 25.dp)
                    VCenterRow(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround
                    ) {
                        Button2(text = "重试", onClick = onRetry)
                    }
                }
            }

        }
    }
}
