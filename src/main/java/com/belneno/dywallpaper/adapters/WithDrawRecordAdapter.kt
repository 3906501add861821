/*
 * Shows withdrawal records, each with a title chosen by trade type, a time, an amount and a remark
 * line. Every occurrence of each string in a JSON array kept in preferences is colored in that
 * remark line. The array text is read once into regString when the adapter is built. It is parsed
 * again and scanned against the remark each time a row binds.
 */
package com.belneno.dywallpaper.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.belneno.dywallpaper.Color2
import com.belneno.dywallpaper.databinding.ItemWithdrawRecordBinding
import com.belneno.dywallpaper.entity.WithDrawRecord
import com.belneno.dywallpaper.preference.SPUtil

class WithDrawRecordAdapter : BaseRecyclerAdapter<WithDrawRecord>() {

    /**
     * Read once at construction and expected to hold a JSON array of strings. If it is null or
     * empty, the remark is shown without coloring.
     */
    var regString: String? = SPUtil.getString("heightlight", "")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWithdrawRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    inner class ItemHolder(private val binding: ItemWithdrawRecordBinding) :
        BaseHolder<ItemWithdrawRecordBinding>(binding) {
        override fun bindUI(position: Int) {
            val item = getData(position)

            binding.run {
                // Any trade type other than exactly "WECHAT_PAY" gets the second title.
                tvWithdrawTitle.text = if (item.tradeType == "WECHAT_PAY") {
                    "微信提现"
                } else {
                    "支付宝提现"
                }
                tvWithdrawTime.text = "提现时间：" + item.createdTime
                tvCost.text = "${item.money}元"

                regString?.let {
                    if (it.isNotEmpty()) {
                        val highlightTabStrings =
                            JSON.parseArray(it, String::class.java).toTypedArray()

                        val textToHighlight = "备    注：" + item.statusRemark

                        // 创建一个基础的SpannableString对象，包含你想要显示的所有文本
                        val spannableString = SpannableString(textToHighlight)

                        // 定义要高亮的文本
                        highlightTabStrings.forEach {
                            // 下标为0表示从第一个字符开始查找。查找下一个文本
                            var nextIndex = spannableString.indexOf(it, 0)
                            // The search covers the label prefix as well as the remark. It resumes
                            // at the end of the last match, so overlapping matches are not all
                            // colored: "aa" in "aaa" colors only 0..2. Example: the prefix is 7
                            // chars, so with remark "失败失败" and string "失败", spans cover 7..9 and
                            // 9..11, then indexOf returns -1.
                            while (nextIndex > -1) {
                                val endIndex = nextIndex + it.length
                                // Each match gets its own span, and spans from different highlight
                                // strings may overlap.
                                spannableString.setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            tvBeizhu.context,
                                            Color2.remind
                                        )
                                    ),
                                    nextIndex,
                                    endIndex,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // 继续查找下一个文本的起始位置
                                nextIndex = spannableString.indexOf(it, endIndex)
                            }
                        }

                        tvBeizhu.text = spannableString
                    } else {
                        // Both fallback branches still set the text, so a recycled holder never
                        // keeps the colored remark of an earlier row.
                        tvBeizhu.text = "备    注：" + item.statusRemark
                    }
                } ?: run {
                    tvBeizhu.text = "备    注：" + item.statusRemark
                }
            }
        }
    }
}
