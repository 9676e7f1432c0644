package lib.image.compress

import android.content.Context
import me.shaohui.advancedluban.Luban
import me.shaohui.advancedluban.OnCompressListener
import java.io.File

/**
 * Compresses the picked images one after another (AdvancedLuban, at the gear of the level) and
 * reports the compressed files, in the order given, on the main thread.
 */
class ImageCompressor private constructor(private val context: Context, private val files: List<File>) {
    private var level = Luban.THIRD_GEAR
    private var listener: CompressListener? = null
    private var maxWidth = 0
    private var maxHeight = 0
    private var maxSize = 0

    companion object {
        @JvmStatic
        fun create(context: Context, files: List<File>) = ImageCompressor(context, files)

        @JvmStatic
        fun from(context: Context, files: List<File>) = create(context, files)
    }

    /** The Luban gear (1 keeps the longer side within 1080 pixels, 3 within 1280). */
    fun setLimit(level: Int): ImageCompressor {
        this.level = level
        return this
    }

    fun setCompressLevel(level: Int) = setLimit(level)

    /** The gear by its mode number (4 is the custom gear of setMaxWidth/Height/Size). */
    fun setMode(level: Int) = setLimit(level)

    fun setMaxWidth(width: Int) = apply { maxWidth = width }

    fun setMaxHeight(height: Int) = apply { maxHeight = height }

    /** In kilobytes. */
    fun setMaxSize(size: Int) = apply { maxSize = size }

    fun launch(listener: CompressListener) = setCompressListener(listener).launch()

    /** Drops the listener: a run still going reports to no one. */
    fun release() {
        listener = null
    }

    fun setCompressListener(listener: CompressListener): ImageCompressor {
        this.listener = listener
        return this
    }

    fun setListener(listener: CompressListener) = setCompressListener(listener)

    fun launch() {
        listener?.onStart()
        next(0, ArrayList())
    }

    private fun next(index: Int, done: MutableList<File>) {
        if (index == files.size) {
            listener?.onSuccess(done)
            return
        }
        Luban.compress(context, files[index]).setMaxWidth(maxWidth).setMaxHeight(maxHeight).setMaxSize(maxSize)
            .putGear(level).launch(object : OnCompressListener {
            override fun onStart() {}

            override fun onSuccess(file: File) {
                done.add(file)
                next(index + 1, done)
            }

            override fun onError(e: Throwable) {
                listener?.onError(e)
            }
        })
    }
}
