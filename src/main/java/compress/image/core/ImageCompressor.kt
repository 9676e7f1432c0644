package compress.image.core

/** The web pages' name for the app's image compressor (one compressor: lib.image.compress). */
typealias ImageCompressor = lib.image.compress.ImageCompressor

typealias OnCompressListener = lib.image.compress.CompressListener
