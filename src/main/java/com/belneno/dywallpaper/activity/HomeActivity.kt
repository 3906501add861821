/*
 * Hosts the app's main screen, a scaffold whose bottom bar switches between a home tab and a my
 * tab above a navigation host that also holds a wallet page. onInit turns on edge-to-edge drawing
 * and tries to change the scrollable tab row's minimum tab width by reflection. It then fetches
 * the config and sets MainPage as content only in that callback. MainPage keeps the selected tab
 * in state: BottomNav sets it on a tap, and a back-stack listener resets it when navigation lands
 * on a tab route. One NavHostController, made in MainPage, is shared by the bottom bar, the host
 * and the pages.
 */
package com.belneno.dywallpaper.activity

import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.ui.page.BottomItem
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.belneno.baseui.activity.BaseActivity
import com.belneno.dywallpaper.navi.BottomPageScreen
import com.belneno.dywallpaper.ui.page.HomeScreen
import com.belneno.dywallpaper.ui.page.MyPage
import com.belneno.dywallpaper.ui.page.MyWalletPage
import com.belneno.dywallpaper.viewmodel.ConfigViewModel

class HomeActivity : BaseActivity() {
    @Composable
    fun MainPage() {
        val navController = rememberNavController()
        // 当前选中的标签
        var selectedTab by remember { mutableStateOf("home") }
        val backStackEntry by navController.currentBackStackEntryAsState()
        // Keyed on the top back-stack entry, so it reruns after every navigation, back presses
        // included; landing on "mywallet" leaves the highlighted tab unchanged.
        LaunchedEffect(backStackEntry) {
            val route = backStackEntry?.destination?.route
            if (route == BottomPageScreen.Home.route || route == BottomPageScreen.My.route) {
                selectedTab = route
            }
        }

        Scaffold(
            bottomBar = { BottomNav(navController, selectedTab) { selectedTab = it } }
        ) { innerPadding ->
            NavigationHost(
                navController = navController,
                modifier = Modifier.padding(innerPadding)
            )
        }
    }

    /**
     * Bottom bar of the home and my pages; a tap selects the tab and navigates to its route.
     */
    @Composable
    fun BottomNav(navController: NavHostController, selectedTab: String, onSelected: (String) -> Unit) {
        val scheme = LocalExtendedColors.current
        Row(
            modifier = Modifier.background(scheme.colorScheme.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            listOf(BottomPageScreen.Home, BottomPageScreen.My).forEach { screen ->
                BottomItem(
                    res = screen.icon,
                    text = screen.label,
                    color = if (selectedTab == screen.route) scheme.bottomTabSelected else scheme.bottomTabunSelected,
                    modifier = Modifier.weight(1f),
                ) {
                    // Popping to Home (Home itself kept) keeps the stack at Home plus at most one
                    // tab, so Home, My, mywallet followed by a tap on Home leaves only Home;
                    // launchSingleTop stops a second copy when the current tab is tapped again.
                    onSelected(screen.route)
                    navController.navigate(screen.route) {
                        popUpTo(BottomPageScreen.Home.route)
                        launchSingleTop = true
                    }
                }
            }
        }
    }

    @Composable
    fun NavigationHost(
        navController: NavHostController,
        modifier: Modifier = Modifier
    ) {
        NavHost(
            navController = navController,
            startDestination = BottomPageScreen.Home.route,
            modifier = modifier
        ) {
            composable(BottomPageScreen.Home.route) {
                HomeScreen(navController = navController, fragmentActivity = this@HomeActivity)
            }

            // Not a bottom tab, so opening it never changes selectedTab.
            composable("mywallet") {
                MyWalletPage(navController)
            }

            composable(BottomPageScreen.My.route) {
                MyPage(navController = navController, activity = this@HomeActivity)
            }
        }
    }

    fun changeTabMinWidth() {
        // Any failure to find or set the field is caught and printed, so onInit goes on with the
        // default width.
        try {
            // 反射修改 ScrollableTabRowMinimumTabWidth 的值
            val field = Class.forName("androidx.compose.material3.TabRowKt")
                .getDeclaredField("ScrollableTabRowMinimumTabWidth")
            field.isAccessible = true
            field.set(this, 50f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInit() {
        enableEdgeToEdge()
        // Runs before any content is set, so the tab rows composed later see the value.
        changeTabMinWidth()
        // 打开时获取配置项
        ConfigViewModel().getConfig {
            // Content is set only inside the config callback, so the screen stays blank until the
            // callback runs.
            // The view model calls back on its IO thread; views are set on the main thread.
            runOnUiThread {
                setThemeContent {
                    MainPage()
                }
            }
        }
    }
}
