/*
 * Gives the adapter a layout-only item type for GuessYouLikeImage entries. Like the grid goods
 * provider, it takes its view type from HashCodeCache hashing a fixed string key.
 */
package app.guess.provider

import app.common.LayoutIds
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.common.bean.GuessYouLikeImage

class GuessYouLikeImageProvider :
    BaseItemProvider<GuessYouLikeImage, BaseViewHolder>() {

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_GUESS_YOU_LIKE_IMAGE_TITLE")
    }

    override fun layout(): Int {
        return LayoutIds.template_guess_you_like_image
    }

    override fun convert(helper: BaseViewHolder, image: GuessYouLikeImage?, position: Int) {

    }
}
