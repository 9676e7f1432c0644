/*
 * Shows a list of goods attributes as rows that are either an image or a text, depending on the
 * attribute type. Tapping an image opens a picture preview of all image attributes, starting at
 * the tapped one. Rows reuse a view holder kept in the view tag.
 */
package com.obtaren.goods.ui.detail.normal.fragment.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.common.view.gone
import app.common.view.loadThumb
import app.common.view.visible
import app.res.LayoutRes
import app.res.ViewIds
import com.obtaren.common.preview.PictureExternalPreviewActivity
import com.obtaren.goods.bean.GoodsAttrVo

class DescAdapter(
        val context: Context,
        val commonId: String,
        val attrs: List<GoodsAttrVo>, ) : BaseAdapter() {

    override fun getCount(): Int = attrs.size

    override fun getItem(position: Int): Any = attrs[position]

    override fun getItemId(position: Int): Long = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val viewHolder: DescViewHolder
        // The holder is stored as the tag on first inflation and read back on reuse, so every
        // recycled view must have been inflated by this adapter.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                    .inflate(LayoutRes.template_goods_detail_desc_item, null)
            viewHolder = DescViewHolder()
            viewHolder.imageView = view.findViewById(ViewIds.ivDesc)
            viewHolder.textView = view.findViewById(ViewIds.tvDesc)
            view.setTag(viewHolder)
        } else {
            viewHolder = convertView.tag as DescViewHolder
        }
        val detail = attrs[position]
        // Only these two types change the row; for any other type the reused row keeps the
        // visibility and content set for its earlier item.
        when (detail.type) {
            "image" -> {
                viewHolder.imageView?.visible()
                viewHolder.imageView?.loadThumb(detail.value, 750, 750)
                viewHolder.textView?.gone()
                viewHolder.imageView?.setOnClickListener {
                    val urlList = ArrayList<String>()
                    // Image values are collected in list order, so for attrs [text, image A, text,
                    // image B] a tap on B opens the preview at index 1; a repeated URL always maps
                    // to its first occurrence.
                    attrs.filter { it.type == "image" }
                            .forEach {
                                urlList.add(it.value)
                            }
                    val index = urlList.indexOf(detail.value)
                    if (index != -1) {
                        PictureExternalPreviewActivity.start(context, "", commonId, index, urlList)
                    }
                }
            }
            "text" -> {
                viewHolder.textView?.visible()
                viewHolder.imageView?.gone()
                viewHolder.textView?.text = detail.value
            }
        }
        return view
    }
}
