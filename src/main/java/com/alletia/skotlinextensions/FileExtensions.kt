package com.alletia.skotlinextensions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun File.write(data: String) {
    try {
        // Uses the default charset; the stream is closed even when write throws.
        val outputStreamWriter = OutputStreamWriter(this.outputStream())
        outputStreamWriter.use { it.write(data) }
    } catch (e: IOException) {
        e.elog()
    }
}

/**
 * Handy wrapper to write byte arrays into a file
 */
fun File.write(data: ByteArray) {
    try {
        val outputStream = this.outputStream()
        outputStream.use { it.write(data) }
    } catch (e: IOException) {
        e.elog()
    }
}

/**
 * Copies file data into the passed File
 */
fun File.copy(destinationFile: File) {
    try {

        // Creating the file first matters little, since outputStream creates or truncates it
        // anyway.
        if (!destinationFile.exists()) destinationFile.createNewFile()

        // Reads the whole source into memory, so large files cost their full size in heap.
        destinationFile.write(readBytes())
    } catch (ex: Exception) {
        ex.elog(javaClass.simpleName ?: "Unknown")
    }
}

/**
 * Extension to open a file that is in this Context's FileProvider
 * REMEMBER TO ADD FILEPROVIDER TO THE MANIFEST AND THE PROVIDER TYPES TO THE PROVIDER_PATHS XML!!
 */
fun Context.openFile(file: File, type: String) =
    try {
        // Throws if no activity handles the intent or the file lies outside the provider's paths;
        // both are logged and null returned.
        startActivity(this.getOpenFileIntent(file, type))
    } catch (ex: Exception) {
        ex.elog(javaClass.simpleName ?: "Unknown")
        null
    }

/**
 * Extension to open a file that is in this Context's FileProvider
 * REMEMBER TO ADD FILEPROVIDER TO THE MANIFEST AND THE PROVIDER TYPES TO THE PROVIDER_PATHS XML!!
 */
fun Context.openFile(file: File) =
    try {
        startActivity(this.getOpenFileIntent(file))
    } catch (ex: Exception) {
        ex.elog(javaClass.simpleName ?: "Unknown")
        null
    }

/**
 * Extension to open a PDF that is in this Context's FileProvider
 * REMEMBER TO ADD FILEPROVIDER TO THE MANIFEST AND THE PROVIDER TYPES TO THE PROVIDER_PATHS XML!!
 */
fun Context.openPdf(file: File) =
    try {
        // openFile already catches its own exceptions, so this catch seldom runs.
        openFile(file, "application/pdf")
    } catch (ex: Exception) {
        ex.elog(javaClass.simpleName ?: "Unknown")
        null
    }

fun Context.getOpenFileIntent(
    file: File,
    type: String,
    provider: String = "${this.packageName}.$FILE_PROVIDER_NAME"
): Intent = Intent(Intent.ACTION_VIEW).apply {
    setDataAndType(
        FileProvider.getUriForFile(
            this@getOpenFileIntent,
            provider,
            file
        ),
        type
    )
    // Without this grant the receiving app cannot read the content URI.
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}

fun Context.getOpenFileIntent(file: File): Intent = Intent(Intent.ACTION_VIEW).apply {
    // Sets only the data URI with no MIME type, leaving the receiving app to resolve the type.
    data = this@getOpenFileIntent.getUriForFile(file)
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}

fun Context.getUriForFile(file: File, provider: String = "${this.packageName}.$FILE_PROVIDER_NAME"): Uri =
    FileProvider.getUriForFile(
        this,
        provider,
        file
    )

/**
 * Has the Manifest.permission.WRITE_EXTERNAL_STORAGE been granted?
 */
fun Context.hasWriteExternalPermission() = ContextCompat.checkSelfPermission(
    this,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
) == PackageManager.PERMISSION_GRANTED

fun File.toPart(context: Context, paramName: String? = null): MultipartBody.Part {
    val fileRequestBody =
        asRequestBody(
            (MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "Unknown").toMediaTypeOrNull()
        )
    return MultipartBody.Part.createFormData(
        paramName ?: name,
        name,
        fileRequestBody
    )
}

fun List<File>.toParts(context: Context): List<MultipartBody.Part> {
    val parts = mutableListOf<MultipartBody.Part>()
    forEach { parts.add(it.toPart(context)) }

    return parts
}

internal val FILE_PROVIDER_NAME = "provider"
