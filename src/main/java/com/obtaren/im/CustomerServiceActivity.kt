/*
 * Runs a customer-service chat screen: it loads paged chat history over HTTP, then switches to a
 * live websocket chat through ChatSocket, either by itself when the history reports manual mode or
 * when the user taps the connect bar. Incoming socket messages, history rows and FAQ answers all
 * pass through buildMsg, which sorts them into image, goods-link, FAQ or text rows before they
 * reach ChatListAdapter with time tips inserted. Outgoing text and images are shown in the list
 * right away and sent over the socket; a picked image is first compressed, then uploaded, and only
 * its returned name is sent. Goods-link rows are filled in later from a goodsList cache that fills
 * as each goods detail is fetched. initDefaults must run before initViews and loadHistory, because
 * both read groupId and the other extras.
 */
package com.obtaren.im

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import anim.text.loading.LoadingAnimatorFactory
import app.account.AccountConfig
import app.dialog.SingleChooseDialog
import app.common.label.GoodsTextHelper
import app.common.countdown.PermissionHelper
import app.member.session.MemberSession
import app.util.AppUtils
import app.util.DensityUtil
import app.util.NumberFormatUtils
import app.util.ToastUtils
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.leeorz.photolib.util.photo.OnDealImageListener
import com.leeorz.photolib.util.photo.Photo
import com.leeorz.photolib.util.photo.PhotoUtils
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.GoodsVo
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.im.adapter.ChatListAdapter
import com.obtaren.im.api.IMService
import com.obtaren.im.api.bean.ApiChatHistoryListBean
import com.obtaren.im.bean.IMFaq
import com.obtaren.im.bean.Msg
import com.obtaren.im.bean.ReceiverMsg
import com.obtaren.im.bean.SenderMsg
import com.obtaren.im.bean.SystemMsg
import com.obtaren.im.bean.TimeTipMsg
import com.obtaren.im.config.ImConfig
import com.obtaren.im.socket.ChatCallback
import com.obtaren.im.socket.ChatSocket
import com.obtaren.im.widget.emoji.Emoji
import com.obtaren.im.widget.emoji.EmojiLayout
import com.obtaren.im.widget.emoji.parser.EmojiSpanner
import com.obtaren.user.api.bean.ApiImageUploadBean
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.KeyboardLayout
import kotlinx.android.synthetic.main.activity_customer_service.*
import java.io.File
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import me.shaohui.advancedluban.Luban
import me.shaohui.advancedluban.OnCompressListener

/**
 * Implements the keyboard, emoji-panel, socket, image-picker, FAQ-click and reload callbacks, so
 * nearly every event is routed back into this one class. The state it shares across them is
 * isKefuConnected, isManualMode, page, pendingMsgs and goodsList.
 */
