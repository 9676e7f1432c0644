/*
 * Binds incoming chat messages. convert first hides the text, image, goods and FAQ sections,
 * because view holders are reused across rows. It then shows the one section chosen by msgType: 1
 * is text with emoji spans, 2 an image sized through ChatListAdapter.loadMessageImage, 3 a goods
 * card and 4 an FAQ block. Any other msgType leaves only the avatar visible. FAQ questions are
 * listed by a nested adapter that reports taps to the listener passed in by ChatListAdapter.
 */
package com.obtaren.im.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.AnalyticsEvent
import app.common.countdown.RouteNavigator
import app.common.view.gone
import app.common.view.loadThumb
import app.common.view.loadThumbWH300
import app.common.view.visible
import app.util.NumberFormatUtils
import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.obtaren.common.preview.PictureExternalPreviewActivity
import com.obtaren.im.DrawableIds
import com.obtaren.im.Layouts
import com.obtaren.im.StringIds
import com.obtaren.im.ViewIds
import com.obtaren.im.adapter.ChatListAdapter
import com.obtaren.im.bean.IMFaq
import com.obtaren.im.bean.ReceiverMsg
import com.obtaren.im.widget.emoji.parser.EmojiSpanner

class ReceiverItemProvider(
    private val onClickFaqListener: ChatListAdapter.OnFaqClickListener
) : BaseItemProvider<ReceiverMsg, BaseViewHolder>() {

    /**
     * Built on first use, so the spanner reads mContext only when the first text message is bound.
     */
    private val emojiParser: EmojiSpanner by lazy {
        EmojiSpanner(mContext)
    }

    /**
     * ChatListAdapter routes a Msg here when its itemType equals 2.
     */
    override fun viewType(): Int = 2

    override fun layout(): Int = Layouts.template_im_receiver_item

    override fun convert(helper: BaseViewHolder, msg: ReceiverMsg?, position: Int) {
        if (msg == null) {
            return
        }

        val ivAvatar = helper.getView<RoundedImageView>(ViewIds.ivAvatar)
        ivAvatar.loadThumb(
            msg.avatar,
            placeholder = DrawableIds.user_icon_no_headportrait_default,
            error = DrawableIds.user_icon_no_headportrait_default
        )

        val tvContent = helper.getView<TextView>(ViewIds.tvContent)

        val ivImage = helper.getView<RoundedImageView>(ViewIds.ivImage)

        val ivGoods = helper.getView<ImageView>(ViewIds.ivGoods)
        val tvGoodsName = helper.getView<TextView>(ViewIds.tvGoodsName)
        val tvPrice = helper.getView<TextView>(ViewIds.tvPrice)

        val llFaq = helper.getView<LinearLayout>(ViewIds.llFAQ)
        val rvFaq = helper.getView<RecyclerView>(ViewIds.rvFAQ)
        val vFaqLine = helper.getView<View>(ViewIds.vFaqLine)
        val tvFaqAnswer = helper.getView<TextView>(ViewIds.tvFaqAnswer)
        val rlGoodsInfo = helper.getView<RelativeLayout>(ViewIds.rlGoodsInfo)
        val pbLoading = helper.getView<ProgressBar>(ViewIds.pbLoading)

        llFaq.gone()
        ivImage.gone()
        rlGoodsInfo.gone()
        tvContent.gone()

        when {
            msg.msgType == 1 -> {
                tvContent.visible()
                tvContent.text = emojiParser.addEmojiSpansInclusive(msg.displayContent)
            }

            msg.msgType == 2 -> {
                ivImage.visible()

                ChatListAdapter.loadMessageImage(mContext, ivImage, msg)

                // Tapping opens the full image preview for this message's URL.
                ivImage.setOnClickListener {
                    PictureExternalPreviewActivity.start(mContext, "", "", msg.imageUrl)
                }
            }

            msg.msgType == 3 -> {
                rlGoodsInfo.visible()

                // While goods data is loading, the card shows a spinner and a placeholder. It also
                // clears any name and price that a reused view may still hold from another row.
                if (msg.isLoading()) {
                    pbLoading.setVisibility(View.VISIBLE)
                    ivGoods.setImageResource(DrawableIds.ic_placeholder_loading_square)
                    tvGoodsName.text = ""
                    tvPrice.text = ""
                } else {
                    pbLoading.setVisibility(View.GONE)
                    ivGoods.loadThumbWH300(msg.goodsImageUrl)
                    // goodsName may carry HTML markup; null becomes an empty string.
                    tvGoodsName.text = HtmlCompat.fromHtml(msg.goodsName ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // The price text is the currency string followed by the amount formatted as a
                    // whole number.
                    tvPrice.text = mContext.getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(msg.price)
                }

                rlGoodsInfo.setOnClickListener {
                    // The loading state is read when the card is tapped, not when it is bound, so
                    // taps made while loading do nothing.
                    if (!msg.isLoading()) {
                        RouteNavigator.toGoodsDetail(msg.commonId, AnalyticsEvent.客服_商品详情)
                    }
                }
            }

            msg.msgType == 4 -> {
                llFaq.visible()

                val faq = msg.faq

                // The divider is hidden here, but the questions check below sets it again, so the
                // divider ends up visible only when there are questions.
                if (TextUtils.isEmpty(faq.displayAnswer)) {
                    vFaqLine.gone()
                    tvFaqAnswer.gone()
                } else {
                    tvFaqAnswer.visible()
                    tvFaqAnswer.text = faq.displayAnswer
                }

                if (faq.questions.isNullOrEmpty()) {
                    vFaqLine.gone()
                    rvFaq.gone()
                } else {
                    vFaqLine.visible()
                    rvFaq.visible()
                    // A new adapter is made on every bind; its rows call onClickFaqListener with
                    // the tapped question.
                    rvFaq.adapter = FaqQuestionAdapter(faq.questions)
                }
            }
        }
    }

    /**
     * Inner so its rows can reach the enclosing provider's onClickFaqListener.
     */
    private inner class FaqQuestionAdapter(
        data: List<IMFaq.QuestionsBean>
    ) : BaseQuickAdapter<IMFaq.QuestionsBean, BaseViewHolder>(Layouts.template_im_faq_request_item, data) {

        override fun convert(helper: BaseViewHolder, question: IMFaq.QuestionsBean?) {
            if (question == null) return

            val tvRequest = helper.getView<TextView>(ViewIds.tvRequest)
            tvRequest.text = question.displayQuestion
            tvRequest.setOnClickListener {
                onClickFaqListener.onFaqClick(question)
            }
        }
    }
}
