package app.flow

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import java.net.URLDecoder
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import continuations.BaseContinuationImpl
import continuations.ContinuationImpl
import continuations.CoroutineFromSuspendFunction
import continuations.DispatchedContinuation
import continuations.RestrictedCoroutineFromSuspendFunction
import continuations.RestrictedSimpleCoroutineForSuspendFunction
import continuations.SimpleCoroutineForSuspendFunction
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.url.Blocked
import app.url.LoadInApp
import app.url.LinkAction
import app.url.LinkTarget
import app.url.OpenExternalApp
import app.url.OpenInChrome
import app.url.RedirectInApp
import app.url.UrlHelper

object AppUtils {

/** Packs [start] and [end] into a single Long, start in the high bits. */
fun packRange(start: Int, end: Int): Long {
        // With both halves non-negative, each one reads back as the original Int.
        if (start < 0) {
            throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
        }
        if (end < 0) {
            throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
        }
        // The end is masked to the low 32 bits and the start is shifted above it. For example,
        // start 1 and end 2 pack to 0x0000000100000002.
        return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
    }

/** Waits in the final pass until no pointer is pressed any more. */
@JvmStatic
suspend fun dispatchFinal(scope: input.AwaitPointerEventScope) {
        // Returns without suspending when no pointer is pressed. Otherwise it reads events in the
        // final pass until none is pressed.
        if (scope.node.currentEvent.changes.none { it.pressed }) return
        do {
            val event = scope.awaitPointerEvent(input.PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }

/**
 * Rounds up, so 120.2 gives 121. Math.round maps NaN to 0 and saturates at the Int bounds.
 */
fun roundUpToInt(value: Float): Int = Math.round(ceil(value))

fun checkRange(from: Int, to: Int, size: Int) {
        // Bounds are checked first and throw IndexOutOfBoundsException. Only then does from > to
        // throw IllegalArgumentException, and to == size is allowed.
        if (from < 0 || to > size) {
            throw IndexOutOfBoundsException("fromIndex: $from, toIndex: $to, size: $size")
        }
        require(from <= to) { "fromIndex: $from > toIndex: $to" }
    }
    /** Compares two nullable values, ordering null first. */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?) = when {
        // The identity check makes two nulls compare as 0 without calling compareTo.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }
    /**
     * Creates a coroutine from [block] with [receiver] and [completion] without intercepting it.
     */
@Suppress("UNCHECKED_CAST")
fun createCoroutine(block: (Any?, Any?) -> Any?, receiver: Any?, completion: Continuation<Any?>): Continuation<Any?> =
    if (block is BaseContinuationImpl) {
        block.create(receiver, completion) as Continuation<Any?>
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            RestrictedCoroutineFromSuspendFunction(block, receiver, completion)
        } else {
            CoroutineFromSuspendFunction(completion, context, block, receiver)
        }
    }

fun createFontFamilyResolver(context: Context): font.FontFamilyResolverImpl {
        val loader = font.AndroidFontLoader(context, 1)

        // The platform value is read only on API 31 and above. Older devices pass 0.
        return font.FontFamilyResolverImpl(loader, font.AndroidFontResolveInterceptor(if (Build.VERSION.SDK_INT >= 31) font.FontWeightAdjustmentHelperApi31.INSTANCE.fontWeightAdjustment(context) else 0))
    }
    /** Parse a page link with security classification. */
fun parsePageLink(rawLink: String, target: LinkTarget, depth: Int): LinkAction {
        val trimmed = rawLink.trim()
        if (trimmed.isEmpty()) return Blocked

        // Dangerous scheme check
        val scheme = UrlHelper.extractScheme(trimmed) ?: return Blocked
        // On a page, javascript is left to the WebView. Other targets go on to the checks below.
        if (target == LinkTarget.PAGE && scheme == "javascript") return LoadInApp

        // App scheme links are opened inside the app.
        if (scheme == "rdr") {
            // App-scheme links are rewritten to https and kept in the app before any host checks.
            val converted = UrlHelper.deeplinkToHttps(trimmed)
            return RedirectInApp(converted)
        }

        // Missing or listed scheme: only an embedded link is followed.
        val safeScheme = UrlHelper.extractScheme(trimmed)
        if (safeScheme == null || safeScheme in UrlHelper.dangerousSchemes) {
            return extractEmbeddedLink(trimmed, target, depth) ?: Blocked
        }

        val host = UrlHelper.extractHost(trimmed)
        val isAppOrPayment = UrlHelper.isAppDomain(host) || UrlHelper.isPaymentHost(host)

        // For other hosts, a link embedded in the query takes precedence over the outer link.
        if (!isAppOrPayment) {
            val embedded = extractEmbeddedLink(trimmed, target, depth)
            if (embedded != null) return embedded

            return when {
                scheme == "http" || scheme == "https" -> OpenInChrome(trimmed)
                // Schemes other than http and https are handed to an external app only when
                // hasSafeScheme accepts them.
                UrlHelper.hasSafeScheme(trimmed) -> OpenExternalApp(trimmed)
                else -> Blocked
            }
        }

        // For an app or payment host, only plain http is kept in the app, after an upgrade to
        // https; every other scheme, https included, gives LoadInApp.
        return if (scheme == "http") RedirectInApp(UrlHelper.upgradeToHttps(trimmed)) else LoadInApp
    }

    /**
     * Scan untrusted query values for a real embedded link.
     */
fun extractEmbeddedLink(
        rawLink: String,
        target: LinkTarget,
        depth: Int,
    ): RedirectInApp? {
        // Each level of nesting passes depth + 1, so this stops at the second level. With depth 0,
        // parsePageLink at depth 1 may search once more, and the search at depth 2 returns null.
        if (depth >= 2) return null

        val trimmed = rawLink.trim()
        var candidate: String? = null
        // Empty input, or input over 4096 characters, leaves the candidate null and returns null.
        if (trimmed.isNotEmpty() && trimmed.length <= 4096) {
            // When the whole link sanitizes, the query is not scanned.
            candidate = UrlHelper.sanitizeUrl(trimmed)
            if (candidate == null) {
                // The query runs from the first '?' to the next '#'. With no '?', it is empty.
                val query = trimmed.substringAfter('?', "").substringBefore('#')
                val params = if (query.isEmpty()) {
                    emptyList()
                } else {
                    query.split('&').mapNotNull { param ->
                        val key = param.substringBefore('=').trim().lowercase(Locale.ROOT)
                        val value = param.substringAfter('=', "").trim()
                        // A parameter without '=' has an empty value, so it is dropped here.
                        if (key.isEmpty() || value.isEmpty()) {
                            null
                        } else {
                            // Keep the raw value when it cannot be decoded.
                            key to runCatching { URLDecoder.decode(value, "UTF-8") }.getOrDefault(value)
                        }
                    }
                }
                for ((key, value) in params) {
                    val linkValue = value.trim()
                    // Prefix and host checks ignore case, except the scheme-relative "//".
                    val looksLikeLink = linkValue.startsWith("http://", true) ||
                        linkValue.startsWith("https://", true) ||
                        linkValue.startsWith("rdr://", true) ||
                        linkValue.startsWith("//", false) ||
                        linkValue.startsWith("app.rdr.example", true) ||
                        linkValue.startsWith("www.rdr.example", true) ||
                        linkValue.startsWith("rdr.example/", true) ||
                        linkValue.equals("rdr.example", ignoreCase = true) ||
                        linkValue.equals("www.rdr.example", ignoreCase = true)
                    if (!looksLikeLink) continue
                    // A value that looks like a link is used only under a known key or when
                    // appDomainPattern matches it.
                    if (key !in UrlHelper.redirectParamNames && !UrlHelper.appDomainPattern.containsMatchIn(value)) continue
                    candidate = UrlHelper.sanitizeUrl(value)
                    // The first parameter in query order that sanitizes wins.
                    if (candidate != null) break
                }
                if (candidate == null) {
                    // As a last resort, appUrlPattern is searched anywhere in the whole link.
                    candidate = UrlHelper.appUrlPattern.find(trimmed)?.value?.let { UrlHelper.sanitizeUrl(it) }
                }
            }
        }

        candidate ?: return null
        // A candidate equal to the untrimmed input returns null, so the same string is not
        // classified again as its own embedded link.
        if (candidate == rawLink) return null

        val result = parsePageLink(candidate, target, depth + 1)
        return when {
            // An embedded link that would load in the app on its own is redirected in the app as
            // the candidate string. Only in-app redirects are passed up, and anything else returns
            // null so the caller falls back.
            result == LoadInApp -> RedirectInApp(candidate)
            result is RedirectInApp -> result
            else -> null
        }
    }

/** Hands an http(s) [url] to a browser; false when no activity can take it. */
@JvmStatic
fun openInBrowser(activity: Activity, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        return try {
            activity.startActivity(intent)
            true
        } catch (_: ActivityNotFoundException) {
            false
        }
    }

fun intIsEqual(first: Int, second: Int) = first == second
    /**
     * Derives the constraints used to lay out text from [constraints].
     */
fun coerceConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
        val maxWidth =
            if ((softWrap || style.TextOverflow.equals(overflow, 2)) && unit.Constraints.hasBoundedWidth(constraints)) {
                unit.Constraints.maxWidth(constraints)
            } else {
                Int.MAX_VALUE
            }
        val width = if (unit.Constraints.minWidth(constraints) != maxWidth) {
            roundUpToInt(maxIntrinsicWidth).coerceIn(unit.Constraints.minWidth(constraints), maxWidth)
        } else {
            maxWidth
        }
        val maxHeight = unit.Constraints.maxHeight(constraints)
        // This is always 0.
        val minWidth = min(0, 262142)
        // A finite width is capped at 262142, and an unbounded width stays Int.MAX_VALUE.
        val clampedWidth = if (width == Int.MAX_VALUE) Int.MAX_VALUE else min(width, 262142)
        val heightLimit = unit.maxAllowedForSize(if (clampedWidth == Int.MAX_VALUE) minWidth else clampedWidth)
        // The height limit applies only when the constraints give a finite maximum height.
        val clampedHeight = if (maxHeight != Int.MAX_VALUE) min(heightLimit, maxHeight) else Int.MAX_VALUE

        return unit.createConstraints(minWidth, clampedWidth, min(heightLimit, 0), clampedHeight)
    }

fun getFromStore(config: semantics.SemanticsConfiguration, key: semantics.SemanticsPropertyKey<*>): Any? = config.props[key]
    /** The coordinator that lays out [node]; a node's one coordinator serves each [kind] (8: semantics). */
fun requireCoordinator(node: nodes.ModifierNode, kind: Int): nodes.NodeCoordinator =
    checkNotNull(node.coordinator) { "The node is not attached to a coordinator (kind $kind)" }
    /** Wraps [continuation] with its interceptor if it's not already intercepted */
fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
        // Anything other than a ContinuationImpl is returned unchanged.
        val impl = continuation as? ContinuationImpl ?: return continuation
        var result = impl.interceptedContinuation
        // The wrapper is built once and cached in impl.interceptedContinuation, so later calls return the same object.
        // Without an interceptor, impl itself is cached.
        if (result == null) {
            val interceptor = impl.context[ContinuationInterceptor]
            result = if (interceptor != null) DispatchedContinuation(interceptor as CoroutineDispatcher, impl) else impl
            impl.interceptedContinuation = result
        }
        return result
    }
    /**
     * Returns a lazy value that is initialized on first access using the specified [initializer]
     * function, with synchronization.
     */
