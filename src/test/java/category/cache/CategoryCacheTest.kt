/*
 * Checks how CategoryCache stores pages of goods per label group, keyed by buildLabelId. On page
 * 1, a LabelDivider goes in front and each item is tagged with the child's labelId. An empty page
 * becomes a single LabelEmpty. The group then answers lookups by page number and whether a next
 * page follows.
 */
package category.cache

import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.bean.LabelDivider
import com.obtaren.category.common.bean.LabelEmpty
import com.obtaren.category.common.bean.LabelGoods
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryCacheTest {

    @Test
    fun pagesOfAGroupKeepTheirOrderDividerAndEmptyMarks() {
        val cache = CategoryCache()
        val child = ApiLabelDataBean.Child().apply { labelId = "7"; labelName = "Drinks" }
        // The key joins the three ids with colons, as the later findGroup lookup with "1:2:7"
        // shows.
        val key = CategoryCache.buildLabelId("1", "2", "7")

        // The last argument feeds hasNextPage: true for page 1 and false for page 2, as the checks
        // below show.
        val first = cache.addGoodsList(key, child, 1, mutableListOf(LabelGoods(), LabelGoods()), true)
        assertTrue(first[0] is LabelDivider)
        assertEquals(listOf("7", "7"), first.drop(1).map { (it as LabelGoods).labelId })

        val second = cache.addGoodsList(key, child, 2, mutableListOf(), false)
        assertEquals(1, second.size)
        assertTrue(second[0] is LabelEmpty)

        val group = cache.findGroup("1:2:7")!!
        // Two goods plus the leading divider make three entries on page 1.
        assertEquals(3, group.getPage(1)!!.goodsList.size)
        assertNull(group.getPage(3))
        assertTrue(group.hasNextPage(1))
        assertFalse(group.hasNextPage(2))
        // An unknown page answers false rather than failing.
        assertFalse(group.hasNextPage(9))
        assertFalse(cache.hasGroup("1:2:8"))
    }
}
