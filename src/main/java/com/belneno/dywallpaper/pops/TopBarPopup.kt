/*
 * A drop-down category picker built on an XPopup partial-shadow popup, whose body is bound from
 * Layout.popup_topbar and filled with Compose content. When the popup is created, a coroutine
 * collects the secondCategorys flow and replaces the Compose content on every emission, drawing a
 * title and a horizontally scrolling row of category chips. Chip highlighting reads the shared
 * secondCategoryIndex state, while taps only pass the chip's index to onItemClick. The popup does
 * not change the selection itself. Tapping the outer container dismisses the popup, and the
 * collecting job is cancelled in onDestroy.
 */
package com.belneno.dywallpaper.pops

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.impl.PartShadowPopupView
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LightCustomColors
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.databinding.PopupTopbarBinding
import com.belneno.dywallpaper.entity.Category
import com.belneno.dywallpaper.utils.ext.onClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class TopBarPopup(context: Context,
   var secondCategorys: StateFlow<List<Category>?>,
   var secondCategoryIndex: MutableState<Int>,
   var onItemClick: (Int) -> Unit
): PartShadowPopupView(context) {

    /**
     * Holds the collecting coroutine so onDestroy can cancel it. It stays null until onCreate
     * runs.
     */
    var job: Job? = null

    /**
     * Bound lazily because popupImplView only exists once the popup's layout has been inflated.
     * Its first access is in onCreate, after super.onCreate().
     */
    private val binding: PopupTopbarBinding by lazy {
        PopupTopbarBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return Layout.popup_topbar
    }

    override fun onCreate() {
        super.onCreate()
        debugLog("------onCreate------")

        // Taps on the container close the popup.
        binding.container.onClick { dismiss() }

     // Each value from the flow calls setContent again, which replaces the previous composition
     // instead of adding to it. A null value sets content that draws nothing, so any list shown
     // before it is cleared.
     job = lifecycleScope.launch {
        secondCategorys.collect{

            binding.composeView.setContent {
                val secondCategory = it
                debugLog("------to create PopupWindow------")

                if (secondCategory != null) {
                    PopupWindow(secondCategory = secondCategory, onItemClick = onItemClick)
                }
            }

        }
     }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops collection so the flow no longer writes into a popup that has been torn down.
        job?.cancel()
        debugLog("-------topBarPop--onDestroy---")
    }


    /**
     * Background for the selected chip, a rounded gradient. SecondCategoryItem calls it as
     * this.modifier() because its own modifier parameter hides the name.
     */
    @Composable
    private fun modifier(): Modifier = Modifier.clip(RoundedCornerShape(6.dp))
        .background(
            brush = Brush.horizontalGradient(listOf(Color(0xFF5BEBDE), Color(0xFF3296FE)))
        )

    @Composable
    private fun unSelectedModifier(): Modifier =
        Modifier.clip(RoundedCornerShape(6.dp))
            .background(color = Color(0xFFE6F3FF))



    /**
     * Lays out the title above the chip row, inside white padded space. The same modifier is
     * applied both to the outer Box and to the row.
     */
    @Composable
    fun PopupWindow(
        show: Boolean = false,
        modifier: Modifier = Modifier,
        secondCategory: List<Category>,
        onItemClick: (Int) -> Unit) {

        Box(modifier = modifier
            .background(Color.White)
            .padding(start = 15.dp, top = 18.dp, end = 15.dp, bottom = 30.dp)) {

        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = "请选择分类",
                color = LightCustomColors.textColor,
                fontSize = 16.sp)
            VSpacer(18.dp)
            SecondCategory(
                modifier = modifier,
                secondCategory = secondCategory,
                onItemClick = onItemClick
            )
            }

        }
    }


    @Composable
    fun SecondCategory(modifier: Modifier = Modifier, secondCategory:List<Category>, onItemClick: (Int)->Unit) {


            // Items are built by index, so index matches the position in secondCategory and is the
            // value passed to onItemClick.
            LazyRow( modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)){
                items(secondCategory.size) { index ->
                    val selected = secondCategoryIndex.value == index
                    val category = secondCategory[index]
                    SecondCategoryItem(index = index, selected = selected, category = category, onItemClick = onItemClick)

            }

        }
    }

    @Composable
    fun SecondCategoryItem(modifier: Modifier = Modifier, index:Int, selected:Boolean, category:Category, onItemClick: (Int)->Unit) {


        // Each chip has a fixed size of 84 by 36 dp. Selected chips get the gradient and light
        // text, and all other chips get a pale fill with blue text.
        Box(modifier = modifier
            .size(84.dp, 36.dp)
            .clickable { onItemClick(index) }
            .then(if (selected) this.modifier() else unSelectedModifier() )) {
            Text(modifier = Modifier.align(Alignment.Center),
                text = category.name?:"",
                color = if (selected) LightCustomColors.likeWhite else Color(0xFF3399FD),
                fontSize = 14.sp)
        }
    }

    /**
     * A clickable text label coloured with the theme's onBackground colour.
     */
    @Composable
    fun TopItemReal(modifier: Modifier, title: String,
                    onClick: () -> Unit) {
        Text(
            text = title,
            modifier = modifier.clickable(onClick = onClick),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground
            )
        )
    }

    /**
     * Only logs the call. The collecting job is cancelled in onDestroy, not here.
     */
    override fun dismiss() {
        super.dismiss()
        debugLog("-----TopBarPopup dismiss---job is -$job")
    }

}
