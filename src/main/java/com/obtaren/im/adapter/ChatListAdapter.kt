/*
 * Drives a multi-type chat list: each Msg is routed by its itemType to one of the four item
 * providers registered here. The companion holds the image sizing shared by the sender and
 * receiver providers. loadMessageImage sizes the ImageView from dimensions cached on the Msg and
 * starts a Glide load. Once the bitmap arrives it computes a bounded size with calculateImageSize,
 * writes that size back to the Msg and applies it, so later binds of the same Msg start at the
 * final size instead of the default square.
 */
package com.obtaren.im.adapter

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DisplayTextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.obtaren.im.DrawableIds
import com.obtaren.im.bean.IMFaq
import com.obtaren.im.bean.Msg
import com.obtaren.im.provider.ReceiverItemProvider
import com.obtaren.im.provider.SenderItemProvider
import com.obtaren.im.provider.SystemItemProvider
import com.obtaren.im.provider.TimeTipItemProvider

class ChatListAdapter(
    private val onFaqClickListener: OnFaqClickListener,
    data: List<Msg>?,
) : MultipleItemRvAdapter<Msg, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(msg: Msg?): Int {
        // A null message maps to 0, a type that none of the providers registered below declare;
        // they declare 1 to 4.
        return msg?.itemType ?: 0
    }

    override fun registerItemProvider() {
        // Each provider's viewType() is the key compared with getViewType: receiver is 2, sender
        // 1, system 3 and time tip 4.
        mProviderDelegate.apply {
            registerProvider(ReceiverItemProvider(onFaqClickListener))
            registerProvider(SenderItemProvider())
            registerProvider(SystemItemProvider())
            registerProvider(TimeTipItemProvider())
        }
    }

    companion object {
        /**
         * Largest edge, in dp, of an image shown in the chat list.
         */
        private val maxImageSize = 200f

        /**
         * Keeps the height at the limit and scales the width by the source's aspect ratio,
         * clamped between half the limit and the limit.
         */
        private fun calculateImageSize(
            context: Context,
            src_w: Int,
            src_h: Int,
        ): Array<Int> {
            val limitMaxW = DisplayTextUtils.dpToPx(context, maxImageSize)
            val limitMaxH = DisplayTextUtils.dpToPx(context, maxImageSize)

            var calculateW: Int
            var calculateH = limitMaxH

            if (src_w == src_h) {
                calculateW = calculateH
            } else {
                // This scales the width so that the height equals the limit. With limit L, a
                // 400x200 source gives 2L, which is cut to L. A 100x400 source gives 0.25L, which
                // is raised to L/2. A 300x400 source keeps 0.75L.
                val ratioW = src_w.toFloat() / (src_h.toFloat() / calculateH.toFloat())
                calculateW = ratioW.toInt()

                if (calculateW > limitMaxW) {
                    calculateW = limitMaxW
                }

                if (calculateW < limitMaxW / 2) {
                    calculateW = limitMaxW / 2
                }
            }

            return arrayOf(calculateW, calculateH)
        }

        fun loadMessageImage(context: Context, ivImage: ImageView, msg: Msg) {
            // Both stored dimensions at 0 means no earlier load has sized this Msg, so a
            // limit-sized square is reserved. Otherwise the size saved by an earlier
            // onResourceReady is reused.
            ivImage.layoutParams = if (msg.getChatImageHeight() == 0 && msg.getChatImageWidth() == 0) {
                LinearLayout.LayoutParams(
                    DisplayTextUtils.dpToPx(context, maxImageSize),
                    DisplayTextUtils.dpToPx(context, maxImageSize)
                )
            } else {
                LinearLayout.LayoutParams(msg.getChatImageWidth(), msg.getChatImageHeight())
            }

            ivImage.setImageResource(DrawableIds.ic_placeholder_loading_square_small)
            // Loading at SIZE_ORIGINAL keeps the bitmap's own width and height, which
            // calculateImageSize needs for the source aspect ratio. The application context ties
            // the request to the application's lifecycle rather than to a screen's.
            Glide.with(context.applicationContext).asBitmap().load(msg.getImageUrl())
                .apply(
                    RequestOptions.placeholderOf(DrawableIds.ic_placeholder_loading_square_small)
                        .error(DrawableIds.ic_placeholder_loading_square_small)
                        .override(Target.SIZE_ORIGINAL)
                )
                .into(object : BitmapImageViewTarget(ivImage) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val result = calculateImageSize(context, resource.width, resource.height)

                        // Saved on the Msg so the next bind of this message takes the non-zero
                        // branch above.
                        msg.setChatImageWidth(result[0])
                        msg.setChatImageHeight(result[1])
                        ivImage.layoutParams =
                            LinearLayout.LayoutParams(msg.getChatImageWidth(), msg.getChatImageHeight())

                        ivImage.setImageBitmap(resource)
                    }
                })
        }
    }

    /**
     * Handed to the receiver provider, whose FAQ rows call it with the tapped question.
     */
    interface OnFaqClickListener {

        fun onFaqClick(question: IMFaq.QuestionsBean)
    }
}
