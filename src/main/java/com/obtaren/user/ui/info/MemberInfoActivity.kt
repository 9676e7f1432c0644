/*
 * Shows and edits the signed-in member's profile: avatar, sex, birthday and address, with the
 * phone number only displayed. The member details are read once from MemberSession into a shared
 * mutable object. Each successful server update writes the new value to both the view and that
 * object, and onDestroy saves the object back to the session. Changing the avatar is a chain of
 * steps: a choice dialog opens the camera or album, and onActivityResult passes the result to
 * PhotoUtils, which crops it and calls onDealSingleImageComplete. The image is then compressed
 * with Luban and uploaded, and the returned name is sent as the new avatar. Every request opens a
 * loading or tip dialog, and both the success and failure callbacks close it.
 */
package com.obtaren.user.ui.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.SingleChooseDialog
import app.common.countdown.PermissionHelper
import app.ids.ColorRes
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.member.session.MemberSession
import app.util.AppUtils
import app.util.DateUtils
import app.util.ToastUtils
import app.common.view.colorOf
import app.common.view.loadAvatar
import app.common.view.loadThumbWH300
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.contrarywind.view.WheelView
import com.leeorz.photolib.util.photo.OnDealImageListener
import com.leeorz.photolib.util.photo.Photo
import com.leeorz.photolib.util.photo.PhotoUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.Address
import com.obtaren.user.api.bean.ApiImageUploadBean
import com.obtaren.user.dialog.AddressDialog
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import me.shaohui.advancedluban.Luban
import me.shaohui.advancedluban.OnCompressListener

@Route(path = "/user/info")
class MemberInfoActivity : ZegoActivity(), OnDealImageListener {

  private val userService by lazy(UserServiceLoader)
  /**
   * Resolved on first access and reused afterwards. This one object is changed by every successful
   * update and saved in onDestroy, so it is the screen's local copy of the profile.
   */
  private val memberInfo by lazy(MemberDetailsLoader)
  /**
   * Set up in setupViews (square crop, this activity as listener) before either avatar option can
   * reach it.
   */
  private val photoUtils by lazy { PhotoUtils(this) }
  /**
   * Both dialogs are built in setupViews, which onCreate runs before any click listener can fire,
   * so the listeners call them with !!.
   */
  private var avatarDialog: SingleChooseDialog? = null
  private var sexDialog: SingleChooseDialog? = null

