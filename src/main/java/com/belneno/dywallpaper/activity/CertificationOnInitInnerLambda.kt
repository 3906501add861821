/*
 * Builds the body of a real-name verification screen: a highlighted notice, inputs for payee name
 * and ID number, a confirm button and a tappable footnote. Both inputs keep their text in
 * remembered MutableState holders. Each holder is handed to the activity's InfoItem row and also
 * to the confirm handler. The activity supplies the input rows and both click handlers, and
 * innerPadding only offsets the column from the top.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.utils.clickBuilder
import com.belneno.baseui.utils.styleBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder
import com.belneno.dywallpaper.ui.component.RoundedActionButton

/**
 * Holds the scaffold padding and the owning activity so the body can be called like a function;
 * the instance keeps no state itself, since all UI state lives in remember calls inside invoke.
 */
internal class CertificationOnInitInnerLambda(
    private val innerPadding: PaddingValues,
    private val activity: CertificationActivity
) {
    @Composable
    operator fun invoke() {
        // Only the top inset of innerPadding is used; each child sets its own horizontal padding.
        Column(
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
        ) {
            // The whole sentence is grey, and styleBuilder receives the red 12sp SpanStyle plus
            // two substrings copied from this sentence to emphasise.
            Text(
                text = (
                        "根据《网络安全法》相关规定，" +
                                "" +
                                "" +
                                "涉及到资金提供的相关操作，必须要求用户进行实名认证，" +
                                "仅需认证一次。"
                    ).toAnnotatedStringBuilder().styleBuilder(
                    SpanStyle(
                        color = Color(0xFFFF3924),
                        fontSize = 12.sp,
                    ),
                    "《网络安全法》",
                    "必须要求用户进行实名认证，仅需认证一次",
                ).toAnnotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            //收款人姓名
            var idcardName = remember { mutableStateOf("") }
            //收款人身份证号
            var idcardNo = remember { mutableStateOf("") }
            // InfoItem gets the state holder rather than its string, so the row can both show and
            // change idcardName across recompositions.
            activity.InfoItem(label = "收款人姓名：",
                hint = "请输入收款人姓名",
                value = idcardName,
            )

            activity.InfoItem(label = "收款人身份证号：",
                hint = "请输入收款人18位身份证号：",
                value = idcardNo,
            )
            VSpacer(14.dp)
            Text(
                text = (
                        "收款人姓名、身份证号，必须是同一人，否则无法提现到账。"
                    ).toAnnotatedStringBuilder().styleBuilder(
                    SpanStyle(
                        color = Color(0xFFFF3924),
                        fontSize = 11.sp,
                    ),
                    "收款人姓名、身份证号，必须是同一人",
                ).toAnnotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(11.dp),
                color = Color(0xFF999999),
                fontSize = 11.sp
            )
            VSpacer(42.dp)
            // The click lambda is remembered against the two holders and the activity, so it is
            // rebuilt only if one of those objects changes; because it passes holders instead of
            // current strings, the handler can read whatever was typed at the moment of the tap.
            RoundedActionButton(
                modifier = Modifier.padding(horizontal = 15.dp),
                actionName = "确定",
                onClick = remember(idcardName, activity, idcardNo) {
                    certificationConfirmClick(idcardName, activity, idcardNo)
                }
            )
            // As the only weighted child, this spacer takes any leftover column height, placing
            // the footnote below it.
            Spacer(modifier = Modifier.weight(1f))
            // The parenthesised phrase is styled blue at 18sp inside 10sp text, and clickBuilder
            // is given a tag, an empty argument and that same phrase.
            val annotatedString =
                (
                        "小白壁纸承诺:以上信息只用作实名认证使用(实名必要性)"
                    ).toAnnotatedStringBuilder().styleBuilder(
                    SpanStyle(
                        color = Color(0xFF3E9DFF),
                        fontSize = 18.sp,
                    ),
                    "实名必要性",// 定义标志字元串, 要处理点击事件的地方
                ).clickBuilder(
                "tip","","实名必要性"
            ).toAnnotatedString()
            // ClickableText passes the tapped character offset to onClick; certificationTipClick
            // runs on every recomposition to make that callback and receives the same
            // annotatedString to relate the offset to the marked phrase.
            ClickableText(text = annotatedString,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TextStyle(color = Color(0xFF666666),
                    fontSize = 10.sp),
                onClick = certificationTipClick(annotatedString, activity)
            )
            VSpacer(18.dp)
        }
    }
}
