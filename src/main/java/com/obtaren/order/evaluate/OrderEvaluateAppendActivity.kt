/*
 * Screen for adding a follow-up comment and up to five photos to each goods item of an already
 * evaluated order. It loads the evaluation detail for the order id and shows one row per goods
 * item, each with a nested photo grid, and puts a submit button in the list footer. Tapping a
 * grid's add button records which goods item is being edited and how many photos it can still
 * take. The picked photos then go through PhotoUtils, compression and a one-at-a-time upload
 * queue, and each upload ends in that item's image list. Submitting sends every item's comment,
 * evaluateId and joined image names in one request, broadcasts an order-list update and closes the
 * screen.
 */
package com.obtaren.order.evaluate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountConfig
import app.dialog.SingleChooseDialog
import app.common.event.EventMessage
import app.common.label.GoodsTextHelper
import app.common.countdown.PermissionHelper
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import app.member.session.MemberSession
import app.util.ToastUtils

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.leeorz.photolib.util.photo.OnDealImageListener
import com.leeorz.photolib.util.photo.Photo
import com.leeorz.photolib.util.photo.PhotoUtils
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.ImageFile
import com.obtaren.order.DrawableRes2
import com.obtaren.order.OrderLayouts
import com.obtaren.order.OrderStringResources
import com.obtaren.order.ViewIds
import com.obtaren.order.api.OrderService
import com.obtaren.order.api.bean.ApiOrderEvaluateDetailBean
import com.obtaren.order.bean.OrdersGoodsEvaluateVo
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiImageUploadBean
import com.obtaren.widget.ContainerLayout

import media.compress.core.CompressListener
import media.compress.core.ImageCompressor

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * 追加评论
 */
