package media.compress.core

/** The follow-up review's name for the app's image compressor (one compressor: lib.image.compress). */
typealias ImageCompressor = lib.image.compress.ImageCompressor

typealias CompressListener = lib.image.compress.CompressListener
