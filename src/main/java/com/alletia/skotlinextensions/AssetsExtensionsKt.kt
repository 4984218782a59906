/*
 * Reads text and JSON from the app's bundled assets, copies asset files onto the file system, and
 * checks resource ids. getJsonFromAssets reads the whole asset as UTF-8 text through
 * getStringFromAssets, then parses it with Gson. Every copy overload passes a target directory to
 * the File-based copyFileFromAssets, which prepares the target file and then streams the bytes
 * through copyFile. Failures are logged, not thrown, and come back as null, an empty string or a
 * possibly empty file.
 */
package com.alletia.skotlinextensions

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.nio.charset.StandardCharsets

/**
 * The name only has to contain ".json" somewhere, so "a.json.bak" is included too. Only the root
 * of assets is listed, and a null listing gives an empty list.
 */
fun Context.listJsons(): List<String> {
    val jsons = mutableListOf<String>()
    assets?.list("")?.forEach {
        if (it.contains(".json")) {
            jsons.add(it)
        }
    }
    return jsons
}

fun <T> Context.getJsonFromAssets(filename: String, c: Class<T>): T? = try {
    // A failed read also returns "", so an empty or unreadable asset gives null without calling
    // Gson.
    getStringFromAssets(filename).takeIf { it.isNotEmpty() }?.let {
        Gson().fromJson(it, c)
    }
} catch (e: Exception) {
    elog(e, tag = "AssetsExtensions")
    null
}

@JvmName("getJsonFromAssetsOf")
fun <T> getJsonFromAssets(context: Context, filename: String, c: Class<T>): T? = context.getJsonFromAssets(filename, c)

fun Context.getStringFromAssets(fileName: String): String = try {
    assets.open(fileName).use { inputStream ->
        val writer = StringWriter()
        val buffer = CharArray(1024)

        val reader = inputStream.bufferedReader(charset = StandardCharsets.UTF_8)
        var n: Int

        // The count is stored in n before the comparison, so a last chunk shorter than 1024 chars
        // is written with its exact length.
        while (reader.read(buffer).also { n = it } != -1) {
            writer.write(buffer, 0, n)
        }

        writer.toString()
    }
} catch (e: IOException) {
    elog(e, tag = "AssetsException")
    ""
}

@Deprecated(
        message = "No v\u00e0lid per versions modernes de Android",
        replaceWith = ReplaceWith("copyFileFromAssetsInternal(fileName, assetsPath, rootFolder)")
)
fun Context.copyFileFromAssets(fileName: String, assetsPath: String = "", externalRootFolder: String = "Downloads"): File =
        copyFileFromAssets(fileName, assetsPath, Environment.getExternalStoragePublicDirectory(externalRootFolder))

fun Context.copyFileFromAssetsInternal(fileName: String, assetsPath: String = "", rootFolder: String = "Downloads") =
        copyFileFromAssets(fileName, assetsPath, File(filesDir, rootFolder))

fun Context.copyFileFromAssets(fileName: String, assetsPath: String = "", parent: File = File(filesDir, "Downloads")): File {
    val assetManager = assets
    val file = File(parent, fileName)

    try {
        if (file.parentFile?.exists() == true) {
            dlog("Target file: $file", "AssetsExtensions")
        } else {
            dlog("Creating missing parent for file: $file", "AssetsExtensions")
            file.parentFile?.mkdirs()
        }

        // Deleting and recreating the file means the copy always starts from an empty file.
        if (file.exists()) {
            file.delete()
        }

        file.createNewFile()

        // Asset paths always use "/" as separator
        val filePath = if (assetsPath.isNotEmpty()) "$assetsPath/$fileName" else fileName
        val inputStream: InputStream = assetManager.open(filePath)

        dlog("Opened inputStream for file [$fileName]: $inputStream", "AssetsExtensions")

        // Both streams are closed whether or not the copy throws.
        inputStream.use {
            val fileOutputStream: OutputStream = FileOutputStream(file)

            fileOutputStream.use { copyFile(inputStream, fileOutputStream) }
        }
    } catch (e: Exception) {
        // The file is still returned after a failure and may be empty or absent.
        elog(e, "AssetsExtensions")
    }

    return file
}

@Throws(IOException::class)
private fun copyFile(inputStream: InputStream, out: OutputStream) {
    val buffer = ByteArray(1024)
    var read: Int
    do {
        read = inputStream.read(buffer)

        // The check keeps the -1 end marker from being passed to write as a length.
        if (read != -1) {
            out.write(buffer, 0, read)
        }
    } while (read != -1)
}

/**
 * The id of the resource [name] of [type] in this app, or null when there is none.
 */
fun Context.getResourceIdFromName(name: String, type: String): Int? =
        resources.getIdentifier(name, type, packageName).takeIf { it != 0 }

/**
 * Check if there is any valid resource among the specified ones
 */
fun anyValidResource(vararg ids: Int) = ids.any {
    // getIdentifier returns 0 when no resource matches, so 0 counts as invalid; with no ids this
    // gives false.
    it != 0
}
