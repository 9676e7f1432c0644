/*
 * Page n is at index n-1, whatever pageNo the PageData holds. getPage returns null outside
 * 1..size, and hasNextPage clamps to the first or last page, giving false with no pages.
 */
package category.cache

class PageGroup {

    var key: String = ""
    val pages: MutableList<PageData> = mutableListOf()


    private fun isValidPage(pageNo: Int): Boolean {
        if (pageNo <= 0) return false
        // With three pages, only 1 to 3 pass.
        if (pages.size >= pageNo) return true
        return false
    }

    fun getPage(pageNo: Int): PageData? {
        return if (isValidPage(pageNo)) {
            /* 索引ID从1开始，-1变成从0开始 */
            pages[pageNo - 1]
        } else {
            null
        }
    }

    fun hasNextPage(pageNo: Int): Boolean {
        /* 分页索引ID从1开始，越界时取第一页或最后一页的hasNext */
        return if ((pageNo - 1) < 0) {
            pages.firstOrNull()?.hasNext ?: false
        } else if (pageNo >= pages.size) {
            pages.lastOrNull()?.hasNext ?: false
        } else {
            pages[pageNo - 1].hasNext
        }
    }
}