class OrderEvaluateAppendActivity : ZegoActivity(), OnDealImageListener, ContainerLayout.ReloadListener {
    companion object {

        /**
         * Starts this screen with the order id stored under the "orderId" extra, the same key that
         * orderId reads back.
         */
        fun launch(context: Context, orderId: String) {
            val intent = Intent(context, OrderEvaluateAppendActivity::class.java)
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Nullable when the extra is absent; loadEvaluateDetail passes it on as is, while
     * submitEvaluate asserts it is non-null.
     */
    private val orderId: String? by lazy { intent?.extras?.getString("orderId") }

    private val photoUtils: PhotoUtils by lazy { PhotoUtils(this) }
    private val userService: UserService by lazy { API.getInstance(UserService::class.java) }
    private val orderService: OrderService by lazy { API.getInstance(OrderService::class.java) }
    private var chooseDialog: SingleChooseDialog? = null

    /**
     * Per-goods photo cap; the add-button click handler and removeImage work from this same limit
     * of five.
     */
    private val maxImageCount = 5
    /**
     * Set on each add-button tap to five minus that item's real photos. The album request and the
     * permission callback use it as the selection limit.
     */
    private var remainingCount = maxImageCount
    private var goodsList: ArrayList<OrdersGoodsEvaluateVo>? = null
    private var goodsAdapter: GoodsAdapter? = null
    /**
     * The goods item whose add button was tapped last; finished uploads are written into its
     * evalImageFileList, so it must be set before photos arrive.
     */
    private var currentGoods: OrdersGoodsEvaluateVo? = null//当前商品

    //等待上传的图片文件
    private val uploadFiles: MutableList<File> = ArrayList()

    /**
     * Inflated once and reused, so submitButton and the footer added to the adapter are the same
     * view.
     */
    private val footerView: View by lazy { LayoutInflater.from(activity).inflate(OrderLayouts.footer_order_evaluate_append, null) }

    //提交评论按钮
    private val submitButton: Button by lazy { footerView.findViewById<View>(ViewIds.btnSubmitEvaluate) as Button }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(OrderLayouts.activity_order_evaluate_append)
        viewHelper.setTitle(OrderStringResources.com_obtaren_shop_ui_order_orderevaluateappendactivity0)
        // The rlContent area is where the loading, error and content states are swapped; the
        // reload listener lets the error state call onReload.
        viewHelper.setHintView(findViewById<RelativeLayout>(ViewIds.rlContent))
        viewHelper.setReloadListener(this)

        initViews()
        //评价详情
        loadEvaluateDetail()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////
    private fun initViews() {
        photoUtils.setFreeCrop(false)
        photoUtils.setOnDealImageListener(this)
        //选择拍照来源
        val values = ArrayList<SingleChooseDialog.ChooseItem>()
        // The second argument is the value the item listener matches on, so these strings must
        // equal the branches below.
        values.add(SingleChooseDialog.ChooseItem(getString(OrderStringResources.Camera), "CAMERA"))
        values.add(SingleChooseDialog.ChooseItem(getString(OrderStringResources.Album), "ALBUM"))
        chooseDialog = SingleChooseDialog(this, values)
        chooseDialog!!.setItemListener(object : SingleChooseDialog.OnItemChosenListener {

            override fun onItemChosen(singleChooseItem: SingleChooseDialog.ChooseItem) {
                when (singleChooseItem.value) {
                    "CAMERA" -> {
                        // The camera or album is opened only when the helper reports the
                        // permission is already held.
                        if (PermissionHelper.requestCameraPermissions(activity)) {
                            photoUtils.openCamera()
                        }
                    }
                    "ALBUM" -> {
                        if (PermissionHelper.requestStoragePermission(activity)) {
                            // The album limit is remainingCount, computed by the last add-button
                            // tap, so a selection cannot push an item past five photos.
                            photoUtils.openAlbum(remainingCount)
                        }
                    }
                }
            }
        })
        submitButton.setOnClickListener { _ ->
            submitEvaluate()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求
    ///////////////////////////////////////////////////////////////////////////
    //获取订单评价数据
    private fun loadEvaluateDetail() {
        viewHelper.showLoadingView()
        ApiUtils.request(
                this,
                orderService.getEvaluateDetail(MemberSession.getMemberId(), orderId),
                object : ApiCallback<ApiOrderEvaluateDetailBean> {
                    override fun onFail(code: Int, result: ApiResult<ApiOrderEvaluateDetailBean>?, throwable: Throwable?) {
                        viewHelper.showErrorView()
                    }

                    override fun onSuccess(result: ApiResult<ApiOrderEvaluateDetailBean>?) {
                        // A successful call with no response body is sent through onFail, so the
                        // user sees the error view and can reload.
                        if (result?.response != null) {
                            viewHelper.showContent()
                            // Cast to ArrayList because the adapter and the submit step share this
                            // exact list; edits made by the row adapters are what submitEvaluate
                            // later reads.
                            goodsList = result.response.evaluateGoodsOrderVoList as ArrayList<OrdersGoodsEvaluateVo>?
                            goodsList?.let {
                                goodsAdapter = GoodsAdapter(it)
                                val footer = footerView
                                // Attaches the submit button after the last goods row instead of
                                // placing it in a separate layout.
                                goodsAdapter?.addFooterView(footer)
                                val rvEvaluate = findViewById<View>(ViewIds.evaluateRecyclerView) as RecyclerView
                                rvEvaluate.adapter = goodsAdapter
                            }
                        } else {
                            onFail(0, null, null)
                        }
                    }
                }
        )
    }

    //上传图片
    private fun uploadImage(file: File) {
        //新建MediaType
        val image: MediaType? = MediaType.parse("multipart/form-data") //表示上传的文件格式
        // 根据图像文件和请求媒体类型创建requestBody
        val fileBody = RequestBody.create(image, file)
        // Sends the file as the multipart field "file" under its own file name.
        val part = MultipartBody.Part.createFormData("file", file.name, fileBody)
        val imageCall = userService.uploadImage(MemberSession.getToken(), part)
        ApiUtils.request(this, imageCall, object : ApiCallback<ApiImageUploadBean> {
            override fun onSuccess(result: ApiResult<ApiImageUploadBean>?) {
                val uploadBean = result?.response
                if (uploadBean != null) {
                    val imageFile = ImageFile()
                    imageFile.url = uploadBean.url
                    imageFile.name = uploadBean.name
                    if (currentGoods != null) {
                        // The add button is kept as the last entry, so below five entries the new
                        // image goes just before it. For example, [a, b, add] becomes [a, b, new,
                        // add]. At five entries (four photos plus the button) the button slot at
                        // index 4 is overwritten, leaving five photos and no add button.
                        if (currentGoods?.evalImageFileList?.size!! < 5) {
                            currentGoods?.evalImageFileList?.add(currentGoods?.evalImageFileList?.size!! - 1, imageFile)
                        } else {
                            currentGoods?.evalImageFileList?.set(currentGoods?.evalImageFileList?.size!! - 1, imageFile)
                        }
                        // Drops the file just uploaded and starts the next one, so uploads run
                        // strictly in sequence. The loading dialog is closed and the rows are
                        // redrawn only once the queue is empty.
                        uploadFiles.removeAt(0)
                        if (uploadFiles.isNotEmpty()) {
                            uploadImage(uploadFiles[0])
                        } else {
                            dismissDialogs()
                            //刷新界面
                            goodsAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    // A response without an upload bean abandons the rest of the queue and redraws
                    // whatever was already added.
                    dismissDialogs()
                    uploadFiles.clear()
                    goodsAdapter?.notifyDataSetChanged()
                }
            }

            // The loading dialog is closed and the message from the result is shown; the queue is
            // left as it is.
            override fun onFail(code: Int, result: ApiResult<ApiImageUploadBean>?, throwable: Throwable?) {
                dismissDialogs()
                goodsAdapter?.notifyDataSetChanged()
                ApiUtils.showRequestMsgToast(activity, result)
            }
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // web request
    ///////////////////////////////////////////////////////////////////////////
    //提交追加评价
    private fun submitEvaluate() {
        val evaluateDataArray = JSONArray()
        // Builds one JSON entry per goods item, in list order, whether or not its comment or
        // images changed.
        goodsList!!.forEach {
            val evaluateData = it.evalImageFileList

            val verifyEvaluateData = ArrayList<ImageFile>()
            evaluateData.forEach {
                // Skips the add-button placeholder, which has no uploaded name.
                if (!it.isAddBtn) {
                    verifyEvaluateData.add(it)
                }
            }

            // 图片拼接
            var image = ""
            // Joins server file names with underscores; for example, names x and y give "x_y", and
            // an item with no photos sends an empty string.
            verifyEvaluateData.forEach {
                if (image.isNotEmpty()) {
                    image += "_"
                }
                image += it.name
            }

            val evaluateDataJson = JSONObject()
            // comment is the text kept by the row's TextWatcher, not the evaluateContent shown as
            // the earlier review.
            evaluateDataJson["content"] = it.comment
            evaluateDataJson["evaluateId"] = it.evaluateId
            evaluateDataJson["image"] = image
            evaluateDataArray.add(evaluateDataJson)
        }

        val params = JSONObject()
        params["evaluateData"] = evaluateDataArray
        params["orderId"] = orderId!!
        params["memberId"] = MemberSession.getMemberId()
        params["memberName"] = MemberSession.getMemberName()

        showLoadingDialog()

        // Dealer accounts post to a separate endpoint with the same JSON body.
        val call = if (AccountConfig.isDealer()) {
            orderService.dealerEvaluateAppendOrder(params.toJSONString())
        } else {
            orderService.evaluateAppendOrder(params.toJSONString())
        }
        ApiUtils.request(this, call, object : ApiCallback<BaseApiDataBean> {
            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, throwable: Throwable?) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(activity, result)
            }

            override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
                // The 200 ms delay is posted on the title view and then closes the dialog,
                // notifies order-list listeners through EventBus, shows the success toast and
                // finishes.
                viewHelper.titleView.postDelayed({
                    dismissDialogs()
                    EventBus.getDefault().post(EventMessage("EVENT_UPDATE_ORDER_LIST"))
                    showToastRes(OrderStringResources.Successfully)
                    finish()
                }, 200)
            }
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // view callbacks
    ///////////////////////////////////////////////////////////////////////////
    override fun onReload() {
        loadEvaluateDetail()
    }

    ///////////////////////////////////////////////////////////////////////////
    // photo utils
    ///////////////////////////////////////////////////////////////////////////
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // remainingCount here is whatever the last add-button tap computed.
        PermissionHelper.onPermissionResult(this, requestCode, grantResults, photoUtils, remainingCount)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and only request codes that PhotoUtils recognises
        // are passed to it.
        if (resultCode != Activity.RESULT_OK) return
        if (PhotoUtils.isHandleImage(requestCode)) {
            photoUtils.dealImage(requestCode, resultCode, data)
        }
    }

    /*需要对照片进行压缩后上传*/
    override fun onDealMultiImageComplete(list: List<Photo>?) {
        val files = ArrayList<File>()
        if (list == null) {
            // A null list ends the flow here with a toast, before any loading dialog is shown.
            ToastUtils.showToast(activity, "Picture Compression Failed")
            return
        }
        for (p in list) {
            // Each photo's url is used as a local file path for compression.
            files.add(File(p.url))
        }
        compressImages(files)
    }

    override fun onDealSingleImageComplete(photo: Photo?) {
        if (photo == null) {
            ToastUtils.showToast(activity, "Picture Compression Failed")
            return
        }
        val files = ArrayList<File>()
        files.add(File(photo.url))
        compressImages(files)
    }

    private fun compressImages(files: List<File>) {
        // The dialog opened here is closed by the end of the upload chain or by a compression
        // error.
        showLoadingDialog()
        ImageCompressor
                .create(activity, files)
                .setCompressLevel(3)
                .setListener(object : CompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(list: List<File>?) {
                        if (list != null) {
                            uploadFiles.clear()
                            uploadFiles.addAll(list)
                            // Replaces any earlier queue with this batch and begins the sequential
                            // upload from its first file.
                            uploadImage(uploadFiles[0])
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        dismissDialogs()
                        ToastUtils.showToast(activity, "Picture Compression Failed")
                        throwable?.printStackTrace()
                    }
                })
                .launch()
    }

    ///////////////////////////////////////////////////////////////////////////
    // adapter
    ///////////////////////////////////////////////////////////////////////////
    private inner class GoodsAdapter(data: ArrayList<OrdersGoodsEvaluateVo>) : BaseQuickAdapter<OrdersGoodsEvaluateVo, BaseViewHolder>(OrderLayouts.template_order_evaluate_append_goods_item, data) {
        /**
         * Runs on every bind, including the rebinds caused by notifyDataSetChanged after uploads
         * or removals, so the photo grid and its adapter are rebuilt each time.
         */
        override fun convert(helper: BaseViewHolder, vo: OrdersGoodsEvaluateVo?) {
            vo?.let {
                val ivGoodsPic = helper.getView<ImageView>(ViewIds.ivGoodsPic)
                loadThumbWH300(ivGoodsPic, vo.getGoodsFullImage())
                val tvGoodsName = helper.getView<TextView>(ViewIds.tvGoodsName)
                GoodsTextHelper.setGoodsFlag(tvGoodsName, vo.is3Days, vo.storeId, vo.displayGoodsName)
                val content = helper.getView<TextView>(ViewIds.tvContent)
                content.text = vo.evaluateContent
                val rvImages = helper.getView<RecyclerView>(ViewIds.photoRecyclerView)
                // Five columns, so a full set of five photos, or four photos plus the add button,
                // fits in one row.
                rvImages.layoutManager = GridLayoutManager(mContext!!, 5)
                // Passes the goods item's own list, so changes made by the grid adapter go
                // straight into the data that submitEvaluate reads.
                rvImages.adapter = ImageAdapter(vo, vo.evalImageFileList)
                bindEditText(helper, vo)
            }
        }

        private fun bindEditText(helper: BaseViewHolder, vo: OrdersGoodsEvaluateVo) {
            val etContent = helper.getView<EditText>(ViewIds.etContent)
            // Recycled rows still hold the watcher of the item bound earlier. Removing it before
            // setText stops that text from being written into the previous item's comment.
            if (etContent.tag != null && etContent.tag is TextWatcher) {
                etContent.removeTextChangedListener(etContent.tag as TextWatcher)
            }
            etContent.setText(vo.comment)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Only text of up to 250 characters is stored. Longer input shows a toast on
                    // each change and leaves comment at its last accepted value.
                    if (s.toString().length <= 250) {
                        vo.comment = etContent.text.toString()
                    } else {
                        ToastUtils.showToast(mContext, mContext.resources.getString(OrderStringResources.com_obtaren_shop_adapter_evaluateorderadapter1))
                    }

                }
            }
            // Keeps the watcher in the view's tag so the next bind of this view can find it and
            // remove it.
            etContent.tag = watcher
            etContent.addTextChangedListener(watcher)
        }
    }

    //上传图片
    private inner class ImageAdapter(private val goods: OrdersGoodsEvaluateVo, data: MutableList<ImageFile>) : BaseQuickAdapter<ImageFile, BaseViewHolder>(OrderLayouts.template_order_evaluate_image_item, data) {

        /**
         * An item with no photos gets a single add-button placeholder added to its own list,
         * because data is the item's evalImageFileList.
         */
        init {
            if (data.isEmpty()) {
                val file = ImageFile()
                file.isAddBtn = true
                data.add(file)
            }
        }

        override fun convert(helper: BaseViewHolder, file: ImageFile?) {
            file?.let {
                val ivPhoto = helper.getView<ImageView>(ViewIds.ivPhoto)
                val ivDel = helper.getView<ImageView>(ViewIds.ivDel)
                if (file.isAddBtn) {
                    ivPhoto.setImageResource(DrawableRes2.btn_addphoto_normal) //加号图片
                    gone(ivDel)
                    ivPhoto.setOnClickListener {
                        currentGoods = goods
                        // For example, with three real photos the album is limited to 5 - 3 = 2
                        // picks.
                        remainingCount = maxImageCount - data.count { !it.isAddBtn }
                        chooseDialog!!.show()
                    }
                } else {
                    visible(ivDel)
                    ivDel.setOnClickListener {
                        // The position is read at click time, so it matches the list as it is
                        // after earlier removals.
                        removeImage(goods, helper.adapterPosition)
                    }
                    loadThumbWH300(ivPhoto, file.url)
                }
            }
        }

        private fun removeImage(vo: OrdersGoodsEvaluateVo, pos: Int) {
            val files = vo.evalImageFileList.filter { !it.isAddBtn }
            // Five real photos means the add button was replaced, so a new one is appended first.
            // The append goes to the end, so pos still points at the photo to remove. For example,
            // [a, b, c, d, e] with pos 2 becomes [a, b, d, e, add].
            if (files.size == 5) {
                val fileAdd = ImageFile()
                fileAdd.isAddBtn = true
                vo.evalImageFileList.add(fileAdd)
            }
            vo.evalImageFileList.removeAt(pos)
            // Refreshes the outer list, which rebuilds this grid from the changed image list.
            goodsAdapter!!.notifyDataSetChanged()
        }

    }

    /**
     * Returns a fixed page label for this screen.
     */
    override fun updateStatusBar(): String = "追评编辑页"
}
