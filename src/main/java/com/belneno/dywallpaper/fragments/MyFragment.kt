/*
 * Builds the user's profile page, with nickname, ID, avatar, VIP status and wallet balances above
 * a four-tab pager whose titles are purchases, favourites, exchange centre and browsing. Selecting
 * a tab drives the pager, changes or hides the top-right action text, and shows the Compose delete
 * popup on tab 3 and the exchange button on tab 2. The pager callback keeps the selected tab in
 * step. initView registers the listener fields and onDestroyView removes those same instances.
 * observe binds wallet LiveData, which onResume refreshes through getAsset.
 */
package com.belneno.dywallpaper.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.belneno.baseui.component.GlideNetworkImage
import com.belneno.common.log.debugLog
import com.belneno.common.startPage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.activity.InviteActivity
import com.belneno.dywallpaper.activity.MemberShipActivity
import com.belneno.dywallpaper.activity.MyWalletActivity
import com.belneno.dywallpaper.activity.SettingActivity
import com.belneno.dywallpaper.applyDefaultViewCompositionStrategy
import com.belneno.dywallpaper.databinding.FragmentMyScrollableBinding
import com.belneno.dywallpaper.dialog.CommonDialog
import com.belneno.dywallpaper.dialog.DuihuanDialog
import com.belneno.dywallpaper.dialog.ExChangeRuleDialog
import com.belneno.dywallpaper.entity.Userinfo
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.gone
import com.belneno.dywallpaper.utils.ext.invisible
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.utils.ext.visible
import com.belneno.dywallpaper.viewbinding.FragmentViewBindingDelegate
import com.belneno.dywallpaper.viewmodel.ExchangeViewModel
import com.belneno.dywallpaper.viewmodel.WalletViewModel
import kotlin.jvm.internal.Ref

/**
 * Listener objects are held in fields so that the instance registered in initView is the one
 * removed in onDestroyView.
 */
class MyFragment : BaseFragment() {

    /**
     * 下载的壁纸
     */
    lateinit var myDownloadFragment: MyDownloadWPFragment
    /**
     * Set to false on every tab except 3 and passed to myDownloadFragment.setShowSelected, so the
     * download list leaves selection mode whenever the user switches to one of those tabs.
     */
    var showDelete = false


    /**
     * Binds the view inflated in onCreateView from fragment_my_scrollable, so the binding is only
     * usable while that view exists.
     */
    val binding: FragmentMyScrollableBinding by FragmentViewBindingDelegate(FragmentMyScrollableBinding::class.java, this)

    val walletViewModel: WalletViewModel by viewModels()

