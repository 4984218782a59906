/*
 * Extension helpers for text work: reading and setting TextView content, HTML and color parsing,
 * accent-insensitive search, MD5 and hex strings, SimpleDateFormat date parsing and formatting,
 * number formatting with a comma decimal mark, version comparison, clickable spans, raw-resource
 * reading, toasts and OK dialogs. The functions share no state and can be called in any order. The
 * nullable-receiver variants turn a null receiver into a fixed result instead of throwing. Many of
 * the functions catch exceptions, log them through elog and return a default. The currency helpers
 * all end in Double.round, and changeDateFormat chains toDate into the Date toString overloads.
 */
package com.alletia.skotlinextensions

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Compares the text the layout holds with the view's full text, and any difference is read as
 * truncation; a null view gives false.
 */
fun TextView?.isEllipsized(): Boolean {
    return this != null && this.layout?.text.toString() != getString()
}

/**
 * Replaces the text with a plain String uppercased in the default locale, so any spans on the old
 * text are dropped.
 */
fun TextView.toUpper() {
    text = text.toString().toUpperCase(Locale.getDefault())
}

/**
 * A '#' is prepended only when the string has none, so "ff0000" is parsed as "#ff0000"; null or
 * empty input returns defaultColor, and so does an unparseable value after it is logged.
 */
fun String?.toColor(defaultColor: Int = Color.BLACK): Int {

    return if (!this.isNullOrEmpty()) {

        try {
            Color.parseColor(if (this.contains('#')) this else "#$this")
        } catch (e: Exception) {
            e.elog("TextExtensions")
            defaultColor
        }

    } else defaultColor

}

/**
 * Resolves the string resource and hands it to the String overload.
 */
fun TextView.htmlText(textResource: Int) {
    val htmlText = context.getString(textResource)
    this.htmlText(htmlText)
}

fun TextView.htmlText(htmlText: String) {
    // Empty input is set as "" without going through the HTML parser.
    this.text = if (htmlText.isNotEmpty()) htmlText.getHtml() else ""
}

fun String?.getHtml(): Spanned {

    // API 24 and up parse in compact mode, while earlier versions use the one-argument form; a
    // null receiver parses as "".
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this ?: "")
    }
}

fun TextView.isEmpty(): Boolean {
    return TextUtils.isEmpty(this.text)
}

fun TextView.isNotEmpty(): Boolean {
    return !TextUtils.isEmpty(this.text)
}

fun TextView?.getString(): String {
    return this?.text?.toString() ?: ""
}

fun TextView?.setString(value: String) {
    this?.text = value
}

/**
 * A view holding "  a b " gives "a b", and a null view gives "".
 */
fun TextView?.getTrimmedString(): String {
    return this?.getString()?.trim() ?: ""
}

/**
 * Only null or zero-length counts as missing, so a whitespace-only value is returned as it is.
 */
fun CharSequence?.getOrPlaceholder(placeholder: CharSequence): CharSequence {
    return if (this.isNullOrEmpty()) placeholder else this
}

fun String?.getOrPlaceholder(placeholder: String): String {
    return if (this.isNullOrEmpty()) placeholder else this
}

/**
 * Only a non-null empty entry makes the result false; null entries and whitespace-only strings
 * count as filled, and a call with no arguments gives true.
 */
fun allFilled(vararg strings: String?): Boolean {

    var filled = true

    for (s in strings) {
        if (s != null && s.isEmpty()) {
            filled = false
            break
        }
    }

    return filled
}

/**
 * NFD splits a letter from its combining marks and the regex then drops every non-ASCII char, so
 * "Barça" becomes "Barca"; chars with no ASCII base letter vanish entirely.
 */
fun String.unaccent(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return normalized.replace("[^\\p{ASCII}]".toRegex(), "")
}

@Deprecated("És un matches fent servir OR, millor fer la crida a String?.matchesOr o String?.matchesAnd", ReplaceWith("matchesOr(query)"))
fun String?.matches(query: String?): Boolean {
    return this.matchesOr(query)
}

/**
 * The check ignores accents and case: the query is split on single spaces and the result is true
 * once the receiver contains any token, e.g. "Café Barça".matchesOr("cafe x") is true. A null or
 * empty query gives true, and otherwise a null or empty receiver gives false.
 */
