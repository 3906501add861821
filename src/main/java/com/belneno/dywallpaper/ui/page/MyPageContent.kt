/*
 * Builds a user profile page as one vertical column of rows: a header with help and settings
 * icons, a profile row with an avatar, fixed nickname and ID text and a gradient badge, a menu row
 * with a delete button, a divider, and a tabbed layout at the bottom. Clicks go out through action
 * objects built from the passed activity and context, and the caller's toDelete state is toggled
 * by the delete button. The selected menu index is owned here, handed to the menu as writable
 * state and published to descendants through a composition local. The help and settings items in
 * the header have no click handlers.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.belneno.baseui.component.VCenterRow
import com.belneno.dywallpaper.Drawable2
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.viewmodel.MyViewModel

@Composable
fun MyPageContent(
    activity: FragmentActivity, context: Context, toDelete: MutableState<Boolean>,
) {

    // The end padding is 0 so that rows ending in a weighted spacer push their last child flush to
    // the screen edge; the header texts add their own end padding instead.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {


            // The weighted spacer takes all free width, so the icons and labels sit at the end and
            // the row's SpaceBetween arrangement has no space left to distribute.
            Spacer(modifier = Modifier.weight(1f))

            // Padding comes after size, so the 20dp box keeps its size and the icon is drawn in
            // the remaining 14dp of width, leaving a 6dp gap before the label.
            Image(
                painter = painterResource(id = Mipmap.qs),
                contentDescription = "Help Icon",
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 6.dp)
            )

            Text(
                text = "帮助",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                modifier = Modifier.padding(end = 20.dp)
            )

            Image(
                painter = painterResource(id = Mipmap.setting),
                contentDescription = "Settings Icon",
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 6.dp)
            )

            Text(
                text = "设置",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                modifier = Modifier.padding(end = 15.dp)
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.padding(end = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {


            // The 67dp white circle sits behind a 65dp avatar, so 1dp of white shows on each side
            // as a ring.
            Box(
                modifier = Modifier
                    .size(67.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .align(alignment = Alignment.CenterVertically)
            ) {
                // The clip comes before clickable, so the click ripple is bounded by the circle
                // rather than the square image bounds.
                Image(
                    painter = painterResource(id = Drawable2.ic_launcher_background),
                    contentDescription = "Profile Image",

                    modifier = Modifier
                        .size(65.dp)
                        .align(alignment = Alignment.Center)
                        .clip(CircleShape)
                        .clickable(onClick = CheckLoginAction(context))
                )
            }


            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "昵称昵称",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "ID:123456",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp
                )
            }
            // Pushes the badge to the far end; with the column's zero end padding it meets the
            // screen edge, which is why only its start corners are rounded.
            Spacer(modifier = Modifier.weight(1f))

            // The outer box handles taps with a no-op action, while the inner row opens the wallet
            // action; because the row's clickable follows its padding, taps on the 8dp by 4dp
            // padding band reach only the outer no-op handler. The gradient uses the default start
            // and end, so it runs diagonally from top-left to bottom-right.
            Box(
                modifier = Modifier
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            bottomStart = 15.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                        )
                    )
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFEFD89B),// #efd89b
                                Color(0xFFF6CD99),// #f6cd99
                                Color(0xFFF8B788)//#f8b788
                            )
                        )
                    )
                    .clickable(onClick = NoOpAction)
            ) {
                VCenterRow(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickable(onClick = OpenWalletAction(activity)),

                    ) {

                    Text(
                        text = "AI 新人报道",
                        color = colorResource(id = R.color.button_text),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // The index survives recomposition but not removal from the composition; it starts at 0.
        val selectedPage = remember { mutableIntStateOf(0) }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Reading intValue here makes this scope recompose on each change, so descendants
            // reading the local always see the current index while the menu itself gets the state
            // to write to.
            CompositionLocalProvider(value = LocalMySelectedPage provides selectedPage.intValue) {


                // MyPageMenuContent returns a composable lambda that is invoked immediately inside
                // the provider scope.
                MyPageMenuContent(selectedPage)()
            }

            Spacer(modifier = Modifier.weight(1f))

            // Keyed on the toDelete state object, so the same action instance is reused across
            // recompositions and rebuilt only if the caller passes a different state.
            val onDeleteClick = remember(toDelete) { ToggleToDeleteAction(toDelete) }

            DeleteButton(onClick = onDeleteClick)


        }
        Spacer(modifier = Modifier.height(20.dp))
        DrawHorizontalLine()
        // MyViewModel is remembered here instead of being taken from a ViewModelProvider, so its
        // state is kept between recompositions while this page stays in the composition.
        val myViewModel = remember { MyViewModel() }
        // The two tab titles are passed in display order together with the activity and the view
        // model remembered above.
        MyNativeLayout(
            tabs = listOf(
                "我的下载",
                "我的收藏"
            ), activity, myViewModel

        )


    }
}
