/*
 * Holds the home screen's wallpaper category state and fills it from a preferences cache, then
 * from the network. getCategory passes each category list to doCategory. doCategory takes the
 * first parent, pulls out its child with uid "recommend" as recommendCategory, puts the other
 * children into the second-level flow with their titles, and saves the list. getSecondCategory
 * does the same split for another parent. getRecommendWP uses parentCategorySelectedIndex to load
 * that parent's recommend wallpapers. Screens read the flows and Compose states and report
 * selections through the update methods.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.alibaba.fastjson2.JSON
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.entity.Category
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.preference.SPUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HomeViewModel : ServiceAPIViewModel() {

    var _secondCategory = MutableStateFlow<List<Category>>(emptyList())
    val secondCategorys: StateFlow<List<Category>> get() = _secondCategory

    var _secondCategoryTitles = MutableStateFlow<List<String>?>(emptyList())
    val secondCategoryTitles: StateFlow<List<String>?> get() = _secondCategoryTitles

    var _categorys = MutableStateFlow<List<Category>>(emptyList())
    val categorys: StateFlow<List<Category>> get() = _categorys

    var selectedCategoryTitle = MutableStateFlow<String>("")

    var recommendWPDatas = MutableStateFlow<List<WallPaperBean>>(emptyList())

    var categoryWPDatas = MutableStateFlow<List<WallPaperBean>>(emptyList())

    var recommendCategory: MutableStateFlow<Category?> = MutableStateFlow(null)

    /**
     * Compose-observed parent index; doCategory resets it to 0 and getRecommendWP reads it, so it
     * must stay within categorys.
     */
    var parentCategorySelectedIndex by mutableIntStateOf(0)

    var secIndex = MutableStateFlow(0)
    var secondCategoryIndex: MutableIntState = mutableIntStateOf(0)
        private set

    /**
     * Reads result[0] directly, so an empty list throws; getCategory checks emptiness only for the
     * network result, not the cached one.
     */
    private fun doCategory(result: List<Category>) {
        selectedCategoryTitle.value = result[0].name ?: ""

        // default select the parent category recommend to show the wallpapers.
        recommendCategory.value = result[0]
            .items
            ?.firstOrNull { category ->
                category.uid == "recommend"
            }
        debugLog("-----recommendCategory is ${recommendCategory.value?.name}")
        (result[0].items as MutableList<Category>?)?.let {
            // Must run before the titles are mapped below, because titles come from
            // _secondCategory. For example, items [recommend, A, B] give second level [A, B] and
            // titles ["A", "B"]. If items is null, the previous parent's second level and titles
            // stay.
            deleteCategoryByName(it, "recommend")
        }
        // 默认推荐 -> 展示的索引
        parentCategorySelectedIndex = 0
        _categorys.value = result

        // 二级目录标题
        _secondCategoryTitles.value = _secondCategory.value?.map {
            it.name ?: ""
        }

        // load data to local
        saveCategory(result)
    }

    // 过滤掉指定 uid 的分类，结果作为二级目录
    fun deleteCategoryByName(
        currentList: MutableList<Category>,
        uid: String
    ) {
        // Builds a new list and leaves currentList untouched, so the recommend child stays in the
        // parent's items. The cast holds because filter collects into an ArrayList.
        _secondCategory.value = currentList.filter {
            it.uid != uid
        } as MutableList<Category>
    }

    fun getCategory() {
        // Cached categories are loaded first so the screen can fill before the request
        // returns. The network result then replaces them and is saved again by doCategory.
        launchInIO {
            // 加载缓存
            val cached = loadCategory()
            if (cached != null) {
                doCategory(cached)
            }
            val result = api.getWPCategory()
            debugLog("----result is $result")

            // 更新分区列表
            if (result.isSuccess() && !result.data.isNullOrEmpty()) {
                result.data?.let {
                    doCategory(it)
                }
            }
            println("------getCategory result is $result")
        }
    }

    fun getRecommendWP() {
        // Does nothing until categories have loaded.
        if (categorys.value.isEmpty()) {
            return
        }

        launchInIO {
            // Parent items still contain the recommend child, since deleteCategoryByName only
            // filters a copy.
            val result = categorys.value[parentCategorySelectedIndex].items
            // 获取推荐列表的 URL 和参数
            result?.forEach {
                // Every recommend child triggers its own request, and the last response to finish
                // sets the list.
                if (it.uid == "recommend") {
                    // Always requests page 1 with 10 items, for example base + api +
                    // "?categoryId=5&current=1&size=10".
                    val url = baseURL() + it.wallpaperApi + "?categoryId=" + it.id + "&current=1&size=10"
                    debugLog("base url is $url")

                    val recommendResult = api.getWallPapaerListData(url)

                    // A response with null data clears the list.
                    recommendWPDatas.value = recommendResult.data ?: emptyList()
                }
            }
        }
    }

    // get second category list
    fun getSecondCategory(index: Int) {
        // Only emptiness is checked; an index outside categorys throws.
        if (_categorys.value.isEmpty()) {
            return
        }

        debugLog("-----getSecondCategory-----")

        // A null name becomes the text "null" here, while doCategory uses "".
        selectedCategoryTitle.value = _categorys.value?.get(index)?.name.toString()

        recommendCategory.value = _categorys.value?.get(index)
            ?.items?.firstOrNull { category ->
            category.uid == "recommend"
        }
        (_categorys.value?.get(index)?.items as MutableList<Category>?)?.let {
            deleteCategoryByName(it, "recommend")
        }
        // Unlike doCategory, this neither saves nor changes parentCategorySelectedIndex; callers
        // use updateParentCategoryIndex for that.
        _secondCategoryTitles.value = _secondCategory.value?.map { category ->
            category?.name
        } as MutableList<String>?
    }

    // 加载分区
    fun loadCategory(): List<Category>? {
        // Uses the same key that saveCategory writes; a null stored value gives null, which
        // getCategory skips.
        return SPUtil.getString("categorys_local", "")
            ?.let {
                JSON.parseArray(it, Category::class.java)
            }
    }

    // 保存结果到本地
    fun saveCategory(categories: List<Category>) {
        val jsonString = JSON.toJSONString(categories)
        SPUtil.putString("categorys_local", jsonString)
    }

    // 更新变量的方法
    fun updateParentCategoryIndex(index: Int) {
        parentCategorySelectedIndex = index
    }

    fun updateSecondCategoryIndex(index: Int) {
        // Sets the Compose state and the StateFlow together so observers of either see the same
        // index.
        secondCategoryIndex.value = index
        secIndex.value = index
    }
}
