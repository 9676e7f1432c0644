package category.cache

import com.chad.library.adapter.base.entity.MultiItemEntity

/* 分页数据 */
data class PageData(
    var pageNo: Int = 1,/* 分页ID */
    val goodsList: MutableList<MultiItemEntity> = arrayListOf(),/* 数据列表+分隔线等，用空项表示没数据 */
    var hasNext: Boolean = false /* 是否可加载下一页 */
)