    /**
     * Both branches set a transparent background, so the colour does not change whether the bar is
     * fully collapsed or not. For example, with totalScrollRange 300 an offset of -300 takes the
     * first branch and -120 takes the second.
     */
    var offsetChangeListener = AppBarLayout.OnOffsetChangedListener { layout, i ->
        if (layout != null && Math.abs(i.toDouble()).toInt() == layout.totalScrollRange) {
            binding.appbarLayout.setBackgroundColor(resources.getColor(android.R.color.transparent))
        } else {
            binding.appbarLayout.setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
    }

    var onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Mirrors the page back onto the tabs. Swiping is disabled, so this only follows page
            // changes made in code, such as the tab listener setting currentItem.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
        }
    }

    var onTabSelectListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(p0: TabLayout.Tab?) {
            // The tab position is used directly as the pager index, so the tab order must match
            // the adapter's page order.
            binding.vp2My.currentItem = p0?.position!!
            // Tab 3 shows the delete action and the popup host but leaves showDelete and the
            // download fragment's selection unchanged.
            if (p0.position == 3) {
                binding.composeView.visible()
                binding.tvDelete.visible()
                binding.tvDelete.text = "删除"
            } else if (p0.position == 0) {
                binding.tvDelete.visible()
                binding.tvDelete.text = "购买记录"
                showDelete = false
                debugLog("----myDownloadFragment isAdd is ${myDownloadFragment.isAdded}")
                // These calls run only once the download fragment reports its view created,
                // because they touch that fragment's list.
                if (myDownloadFragment.viewCreate) {
                    myDownloadFragment.setShowSelected(showDelete)
                    myDownloadFragment.constrolAllSelected(false)
                }
                // 清空删除弹窗
                binding.composeView.setContent { }
            } else {
                binding.tvDelete.gone()
                showDelete = false
                if (myDownloadFragment.viewCreate) {
                    myDownloadFragment.constrolAllSelected(false)
                    myDownloadFragment.setShowSelected(showDelete)
                }
                // 清空删除弹窗
                binding.composeView.setContent { }
            }
            // invisible keeps the exchange button's layout space on the other tabs, unlike gone.
            if (p0.position == 2) {
                binding.frameDuihuan.visible()
            } else {
                binding.frameDuihuan.invisible()
            }
        }

        override fun onTabUnselected(p0: TabLayout.Tab?) {
        }

        override fun onTabReselected(p0: TabLayout.Tab?) {
        }
    }

    /**
     * Select-all events go to MyFragmentSelectAllHandler. The delete button opens a CommonDialog
     * whose confirm action is a MyFragmentDeleteHandler, which receives the same showPop state and
     * the onDeleted callback.
     */
    @Composable
    fun showPop(
        myFragment: MyFragment,
        showPop: MutableState<Boolean>,
        fragmentMyScrollableBinding: FragmentMyScrollableBinding,
        myDownloadFragment: MyDownloadWPFragment,
        onDeleted: () -> Unit
    ) {

        // The popup is driven by showPop.value, and the confirm dialog sets it back to false.
        myFragment.SelectDeletePop(showPop.value, MyFragmentSelectAllHandler(fragmentMyScrollableBinding, myDownloadFragment), {
            //点击确认发起删除, 删除前先提醒一下子
            CommonDialog(requireContext()).setTitleText("确认删除选择的壁纸吗？")
                .setContentText("").setConfirmCallback(
                    MyFragmentDeleteHandler(fragmentMyScrollableBinding, myDownloadFragment, showPop, onDeleted)
                ).show()
        })
    }


    /**
     * isAllSelect is remembered across recompositions and starts as false. The composable lambda
     * returned by SelectDeletePopContent is invoked right away with that state and both callbacks.
     */
    @Composable
    fun SelectDeletePop(
        showPopup: Boolean,
        allSelectCallback: (Boolean) -> Unit = SelectDeletePopNoOpBoolean,
        deleteCallback: () -> Unit = SelectDeletePopNoOpDelete
    ) {

        val isAllSelect = remember {
            mutableStateOf(false)
        }
        SelectDeletePopContent(showPopup, isAllSelect, allSelectCallback, deleteCallback)()
    }

    /**
     * Only vipLevel 0 takes the non-member branch. A null level, including when there is no user
     * info, takes the VIP branch. substringBefore(" ") keeps the text before the first space, so
     * "D T" becomes "D", and a string with no space stays whole. linearVip is made visible only in
     * the VIP branch.
     */
    private fun vipInfo(binding: FragmentMyScrollableBinding) {
        //显示vip的一些信息
        if ((Core.userInfo.value as Userinfo?)?.vipLevel == 0) {
            // vip==0为普通会员
            binding.tvVpDateTime.gone()
            binding.tvVipTip.text = "开通会员，享受尊贵特权"
            binding.tvVipAction.text = "去开通"
        } else {
            //为vip
            binding.tvVipTip.text = getVipDes((Core.userInfo.value as Userinfo?)?.vipLevel)
            binding.tvVpDateTime.visible()
            binding.tvVpDateTime.text =
                "(到期时间:${(Core.userInfo.value as Userinfo?)?.vipEndTime?.substringBefore(" ")})"
            binding.tvVipAction.text = "去查看"
            binding.linearVip.visibility = View.VISIBLE

        }
    }


    /**
     * Levels 1 to 3 have their own labels. Null and any other value, such as 4 or -1, fall back to
     * the annual label.
     */
    private fun getVipDes(userLevel: Int?): CharSequence {
        return when (userLevel) {
            0 -> "开通会员，享受尊贵特权"
            1 -> "月度会员"
            2 -> "季度会员"
            3 -> "半年会员"
            else -> "年度会员"
        }
    }

    override fun initView() {
        super.initView()
        //集中标题列表
        val titleList = Ref.ObjectRef<List<String>>()
        titleList.element = listOf("我的购买", "我的收藏", "兑换中心", "我的浏览")
        // The three pages are created lazily by their factories. The download fragment is built
        // eagerly because the tab listener reads it, and the lateinit field would throw if
        // accessed before this line ran.
        val myPaidFragment = lazy(MyPaidFragmentFactory)
        val myLikeFragment = lazy(MyLikeFragmentFactory)
        val myExChangeFragment = lazy(MyExchangeFragmentFactory)
        myDownloadFragment = MyDownloadWPFragment()
        binding.appbarLayout.addOnOffsetChangedListener(offsetChangeListener)
        val pagerAdapter = MyFragmentPagerAdapter(this, titleList, myPaidFragment, myLikeFragment, myExChangeFragment)
        val userinfo = Core.userInfo.value as Userinfo?
        userinfo?.also {
            binding.tvNickName.text = userinfo.nickName
            binding.tvID.text = "ID:${userinfo.id}"
            binding.avatarCompose.setContent(AvatarContent(binding, userinfo, this))
        }

        binding.tabLayout.setTitle(titleList.element)

        binding.tvSetting.onClick {
            context?.also {
                it.startPage(SettingActivity::class.java)
            }
        }
        binding.tvHelp.onClick {
            context?.also {
                Tool.openHelperPage(it)
            }
        }
        binding.tvSeeGoldDetail.onClick {
            //点击查看金额详情
            val intent = Intent(requireContext(), MyWalletActivity::class.java)
            // The type extra tells MyWalletActivity which assets to show as a comma-separated
            // list, here CNY and GOLD, and PROMOTION_COIN for the next button.
            intent.putExtra("type", "CNY,GOLD")
            startActivity(intent)
        }
        binding.tvSeeTgDetail.onClick {
            val intent = Intent(requireContext(), MyWalletActivity::class.java)
            intent.putExtra("type", "PROMOTION_COIN")
            startActivity(intent)
        }

        debugLog("-----vipLevel is ${(Core.userInfo.value as Userinfo?)?.vipLevel}")
        vipInfo(binding)
        binding.linearVip.onClick {
            startActivity(Intent(requireContext(), MemberShipActivity::class.java))
        }
        binding.frameDuihuan.onClick {
            // Reading value creates the exchange fragment if the pager has not already done so.
            showDuihuanBtn(show = true, exChangeFragment = myExChangeFragment.value)
        }
        binding.composeView.applyDefaultViewCompositionStrategy()
        // With swiping off, pages change only through tab selection.
        binding.vp2My.setUserInputEnabled(false)
        binding.vp2My.registerOnPageChangeCallback(onPageChangeCallback)
        binding.vp2My.adapter = pagerAdapter
        binding.tabLayout.addOnTabSelectedListener(onTabSelectListener)
        // One MutableState is shared by the tvDelete handler and the popup content, so a click can
        // change it and recompose the popup.
        val showPopState = Ref.ObjectRef<MutableState<Boolean>>()
        showPopState.element = mutableStateOf(false)

        binding.tvDelete.onClick(MyFragmentTabClickHandler(binding, this, showPopState))
        binding.composeView.setContent(ShowPopContent(this, showPopState, binding))

        binding.imageInvite.onClick {
            //点击跳转邀请页面
            requireContext().startPage(InviteActivity::class.java)
        }
    }

    override fun observe() {
        super.observe()
        walletViewModel.assetData.observe(viewLifecycleOwner) { bean ->
            debugLog("-----assetBean is $bean goldCoinNum is ${bean?.goldCoinNum}, experienceCouponNum is ${bean?.experienceCouponNum}")
            // A null bean or count sets null text, which leaves the field empty.
            binding.tvJine.text = bean?.goldCoinNum?.toString()
            binding.tvRewardTG.text = bean?.promotionCoinNum?.toString()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_scrollable, container, false)
    }

    /**
     * Removes the listeners added in initView so they stop acting on the destroyed view's binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.vp2My.removeAllViews()
        binding.appbarLayout.removeOnOffsetChangedListener(offsetChangeListener)
        binding.vp2My.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.tabLayout.removeOnTabSelectedListener(onTabSelectListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, for example after MemberShipActivity, so balances
        // (delivered through observe) and VIP text are refreshed.
        walletViewModel.getAsset()
        vipInfo(binding)
    }


    /**
     * 显示兑换弹窗
     */
    fun showDuihuanBtn(show: Boolean, exChangeFragment: ExchangeFragment) {
        // The question-mark callback opens the rules dialog on top of the exchange dialog.
        DuihuanDialog(requireContext()).setTitleText("兑换壁纸").setConfirmCallback {
            // A new view model instance is created for each confirmation. On success, the success
            // dialog shows the wallpaper and its confirm re-queries the exchange lists; on failure,
            // the error message is shown as a toast.
            ExchangeViewModel().exchangeWp(it, false, MyFragmentDuihuanResultHandler(this, exChangeFragment),
                MyFragmentDuihuanToastHandler(this))

        }.setQsClickCallback {
            ExChangeRuleDialog(requireContext()).setTitleText("规则说明").show()
        }.show()

    }

}

/**
 * A 65dp white circle centres a 63dp circular image, leaving a 1dp white ring. The whole circle is
 * clickable, and the default onClick does nothing.
 */
@Composable
fun userAvatar(
    imageUrl: String,
    onClick: () -> Unit = {}
) {
    //user avatar
    Box(
        modifier = Modifier
            .size(65.dp)
            .clip(CircleShape)
            .background(Color.White)
            .clickable { onClick.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        GlideNetworkImage(
            url = imageUrl,
            modifier = Modifier
                .align(Alignment.Center)
                .size(63.dp)
                .clip(CircleShape)
        )
    }
}
