/*
 * Shows a piece of scanned text on its own page. launch() puts the text into the "data" extra, and
 * the activity reads it back into a single TextView.
 */
package com.obtaren.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.obtaren.base.BaseActivity
import com.obtaren.scan.ScanViewIds as ViewIds

class ScanErrorResultActivity : BaseActivity() {

    private val content: String by lazy {
        // A missing extras bundle or key yields an empty string, so the page opens blank rather
        // than failing.
        intent.extras?.getString("data", "") ?: ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_scan_unkown_result)
        getViewHelper().setTitleText("result")
        findViewById<TextView>(ViewIds.tvContent).text = content
    }

    companion object ErrorResultLauncher {
        fun launch(context: Context, content: String) {
            context.startActivity(Intent(context, ScanErrorResultActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("data", content)
                })
            })
        }
    }
}
