/*
 * Lets the user submit a consultation question about one goods item. onCreate shows the item's
 * name and thumbnail from the intent extras, then requests the FAQ categories and lays them out as
 * tappable tags in a flexbox. If that request fails, an error panel appears, and its retry button
 * runs the same request again. Tapping a tag marks it as the only selected one and stores its
 * category in selectedCategory. Commit needs a chosen category and trimmed text of at least five
 * characters; it posts them with commonId and storeId, and on success returns RESULT_OK and
 * closes.
 */
package com.obtaren.goods.ui.faq

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import app.common.label.GoodsTextHelper
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import app.common.res.R
import app.util.ToastUtils

import com.google.android.flexbox.FlexboxLayout
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiFAQCategoryListBean

/**
 * 添加商品详情资讯
 */
class AddGoodsFAQActivity : ZegoActivity() {

    /**
     * Each extra is read once, on first access; a missing key gives the default ("" or 0), and
     * null extras give null.
     */
    private val imageUrl:String? by lazy {
        intent?.extras?.getString("imageUrl", "")
    }

    private val goodsName:String? by lazy {
        intent?.extras?.getString("goodsName", "")
    }
    private val storeId:String? by lazy {
        intent?.extras?.getString("storeId", "")
    }
    private val commonId:String? by lazy {
        intent?.extras?.getString("commonId", "")
    }
    private val is3Day:Int? by lazy {
        intent?.extras?.getInt("is3Day", 0)
    }

    private val goodsService: GoodsService by lazy { API.getInstance(GoodsService::class.java) }

    /**
     * Set only by selectCategory and null until a tag is tapped, which makes commitFaq stop with a
     * toast.
     */
    private var selectedCategory: ApiFAQCategoryListBean.FAQCategory? = null

    override fun updateStatusBar() = "商品咨询编辑页"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_goods_faq)

        getViewHelper().setTitle(R.string.addZiXun)
        bindListeners()
        bindGoodsInfo()
        loadCategories()
    }

    private fun bindListeners() {
        findViewById<Button>(R.id.btnRetry).setOnClickListener {
            loadCategories()
        }

        findViewById<Button>(R.id.btnCommit).setOnClickListener {
            commitFaq()
        }
    }

    private fun loadCategories() {
        // The spinner is shown and the error panel hidden before every request, so a retry starts
        // from a clean state.
        findViewById<ProgressBar>(R.id.pbLoading).visible()
        findViewById<LinearLayout>(R.id.llError).gone()
        ApiUtils.request(this,
            goodsService.getGoodsFAQCategory(),
            object : ApiCallback<ApiFAQCategoryListBean> {

                override fun onFail(
                    requestCode: Int,
                    result: ApiResult<ApiFAQCategoryListBean>?,
                    e: Throwable?
                ) {
                    findViewById<ProgressBar>(R.id.pbLoading).gone()
                    findViewById<LinearLayout>(R.id.llError).visible()
                }

                override fun onSuccess(result: ApiResult<ApiFAQCategoryListBean>?) {
                    findViewById<ProgressBar>(R.id.pbLoading).gone()
                    findViewById<LinearLayout>(R.id.llError).gone()
                    // A success without a response body leaves the current tags as they are.
                    result?.response?.let {
                        showCategories(it.consultClassList)
                    }
                }
            })
    }

    private fun bindGoodsInfo() {
        GoodsTextHelper.setGoodsFlag(findViewById(R.id.tvGoodsName), is3Day, storeId, goodsName)
        findViewById<ImageView>(R.id.ivGoods).loadThumbWH300(imageUrl!!)
    }

    private fun showCategories(list: List<ApiFAQCategoryListBean.FAQCategory>) {
        // Cleared first so that reloading after a retry does not add the tags a second time.
        findViewById<FlexboxLayout>(R.id.fblHistory).removeAllViews()

        list.forEachIndexed { index, category ->
            val layoutView =
                LayoutInflater.from(getActivity()).inflate(R.layout.searchgood_flexbox_single, null)
            val textView = layoutView.findViewById<TextView>(R.id.tvContent)
            textView.text = category.className
            findViewById<FlexboxLayout>(R.id.fblHistory).addView(layoutView)
            // The tag carries the category, so selectCategory can get it back from the child view
            // at a given position.
            layoutView.tag = category
            textView.setOnClickListener {
                // The index equals the child's position because the children are added in list
                // order right after clearing.
                selectCategory(index)
            }
        }
    }

    private fun selectCategory(index: Int) {
        val viewGroup = findViewById<FlexboxLayout>(R.id.fblHistory)
        // Works as a single choice: only the child at index stays selected, so tapping tag 2 of 4
        // deselects tags 0, 1 and 3 and stores tag 2's category.
        for (item in 0 until viewGroup.childCount) {
            val childView = findViewById<FlexboxLayout>(R.id.fblHistory).getChildAt(item)
            childView.isSelected = index == item
            if (childView.isSelected) {
                selectedCategory = childView.tag as ApiFAQCategoryListBean.FAQCategory?
            }
        }
    }

    private fun commitFaq() {
        if (selectedCategory == null) {
            ToastUtils.showToast(getActivity(), R.string.selectZiXunType)
            return
        }

        // Trimming removes every character up to and including the space, so control characters
        // are dropped too.
        val content = findViewById<EditText>(R.id.etContent).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getActivity(), R.string.addZiXunHint_2)
            return
        }
        // The length is counted after trimming: "  abcd " becomes "abcd" (4 characters) and is
        // rejected.
        if (content.length < 5) {
            ToastUtils.showToast(getActivity(), R.string.add_zx_tip)
            return
        }
        showLoadingDialog()
        ApiUtils.request(this,
            goodsService.commitFAQ(commonId, storeId, content, selectedCategory!!.classId.toString()),
            object : ApiCallback<BaseApiDataBean> {
                override fun onFail(
                    requestCode: Int,
                    result: ApiResult<BaseApiDataBean>?,
                    e: Throwable?
                ) {
                    // The loading dialog is closed before the server or error message is shown.
                    dismissDialogs()
                    ApiUtils.showRequestMsgToast(getActivity(), result)
                }

                override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
                    dismissDialogs()
                    // RESULT_OK tells the opening screen that a question was submitted.
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }
}
