package com.alletia.sbaseobjects.tools

import android.content.Context
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ImageTools {

    abstract class ZipListener {
        abstract fun onZipComplete(path: String)
        abstract fun onZipEmpty()
        abstract fun onZipError(ex: Exception)
    }

    /**
     * Packs [files] into the zip [zipName] in the app's cache folder, each under its own name, and
     * tells [listener] its path; no files means no zip.
     */
    fun zipFiles(context: Context, zipName: String, files: ArrayList<File>, listener: ZipListener) {
        // No files reports onZipEmpty and writes nothing.
        if (files.isEmpty()) {
            listener.onZipEmpty()
            return
        }
        // A zip of the same name in the cache is overwritten.
        val zip = File(context.cacheDir, zipName)
        try {
            // Entries are named index-name, e.g. "0-a.jpg" and "1-a.jpg", so files with equal
            // names don't collide.
            ZipOutputStream(zip.outputStream()).use { out ->
                files.forEachIndexed { i, file ->
                    out.putNextEntry(ZipEntry("$i-${file.name}"))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
        } catch (e: Exception) {
            // Only onZipError is called; whatever was written so far stays in the cache.
            listener.onZipError(e)
            return
        }
        // Reached after the stream is closed, so the zip is complete.
        listener.onZipComplete(zip.absolutePath)
    }
}
