/*
 * Collects a review for one order: each purchased goods row gets a star score, an anonymous
 * toggle, a comment and up to five photos, and a footer holds three store-level star ratings and
 * the submit button. Tapping a goods row's add tile stores that row in currentGoods and the
 * remaining photo allowance in maxImage. The camera or album choice then flows through PhotoUtils
 * into onDeal*Complete, then compressImages, then a sequential upload queue in pendingList. Each
 * uploaded image is added to currentGoods' list. Submitting serialises every row plus the footer
 * ratings with fastjson, posts to a dealer or member endpoint, broadcasts an EventBus refresh and
 * finishes.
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
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountConfig
import app.dialog.SingleChooseDialog
import app.common.event.EventMessage
import app.common.label.GoodsTextHelper
import app.common.countdown.PermissionHelper
import app.member.session.MemberSession
import app.util.ToastUtils
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible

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
import com.obtaren.common.widget.StarBar
import com.obtaren.order.R
import com.obtaren.order.api.OrderService
import com.obtaren.order.bean.OrdersGoodsVo
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiImageUploadBean

import kotlinx.android.synthetic.main.activity_order_evaluate.*

import lib.image.compress.CompressListener
import lib.image.compress.ImageCompressor

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.ArrayList

class OrderEvaluateActivity : ZegoActivity(), OnDealImageListener {



	private val photoUtils by lazy { PhotoUtils(this) }

	/**
	 * Packs the extras under the keys "data", "orderId" and "storeId", which the lazy properties
	 * below read back.
	 */
	companion object Launcher {


		fun start(context: Context, orderId: String, storeId: String, goods: ArrayList<OrdersGoodsVo>) {
			val intent = Intent(context, OrderEvaluateActivity::class.java)
			val bundle = Bundle()
			bundle.putParcelableArrayList("data", goods)
			bundle.putString("orderId", orderId)
			bundle.putString("storeId", storeId)
			intent.putExtras(bundle)
			context.startActivity(intent)
		}
	}

	/**
	 * These stay null if the activity is started without those extras; submitEvaluation
	 * force-unwraps goodsList, orderId and storeId and throws in that case.
	 */
	private val orderId by lazy { intent?.extras?.getString("orderId") }

	private val storeId by lazy { intent?.extras?.getString("storeId") }

	private val goodsList by lazy { intent?.extras?.getParcelableArrayList<OrdersGoodsVo>("data") }

	private var chooseDialog: SingleChooseDialog? = null

	private var currentGoods: OrdersGoodsVo? = null

	private var goodsAdapter: GoodsAdapter? = null

	//region API
	private val userService by lazy { API.getInstance(UserService::class.java) }

	private val orderService by lazy { API.getInstance(OrderService::class.java) }

	/**
	 * maxChoosePhoto is the fixed per-goods cap, while maxImage is recomputed on each add-tile tap
	 * and passed to the album picker and PermissionHelper.
	 */
	private val maxChoosePhoto = 5

	private var maxImage = 5
	//endregion


	private fun setupViews() {



		photoUtils.setFreeCrop(false)
		photoUtils.setOnDealImageListener(this)

		// The item values "CAMERA" and "ALBUM" are the keys matched in the when below.
		val itemList = mutableListOf<SingleChooseDialog.ChooseItem>().apply {
			add(SingleChooseDialog.ChooseItem(getString(R.string.Camera),"CAMERA"))

			add(SingleChooseDialog.ChooseItem(getString(R.string.Album),"ALBUM"))

		}
		chooseDialog = SingleChooseDialog(this@OrderEvaluateActivity, itemList)
		chooseDialog!!.setItemListener(object: SingleChooseDialog.OnItemChosenListener{
			override fun onItemChosen(singleChooseItem: SingleChooseDialog.ChooseItem) {
				when(singleChooseItem.value) {
					"CAMERA" -> {
						// When the permission helper returns false nothing opens here; permission
						// results are later forwarded to PermissionHelper in
						// onRequestPermissionsResult.
						if (PermissionHelper.requestCameraPermissions(activity)) {
							photoUtils.openCamera()
						}
					}

					"ALBUM" -> {
						if (PermissionHelper.requestStoragePermission(activity)) {
							photoUtils.openAlbum(maxImage)
						}
					}
				}
			}
		})

		// All three footer ratings start at five stars, so an untouched footer submits "5" for
		// each credit.
		descriptionStar.setStarMark(5.0f)

		serviceStar.setStarMark(5.0f)

		deliveryStar.setStarMark(5.0f)

		goodsList?.let {
			for (goods in it) {
				// isSelected is what submitEvaluation sends as isAnonymous, so every goods row
				// starts out anonymous until its toggle is tapped.
				goods.isSelected = true
			}
			goodsAdapter = GoodsAdapter(it)
			// The footer is attached here, which is the first access of footerView and of the star
			// bars and button looked up from it.
			goodsAdapter?.addFooterView(footerView)

			evaluateRecyclerView.adapter = goodsAdapter
		}

		submitButton.setOnClickListener {
			// 提交评价
			submitEvaluation()
		}
	}

	private fun submitEvaluation() {
		val array = JSONArray()

		goodsList!!.forEach {
			var fileNames = ""
			// Works on a copy so the add tile stays in the live list; real image names are joined
			// with "_", e.g. names a and b give "a_b", and a row with no photos sends "".
			it.evalImageFileList.toMutableList().apply {
				removeAll {
					it.isAddBtn
				}
			}.forEach {
				if (fileNames.isNotEmpty()) {
					fileNames += "_"
				}
				fileNames += it.name
			}
			val goods = JSONObject().apply {
				put("orderGoodsId", it.ordersGoodsId)
				put("goodsId", it.goodsId)
				// A selected row is sent as "1"; tapping ivAnonymous in GoodsAdapter flips this
				// flag.
				put("isAnonymous", if (it.isSelected) "1" else "0")
				put("content", it.comment)
				// first character of the star value, e.g. "5.0" -> "5"
				put("score", "${it.score}".substring(0,1))
				put("image", fileNames)
			}

			array.add(goods)
		}


		val obj = JSONObject().also {
			it.put("evaluateData", array)
			it.put("orderId", orderId!!)
			it.put("storeId", storeId!!)
			it.put("memberId", MemberSession.getMemberId())
			it.put("memberName", MemberSession.getMemberName())
			// Takes the first character of the float text, so a starMark of 4.0 sends "4".
			it.put("descriptionCredit", "${descriptionStar.starMark}".substring(0,1))
			it.put("serviceCredit", "${serviceStar.starMark}".substring(0,1))
			it.put("deliveryCredit", "${deliveryStar.starMark}".substring(0,1))
		}


		// Dealer accounts post the same JSON string to dealerEvaluateOrder, and all other accounts
		// post it to evaluateOrder.
		showLoadingDialog()
		//region 提交评论
		ApiUtils.request(this,
			if (AccountConfig.isDealer()) orderService.dealerEvaluateOrder(obj.toJSONString())
			else orderService.evaluateOrder(obj.toJSONString()),
			object : ApiCallback<BaseApiDataBean> {
				override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, throwable: Throwable?) {
					dismissDialogs()
					ApiUtils.showRequestMsgToast(activity, result)
				}
				override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {

					// The success path waits 200 ms before closing the loading dialog, posting the
					// list refresh event, toasting and finishing.
					viewHelper.titleView.postDelayed({
						dismissDialogs()
						EventBus.getDefault().post(EventMessage("EVENT_UPDATE_ORDER_LIST"))
						showToastRes(R.string.Successfully)
						finish()
					}, 200)
				}
			}
		)
		//endregion
	}

	//region 图片上传

	private val pendingList = mutableListOf<File>()

	/**
	 * Precondition: pendingList holds at least the file whose upload just ended, since removeAt(0)
	 * drops it. The loading dialog opened by compressImages is only dismissed when the queue
	 * empties.
	 */
	private fun uploadNext() {
		pendingList.removeAt(0)
		if (pendingList.isNotEmpty()) {
			uploadImage(pendingList[0])
		} else {
			dismissDialogs()
			goodsAdapter?.notifyDataSetChanged()
		}
	}

	private fun uploadImage(file: File) {
		// The file is sent as a multipart part under the form field "file", keeping its own file
		// name.
		val body = file.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) }
		val part = MultipartBody.Part.createFormData("file", file.name, body)
		ApiUtils.request(this, userService.uploadImage(MemberSession.getToken(), part),
			object : ApiCallback<ApiImageUploadBean> {
				override fun onFail(code: Int, result: ApiResult<ApiImageUploadBean>?, throwable: Throwable?) {
					ApiUtils.showRequestMsgToast(activity, result)
					uploadNext()
				}

				override fun onSuccess(result: ApiResult<ApiImageUploadBean>?) {
					// An empty response skips this image but still advances the queue, so one bad
					// upload does not stall the rest.
					if (result?.response == null) {
						uploadNext()
						return
					}

					val image = ImageFile().apply {
						url = result.response.url
						name = result.response.name
					}
					currentGoods?.apply {
						// the add button is the last item; once the list is full it is replaced
						val size = evalImageFileList.size
						// Example: three images plus the add tile give size 4, so the image is
						// inserted at index 3, before the tile. With four images plus the tile,
						// size is 5 and the tile at index 4 is overwritten.
						if (size < 5) {
							evalImageFileList.add(size - 1, image)
						} else {
							evalImageFileList[size - 1] = image
						}

						// Uploads run one at a time from the head of pendingList. Each finished or failed
						// upload drops its file and starts the next, so images land in the order
						// they were picked.
						uploadNext()
					}
				}
			})
	}

	//endregion

	private fun compressImages(list: List<File>) {
		showLoadingDialog()
		ImageCompressor.create(
			this,
			list
		).apply {
			setLimit(3)
			setCompressListener(object : CompressListener {
				override fun onStart() {

				}

				override fun onSuccess(files: List<File>?) {
					files?.let {

						// A new compressed batch replaces whatever remained in the queue, and
						// upload starts from its head.
						pendingList.clear()
						pendingList.addAll(it)

						uploadImage(pendingList[0])
					}
				}

				override fun onError(e: Throwable?) {
					dismissDialogs()
					ToastUtils.showToast(activity, "Picture Compression Failed")
					e?.printStackTrace()
				}

			})
			launch()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed pickers are ignored, and only request codes PhotoUtils recognises
		// are handed to it.
		if (resultCode != Activity.RESULT_OK) {
			return
		}
		if (PhotoUtils.isHandleImage(requestCode)) {
			photoUtils.dealImage(requestCode, resultCode, data)
		}
	}

	//region Activity Overrider
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_order_evaluate)
		viewHelper.setTitle(R.string.com_obtaren_shop_ui_order_orderevaluateactivity0)
		setupViews()
	}

	/**
	 * Album picks arrive here as a list; each photo path becomes a File for compression. A null
	 * list aborts with a toast.
	 */
	override fun onDealMultiImageComplete(list: MutableList<Photo>?) {
		val files = mutableListOf<File>()

		if (list == null) {
			ToastUtils.showToast(activity, "Picture Compression Failed")
			return
		}

		for (photo in list) {
			files.add(File(photo.url))
		}

		compressImages(files)
	}

	override fun onDealSingleImageComplete(photo: Photo?) {

		if (photo == null) {
			ToastUtils.showToast(activity, "Picture Compression Failed")
			return
		}

		val files = mutableListOf<File>()

		files.add(File(photo.url))

		compressImages(files)
	}
	//endregion

	//region Permission Overrider
	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		PermissionHelper.onPermissionResult(
			this,
			requestCode,
			grantResults,
			photoUtils,
			maxImage
		)
	}
	//endregion

	//region ViewHelper

	private val footerView by lazy {

		// Inflated once with no parent; the adapter adds it as a footer, and the star bars and
		// submit button are looked up from it lazily.
		LayoutInflater.from(activity).inflate(R.layout.footer_order_evaluate, null)
	}

	private val descriptionStar by lazy {

		footerView.findViewById<View>(R.id.rbDescriptionScore) as StarBar
	}

	private val serviceStar by lazy {

		footerView.findViewById<View>(R.id.rbServiceScore) as StarBar
	}

	private val deliveryStar by lazy {

		footerView.findViewById<View>(R.id.rbGoodsFast) as StarBar
	}

	private val submitButton by lazy {

		footerView.findViewById<View>(R.id.btnSubmitEvaluate) as Button
	}
	//endregion

	//region GoodsAdapter
	inner class GoodsAdapter(list: ArrayList<OrdersGoodsVo>) :
		BaseQuickAdapter<OrdersGoodsVo, BaseViewHolder>(
			R.layout.template_order_evaluate_goods_item
			, list
		) {
		/**
		 * Views are recycled, so every bind reassigns the listeners. Star changes and anonymous
		 * toggles write straight back into the bound OrdersGoodsVo, which submitEvaluation later
		 * reads.
		 */
		override fun convert(helper: BaseViewHolder, item: OrdersGoodsVo?) {
			item?.let { goods ->


				loadThumbWH300(helper.getView<ImageView>(R.id.ivGoodsPic), goods.imageSrc)

				GoodsTextHelper.setGoodsFlag(
					helper.getView<TextView>(R.id.tvGoodsName),
					goods.is3Days,
					goods.storeId,
					goods.displayGoodsName
				)

				helper.getView<StarBar>(R.id.rbGoodsEvaluate).apply {
					starMark = goods.score
					setOnStarChangeListener {
						goods.score = it
					}
				}



				helper.getView<ImageView>(R.id.ivAnonymous).apply {
					isSelected = goods.isSelected
					setOnClickListener {
						goods.isSelected = !goods.isSelected
						isSelected = goods.isSelected
					}
				}

				helper.getView<RecyclerView>(R.id.photoRecyclerView).apply {
					// A fresh five-column grid and ImageAdapter are built on every bind. Both work
					// on goods.evalImageFileList itself, so any change through them changes the
					// data that is submitted.
					layoutManager = GridLayoutManager(mContext!!, 5)
					val list = goods.evalImageFileList
					adapter = ImageAdapter(goods, list)
				}

				bindComment(helper, goods)
			}
		}

		private fun bindComment(helper: BaseViewHolder, goods: OrdersGoodsVo) {
			helper.getView<EditText>(R.id.etContent).apply {
				// The previous watcher is kept in the view tag and removed before setText.
				// Otherwise, after recycling, the old watcher would copy this row's text into the
				// previously bound goods.
				val lastTag = tag
				if (lastTag is TextWatcher) {
					removeTextChangedListener(lastTag)
				}

				setText(goods.comment)

				val watch = object : TextWatcher {
					override fun afterTextChanged(s: Editable) {
						// Text up to 250 characters is stored. Beyond that a toast is shown and
						// goods.comment keeps its last accepted value.
						if (s.toString().length <= 250) {
							goods.comment = text.toString()
						} else {
							ToastUtils.showToast(
								mContext,
								mContext.resources.getString(R.string.com_obtaren_shop_adapter_evaluateorderadapter1)
							)
						}
					}

					override fun beforeTextChanged(
						s: CharSequence,
						start: Int,
						count: Int,
						after: Int
					) {

					}

					override fun onTextChanged(
						s: CharSequence,
						start: Int,
						before: Int,
						count: Int
					) {

					}

				}

				tag = watch

				addTextChangedListener(watch)
			}
		}
	}
	//endregion

	//region ImageAdapter
	private inner class ImageAdapter(private val goods: OrdersGoodsVo, list: MutableList<ImageFile>) :
		BaseQuickAdapter<ImageFile, BaseViewHolder>(
			R.layout.template_order_evaluate_image_item
			, list
		) {

		/**
		 * A goods row with no images yet is seeded with a single add tile, so the grid always
		 * offers a way to add photos.
		 */
		init {
			if (list.isNullOrEmpty()) {
				val image = ImageFile().apply {
					isAddBtn = true
				}

				list.add(image)
			}
		}

		override fun convert(helper: BaseViewHolder, item: ImageFile?) {

			item?.let { file ->

				val photoImage = helper.getView<ImageView>(R.id.ivPhoto)
				val delImage = helper.getView<ImageView>(R.id.ivDel)

				if (file.isAddBtn) {
					photoImage.setImageResource(R.drawable.btn_addphoto_normal)

					gone(delImage)

					photoImage.setOnClickListener {
						// Records which row the coming uploads belong to. Example: two real images
						// give maxImage = 5 - 2 = 3 for the album picker.
						currentGoods = goods
						maxImage = maxChoosePhoto - data.count { !it.isAddBtn }
						chooseDialog!!.show()
					}
				} else {
					visible(delImage)

					delImage.setOnClickListener {
						// The position is read at click time, so it reflects any earlier removals
						// in this grid.
						removeImage(goods, helper.adapterPosition)
					}

					loadThumbWH300(photoImage, file.url)
				}
			}
		}

		private fun removeImage(goods: OrdersGoodsVo, position: Int) {
			// With five real images there is no add tile, so one is appended first. Example:
			// removing index 2 from five images leaves four images followed by the tile.
			val count = goods.evalImageFileList.count { !it.isAddBtn }
			if (count == 5) {
				val addBtn = ImageFile().apply {
					isAddBtn = true
				}

				goods.evalImageFileList.add(addBtn)
			}

			goods.evalImageFileList.removeAt(position)

			// Refreshes the outer goods list, which rebinds the row and rebuilds its ImageAdapter
			// from the updated list.
			goodsAdapter!!.notifyDataSetChanged()
		}
	}
	//endregion

	override fun updateStatusBar(): String = "评价编辑页"
}
