/*
 * Small top-level helpers, exposed to Java as StringUtils, that build strings and either return
 * them or pass them to loggers. Most follow one pattern: they append or concatenate the arguments
 * in order, turning Int, Long and objects into text with toString, and return the String or a
 * StringBuilder open for more appending. The logging helpers append to a builder the caller owns,
 * so it keeps the text afterwards. A few numeric helpers and a settings lookup sit alongside.
 */
@file:JvmName("StringUtils")

package unnamed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.sdk.x
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.ironsource.mediationsdk.logger.IronLog
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory

/**
 * builder is changed in place. If the same builder is reused across calls, earlier text shows up
 * again in later log lines.
 */
fun logToGoogle(builder: StringBuilder, text: String, mediationAdapter: GoogleMediationAdapter){
    builder.append(text)
    mediationAdapter.log(builder.toString())
}

fun logToAdManager(builder: StringBuilder, text: String, mediationAdapter: GoogleAdManagerMediationAdapter){
    builder.append(text)
    mediationAdapter.log(builder.toString())
}

/**
 * text and appNetworkName are appended with no separator, so "init: " and "X" log as "init: X".
 */
fun logVerbose(builder: StringBuilder, text: String, appNetworkName: String, log: IronLog){
    builder.append(text)
    builder.append(appNetworkName)
    log.verbose(builder.toString())
}

/**
 * Example: scaleOffset(5f, 2f, 10f, 1f) = (5 - 2) * 10 + 1 = 31.
 */
fun scaleOffset(value: Float, fromMin: Float, scale: Float, offset: Float): Float {
    return (value - fromMin) * scale + offset
}

/**
 * Example: multiplyAdd(2, 4, 1, 3) = 8 + 1 + 3 = 12. Large inputs wrap around as Int overflow.
 */
fun multiplyAdd(depth: Int, childCount: Int, parentIndex: Int, fromIndex: Int): Int {
    return (depth * childCount + (parentIndex) + (fromIndex))
}

/**
 * type may be null and is passed unchanged into the SettingType.
 */
fun findSetting(type: String?, settings: SettingsList): SettingModel? {
    return settings.findByType(SettingType(type))
}

// ---- Dynamic string concatenation helpers ----

fun concatCapacity(capacity: Int, prefix: String, value: Int): String {
    // capacity only presizes the builder and doesn't limit the length of the result. value is
    // appended as decimal digits.
    val sb = StringBuilder(capacity)
    sb.append(prefix)
    sb.append(value)
    return sb.toString()
}

/**
 * Each part is written with toString, and a null adapter or layout manager prints as "null". The
 * result includes whatever sb already held.
 */
fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
    sb.append(" " + recyclerView + ", adapter:" + recyclerView.adapter + ", layout:" + recyclerView.layoutManager + ", context:" + recyclerView.context)
    return sb.toString()
}

fun concatInt(prefix: String, value: Int): String {
    return prefix + value
}

fun concatIntSuffix(prefix: String, value: Int, suffix: String): String {
    return prefix + value + suffix
}

fun concatMixed(a: String, b: Int, c: String, d: Int, e: String): String {
    return a + b + c + d + e
}

fun concatLong(prefix: String, value: Long): String {
    return prefix + value
}

fun concatLongSuffix(prefix: String, value: Long, suffix: String): String {
    return prefix + value + suffix
}

fun concatFragment(prefix: String, value: Fragment, suffix: String): String {
    return prefix + value + suffix
}

fun concatFile(prefix: String, value: File, suffix: String): String {
    return prefix + value + suffix
}

fun concatStrings(a: String, b: String): String {
    val sb = StringBuilder(a)
    sb.append(b)
    return sb.toString()
}

fun concatStringInt(prefix: String, middle: String, value: Int): String {
    return prefix + middle + value
}

fun concatThree(a: String, b: String, c: String): String {
    return a + b + c
}

/**
 * Returns the builder's full content, not only the part appended here.
 */
fun appendIntString(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongString(builder: StringBuilder, value: Long, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun newBuilderChar(c: Char): StringBuilder {
    val sb = StringBuilder()
    sb.append(c)
    return sb
}

fun newBuilderMixed(a: String, b: Int, c: String, d: Int, e: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
    sb.append(e)
    return sb
}

fun newBuilderLong(prefix: String, value: Long, suffix: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(prefix)
    sb.append(value)
    sb.append(suffix)
    return sb
}

fun newBuilderStrings(a: String, b: String, c: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(a)
    sb.append(b)
    sb.append(c)
    return sb
}

fun newBuilderFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
    sb.append(e)
    return sb
}

/**
 * The reference is built from owner, name, sig and flags. A null factory then throws
 * NullPointerException.
 */
fun createPropertyReference(owner: Class<*>, name: String, sig: String, flags: Int, factory: ReflectionFactory?): PropertyReference1Impl {
    val ref = PropertyReference1Impl(owner, name, sig, flags)
    Objects.requireNonNull(factory)
    return ref
}

/**
 * b is written as decimal text right after a, with no separator.
 */
fun logConcat(a: String, b: Int, tag: String) {
    DebugLog.d(tag, a + b)
}

/**
 * The three strings are joined with no separator and passed with tag to report.f.
 */
fun reportConcat(a: String, b: String, c: String, report: x, tag: String) {
    report.f(tag, a + b + c)
}

/**
 * sb keeps the listener's text after the report.
 */
fun reportListener(sb: StringBuilder, listener: MaxAdListener, report: x, tag: String) {
    sb.append(listener)
    report.f(tag, sb.toString())
}