fun String?.matchesOr(query: String?): Boolean {

    if (query.isNullOrEmpty()) return true
    if (this.isNullOrEmpty()) return false

    // Only trailing empty tokens are dropped here, and inner ones from repeated spaces are skipped
    // by the blank check; a query of only spaces leaves no tokens, so this returns false while
    // matchesAnd returns true.
    val strQuery = query.unaccent().toLowerCase(Locale.getDefault()).split(" ".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

    var contains = false

    for (i in strQuery.indices) {
        if (strQuery[i].trim().isNotEmpty()) {
            contains = this.unaccent().toLowerCase(Locale.getDefault()).contains(strQuery[i])
        }

        if (contains)
            break
    }

    return contains
}

/**
 * Uses the same tokens as matchesOr, but every non-blank token must be contained, so "Café
 * Barça".matchesAnd("cafe x") is false.
 */
fun String?.matchesAnd(query: String?): Boolean {

    if (query.isNullOrEmpty()) return true
    if (this.isNullOrEmpty()) return false

    val strQuery = query.unaccent().toLowerCase(Locale.getDefault()).split(" ".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

    var contains = true

    for (i in strQuery.indices) {
        if (strQuery[i].trim().isNotEmpty()) {
            contains = this.unaccent().toLowerCase(Locale.getDefault()).contains(strQuery[i])
        }

        if (!contains)
            break
    }

    return contains
}

/**
 * Hashes the UTF-8 bytes, and the format pads the hex to 32 digits so leading zero bytes are kept;
 * the result is null only when MD5 is unavailable.
 */
fun String.md5(): String? {

    try {
        val md = MessageDigest.getInstance("MD5")
        val bytes = this.toByteArray()
        md.update(bytes, 0, bytes.size)
        return String.format("%1\$032x", BigInteger(1, md.digest()))
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    return null
}

/**
 * Parses in the default time zone, and fromGmt adds that zone's offset: "10:00" in a +2h zone
 * parses to 08:00 UTC, and the shift makes it 10:00 UTC.
 */
fun String?.toDate(pattern: String, fromGmt: Boolean = false): Date? {

    var date: Date? = null

    if (!this.isNullOrEmpty()) {

        try {

            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            // The offset is the one at the current instant, not at the parsed date.
            val timeZoneOffset = simpleDateFormat.timeZone.getOffset(System.currentTimeMillis())
            date = simpleDateFormat.parse(this)

            if (fromGmt && date != null)
                date.time = date.time + timeZoneOffset

        } catch (e: Exception) {
            e.elog("String.toDate")
        }
    }

    return date
}

/**
 * Tries the patterns in order and returns the first successful parse; a null or empty receiver, or
 * a value no pattern fits, gives null, and the second case logs one warning per pattern. With no
 * patterns, pattern[0] throws inside the try, so the result is null.
 */
fun String?.toDate(vararg pattern: String): Date? {

    return if (!this.isNullOrEmpty()) {

        // Es prova cada patró fins que un d'ells funcioni
        var index = 0
        var date: Date?
        do {
            date = try {
                SimpleDateFormat(pattern[index], Locale.getDefault()).parse(this)
            } catch (e: Exception) {
                null
            }
            index++

        } while (date == null && index < pattern.size)

        if (date == null) {
            for (p in pattern) {
                Log.w("TextExtensions", "String.toDate: this[$this] pattern[$p]")
            }
        }

        date
    } else null
}

/**
 * The receiver is the pattern and the current date and time are formatted with it; an empty or
 * invalid pattern gives "".
 */
fun String?.toDateString(): String {
    return if (!this.isNullOrEmpty()) {
        try {
            Date().toString(this)
        } catch (e: Exception) {
            e.elog("String.toDateString")
            ""
        }
    } else ""
}

/**
 * Parses with originalPattern and formats with newPattern; a failed parse or format yields
 * defaultString.
 */
fun String?.changeDateFormat(originalPattern: String, newPattern: String, defaultString: String = ""): String {

    val sourceDate = toDate(originalPattern)
    return sourceDate?.toString(newPattern, defaultString) ?: defaultString

}

/**
 * toGmt subtracts the zone offset from a copy, so 12:00 local in a +2h zone formats as 10:00; an
 * invalid pattern is logged and defaultString is returned.
 */
fun Date?.toString(pattern: String, defaultString: String = "", toGmt: Boolean = false): String {

    return if (this == null)
        defaultString
    else {

        var returnDate = defaultString

        try {
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            val timeZoneOffset = dateFormat.timeZone.getOffset(System.currentTimeMillis())

            //fem còpia per no modificar la data original
            val newDate = Date(this.time)
            if (toGmt)
                newDate.time = newDate.time - timeZoneOffset

            returnDate = dateFormat.format(newDate)
        } catch (e: Exception) {
            e.elog("Date.toString")
        }

        return returnDate
    }
}

/**
 * Formats without any time-zone shift; a null date or an invalid pattern gives defaultString.
 */
fun Date?.toString(pattern: String, defaultString: String = ""): String {
    var returnDate = defaultString

    if (this != null)
        try {
            returnDate = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
        } catch (e: Exception) {
            e.elog("Date.toString")
        }

    return returnDate
}

/**
 * Only the first char is uppercased, in the default locale, and the rest is kept: "hELLO" becomes
 * "HELLO".
 */
fun String.capitalizeFirst(): String {

    return when (length) {
        0 -> ""
        1 -> this.toUpperCase(Locale.getDefault())
        else -> this.substring(0, 1).toUpperCase(Locale.getDefault()) + this.substring(1)
    }
}

/**
 * Splits on single spaces, so repeated inner spaces survive as empty words ("ana  maria" becomes
 * "Ana  Maria"); the final trim drops the trailing separator and any outer spaces of the input.
 */
fun String.capitalizeWords(): String {

    val stringBuilder = StringBuilder()

    for (word in this.split(" ")) {
        stringBuilder.append(word.capitalizeFirst()).append(" ")
    }

    return stringBuilder.toString().trim()
}

/**
 * Input that doesn't parse as a Double, such as "12,5", is logged and returned as it is, with the
 * suffix after a space.
 */
fun String.toCurrency(suffix: String = ""): String {
    return try {
        this.toDouble().toCurrency(suffix)
    } catch (e: Exception) {
        e.elog("TextExtensions")
        if (suffix.isEmpty()) this else "$this $suffix"
    }

}

fun Int.toCurrency(suffix: String = ""): String {
    return this.toDouble().toCurrency(suffix)
}

/**
 * The suffix, when present, is joined to the rounded text with one space.
 */
fun Double.toCurrency(suffix: String = "", places: Int = 2): String {
    val value = this.round(places)
    return if (suffix.isEmpty()) value else "$value $suffix"
}

fun Float.toCurrency(suffix: String = "", places: Int = 2): String {
    val value = this.toDouble().round(places)
    return if (suffix.isEmpty()) value else "$value $suffix"
}

/**
 * A whole value loses its fraction, so 3.0 gives "3", while 3.25 keeps Double.toString form,
 * "3.25".
 */
fun Double.roundIfNeeded(): String {

    return if (this == this.roundToInt().toDouble()) {
        this.roundToInt().toString()
    } else {
        this.toString()
    }
}

/**
 * Rounds half-up to places, groups the integer part with DecimalFormat, then adds a comma and the
 * decimals. With a locale that groups by '.', 1234.565 at 2 places gives "1.234,57", and at 0
 * places "1.235" with no comma. Negative places return toString unchanged.
 */
fun Double.round(places: Int): String {

    if (places < 0) return this.toString()

    // Tenim en compte el signe per treballar
    val negative = this < 0

    val formatter = DecimalFormat("###,###.##")

    // Built from the decimal text of the double rather than its binary value, so 1234.565 rounds
    // up to 1234.57.
    val bd = BigDecimal(this.toString())
    val rounded = bd.setScale(places, BigDecimal.ROUND_HALF_UP)
    // Plain text never takes an exponent form (1.0E7), so ten million and more keep their digits.
    // With 0 places there is no '.', so the decimal part is empty.
    val str = rounded.toPlainString()

    // The split yields the integer and decimal text, and any minus sign stays in the integer part.
    val gotValues = str.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val integer = gotValues[0]
    var decimals = gotValues.getOrElse(1) { "" }

    var desiredDecimalPlaces = places

    // Formateem la part de la esquerra de la coma, que no es veurà afectada pel punt decimal
    var numberFormated = formatter.format(integer.toDouble())

    // La correcta, segons localització, es substitueix el punt per la coma
    val numberWithDecimals = "$numberFormated,$decimals"

    // Cal veure que queden els decimals que manen
    if (decimals.length < desiredDecimalPlaces) {

        // Hem de formatejar els punts que falten
        desiredDecimalPlaces -= decimals.length
        for (i in 0 until desiredDecimalPlaces) {
            decimals += "0"
        }
        numberFormated += ",$decimals"
    } else if (desiredDecimalPlaces != 0) {

        // No falten decimals, s'afegeixen tal com han quedat
        numberFormated = numberWithDecimals
    }

    // Sumem de nou el signe si s'ha perdut
    if (negative && !numberFormated.contains("-"))
        // Covers negatives that round to zero: -0.004 at 2 places becomes "0.00", is formatted as
        // "0,00" and comes back as "-0,00".
        numberFormated = "-$numberFormated"

    return numberFormated

}

/**
 * Same rule as getOrPlaceholder: only null or empty falls back to other.
 */
fun String?.or(other: String): String {
    return if (this != null && this.isNotEmpty()) this else other
}

/**
 * After toNumbers, segments are compared as integers, so "1.10" is higher than "1.9", and a
 * segment that isn't a number is printed and skipped. When the shared segments tie, the extra
 * segments and alpha/beta decide: "1.2.1" beats "1.2", and "1.2.0" beats "1.2.0-beta" because the
 * '-' leaves a trailing empty segment that makes the beta longer, while "1.2.0-beta" against
 * "1.2.0" gives false. Equal versions give false.
 */
fun String.isHigherVersion(oldVersion: String): Boolean {

    val oldData = oldVersion.toNumbers().split(".")
    val actualData = this.toNumbers().split(".")

    //Si no tenen el mateix tamany s'agafa el menor
    val iteration = if (oldData.size < actualData.size)
        oldData.size
    else
        actualData.size

    for (i in 0 until iteration) {

        try {
            if (actualData[i].toInt() > oldData[i].toInt()) {
                return true
            } else if (actualData[i].toInt() < oldData[i].toInt()) {
                return false
            }

        } catch (e: Exception) {
            println("Error: " + e.localizedMessage)
            e.printStackTrace()
        }

    }

    //Ens mirem si la versió actual conté alpha o beta
    if (oldData.size > actualData.size) {

        if (oldVersion.contains("alpha") || oldVersion.contains("beta")) {
            return !this.contains("alpha") && !this.contains("beta")
        }

    } else if (oldData.size < actualData.size) {
        if (this.contains("alpha") || this.contains("beta")) {
            return oldVersion.contains("alpha") || oldVersion.contains("beta")
        }
    }

    //Si tenim una versió amb més dígits vol dir que és superior
    return actualData.size > oldData.size

}


/**
 * A '-' becomes a segment dot and all other non-digits are removed: "2.1-rc3" becomes "2.1.3".
 */
private fun String.toNumbers(): String {
    return this.replace("-", ".").replace("[^\\d.]".toRegex(), "")
}

/**
 * Builds a plain SpannableString from the current text, so existing spans are lost, and each link
 * covers only the first occurrence of its text. A missing text gives index -1, which makes setSpan
 * throw, so that link is logged and skipped.
 */
fun TextView.makeClickable(vararg links: TextViewLink) {

    val string = getString()
    val s = SpannableString(string)

    for (link in links) {
        try {

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    link.action()
                }
            }

            val startIndexOfLink = string.indexOf(link.text)
            s.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + link.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        } catch (e: Exception) {
            e.elog("TextExtensions")
        }

    }

    text = s
    // Without LinkMovementMethod, touches never reach ClickableSpan.onClick.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Each char code is added as unpadded hex, so the width varies: "A\n" gives "41a".
 */
fun String.getHex(): String {

    val builder = StringBuilder()

    for (i in this.indices) {
        builder.append(Integer.toHexString(this[i].toInt()))
    }

    return builder.toString()
}

/**
 * Lines are joined with '\n' only between them, so a final newline is dropped; any failure is
 * logged and gives "".
 */
fun Context.getTextFromRaw(id: Int): String {

    return try {

        val stringBuilder = StringBuilder()

        val inputStream = resources.openRawResource(id)

        val bufferedReader = BufferedReader(InputStreamReader(inputStream))

        bufferedReader.readLines().forEach { line ->
            if (stringBuilder.isNotEmpty())
                stringBuilder.append('\n')

            stringBuilder.append(line)

        }

        stringBuilder.toString()
    } catch (e: Exception) {
        e.elog(this::class.java.simpleName ?: "Unknown")
        null
    } ?: ""

}

/**
 * Looks the id up with getResourceIdFromName, and a null id becomes 0, which the Int overload
 * can't open, so the result is "".
 */
fun Context.getTextFromRaw(id: String): String {

    return try {

        val rawId = getResourceIdFromName(id, "raw")
        getTextFromRaw(rawId ?: 0)

    } catch (e: Exception) {
        e.elog(this::class.java.simpleName ?: "Unknown")
        null
    } ?: ""

}

/**
 * Shows a short toast in the given context.
 */
fun String.toast(c: Context) {
    Toast.makeText(c, this, Toast.LENGTH_SHORT).show()
}

fun Context.toast(text: String) = text.toast(this)

/**
 * Sets the text even when value is null or empty, then passes true to visibleIf only for non-empty
 * text.
 */
fun TextView.setTextOrGone(value: String?) {
    text = value
    visibleIf(!value.isNullOrEmpty())
}

/**
 * Adapts a no-argument action to the button listener, ignoring its dialog and which arguments; the
 * default action does nothing.
 */
fun AlertDialog.Builder.positive(textId: Int, action: () -> Unit = {}): AlertDialog.Builder =
    setPositiveButton(textId) { _, _ -> action() }

fun AlertDialog.Builder.negative(textId: Int, action: () -> Unit = {}): AlertDialog.Builder =
    setNegativeButton(textId) { _, _ -> action() }

fun AlertDialog.Builder.neutral(textId: Int, action: () -> Unit = {}): AlertDialog.Builder =
    setNeutralButton(textId) { _, _ -> action() }

/**
 * Builds, shows and returns a dialog whose OK button runs action, and theme 0 leaves the builder
 * on the context's default dialog theme. An exception while building or showing is logged with the
 * receiver's class name, String, as the tag, and gives null.
 */
fun String.alertDialog(
    context: Context,
    theme: Int = 0,
    cancelable: Boolean = true,
    action: (() -> Unit) = { }
): AlertDialog? {

    return try {

        val dialog = AlertDialog.Builder(context, theme).setMessage(this)

        dialog.positive(android.R.string.ok, action).setCancelable(cancelable).show()

    } catch (e: Exception) {
        e.elog(this::class.java.simpleName ?: "Unknown")
        null
    }

}

/**
 * Same as the untitled version, with the title taken from a string resource.
 */
fun String.alertDialog(
    context: Context,
    title: Int,
    theme: Int = 0,
    cancelable: Boolean = true,
    action: (() -> Unit) = { }
): AlertDialog? {
    return try {

        val dialog = AlertDialog.Builder(context, theme).setTitle(title).setMessage(this)

        dialog.positive(android.R.string.ok, action).setCancelable(cancelable).show()
    } catch (e: Exception) {
        e.elog(this::class.java.simpleName ?: "Unknown")
        null
    }
}

/**
 * Same as the untitled version, with a literal title string.
 */
fun String.alertDialog(
    context: Context,
    title: String,
    theme: Int = 0,
    cancelable: Boolean = true,
    action: (() -> Unit) = { }
): AlertDialog? {

    return try {
        AlertDialog.Builder(context, theme).setTitle(title).setMessage(this).positive(
            android.R.string.ok,
            action
        ).setCancelable(cancelable).show()
    } catch (e: Exception) {
        e.elog(this::class.java.simpleName ?: "Unknown")
        null
    }
}
