/*
 * Lets the user choose one of four app languages and marks the current one with a check icon.
 * onCreate reads the current locale from AppConfig to show the matching check, then gives each row
 * a confirmation dialog. Confirming calls switchLanguage, which stores the choice, moves the check
 * mark and relaunches the home route in a new task. Check icon visibility is the selection state
 * that showConfirmDialog reads.
 */
package com.obtaren.common.ui.lang

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.common.IdRes
import app.common.LayoutIds
import app.common.StringIds
import app.common.view.gone
import app.common.view.visible
import app.dialog2.ConfirmDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseActivity
import com.obtaren.base.BaseApplication
import kotlinx.android.synthetic.main.activity_language_choose.*

@Route(path = "/common/language")
class LanguageChooseActivity : BaseActivity() {
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(LayoutIds.activity_language_choose)
        viewHelper.setTitle(StringIds.yuRan)
        // activity!! throws if activity is null; a language code matching none of the branches
        // below leaves all four check icons hidden.
        val locale = AppConfig.getCurrentLocale(activity!!)
        when (locale.language) {
            "zwagyi" -> visible<ImageView>(ivZawgyi)
            "en" -> visible<ImageView>(ivEnglish)
            "my" -> visible<ImageView>(ivMM3)
            "zh" -> visible<ImageView>(ivChinese)
        }
        // Each row passes its own check icon, so tapping the language already selected does
        // nothing; the row's label text is formatted into the confirm message.
        llMM3.setOnClickListener { showConfirmDialog(ivMM3, getString(StringIds.change_lang_xxxxx, tvMM3.text.toString())) { switchLanguage(llMM3) } }
        llZawgyi.setOnClickListener { showConfirmDialog(ivZawgyi, getString(StringIds.change_lang_xxxxx, tvZawgyi.text.toString())) { switchLanguage(llZawgyi) } }
        llEnglish.setOnClickListener { showConfirmDialog(ivEnglish, getString(StringIds.change_lang_xxxxx, tvEnglish.text.toString())) { switchLanguage(llEnglish) } }
        llChinese.setOnClickListener { showConfirmDialog(ivChinese, getString(StringIds.change_lang_xxxxx, tvChinese.text.toString())) { switchLanguage(llChinese) } }
    }


    private fun showConfirmDialog(view: ImageView, message:String, doWhat: () -> Unit) {
        // The language shown by a visible check mark is already selected
        if (view.visibility == View.VISIBLE) {
            return
        }
        // doWhat runs only from the confirm listener, so dismissing the dialog leaves the language
        // and check marks unchanged.
        ConfirmDialog(activity).apply {
            setMessage(message)
            setConfirmListener { doWhat.invoke() }
            show()
        }
    }

    private fun switchLanguage(view: View) {
        // Hiding all four icons first leaves at most one visible after the when below.
        gone<ImageView>(ivZawgyi)
        gone<ImageView>(ivMM3)
        gone<ImageView>(ivEnglish)
        gone<ImageView>(ivChinese)
        when (view.id) {
            IdRes.llZawgyi -> {
                AppConfig.setLanguage(activity, AppConfig.ZAWGYI)
                visible<ImageView>(ivZawgyi)
            }
            IdRes.llMM3 -> {
                AppConfig.setLanguage(activity, AppConfig.MM3)
                visible<ImageView>(ivMM3)
            }
            IdRes.llChinese -> {
                AppConfig.setLanguage(activity, AppConfig.CHINESE)
                visible<ImageView>(ivChinese)
            }
            IdRes.llEnglish -> {
                AppConfig.setLanguage(activity, AppConfig.ENGLISH)
                visible<ImageView>(ivEnglish)
            }
            else -> {
                // An id outside the four rows falls back to Zawgyi but leaves every check icon
                // hidden.
                AppConfig.setLanguage(activity, AppConfig.ZAWGYI)
            }
        }
        // Restart from the home screen so the new language takes effect
        (BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(BaseApplication.getInstance().packageName)
        // NEW_TASK with CLEAR_TASK discards the current back stack, including this screen, so the
        // home screen starts fresh in the new language.
        ARouter.getInstance().build("/app/index").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
        // Passing zero for both animations makes the restart switch screens without a transition.
        overridePendingTransition(0, 0)
    }
}
