/*
 * Routes /topic/singlePage to an activity that shows one TopicFragment. The topicId and IS_STORE
 * fields are filled from the intent by the autowired injector. The fragment is built lazily from
 * them, so injection has to happen before topicFragment is first read, or it gets the defaults.
 */
package com.obtaren.topic

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaren.base.BaseActivity
import kotlin.jvm.JvmField

@Route(path = "/topic/singlePage")
class TopicActivity : BaseActivity() {
    // <editor-fold defaultstate="collapsed" desc="TOPIC ID">
    @JvmField
    @Autowired(name = "topicId")
    var topicId: String? = ""

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="IS_STORE">
    @JvmField
    @Autowired(name = "IS_STORE")
    var isStore: Boolean? = false

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="fragment">
    private val topicFragmentLazy = lazy {
        // Null fields fall back to an empty id and false.
        TopicFragment.newInstance(
            if (topicId == null) "" else topicId!!,
            if (isStore == null) false else isStore!!
        )
    }
    private val topicFragment: TopicFragment
        get() = topicFragmentLazy.value

    // </editor-fold>
    override fun setTitle(title: CharSequence?) {
        // A null title is shown as the text null, since toString on a null receiver returns that.
        viewHelper.setTitleText(title.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TopicLayouts.activity_fragment_container)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(TopicViewIds.flContent, topicFragment)
            // Lets the fragment reach RESUMED as its upper lifecycle bound.
            setMaxLifecycle(topicFragment, Lifecycle.State.RESUMED)
            commitAllowingStateLoss()
        }
    }
}
