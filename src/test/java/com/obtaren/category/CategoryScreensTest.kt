/*
 * Opens the dealer, classic, ZegoMart and store category screens the way their callers open them,
 * with the shop server rule answering their requests. Each test waits on the main looper until the
 * expected text shows, then taps or pages and checks the screen that was started. The helpers
 * share the Robolectric main looper and the application's record of started activities, so every
 * wait idles that looper and every check pops the next start.
 */
package com.obtaren.category

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.drawable.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import com.app.category.R
import com.obtaren.api.ShopServerRule
import com.obtaren.category.classic.ClassicCategoryFragment
import com.obtaren.category.store.StoreCategoryActivity
import com.obtaren.category.zegodealer.DealerCategoryFragment
import com.obtaren.category.zegomart.ZegoMartCategoryActivity
import com.obtaren.robolectric.ScreenStandIn
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import java.time.Duration

/** The category screens as their callers open them, against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
class CategoryScreensTest {
    /**
     * Gives each test a fresh shop server with its seed data, and the server keeps the requests it
     * received for checks such as the storeId one.
     */
    @get:Rule
    val shop = ShopServerRule()

    /**
     * The goods detail and search routes lead to ScreenStandIn, which is what the taps below are
     * checked to open.
     */
    @Before
    fun routes() {
        ScreenStandIn.route("/goods/detail")
        ScreenStandIn.route("/search/index")
    }

    /**
     * Collects text depth first. A view that is not VISIBLE drops its whole subtree, so hidden
     * rows never match.
     */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOf(view.text.toString())
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    /**
     * Each poll idles the main looper for 50 ms so that posted work and delivered answers run,
     * then looks for the text as a substring anywhere under root.
     */
    private fun awaitText(root: View, text: String) = ShopServerRule.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        texts(root).any { it.contains(text) }
    }

    /**
     * Hosts the fragment in a bare FragmentActivity. commitNow attaches it at once, so requireView
     * has a view to return.
     */
    private fun show(fragment: Fragment): View {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Waits until some start has been recorded, then takes it. Reading nextStartedActivity removes
     * it, so each call sees a new start.
     */
    private fun nextScreen(): Intent {
        ShopServerRule.await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun goodsList(root: View): RecyclerView = root.findViewById(ViewIds.rvGoodsList)

    @Test
    fun dealerTabShowsTheLabelsAndTheirGoodsAndATapOpensTheGoods() {
        val tab = DealerCategoryFragment.newInstance()
        val root = show(tab)
        awaitText(root, "Beverages")
        awaitText(root, "Soft drinks")
        // The goods of the first label, then (paging on) the next label's under its divider.
        val list = goodsList(root)
        awaitText(list, "Lemonade")
        // mapNotNull skips any row that has no tvName view.
        assertEquals(listOf("Cola", "Lemonade"), (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView?>(R.id.tvName)?.text?.toString()
        })
        // Dealer pages show the dealer's saving in place of the name.
        val first = list.getChildAt(1)
        assertTrue(first.findViewById<TextView>(R.id.tvDealerDiscountPrice).visibility == View.VISIBLE)
        assertFalse(first.findViewById<TextView>(R.id.tvGoodsName).visibility == View.VISIBLE)
        assertTrue(tab.isVersionChanged)

        first.findViewById<View>(R.id.llGoods).performClick()
        val goods = nextScreen()
        assertEquals(ScreenStandIn::class.java.name, goods.component!!.className)
        // The tapped goods is passed on as its commonId extra.
        assertEquals("3001", goods.getStringExtra("commonId"))
    }

    @Test
    fun classicMenuShowsItsContentPullsToTheNextAndSearches() {
        // Navigating without a context returns the fragment instance itself rather than starting a
        // screen.
        val postcard = ARouter.getInstance().build("/classic/fragment/category").withBoolean("flag", true)
        val fragment = postcard.navigation() as ClassicCategoryFragment
        // ARouter hands its extras to the fragments of its (pre-AndroidX) Fragment types only.
        fragment.arguments = fragment.arguments ?: postcard.extras
        val root = show(fragment)
        awaitText(root, "Orange juice")
        // The top menus, submenus and the first page's content all show once the first goods have
        // arrived.
        assertTrue(texts(root).containsAll(listOf("Drinks", "Snacks", "Juice", "Water", "Mineral water")))

        // The pull up past the end of the content: the layout calls its load-more listener.
        val refresh = root.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)
        // The listener is read by reflection and called directly, which does what a pull gesture
        // would without driving touch events.
        ReflectionHelpers.getField<OnLoadMoreListener>(refresh, "mLoadMoreListener").onLoadMore(refresh)
        awaitText(root, "Potato chips")
        // The next page replaces the shown content rather than appending to it.
        assertFalse(texts(root).contains("Orange juice"))

        root.findViewById<View>(R.id.tvSearch).performClick()
        assertEquals(ScreenStandIn::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun zegoMartOpensByRouteWithItsGoods() {
        // With no context given, the start is recorded on the application, which is where
        // nextScreen reads it.
        ARouter.getInstance().build("/zegomart/category").navigation()
        val intent = nextScreen()
        assertEquals(ZegoMartCategoryActivity::class.java.name, intent.component!!.className)
        // The started intent is passed into buildActivity so that the screen receives the route's
        // extras.
        val screen = Robolectric.buildActivity(ZegoMartCategoryActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        awaitText(root, "Red apples 1 kg")
        assertTrue(texts(root).containsAll(listOf("Fresh", "Fruit", "Apples")))
    }

    @Test
    fun storeCategoriesPageThroughTheStoresGoods() {
        ARouter.getInstance().build("/category/store/activity").withString("storeId", "2").navigation()
        val intent = nextScreen()
        val screen = Robolectric.buildActivity(StoreCategoryActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        awaitText(root, "Jasmine rice 1 kg")
        assertTrue(texts(root).contains("Golden deals"))
        val list = goodsList(root)
        // Scrolling to the last row can ask for another page. The loop keeps scrolling and idling
        // until the 12 kg rice from a later page shows.
        ShopServerRule.await {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts(root).contains("Jasmine rice 12 kg")
        }
        // The storeId given to the route reaches the label goods request.
        assertEquals("2", shop.server.lastRequest("category/getZegowholesalesLabelGoodsList").param("storeId"))
    }
}