  override fun updateStatusBar(): String = "个人资料页"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutResources.activity_member_infomation)
    viewHelper.setTitle(StringRes.personalInfo)
    setupViews()
    bindViews()
  }

  private fun bindViews() {
    findViewById<TextView>(ViewIds.tvPhone).text = memberInfo?.getMobile()
    if (this.memberInfo != null) {
      findViewById<RoundedImageView>(ViewIds.ivAvatar)
          .loadAvatar(this.memberInfo!!.getAvatarUrl())
      findViewById<TextView>(ViewIds.tvBirthday)
          .text = memberInfo!!.getBirthday()?.toString()
      // Code 0 maps to sex_secret, 1 to nan and 2 to nv; any other value leaves tvSex unchanged.
      when (memberInfo!!.getMemberSex()) {
        0 -> findViewById<TextView>(ViewIds.tvSex).setText(getString(StringRes.sex_secret))
        1 -> findViewById<TextView>(ViewIds.tvSex).setText(getString(StringRes.nan))
        2 -> findViewById<TextView>(ViewIds.tvSex).setText(getString(StringRes.nv))
      }
    }
    findViewById<TextView>(ViewIds.tvAddress).text = memberInfo?.getDisplayAddressAreaInfo()
  }

  private fun setupViews() {
    photoUtils.setCrop(true)
    photoUtils.setCropAspect(1, 1)
    photoUtils.setOnDealImageListener(this)
    // The values "1" and "2" match the codes read in bindViews, and requestSexUpdate parses them
    // back to Int. Code 0 has no item, so it can only come from the stored details.
    val sexList = ArrayList<SingleChooseDialog.ChooseItem>()
    sexList.add(SingleChooseDialog.ChooseItem(getString(StringRes.nan), 1.toString()))
    sexList.add(SingleChooseDialog.ChooseItem(getString(StringRes.nv), 2.toString()))
    val avatarList = ArrayList<SingleChooseDialog.ChooseItem>()
    avatarList.add(
        SingleChooseDialog.ChooseItem(getString(StringRes.Camera),
            "CAMERA"))
    avatarList.add(
        SingleChooseDialog.ChooseItem(getString(StringRes.Album),
            "ALBUM"))
    avatarDialog = SingleChooseDialog(this, avatarList)
    avatarDialog?.setItemListener(object : SingleChooseDialog.OnItemChosenListener {
      override fun onItemChosen(singleChooseItem: SingleChooseDialog.ChooseItem) {
        // The match is on the value strings given to the two avatar items above, not on their
        // display text.
        when (singleChooseItem.value) {
          "ALBUM" -> {
            // If the permission is not yet granted, nothing opens here. onRequestPermissionsResult
            // later hands the grant result to PermissionHelper along with photoUtils.
            if (PermissionHelper.requestStoragePermission(getActivity())) {
              // The 1 passed here is the same 1 passed to PermissionHelper.onPermissionResult.
              photoUtils.openAlbum(1)
            }
          }
          "CAMERA" -> {
            if (PermissionHelper.requestCameraPermissions(getActivity())) {
              photoUtils.openCamera()
            }
          }
        }
      }
    })
    sexDialog = SingleChooseDialog(this, sexList)
    sexDialog?.setItemListener(object : SingleChooseDialog.OnItemChosenListener {
      override fun onItemChosen(singleChooseItem: SingleChooseDialog.ChooseItem) {
        requestSexUpdate(singleChooseItem)
      }
    })
    findViewById<LinearLayout>(ViewIds.llAvatar).setOnClickListener {
      avatarDialog!!.show()
    }
    findViewById<LinearLayout>(ViewIds.llSex).setOnClickListener {
      sexDialog!!.show()
    }
    findViewById<LinearLayout>(ViewIds.llBirthday).setOnClickListener {
      showBirthdayPicker()
    }
    findViewById<LinearLayout>(ViewIds.llAddress).setOnClickListener {
      showAddressDialog()
    }
  }

  private fun showAddressDialog() {
    val dialog = AddressDialog(getActivity(), null, 2)
    dialog.show()
    dialog.setOnAreaInfoConfirmedListener(object : AddressDialog.AreaInfoConfirmedListener {
      override fun onAreaInfoConfirmed(address: Address?,
          provinceId: Int,
          cityId: Int,
          areaId: Int,
          zoneId: Int,
          displayString: String) {
        // Only the province, city and area ids are sent. zoneId and the Address object are
        // dropped, and displayString becomes the stored area info.
        updateAddress(provinceId.toString(),
            cityId.toString(),
            areaId.toString(),
            displayString)
      }
    })
    dialog.setTitle(getString(StringRes.jvZhuDi))
  }

  /**
   * The ids travel as strings, and the display text is wrapped by AppUtils.toRequestParam. Local
   * state changes only after the server accepts, so a failure keeps the old address on screen and
   * in memberInfo.
   */
  private fun updateAddress(provinceId: String, cityId: String, areaId: String, areaInfo: String) {
    showLoadingDialog()
    ApiUtils.request(getActivity(),
        userService.updateMemberAddress(provinceId, cityId, areaId, AppUtils.toRequestParam(areaInfo)),
        object : ApiCallback<BaseApiDataBean> {
          override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
            memberInfo!!.setAddressAreaInfo(areaInfo)
            // The text is read back through getDisplayAddressAreaInfo, so it matches the format
            // bindViews uses.
            findViewById<TextView>(ViewIds.tvAddress).text = memberInfo!!.getDisplayAddressAreaInfo()
            dismissDialogs()
          }

          override fun onFail(errorCode: Int,
              result: ApiResult<BaseApiDataBean>?,
              t: Throwable?) {
            dismissDialogs()
            ApiUtils.showRequestMsgToast(getActivity(), result)
          }
        })
  }

  private fun showBirthdayPicker() {
    // The selectable range runs from 1 January 1980 (Calendar months start at 0) up to the current
    // moment.
    val dateEnd = Calendar.getInstance()
    val dateStart = Calendar.getInstance()
    dateStart.set(1980, 0, 1)
    val pvTime = TimePickerBuilder(getActivity(), object : OnTimeSelectListener {
      override fun onTimeSelect(date: Date?, v: View?) {
        // The same formatted string is sent to the server and shown on screen, so the displayed
        // birthday keeps the DATE_FORMAT_DATE layout.
        val fDate = DateUtils.formatDate(date, DateUtils.DATE_FORMAT_DATE)
        updateBirthday(fDate)
      }
    })
    pvTime.setType(booleanArrayOf(true, true, true, false, false, false)) // 是否显示年月日时分秒
    pvTime.isCyclic(true)
    pvTime.setRangDate(dateStart, dateEnd)
    // Preselects the stored birthday, parsed with the same format used to write it.
    pvTime.setDate(DateUtils.parseCalendar(memberInfo?.getBirthday()?.toString(), DateUtils.DATE_FORMAT_DATE))
    pvTime.setOutSideCancelable(true)
    pvTime.setTitleColor(colorOf(getActivity(), ColorRes.colorPrimary))
    pvTime.setSubmitColor(colorOf(getActivity(), ColorRes.colorPrimary))
    pvTime.setDividerColor(colorOf(getActivity(), ColorRes.colorPrimary))
    pvTime.setCancelColor(colorOf(getActivity(), ColorRes.colorPrimary))
    pvTime.setDividerType(WheelView.DividerType.WRAP)
    pvTime.setCancelText("Cancel")
    pvTime.setSubmitText("OK")
    // Only the hour, minute and second wheels get labels, and setType above hides those wheels.
    pvTime.setLabel("", "", "", "h", "m", "s")
    pvTime.build().show()
  }

  private fun updateBirthday(birthday: String) {
    showLoadingDialog()
    // The server receives the date with a fixed noon time added: a formatted date D goes out as "D
    // 12:00:00.0". The view and memberInfo keep just D.
    ApiUtils.request(getActivity(), userService.updateMemberBirthday(birthday + " 12:00:00.0"),
        object : ApiCallback<BaseApiDataBean> {
          override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
            findViewById<TextView>(ViewIds.tvBirthday).text = birthday
            memberInfo!!.setBirthday(birthday)
            dismissDialogs()
          }

          override fun onFail(errorCode: Int,
              result: ApiResult<BaseApiDataBean>?,
              t: Throwable?) {
            dismissDialogs()
            ApiUtils.showRequestMsgToast(getActivity(), result)
          }
        })
  }

  /**
   * The file is sent as a multipart form-data part named "file", under its own file name, together
   * with the session token. A successful upload goes on to updateAvatar without closing the
   * dialog, so the tip dialog stays open until the avatar update finishes.
   */
  private fun uploadImage(path: String) {
    val file = File(path)
    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
    ApiUtils.request(getActivity(), userService.uploadImage(MemberSession.getToken(), body),
        object : ApiCallback<ApiImageUploadBean> {
          override fun onSuccess(result: ApiResult<ApiImageUploadBean>?) {
            // A success without a response body has no image name to send, so it is handled like a
            // failure.
            if (result != null && result.getResponse() != null) {
              updateAvatar(result.getResponse())
            } else {
              dismissDialogs()
              ApiUtils.showRequestMsgToast(getActivity(), result)
            }
          }

          override fun onFail(errorCode: Int,
              result: ApiResult<ApiImageUploadBean>?,
              t: Throwable?) {
            dismissDialogs()
            ApiUtils.showRequestMsgToast(getActivity(), result)
          }
        })
  }

  /**
   * This is the second request. The server is given the uploaded image's name, and the returned
   * URL is used for both display and the stored avatar.
   */
  private fun updateAvatar(imgResponse: ApiImageUploadBean) {
    ApiUtils.request(getActivity(), userService.updateMemberAvatar(imgResponse.getName()),
        object : ApiCallback<BaseApiDataBean> {
          override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
            // Closes the tip dialog that onDealSingleImageComplete opened.
            dismissDialogs()
            findViewById<RoundedImageView>(ViewIds.ivAvatar)
                .loadThumbWH300(imgResponse.getUrl())
            memberInfo!!.setAvatarUrl(imgResponse.getUrl())
          }

          override fun onFail(errorCode: Int,
              result: ApiResult<BaseApiDataBean>?,
              t: Throwable?) {
            dismissDialogs()
            ApiUtils.showRequestMsgToast(getActivity(), result)
          }
        })
  }

  /**
   * PhotoUtils calls this after dealImage finishes. A null photo stops the flow before any dialog
   * opens.
   */
  override fun onDealSingleImageComplete(imgPhoto: Photo?) {
    if (imgPhoto == null) {
      ToastUtils.showToast(getActivity(), "Picture Compression Failed")
      return
    }
    showTipDialog()
    val compressor = Luban.compress(getActivity(), File(imgPhoto.getUrl()))
    compressor.putGear(3)
    compressor.launch(object : OnCompressListener {
      override fun onStart() {

      }

      override fun onError(e: Throwable) {
        dismissDialogs()
        ToastUtils.showToast(getActivity(), "Picture Compression Failed")
        e.printStackTrace()
      }

      // The compressed copy, not the cropped original, is the file that gets uploaded.
      override fun onSuccess(file: File) {
        uploadImage(file.absolutePath)
      }

    })
  }

  private fun requestSexUpdate(singleChooseItem: SingleChooseDialog.ChooseItem) {
    showLoadingDialog()
    ApiUtils.request(getActivity(), userService.updateMemberSex(singleChooseItem.value),
        object : ApiCallback<BaseApiDataBean> {
          override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
            findViewById<TextView>(ViewIds.tvSex).text = singleChooseItem.text
            // Turns the chosen "1" or "2" back into the Int code that getMemberSex returns.
            memberInfo!!.setMemberSex(singleChooseItem.value.toString().toInt())
            dismissDialogs()
          }

          override fun onFail(errorCode: Int,
              result: ApiResult<BaseApiDataBean>?,
              t: Throwable?) {
            dismissDialogs()
            ApiUtils.showRequestMsgToast(getActivity(), result)
          }
        })
  }

  /**
   * Nothing to do here; the avatar flow acts only on onDealSingleImageComplete.
   */
  override fun onDealMultiImageComplete(photoList: MutableList<Photo>?) {

  }

  override fun onActivityResult(requestCode: Int,
      resultCode: Int,
      data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed picks return early, so PhotoUtils only ever sees successful results.
    if (Activity.RESULT_OK != resultCode) {
      return
    }
    // Only request codes that PhotoUtils recognises are passed to dealImage.
    if (PhotoUtils.isHandleImage(requestCode)) {
      photoUtils.dealImage(requestCode, resultCode, data)
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    PermissionHelper.onPermissionResult(getActivity(), requestCode, grantResults, photoUtils, 1)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Writes the edited copy back to MemberSession so it holds the changes made on this screen.
    // This is skipped when no details were loaded.
    if (memberInfo != null) {
      MemberSession.saveMemberDetails(memberInfo!!)
    }
  }
}
