/*
 * Shows the about page: sets its layout and title, then fills the app-name label with the app name
 * followed by a fixed Android 2.1.0 text.
 */
package com.obtaren.dealer.ui.setting

import android.os.Bundle
import android.widget.TextView
import app.ui.ids.ViewIds
import com.obtaren.common.base.ZegoActivity
import com.obtaren.dealer.R

class AboutUSActivity : ZegoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        viewHelper.setTitle(R.string.aboutUs)
        val tvAppNamePrf: TextView = findViewById(ViewIds.tvAppName)
        tvAppNamePrf.text = "${getString(R.string.app_name)} Android  2.1.0"
    }

    /**
     * Supplies the fixed page label used for the status bar.
     */
    override fun updateStatusBar(): String {
        return "关于"
    }

}
