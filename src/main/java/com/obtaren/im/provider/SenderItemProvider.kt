/*
 * Binds outgoing chat messages, which ChatListAdapter routes here by view type 1. msgType 1 shows
 * emoji-spanned text. Every other msgType is treated as an image: it is sized and loaded through
 * ChatListAdapter.loadMessageImage and opens a full preview when tapped. Both branches set the
 * visibility of both views, so a reused holder never shows text and image together.
 */
package com.obtaren.im.provider

import android.widget.TextView
import app.common.view.gone
import app.common.view.loadThumb
import app.common.view.visible
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.obtaren.common.preview.PictureExternalPreviewActivity
import com.obtaren.im.DrawableIds
import com.obtaren.im.Layouts
import com.obtaren.im.ViewIds
import com.obtaren.im.adapter.ChatListAdapter
import com.obtaren.im.bean.SenderMsg
import com.obtaren.im.widget.emoji.parser.EmojiSpanner

class SenderItemProvider : BaseItemProvider<SenderMsg, BaseViewHolder>() {

    /**
     * Built on first use, so the spanner reads mContext only at the first text bind.
     */
    private val emojiParser: EmojiSpanner by lazy {
        EmojiSpanner(mContext)
    }

    override fun viewType(): Int = 1

    override fun layout(): Int = Layouts.template_im_sender_item

    override fun convert(helper: BaseViewHolder, msg: SenderMsg?, position: Int) {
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

        if (msg.msgType == 1) {
            tvContent.visible()
            ivImage.gone()
            tvContent.text = emojiParser.addEmojiSpansInclusive(msg.displayContent)
        } else {
            tvContent.gone()
            ivImage.visible()

            ChatListAdapter.loadMessageImage(mContext, ivImage, msg)

            ivImage.setOnClickListener {
                PictureExternalPreviewActivity.start(mContext, "", "", msg.imageUrl)
            }
        }
    }
}