fun synchronizedLazy(initializer: () -> Any?): lang.SynchronizedLazyImpl = lang.SynchronizedLazyImpl(initializer)
    /**
     * Returns a lazy value that is initialized on first access using the specified [initializer]
     * function, without any synchronization.
     */
@JvmStatic
fun unsafeLazy(initializer: () -> Any?): Lazy<Any?> {
        val lazy = lang.UnsafeLazyImpl()
        lazy.initializer = initializer
        lazy._value = lang.UNINITIALIZED_VALUE.INSTANCE
        return lazy
    }
    /**
     * Calculates the capacity needed to create a backing HashMap for a given max size.
     */
fun hashCapacity(maxSize: Int): Int {
        // A negative size is passed through unchanged.
        if (maxSize < 0) return maxSize

        // Sizes 0 to 2 give 1 to 3.
        if (maxSize < 3) return maxSize + 1

        if (maxSize < 1 shl 30) {
            // Divides by the 0.75 load factor, so 12 gives 17.
            return (maxSize / 0.75f + 1.0f).toInt()
        } else {
            // From 1 shl 30 upward, the result is Int.MAX_VALUE.
            return Int.MAX_VALUE
        }
    }
    /**
     * Measures the children of a row or column with [policy], sharing the main axis space left
     * after the fixed children among the weighted ones, and lets [policy] place them.
     */
