package lib.image.compress

import java.io.File

/** The listener of one compression run: its start, the compressed files in order, or the error. */
interface CompressListener {
    fun onStart()

    fun onSuccess(files: List<File>?)

    fun onError(e: Throwable?)
}