@Route(path = "/im/cs")
class CustomerServiceActivity : ZegoActivity(), KeyboardLayout.KeyboardListener, EmojiLayout.OnEmojiClickListener,
        ChatCallback, OnDealImageListener, ChatListAdapter.OnFaqClickListener, ContainerLayout.ReloadListener {

    @JvmField
    @Autowired(name = "goodsName")
    var goodsName: String? = null
    @JvmField
    @Autowired(name = "commonId")
    var commonId: String? = null
    @JvmField
    @Autowired(name = "GROUP_ID")
    var groupId: String? = null
    @JvmField
    @Autowired(name = "imageUrl")
    var imageUrl: String? = null
    @JvmField
    @Autowired(name = "goodsPrice")
    var goodsPrice: Long = 0
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null
    /**
     * Passed unchanged, with storeId and goodsName, to GoodsTextHelper.setGoodsFlag when the goods
     * header is drawn.
     */
    @JvmField
    @Autowired(name = "is3Day")
    var is3Day: Int = 0
    @JvmField
    @Autowired(name = "storeId")
    var storeId: String? = null
    //客服是否连接成功
    private var isKefuConnected = false
    private var isEmojiShown = false
    /**
     * Holds the last non-zero height reported by onKeyboardChanged; 0 means the height is not
     * known yet, which makes the emoji panel fall back to wrapping its content.
     */
    private var keyboardHeight = 0
    private val emojiHelper by lazy { EmojiSpanner(this) }
    private val chatAdapter by lazy { ChatListAdapter(this, arrayListOf()) }

    private val imService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiUtils.createService(IMService::class.java) }
    private val goodsService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiUtils.createService(GoodsService::class.java) }

    /**
     * The next history page to request. It starts at 1, goes up only after a successful load and
     * is reset by onReload; page 1 gets special handling in loadHistory.
     */
    private var page = 1

    private val photoUtils by lazy { PhotoUtils(this) }

    /**
     * Appended below the first history page, with time tips, and cleared once that page loads.
     */
    private val pendingMsgs = arrayListOf<Msg>()
    /**
     * Built on first access, so the chat type is fixed by orderId at that moment:
     * ChatSocket.goodsType when orderId is null or empty, otherwise "order".
     */
    private val chatPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChatSocket(MemberSession.getToken(), ImConfig.getWebsocketUrl(), if (orderId.isNullOrEmpty()) ChatSocket.goodsType else "order")
    }

    /**
     * 5 * 60 * 1000 = 300000 ms; a gap longer than this between messages puts a TimeTipMsg in the
     * list.
     */
    private val timeTipInterval = 5 * 60 * 1000

    /**
     * Cache of fetched goods details, searched linearly by commonId in updateGoodsInfo and
     * appended to by loadGoodsDetail.
     */
    private val goodsList = arrayListOf<GoodsVo>()

    /**
     * Set the first time history reports a non-automatic session, so the automatic startChat in
     * loadHistory runs at most once even as older pages load.
     */
    private var isManualMode = false

    /**
     * Stops the running connecting animation, if any.
     */
    private var stopConnecting: (() -> Unit)? = null

    /**
     * Clearing after the call makes repeated calls harmless, since a stored stop closure is never
     * run twice.
     */
    private fun stopConnectingAnimation() {
        stopConnecting?.invoke()
        stopConnecting = null
    }

    /**
     * The goods, order, group and callback settings have to be applied before connect, so that the
     * session opens with them and its events come back to this activity.
     */
    private fun startChat() {
        chatPresenter.setGoodsInfo(commonId)
        chatPresenter.setOrderInfo(orderId)
        chatPresenter.setGroup(groupId)
        chatPresenter.setCallback(this@CustomerServiceActivity)//设置回调
        chatPresenter.connect()//设置完毕后连接
    }

    /**
     * Replaces null extras with empty strings, except groupId, which falls back to
     * AccountConfig.getAppType(); later code can then test emptiness instead of null.
     */
    private fun initDefaults() {
        groupId = groupId ?: AccountConfig.getAppType()
        orderId = orderId ?: ""
        imageUrl = imageUrl ?: ""
        commonId = commonId ?: ""
        goodsName = goodsName ?: ""
        is3Day = is3Day
        storeId = storeId ?: ""
    }

    /**
     * 初始化界面UI
     */
    private fun initViews() {

        photoUtils.setOnDealImageListener(this@CustomerServiceActivity)

        // A tap here shows the connecting animation at once and then opens the socket; the socket
        // callbacks later swap the bars back.
        llBottomConnect.setOnClickListener {
            showConnecting(true)
            startChat()
        }

        refreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh loads the next, older history page, which is prepended above the current
        // rows.
        refreshLayout.setOnRefreshListener {
            loadHistory()
        }
        keyboardLayout.setKeyboardLayoutListener(this@CustomerServiceActivity)
        val layoutManager = LinearLayoutManager(this)
        rvChat.layoutManager = layoutManager
        rvChat.adapter = chatAdapter

        // Touching the list closes both the keyboard and the emoji panel, collapsing the bottom
        // area to 0. Returning false lets the RecyclerView still scroll.
        rvChat.setOnTouchListener { _, _ ->
            AppUtils.hideKeyboard(etContent, this)
            setBottomHeight(0)
            isEmojiShown = false
            ivEmoji.setImageResource(R.drawable.im_btn_emoji_normal)
            return@setOnTouchListener false
        }

        emojiLayout.setOnClickEmojiListener(this@CustomerServiceActivity)
        // Showing the panel hides the keyboard and gives the bottom area the keyboard's height, so
        // the input row stays where it was. Hiding the panel reopens the keyboard and leaves the
        // resizing to onKeyboardChanged.
        ivEmoji.setOnClickListener {
            isEmojiShown = !isEmojiShown
            ivEmoji.setImageResource(if (isEmojiShown) R.drawable.im_btn_keyboard_normal else R.drawable.im_btn_emoji_normal)
            if (isEmojiShown) {
                emojiLayout.visible()
                scrollToBottom()
                //键盘高度未知时使用 WRAP_CONTENT
                setBottomHeight(if (keyboardHeight == 0) -2 else keyboardHeight)
                AppUtils.hideKeyboard(etContent, this)
            } else {
                emojiLayout.gone()
                AppUtils.showKeyboard(etContent, this)
            }
        }

        // The chooser is built once and dispatches on the "CAMERA"/"ALBUM" values. When a
        // PermissionHelper request returns false, the follow-up after the system prompt goes
        // through onRequestPermissionsResult.
        val chooseItems = ArrayList<SingleChooseDialog.ChooseItem>()
        chooseItems.add(SingleChooseDialog.ChooseItem(getString(R.string.Camera), "CAMERA"))
        chooseItems.add(SingleChooseDialog.ChooseItem(getString(R.string.Album), "ALBUM"))
        val singleChooseDialog = SingleChooseDialog(this, chooseItems)
        singleChooseDialog.setItemListener(object : SingleChooseDialog.OnItemChosenListener {
            override fun onItemChosen(singleChooseItem: SingleChooseDialog.ChooseItem) {
                when (singleChooseItem.value) {
                    "CAMERA" -> {
                        if (PermissionHelper.requestCameraPermissions(activity)) {
                            photoUtils.openCamera()
                        }
                    }
                    "ALBUM" -> {
                        if (PermissionHelper.requestStoragePermission(activity)) {
                            photoUtils.openAlbum(1)
                        }
                    }
                }

            }
        })

        ivSelectImage.setOnClickListener {
            singleChooseDialog.show()
            singleChooseDialog.backgroundLight()
        }

        etContent.addTextChangedListener(inputWatcher)
        // Clearing the field after sending fires inputWatcher, which brings the image button back.
        // btnSend is only visible while the field has text.
        btnSend.setOnClickListener {
            val content = etContent.text.toString()
            sendTextMsg(content)
            etContent.setText("")
        }

        // The goods header shows only when a goodsName was passed; the price is the money_ks
        // string followed by the whole-number formatted goodsPrice.
        if (!TextUtils.isEmpty(goodsName)) {
            llGoodsInfo.visible()
            GoodsTextHelper.setGoodsFlag(tvGoodsName, is3Day, storeId, goodsName)
            if (!TextUtils.isEmpty(imageUrl)) {
                ivGoods.loadThumbWH300(imageUrl!!)
            }
            tvGoodsPrice.text = getString(R.string.money_ks) + NumberFormatUtils.formatWholeNumber(goodsPrice)
        } else {
            llGoodsInfo.gone()
        }
    }

    /**
     * Keeps exactly one of btnSend and ivSelectImage visible: typing "a" shows send and hides the
     * picker, and an empty field reverses that.
     */
    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(sequence: Editable?) {
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(sequence.toString())) {
                ivSelectImage.visible()
                btnSend.gone()
            } else {
                btnSend.visible()
                ivSelectImage.gone()
            }
        }
    }


    /**
     * 40 dp converted to pixels, used as the slide distance for both bottom bars.
     */
    private val dp40 by lazy { DensityUtil.dp2px(activity, 40f) }

    /**
     * Slides the bar up from 40 dp below into place over 300 ms, making it visible at the start so
     * it can be seen while it moves.
     */
    private fun showBottomBar(v: View) {
        ObjectAnimator.ofFloat(v, "translationY", dp40, 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    v.visible()
                }
            })
            duration = 300
            start()
        }
    }

    /**
     * The reverse slide; the view is set gone only in onAnimationEnd, so it stays visible while it
     * slides out.
     */
    private fun hideBottomBar(v: View) {
        ObjectAnimator.ofFloat(v, "translationY", 0f, dp40).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    v.gone()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            duration = 300
            start()
        }
    }


    /**
     * 主动发送图片消息，用于选取相册中的图片发送，直接显示在列表中
     */
    private fun sendImageMsg(imgUrl: String) {
        // The row shows the API base URL joined to the uploaded name, while the socket is sent
        // only the bare name. msgType 2 is the same image type that buildMsg assigns.
        val msg: Msg = SenderMsg().apply {
            avatar = MemberSession.getAvatarUrl()
            imageUrl = ImConfig.getApiUrl() + imgUrl
            sendTime = System.currentTimeMillis()
            msgType = 2
        }
        chatPresenter.sendImage(imgUrl)
        scrollToBottom()
        chatAdapter.addData(withTimeTip(msg))
        scrollToBottom()
    }

    /**
     * 显示收到的信息
     */
    private fun addReceiverMsg(msg: ReceiverMsg) {
        scrollToBottom()
        chatAdapter.addData(withTimeTip(msg))
        scrollToBottom()
    }

    /**
     * 选择的表情点击
     *
     * @param emoji 表情实体类。
     */
    override fun onEmojiClick(emoji: Emoji?) {
        // The delete emoji works as backspace. Any other emoji is turned into spans and inserted
        // at the cursor, which is clamped to 0 when selectionStart is negative, and the cursor is
        // then moved past the inserted text.
        if (emoji!!.isDeletable) {
            etContent.backspace()
        } else {
            val emojiCode = emojiHelper.addEmojiSpans(emoji.text)
            var position = etContent.selectionStart
            if (position <= 0) {
                position = 0
            }
            etContent.text!!.insert(position, emojiCode)
            etContent.setSelection(position + emojiCode.length)
        }
    }

    /**
     * 主动发送文字消息，直接显示在列表中
     */
    private fun sendTextMsg(content: String) {
        // msgType 1 is the plain-text type, matching buildMsg's fallback.
        val msg: Msg = SenderMsg().apply {
            avatar = MemberSession.getAvatarUrl()
            justSetContent(content)
            sendTime = System.currentTimeMillis()
            msgType = 1
        }
        // The row shows the raw text, while the socket receives AppUtils.toRequestParam(content).
        chatPresenter.sendChat(AppUtils.toRequestParam(content))
        scrollToBottom()
        chatAdapter.addData(withTimeTip(msg))
        scrollToBottom()
    }


    private fun scrollToBottom() {
        // Targets the last index, or 0 when there are 0 or 1 items: 5 items give 4, 0 items give
        // 0. It scrolls only when the layout manager is a LinearLayoutManager, which initViews
        // installs.
        val position = if (chatAdapter.itemCount - 1 > 0) chatAdapter.itemCount - 1 else 0
        if (rvChat.layoutManager is LinearLayoutManager) {
            val manager = rvChat.layoutManager as LinearLayoutManager
            //滚动到底部
            manager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * FAQ 问题被点击
     * @param question  点击的问题
     */
    override fun onFaqClick(question: IMFaq.QuestionsBean) {
        // The question is always echoed as the user's own text; while an agent is connected that
        // text goes only over the socket, and otherwise the answer is fetched over HTTP.
        sendTextMsg(question.displayQuestion)
        if (!isKefuConnected) {//如果客服未连接
            requestAnswer(question.id)
        }
    }

    /**
     * Tries "commonId=" followed by digits first, then "web/goods/" followed by digits:
     * "…/web/goods/123" gives "123". Because \d* can match nothing, "commonId=abc" gives "", and
     * so does content with neither pattern.
     */
    private fun extractCommonId(msg: Msg): String {
        val pattern1 = Pattern.compile("commonId=(\\d*)")
        val matcher1 = pattern1.matcher(msg.content)
        if (matcher1.find()) {
            return matcher1.group(1) ?: ""
        }
        val pattern2 = Pattern.compile("web/goods/(\\d*)")
        val matcher2 = pattern2.matcher(msg.content)
        if (matcher2.find()) {
            return matcher2.group(1) ?: ""
        }
        return ""
    }

    /**
     * Only rows built as ReceiverMsg count, so a goods link in the user's own history stays a text
     * row.
     */
    private fun isGoodsLink(msg: Msg, userMsg: Msg): Boolean {
        return userMsg is ReceiverMsg && (msg.content.startsWith("http") &&
                (msg.content.contains("commonId=") || msg.content.contains("web/goods/")))
    }

    /**
     * 根据收到的消息内容填充显示用的消息
     * @param msg 收到的消息
     * @param userMsg 要填充的消息
     */
    private fun buildMsg(msg: Msg, userMsg: Msg): Msg {
        // The checks run in a fixed order: image prefix, goods link, ZNKF sender, then plain text.
        // For "img[abc.png]", the substring from the index after "img[" up to length - 1 gives
        // "abc.png", which is then prefixed with the API URL.
        userMsg.from_id = msg.from_id
        if (msg.content.startsWith("img[")) {//收到的图片格式为 img[地址]
            userMsg.imageUrl = ImConfig.getApiUrl() + msg.content.substring(msg.content.indexOf("img[") + 4, msg.content.length - 1)
            userMsg.msgType = 2
        } else if (isGoodsLink(msg, userMsg)) {//处理商品链接
            userMsg.commonId = extractCommonId(msg)
            userMsg.msgType = 3
        } else {
            // A sender id starting with ZNKF marks an FAQ row (type 4) whose content is JSON for
            // IMFaq; if parsing throws, the row falls back to type 1.
            if (userMsg.from_id != null && userMsg.from_id.startsWith("ZNKF")) {
                try {
                    userMsg.msgType = 4
                    if (userMsg is ReceiverMsg) {
                        userMsg.faq = JSON.parseObject(msg.content, IMFaq::class.java)
                    }
                } catch (e: Exception) {
                    userMsg.msgType = 1
                    Log.e(className, "解析客服数据失败,将以文本消息显示此条数据")
                }

            } else {
                userMsg.msgType = 1
            }
        }
        // Content and send time are copied in every branch, so image and goods rows keep their raw
        // content as well.
        userMsg.content = msg.content
        userMsg.sendTime = msg.sendTime

        return userMsg
    }

    /**
     * The bottom area follows the keyboard unless the emoji panel is open with a known height. A
     * zero height is never saved, so once the keyboard is measured the panel keeps that height.
     * Example: a show at 800 sets the bottom to 800 and saves 800; a hide while the panel is open
     * leaves the bottom at 800.
     */
    override fun onKeyboardChanged(isShow: Boolean, keyboardHeight: Int) {
        Log.e(className, isShow.toString() + "," + keyboardHeight)
        if (isShow) {
            ivEmoji.setImageResource(R.drawable.im_btn_emoji_normal)
            isEmojiShown = false
            scrollToBottom()
        }
        //表情面板未显示，或尚未记录键盘高度时，按键盘高度调整底部布局
        if (!isEmojiShown || this.keyboardHeight == 0) {
            setBottomHeight(keyboardHeight)
        }
        if (keyboardHeight != 0) {
            this.keyboardHeight = keyboardHeight         //首先将高度保存起来
        }
    }

    /**
     * -1 is MATCH_PARENT for the width; height is in pixels, or -2 for WRAP_CONTENT.
     */
    private fun setBottomHeight(height: Int) {
        rlBottom.layoutParams = LinearLayout.LayoutParams(-1, height)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant result to PermissionHelper together with photoUtils, which continues the
        // camera or album request.
        PermissionHelper.onPermissionResult(this, requestCode, grantResults, photoUtils, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and unrelated request codes are ignored; a handled image ends up in
        // onDealSingleImageComplete.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (PhotoUtils.isHandleImage(requestCode)) {
            photoUtils.dealImage(requestCode, resultCode, data)
        }

    }

    /**
     * The order matters: the layout and viewHelper come first, then defaults, then views, then the
     * first history page, whose success may start the chat by itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service)
        viewHelper.setTitleText(getString(R.string.title_Customer_Service))
        viewHelper.setContentLayout(llContent)
        viewHelper.setReloadListener(this)
        initDefaults()
        initViews()
        loadHistory()
    }

    override fun onResume() {
        super.onResume()
        // Reconnects on resume only after an agent has connected once in this screen.
        if (isKefuConnected) {
            chatPresenter.connect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopConnectingAnimation()
        chatPresenter.disconnect()
    }

    override fun updateStatusBar(): String {
        return "客服"
    }

    /**
     * The user was put in a queue: the socket is closed and the connect bar comes back so they can
     * try again, with the server text shown as a system line.
     */
    override fun onWait(total: String?, errMsg: String?) {
        chatPresenter.disconnect()//与服务器断开链接
        showLiveChatBar()
        addSystemMsg(errMsg)
    }

    /**
     * Each socket message becomes a ReceiverMsg; a goods-link row also starts a goods lookup,
     * which fetches the details when they are not cached.
     */
    override fun onChatMessage(msg: Msg?) {
        if (msg != null) {
            val userMsg = ReceiverMsg()
            userMsg.avatar = msg.avatar
            buildMsg(msg, userMsg)
            addReceiverMsg(userMsg)
            if (userMsg.msgType == 3) {
                //更新商品信息
                updateGoodsInfo(userMsg.commonId, true)
            }
        }
    }

    override fun onPendingMessage(total: String?) {
        addSystemMsg(total)
    }

    /**
     * 被其他人挤掉排队位置
     */
    override fun onSqueezeOut(errMsg: String?) {
        // Ends the session the same way showLiveChatBar does, after closing the socket and showing
        // the server's reason.
        chatPresenter.disconnect()//与服务器断开链接
        addSystemMsg(errMsg)
        showBottomBar(llBottomConnect)
        hideBottomBar(llBottom)
        stopConnectingAnimation()
        tvConnectCustomService.setText(R.string.Live_Chat)
    }

    override fun onKfConnected(state: String?, nickName: String?, avatar: String?, to_avatar: String?) {
        // This flag makes FAQ clicks skip the HTTP lookup and makes onResume reconnect. The
        // agent's notice is added without a time tip.
        this.isKefuConnected = true
        val msg: Msg = SystemMsg()
        msg.sendTime = System.currentTimeMillis()
        msg.justSetContent(nickName + " " + getString(R.string.KeFuConned))//用正常的消息显示他的名字，代表对方开始聊天了
        showConnecting(false)
        chatAdapter.addData(msg)
    }

    override fun onQuestionMessage(msg: Msg?) {

    }

    override fun onHelloMessage(msg: Msg?) {

        // Greetings skip buildMsg, so they always show as plain text, even when they hold an image
        // or link.
        if (msg != null) {
            val userMsg = ReceiverMsg()
            userMsg.avatar = msg.avatar
            userMsg.content = msg.content
            userMsg.sendTime = msg.sendTime
            userMsg.msgType = 1
            chatAdapter.addData(userMsg)
            scrollToBottom()
        }

    }

    /**
     * Resets the connect bar and closes the socket after a not-logged-in reply.
     */
    override fun onNotLogin() {
        addSystemMsg(" no login ")
        stopConnectingAnimation()
        tvConnectCustomService.setText(R.string.Live_Chat)
        chatPresenter.disconnect()
    }

    /**
     * Showing stops any earlier animation first, so only one runs at a time, and stores the new
     * stop closure. Hiding stops it and switches to the input bar.
     */
    private fun showConnecting(isShow: Boolean) {
        if (isShow) {
            stopConnectingAnimation()
            tvConnectCustomService.text = "Chat Connecting..."
            val animator = LoadingAnimatorFactory.create(tvConnectCustomService)
            animator.start()
            stopConnecting = { animator.stop() }
        } else {
            stopConnectingAnimation()
            scrollToBottom()
            showNormalBottom()
        }
    }

    override fun onRelinked() {
        showConnecting(true)
    }

    /**
     * onSqueezeOut changes views, so after the socket is closed it is posted through
     * runOnUiThread.
     */
    override fun onError(errMsg: String?) {
        chatPresenter.close()
        runOnUiThread { onSqueezeOut(errMsg) }
    }


    /**
     * Shows the input bar and hides the connect bar, each with a 300 ms slide.
     */
    private fun showNormalBottom() {
        showBottomBar(llBottom)
        hideBottomBar(llBottomConnect)
    }

    private fun showLiveChatBar() {
        showBottomBar(llBottomConnect)
        hideBottomBar(llBottom)
        stopConnectingAnimation()
        tvConnectCustomService.setText(R.string.Live_Chat)
    }

    /**
     * Resetting page to 1 means a successful reload runs the first-page steps again.
     */
    override fun onReload() {
        page = 1
        loadHistory()
    }

    override fun onDealSingleImageComplete(photo: Photo?) {
        // A null photo means processing failed. Otherwise the file is compressed by Luban and
        // uploaded; the loading dialog is dismissed when the upload finishes or compression fails.
        if (photo == null) {
            ToastUtils.showToast(activity, "Picture Compression Failed")
            return
        }
        showLoadingDialog()
        val compressor = Luban.compress(activity, File(photo.url))
        compressor.putGear(3)
        compressor.launch(object : OnCompressListener {
            override fun onSuccess(file: File) {
                uploadImageFile(file.absolutePath)
            }

            override fun onError(e: Throwable) {
                dismissDialogs()
                ToastUtils.showToast(activity, "Picture Compression Failed")
                e.printStackTrace()
            }

            override fun onStart() {

            }
        })
    }

    override fun onDealMultiImageComplete(photos: MutableList<Photo>?) {
    }

    /**
     * The file is sent as a multipart part named "file". On success the returned name goes to
     * sendImageMsg; on failure the server message is shown as a toast.
     */
    private fun uploadImageFile(url: String) {
        val file = File(url)
        val rb = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, rb)

        ApiUtils.request(this, imService.uploadImage(MemberSession.getToken(), part), object : ApiCallback<ApiImageUploadBean> {
            override fun onSuccess(result: ApiResult<ApiImageUploadBean>?) {
                dismissDialogs()
                if (result != null && result.response != null) {
                    sendImageMsg(result.response.name)
                }
            }

            override fun onFail(state: Int, result: ApiResult<ApiImageUploadBean>?, t: Throwable?) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(activity, result)
            }
        })
    }


    /**
     * An empty list always gets a tip first. Otherwise a tip is added when the last Receiver or
     * Sender row, ignoring system and tip rows, was sent more than five minutes before now; for
     * example, 6 minutes gives 360000 > 300000, so a tip is added.
     */
    private fun withTimeTip(msg: Msg): List<Msg> {
        val list = arrayListOf<Msg>()
        if (chatAdapter.itemCount == 0) {
            list.add(TimeTipMsg(msg.sendTime))
        } else {
            val lastMsg = chatAdapter.data
                    .filter { it is ReceiverMsg || it is SenderMsg }
                    .lastOrNull()
            if (lastMsg != null && System.currentTimeMillis() - lastMsg.sendTime > timeTipInterval) {
                list.add(TimeTipMsg(msg.sendTime))
            }
        }
        list.add(msg)
        return list
    }

    /**
     * A batch always gets a tip before its first message, then another between neighbours more
     * than five minutes apart. With send times 0, 200000 and 600000, tips go before 0 and before
     * 600000 (gap 400000). An empty list stays empty.
     */
    private fun addTimeTips(list: List<Msg>): List<Msg> {
        val msgList = arrayListOf<Msg>()
        list.forEachIndexed { index, msg ->
            if (index == 0) {
                msgList.add(TimeTipMsg(msg.sendTime))
            } else if (index > 0) {
                if (msg.sendTime - list[index - 1].sendTime > timeTipInterval) {
                    msgList.add(TimeTipMsg(msg.sendTime))
                }
            }
            msgList.add(msg)
        }
        return msgList
    }

    /**
     * 请求 FAQ 问题的答案
     */
    private fun requestAnswer(questionID: String) {
        // Fetches the answer for an FAQ question over HTTP and classifies it through buildMsg like
        // a socket message; a failure adds a system line instead.
        showLoadingDialog()
        ApiUtils.request(this, imService.findAnswer(questionID, groupId), object : ApiCallback<Msg> {
            override fun onSuccess(result: ApiResult<Msg>?) {
                dismissDialogs()
                if (result != null && result.response != null) {
                    val msg = ReceiverMsg()
                    msg.avatar = result.response.from_avatar
                    buildMsg(result.response, msg)
                    addReceiverMsg(msg)
                }
            }

            override fun onFail(code: Int, result: ApiResult<Msg>?, e: Throwable?) {
                addSystemMsg("have some error,please try again...")
                dismissDialogs()
            }
        })
    }

    /**
     * Null content is dropped, and system lines never get a time tip.
     */
    private fun addSystemMsg(content: String?) {
        if (content != null) {
            val userMsg: Msg = SystemMsg()
            userMsg.setContent(content)
            scrollToBottom()
            chatAdapter.addData(userMsg)
            scrollToBottom()
        }
    }

    /**
     * 获取历史消息
     */
    private fun loadHistory() {
        // Pages hold 20 rows. Senders whose id starts with KF or ZNKF become ReceiverMsg rows (the
        // service side) and everyone else a SenderMsg row. Each page is inserted at index 0 with
        // its own leading tip.
        ApiUtils.request(this, imService.getHistoryChatList(page, 20, groupId), object : ApiCallback<ApiChatHistoryListBean> {
            override fun onSuccess(result: ApiResult<ApiChatHistoryListBean>?) {
                refreshLayout.finishRefresh()
                if (result != null) {
                    viewHelper.hideLoading()

                    val list = arrayListOf<Msg>()
                    result.response.chatList.forEach {
                        val msg = if (it.from_id.startsWith("KF") || it.from_id.startsWith("ZNKF")) {
                            ReceiverMsg()
                        } else {
                            SenderMsg()
                        }
                        msg.avatar = it.from_avatar
                        buildMsg(it, msg)
                        list.add(msg)
                    }

                    chatAdapter.addData(0, addTimeTips(list))

                    //查询出所有的商品消息，查询出商品的信息
                    val commonIds = arrayListOf<String>()
                    list.forEach {
                        if (it.msgType == 3) {
                            if (commonIds.firstOrNull { item ->
                                        item == it.commonId
                                    } == null) {
                                commonIds.add(it.commonId)
                            }
                        }
                    }
                    commonIds.forEach {
                        updateGoodsInfo(it, true)
                    }

                    // Only the first page flushes pendingMsgs, shows the input bar and jumps to
                    // the newest row.
                    if (page == 1) {
                        chatAdapter.addData(addTimeTips(pendingMsgs))
                        pendingMsgs.clear()
                        llBottom.visible()
                        scrollToBottom()
                    }
                    ++page

                    //检查人工模式是否已经开启
                    if (!isManualMode && !result.response.isAutomatik) {
                        isManualMode = true
                        showConnecting(true)
                        startChat()
                    }
                }
            }

            override fun onFail(code: Int, result: ApiResult<ApiChatHistoryListBean>?, e: Throwable?) {
                refreshLayout.finishRefresh()
                // On a first-page failure the fail view with reload is shown, but pending rows and
                // the input bar still appear. page is not incremented, so the next refresh asks
                // for the same page.
                if (page == 1) {
                    viewHelper.showRequestFail()
                    chatAdapter.addData(addTimeTips(pendingMsgs))
                    llBottom.visible()
                    scrollToBottom()
                }

            }
        })
    }

    /**
     * 更新商品信息
     * @param commonId 商品编号
     * @param isLoadDetail 如果没有加载到商品信息，是否需要获取商品信息
     */
    private fun updateGoodsInfo(commonId: String, isLoadDetail: Boolean = false) {
        // Fills every ReceiverMsg row for this commonId from the cache, then redraws. When the
        // goods is not cached, it fetches only if isLoadDetail is true; the fetch's callback calls
        // back with the default false, so it can never start a second request.
        val userMsgList = chatAdapter.data
                .filterIsInstance(ReceiverMsg::class.java)
                .filter { it.commonId == commonId }

        val goodsVo = goodsList.firstOrNull { it.commonId == commonId }
        if (goodsVo == null) {
            if (isLoadDetail) {
                loadGoodsDetail(commonId)
            }
            return
        }
        userMsgList.forEach {
            it.isLoading = false
            it.goodsImageUrl = goodsVo.imageSrc
            it.goodsName = goodsVo.displayGoodsName
            it.price = goodsVo.appPrice0
        }
        chatAdapter.notifyDataSetChanged()
    }

    private fun loadGoodsDetail(commonId: String) {
        // A fetched detail is cached before the rows are updated; nothing changes when the request
        // fails.
        ApiUtils.request(this, goodsService.getGoodsDetail(commonId), object : ApiCallback<ApiGoodsDetailDataBean> {
            override fun onSuccess(result: ApiResult<ApiGoodsDetailDataBean>?) {
                if (result != null && result.response != null) {
                    goodsList.add(result.response.goodsDetail)
                    updateGoodsInfo(commonId)
                }
            }

            override fun onFail(code: Int, result: ApiResult<ApiGoodsDetailDataBean>?, e: Throwable?) {
            }
        })
    }
}