fun measureWeightedChildren(
    policy: layout.RowColumnMeasurePolicy,
    mainAxisMin: Int,
    crossAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMax: Int,
    arrangementSpacing: Int,
    measureScope: layout.MeasureScope,
    measurables: List<layout.Measurable>,
    placeables: Array<layout.Placeable?>,
    count: Int,
): layout.MeasureResult {
    // Held as a Long so the total spacing and the remaining space below are computed in Long.
    val arrangementSpacingPx = arrangementSpacing.toLong()
    val mainAxisSizes = IntArray(count)
    var totalWeight = 0.0f // Sum of weights in measurables
    var weightChildrenCount = 0
    var fixedSpace = 0 // Amount of space used to measure non-weight children
    var spaceAfterLastNoWeight = 0
    var crossAxisSpace = 0
    for (i in 0 until count) {
        val child = measurables[i]
        // A missing or foreign parent data counts as weight 0, and any weight of 0 or less is
        // measured here as fixed.
        val weight = (child.parentData as? layout.RowColumnParentData)?.weight ?: 0f
        if (weight > 0.0f) {
            totalWeight += weight
            weightChildrenCount++
        } else {
            val remaining = mainAxisMax - fixedSpace
            var placeable = placeables[i]
            // Placeables already measured are reused, not measured again.
            if (placeable == null) {
                val axisMax: Int = when {
                    // An unbounded main axis stays unbounded. Otherwise the space left is clamped
                    // to at least 0.
                    mainAxisMax == Int.MAX_VALUE -> Int.MAX_VALUE
                    else -> if (remaining < 0) 0 else remaining
                }
                placeable = child.measure(policy.createConstraints(0, axisMax, crossAxisMax, false))
            }
            val childMainAxisSize = policy.mainAxisSize(placeable)
            val childCrossAxisSize = policy.crossAxisSize(placeable)
            mainAxisSizes[i] = childMainAxisSize
            // The gap after a child is capped at the space still left. With 100 left, a child of
            // 90 and spacing 16, the gap is 10.
            spaceAfterLastNoWeight = min(arrangementSpacing, max(0, remaining - childMainAxisSize))
            fixedSpace += childMainAxisSize + spaceAfterLastNoWeight
            crossAxisSpace = max(crossAxisSpace, childCrossAxisSize)
            placeables[i] = placeable
        }
    }
    val weightedSpace = if (weightChildrenCount == 0) {
        // Without weighted children the spacing after the last child is not needed.
        fixedSpace -= spaceAfterLastNoWeight
        0
    } else {
        // A bounded main axis fills its maximum, while an unbounded one only aims at its minimum.
        val targetSpace = if (mainAxisMax != Int.MAX_VALUE) {
            mainAxisMax
        } else {
            mainAxisMin
        }
        val arrangementSpacingTotal = (weightChildrenCount - 1) * arrangementSpacingPx
        // When the fixed children already overflow, weighted children share nothing.
        var remainingToTarget = targetSpace - fixedSpace - arrangementSpacingTotal
        if (remainingToTarget < 0) {
            remainingToTarget = 0
        }

        // The Long is divided by a Float, so the result is a Float. For example, 300 px over
        // weights 1 and 2 gives 100 per unit.
        val weightUnitSpace = remainingToTarget / totalWeight
        var remainder = remainingToTarget
        // This pass only computes the rounding remainder. For example, 100 px over three weights
        // of 1 gives 33.33 each, rounded to 33 three times, which leaves 1.
        for (i in 0 until count) {
            val weight = (measurables[i].parentData as? layout.RowColumnParentData)?.weight ?: 0f
            val weightedSize = weightUnitSpace * weight
            try {
                remainder -= Math.round(weightedSize).toLong()
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException(
                    "This log indicates a hard-to-reproduce Compose issue, modified with additional debugging details. Please help us by adding your experiences to the bug link provided. Thank you for helping us improve Compose. https://issuetracker.google.com/issues/297974033 mainAxisMax " +
                        mainAxisMax + "mainAxisMin " + mainAxisMin + "targetSpace " + targetSpace +
                        "arrangementSpacingPx " + arrangementSpacingPx + "weightChildrenCount " + weightChildrenCount +
                        "fixedSpace " + fixedSpace + "arrangementSpacingTotal " + arrangementSpacingTotal +
                        "remainingToTarget " + remainingToTarget + "totalWeight " + totalWeight +
                        "weightUnitSpace " + weightUnitSpace + "itemWeight " + weight + "weightedSize " + weightedSize
                ).initCause(e)
            }
        }

        var weightedChildrenSpace = 0
        for (i in 0 until count) {
            // Only weighted children can still be null here, because the first pass filled every
            // other slot.
            if (placeables[i] == null) {
                val child = measurables[i]
                val parentData = child.parentData as? layout.RowColumnParentData
                val weight = parentData?.weight ?: 0f
                check(weight > 0.0f) { "All weights <= 0 should have placeables" }
                // Leftover pixels go one at a time to the earliest weighted children, and the sign
                // also handles a negative remainder. With a remainder of 1 and sizes of 33, the
                // first weighted child gets 34.
                val remainderUnit = remainder.sign
                remainder -= remainderUnit
                val weightedSize = weightUnitSpace * weight
                // A child's size is never negative, even after a negative remainder unit.
                val childMainAxisSize = max(0, Math.round(weightedSize) + remainderUnit)

                // A filling child gets its weighted size as minimum too.
                val childConstraints = try {
                    val fill = parentData?.fill ?: true
                    // A filling child gets its weighted size as both minimum and maximum, but an
                    // unbounded size keeps a minimum of 0.
                    val childMainAxisMin = if (fill && childMainAxisSize != Int.MAX_VALUE) {
                        childMainAxisSize
                    } else {
                        0
                    }
                    policy.createConstraints(childMainAxisMin, childMainAxisSize, crossAxisMax, true)
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException(
                        "This log indicates a hard-to-reproduce Compose issue, modified with additional debugging details. Please help us by adding your experiences to the bug link provided. Thank you for helping us improve Compose. https://issuetracker.google.com/issues/300280216 mainAxisMax " +
                            mainAxisMax + "mainAxisMin " + mainAxisMin + "targetSpace " + targetSpace +
                            "arrangementSpacingPx " + arrangementSpacingPx + "weightChildrenCount " + weightChildrenCount +
                            "fixedSpace " + fixedSpace + "arrangementSpacingTotal " + arrangementSpacingTotal +
                            "remainingToTarget " + remainingToTarget + "totalWeight " + totalWeight +
                            "weightUnitSpace " + weightUnitSpace + "weight " + weight + "weightedSize " + weightedSize +
                            "crossAxisDesiredSize nullremainderUnit " + remainderUnit +
                            "childMainAxisSize " + childMainAxisSize
                    ).initCause(e)
                }
                val placeable = child.measure(childConstraints)
                val placeableMainAxisSize = policy.mainAxisSize(placeable)
                val placeableCrossAxisSize = policy.crossAxisSize(placeable)
                mainAxisSizes[i] = placeableMainAxisSize
                weightedChildrenSpace += placeableMainAxisSize
                crossAxisSpace = max(crossAxisSpace, placeableCrossAxisSize)
                placeables[i] = placeable
            }
        }
        (weightedChildrenSpace + arrangementSpacingTotal).toInt().coerceIn(0, mainAxisMax - fixedSpace)
    }

    val mainAxisSize = fixedSpace + weightedSpace
    // A negative total becomes 0 and is then raised to at least mainAxisMin.
    val mainAxisLayoutSize = max(if (mainAxisSize < 0) 0 else mainAxisSize, mainAxisMin)
    // The cross size is never below crossAxisMin and never below 0.
    val crossAxisLayoutSize = max(crossAxisSpace, max(crossAxisMin, 0))
    val mainAxisPositions = IntArray(count)
    // Fills mainAxisPositions, which the call below then reads.
    policy.populateMainAxisPositions(mainAxisLayoutSize, mainAxisSizes, mainAxisPositions, measureScope)

    return policy.placeHelper(placeables, measureScope, mainAxisPositions, mainAxisLayoutSize, crossAxisLayoutSize)
}

