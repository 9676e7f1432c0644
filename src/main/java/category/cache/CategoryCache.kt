/*
 * Keeps an in-memory list of PageGroup, one per fullKey, whose PageData pages are appended by
 * addGoodsList in the order calls arrive. addGoodsList tags goods with the child's labelId, puts a
 * LabelEmpty item in an empty page and a LabelDivider at the head of page 1, then stores the items
 * and returns them. The companion holds display counters kept in prefs and a file cache in the
 * category_file_cache folder under the app cache dir. Cache files are found by name prefix:
 * writeCacheFile deletes the old prefix match before writing, and readCacheFile returns an empty
 * string when nothing matches.
 */
package category.cache

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.bean.LabelDivider
import com.obtaren.category.common.bean.LabelEmpty
import com.obtaren.category.common.bean.LabelGoods
import app.util.FileUtils
import app.util.PrefsUtils
import java.io.File
import java.io.IOException

/* 分类页用fullKey标识不同组
 * 第一页显示分隔线+数据，后续页显示数据
 * */
class CategoryCache {

    /**
     * A fullKey appears in at most one group, because addGoodsList only adds a group when the
     * lookup finds none.
     */
    private val groups = ArrayList<PageGroup>()

    /* 查询缓存组 */
    fun findGroup(fullKey: String): PageGroup? {
        return groups.find { it.key == fullKey }
    }

    /* 为每一个分页PageData添加分隔线等 */
    fun addGoodsList(
        fullKey: String,
        child: ApiLabelDataBean.Child?,
        pageNo: Int,
        goodsList: MutableList<LabelGoods>?,
        hasNext: Boolean
    ): MutableList<MultiItemEntity> {
        val goods = mutableListOf<MultiItemEntity>()
        // This changes the caller's own items; a null child sets each labelId to null.
        goodsList?.forEach {
            it.labelId = child?.labelId
        }
        goodsList?.let {
            goods.addAll(it)
        }
        // For example, a null or empty goodsList becomes [LabelEmpty], and on page 1 it becomes
        // [LabelDivider, LabelEmpty].
        if (goods.isEmpty()) {
            goods.add(LabelEmpty(child?.labelId))
        }
        // The divider is inserted after the empty check, so page 1 always starts with it, even
        // with no goods.
        if (pageNo == 1) {
            goods.add(0, LabelDivider(child))
        }

        val group = this.groups.find {
            it.key == fullKey
        }
        // The page is appended, not placed by pageNo, and PageGroup looks pages up by position, so
        // pages must be added as 1, 2, 3 for lookups to match.
        val page = PageData(pageNo = pageNo).apply {
            // The page keeps its own list holding the same items as the returned list.
            this.goodsList.addAll(goods)
            this.hasNext = hasNext
        }

        if (group == null) {
            val newGroup = PageGroup().apply {
                this.key = fullKey
                this.pages.add(page)
            }
            this.groups.add(newGroup)
        } else {
            group.pages.add(page)
        }

        return goods
    }

    /*
    查询缓存组是否存在
     */
    fun hasGroup(fullKey: String): Boolean {
        return this.groups.find { it.key == fullKey } != null
    }

    companion object {

        /**
         * Each counter reads 0 until a value is stored.
         */
        fun getFirstCategoryDisplayCount(): Int =
            PrefsUtils.getInt("firstCategoryDropWindowDisplayCount", 0)

        fun setFirstCategoryDisplayCount(count: Int) =
            PrefsUtils.putInt("firstCategoryDropWindowDisplayCount", count)

        fun setThirdCategoryDisplayCount(count: Int) =
            PrefsUtils.putInt("thirdCategoryDropWindowDisplayCount", count)

        fun getFirstCategoryAutoDisplayCount(): Int =
            PrefsUtils.getInt("firstCategoryDropWindowAutoDisplayCount", 0)

        fun setFirstCategoryAutoDisplayCount(count: Int) =
            PrefsUtils.putInt("firstCategoryDropWindowAutoDisplayCount", count)

        fun getThirdCategoryAutoDisplayCount(): Int =
            PrefsUtils.getInt("thirdCategoryDropWindowAutoDisplayCount", 0)

        fun getThirdCategoryDisplayCount(): Int =
            PrefsUtils.getInt("thirdCategoryDropWindowDisplayCount", 0)

        fun setThirdCategoryAutoDisplayCount(count: Int) =
            PrefsUtils.putInt("thirdCategoryDropWindowAutoDisplayCount", count)

        fun buildLabelId(
            firstLabelId: String,
            secondLabelId: String,
            labelId: String
        ): String {
            // For example, "a", "b", "c" gives "a:b:c".
            return "$firstLabelId:$secondLabelId:$labelId"
        }

        fun findCacheFilePath(context: Context, key: String): String {
            val cacheFilePath =
                context.cacheDir.absolutePath + File.separator + "category_file_cache"
            val folder: File = File(cacheFilePath)
            // listFiles returns null when the folder is missing, and the check below treats that
            // as no match.
            val files = folder.listFiles()
            if (files?.isNotEmpty() == true) {
                files.forEach { f ->
                    if (f.name.startsWith(key)) {
                        return f.absolutePath
                    }
                }
            }
            return ""
        }

        @Throws(IOException::class)
        fun writeCacheFile(
            context: Context,
            content: String,
            oldCachePrefix: String,
            newFileName: String
        ) {
            val cacheDir = context.cacheDir
            val folderDir =
                cacheDir.absolutePath + File.separator + "category_file_cache" + File.separator
            FileUtils.makeDirs(folderDir) /* 如果目录不存在就创建 */
            val filePath =
                cacheDir.absolutePath + File.separator + "category_file_cache" + File.separator + newFileName
            /* 删除原文件 */
            val oldFilePath = findCacheFilePath(context, oldCachePrefix)
            // Deleting first stops later lookups for oldCachePrefix from finding the old file,
            // unless newFileName itself starts with that prefix.
            FileUtils.deleteFile(oldFilePath)
            /* 创建新文件 */
            val f = File(filePath)
            // createNewFile returns false if the file already exists, and the write still goes
            // ahead.
            f.createNewFile()
            /* 写入数据内容 */
            FileUtils.writeFile(content, filePath)
        }

        fun readCacheFile(context: Context, key: String): String {
            val filePath = findCacheFilePath(context, key)
            // An empty path means no match, so the disk is not read.
            if (!TextUtils.isEmpty(filePath)) {
                return FileUtils.readFile(filePath)
            }
            return ""
        }

    }
}
