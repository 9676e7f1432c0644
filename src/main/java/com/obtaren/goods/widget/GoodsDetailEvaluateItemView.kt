/*
 * Renders one customer review in a goods detail screen: name, date, text, spec line, a row of
 * stars, a grid of thumbnails, and an optional follow-up review with its own images. setData fills
 * all of it from a GoodsEvaluate. It clears the star and image containers before adding to them,
 * so the same view can be filled again without old children piling up. Each thumbnail opens a
 * preview of its own image list, starting at the tapped position.
 */
package com.obtaren.goods.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.res.R
import app.util.DateUtils
import app.util.DisplayTextUtils
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.google.android.flexbox.FlexboxLayout
import com.obtaren.app.AppConfig
import com.obtaren.common.preview.PictureExternalPreviewActivity
import com.obtaren.goods.bean.GoodsEvaluate

class GoodsDetailEvaluateItemView : LinearLayout {
    private val dp3: Int by lazy {
        DisplayTextUtils.dpToPx(context, 3f)
    }
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    /**
     * Five thumbnails per row after five right margins, 20dp and 3 more pixels: if screenWidth
     * were 1080, dp3 9 and 20dp 60, the width would be (1080 - 45 - 60 - 3) / 5 = 194 after
     * integer division.
     */
    private val imageWidth: Int by lazy {
        (AppConfig.screenWidth - dp3 * 5 - DisplayTextUtils.dpToPx(context, 20f) - 3) / 5
    }

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    private fun createImageView(url: String, index: Int, urls: List<String>): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_image, null)
        val imageView: ImageView = view.findViewById(R.id.ivImage)
        val lp = RelativeLayout.LayoutParams(imageWidth, imageWidth)
        // There is no left margin, and the right margin matches one of the five dp3 amounts
        // subtracted in imageWidth.
        lp.setMargins(0, dp3, dp3, dp3)
        imageView.layoutParams = lp
        loadThumbWH300(imageView, url)
        view.setOnClickListener {
            // index is the position within the same urls list, so the preview opens on the tapped
            // picture.
            PictureExternalPreviewActivity.start(context, "", "", index, urls)
        }
        return view
    }

    private fun inflateLayout() {
        layoutInflater.inflate(R.layout.widget_goods_detail_evaluate_item, this, true)
    }

    fun setData(goodsEvaluate: GoodsEvaluate) {
        findViewById<TextView>(R.id.customer_name).text = goodsEvaluate.memberName
        findViewById<TextView>(R.id.evaluate_date).text = DateUtils.convertDateString(goodsEvaluate.evaluateTimeStr,
            DateUtils.DATE_FORMAT_DATETIME, DateUtils.DATE_FORMAT_DATE)
        findViewById<TextView>(R.id.evaluate_text).text = goodsEvaluate.evaluateContent1
        findViewById<TextView>(R.id.evaluate_info).text = goodsEvaluate.goodsFullSpecs
        findViewById<LinearLayout>(R.id.llStar).removeAllViews()
        // One star per score point: a score of 4 adds four stars, and 0 or less adds none.
        for (i in 0 until Integer.valueOf(goodsEvaluate.scores)) {
            findViewById<LinearLayout>(R.id.llStar).addView(layoutInflater.inflate(R.layout.gooddetails_evaluate_star, null))
        }
        // When the list is empty the grid is hidden but not cleared, so its old thumbnails are
        // removed only on the next non-empty fill.
        if (goodsEvaluate.image1FullList.isEmpty()) {
            findViewById<FlexboxLayout>(R.id.evaluate_images).visibility = View.GONE
        } else {
            findViewById<FlexboxLayout>(R.id.evaluate_images).visibility = View.VISIBLE
            findViewById<FlexboxLayout>(R.id.evaluate_images).removeAllViews()
            val urls = mutableListOf<String>()
            urls.addAll(goodsEvaluate.image1FullList)
            urls.forEachIndexed { i, url ->
                findViewById<FlexboxLayout>(R.id.evaluate_images).addView(createImageView(url, i, urls))
            }
        }
        // TextUtils.isEmpty treats null and "" alike and hides the whole follow-up block in both
        // cases.
        if (TextUtils.isEmpty(goodsEvaluate.evaluateContent2)) {
            findViewById<LinearLayout>(R.id.llMoreEvaluate).gone()
        } else {
            findViewById<LinearLayout>(R.id.llMoreEvaluate).visible()
            findViewById<TextView>(R.id.more_evaluate_date).text = DateUtils.convertDateString(goodsEvaluate.evaluateAgainTimeStr,
                DateUtils.DATE_FORMAT_DATETIME, DateUtils.DATE_FORMAT_DATE)
            findViewById<TextView>(R.id.more_evaluate_text).text = goodsEvaluate.evaluateContent2
            findViewById<FlexboxLayout>(R.id.more_evaluate_image).removeAllViews()
            // Unlike the first grid, this one stays visible when empty, and its children were
            // already removed above.
            if (!goodsEvaluate.image2FullList.isEmpty()) {
                val urls = mutableListOf<String>()
                urls.addAll(goodsEvaluate.image2FullList)
                urls.forEachIndexed { i, url ->
                    findViewById<FlexboxLayout>(R.id.more_evaluate_image).addView(createImageView(url, i, urls))
                }
            }
        }
    }
}