fun resolveTypeface(synthesis: Int, typeface: Any?, request: font.Font, fontWeight: font.FontWeight, fontStyle: Int): Any? {
        // Only platform typefaces get synthetic styles; anything else is returned as is.
        if (typeface !is Typeface) return typeface

        val hasWeightSpecificTypeface =
            (font.FontSynthesis.equals(synthesis, 1) || font.FontSynthesis.equals(synthesis, 2)) &&
                request.weight != fontWeight &&
                fontWeight.compareTo(font.FontWeight.W600) >= 0 &&
                request.weight.weight < font.FontWeight.W600.weight

        val needsTargetedSyntheticStyle =
            (font.FontSynthesis.equals(synthesis, 1) || font.FontSynthesis.equals(synthesis, 3)) &&
                !font.FontStyle.equals(fontStyle, request.style)

        if (needsTargetedSyntheticStyle || hasWeightSpecificTypeface) {
            // API 28 and above can take an exact weight. Older levels only get the Typeface.create
            // styles.
            if (Build.VERSION.SDK_INT >= 28) {
                // The loaded font's own weight is kept unless weight synthesis applies.
                val weight = if (hasWeightSpecificTypeface) fontWeight.weight else request.weight.weight
                return font.TypefaceHelperMethodsApi28.INSTANCE.create(
                        typeface,
                        weight,

                        if (needsTargetedSyntheticStyle) font.FontStyle.equals(fontStyle, 1) else font.FontStyle.equals(request.style, 1)
                    )
            } else {
                val needItalic = needsTargetedSyntheticStyle && font.FontStyle.equals(fontStyle, 1)
                // Build style from lower API levels.
                val style = if (needItalic && hasWeightSpecificTypeface) {
                    Typeface.BOLD_ITALIC
                } else if (hasWeightSpecificTypeface) {
                    Typeface.BOLD
                } else if (needItalic) Typeface.ITALIC else Typeface.NORMAL

                return Typeface.create(typeface, style)
            }
        }
        return typeface
    }
    /**
     * Invokes [block] with [receiver] directly, wrapping [completion] so that it is not intercepted.
     */
fun startUndispatched(
    block: (Any?, Any?) -> Any?,
    receiver: Any?,
    completion: Continuation<Any?>
): Any? {
    val context = completion.context
    // As in createCoroutine, the wrapper depends on whether the context is identical to EmptyCoroutineContext.
    val wrapped: BaseContinuationImpl = if (context === EmptyCoroutineContext) RestrictedSimpleCoroutineForSuspendFunction(completion) else SimpleCoroutineForSuspendFunction(completion, context)
    return block(receiver, wrapped)
}
}
