/*
 * Stateless helpers for building views, joining strings, logging, and closing or releasing
 * resources. Most helpers are single steps, and several mutate the builder or view passed in as
 * well as returning a value.
 */
package util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import checks.Failures
import com.lorradex.describe.Describer
import com.lorradex.log.Logger
import com.lorradex.mediation.MediationLogger
import com.lorradex.model.Item
import com.lorradex.ui.Dimensions
import errors.ErrorLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import org.xml.sax.Attributes
import photo.PhotoType
import scope.Slots
import trace.Tracer

object CommonUtils {
    fun putIntAndString(value1: Int, array: SparseArray<Any>, key1: Int, key2: Int, value2: String) {
        // Both values go into the same array, so equal keys leave only the String.
        array.put(key1, value1)
        array.put(key2, value2)
    }

    fun createTextView(context: Context, text: Int): TextView {
        return TextView(context).apply { id = text }
    }

    fun createLinearParams(view: TextView, id: Int, width: Int, height: Int): LinearLayout.LayoutParams {
        // Sets the id on the view passed in as a side effect; the returned params are not tied to
        // that view.
        view.id = id
        return LinearLayout.LayoutParams(width, height)
    }

    fun createLinearLayout(context: Context, drawable: Int): LinearLayout {
        return LinearLayout(context).apply { id = drawable }
    }

    fun createRelativeParams(width: Int, height: Int, alignParent: Int): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(width, height).apply { addRule(alignParent) }
    }

    fun createImageView(context: Context, alignParent: Int): ImageView {
        return ImageView(context).apply { id = alignParent }
    }

    fun concatInt(number: Int, prefix: String): String {
        return StringBuilder(prefix).append(number).toString()
    }

    fun concatLong(number: Long, prefix: String): String {
        return StringBuilder(prefix).append(number).toString()
    }

    fun concatTwo(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    /**
     * Uses the runtime class of the boxed number, so concatClassName(5, "x") gives
     * "java.lang.Integerx".
     */
    fun concatClassName(obj: Number, suffix: String): String {
        return obj::class.java.name + suffix
    }

    fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    fun lerp(
        startValue: Float,
        endValue: Float,
        progress: Float,
        scale: Float
    ): Float {
        return (startValue - endValue) * progress + scale
    }

    fun rejectNonNull(name: Any?) {
        if (name != null) {
            Failures.fail()
        }
    }

    fun newClassCastException(iterator: Iterator<*>): ClassCastException {
        // Consumes one element; an empty iterator throws NoSuchElementException and a null element
        // throws NullPointerException before any exception is returned.
        iterator.next()!!
        return ClassCastException()
    }

    fun getFromEnd(position: Int, list: ArrayList<*>): Any? {
        // Counts from the end: with size 5, position 2 reads index 3, position 1 reads the last
        // element, and position 0 throws IndexOutOfBoundsException.
        return list[list.size - position]
    }

    fun createProperty(owner: Class<*>, name: String, desc: String, flags: Int): KProperty1<*, *> {
        return Reflection.property1(PropertyReference1Impl(owner, name, desc, flags))
    }

    fun newBuilderTwo(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    fun newBuilderThree(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    fun logAppended(builder: StringBuilder, num: Int, tag: String, message: Item, info: String) {
        builder.append(num)
        builder.append(tag)
        builder.append(Describer.describe(message))
        Logger.log(info, builder.toString())
    }

    fun logInteger(number: Int, base: Int, tag: String): Int? {
        val message = StringBuilder(tag).append(number).toString()
        Tracer.trace(message)
        // Returns base unchanged; number only goes into the traced message.
        return base
    }

    fun logAndBuild(header: StringBuilder, label: String, value: String, suffix: String): StringBuilder {
        // The header builder is mutated and then logged; the caller gets a new builder seeded with
        // suffix.
        header.append(label)
        MediationLogger.log(value, header.toString())
        return StringBuilder(suffix)
    }

    fun logThrowable(error: Throwable, builder: StringBuilder, info: String) {
        builder.append(error.message)
        Logger.logError(info, builder.toString())
    }

    fun appendTwo(builder: StringBuilder, suffix: String, extra: String): String {
        builder.append(suffix)
        builder.append(extra)
        return builder.toString()
    }

    fun appendNextId(nextId: AtomicInteger, builder: StringBuilder): String {
        // Increments before appending, so a counter that starts at 0 appends 1 first.
        builder.append(nextId.incrementAndGet())
        return builder.toString()
    }

    fun closeQuietly(resource: AutoCloseable?) {
        if (resource is AutoCloseable) {
            resource.close()
        } else if (resource is ExecutorService) {
            val executor = resource as ExecutorService
            // The common pool is never shut down, and an executor that has already terminated is
            // left alone.
            if (executor === ForkJoinPool.commonPool()) return
            if (executor.isTerminated) return
            executor.shutdown()

            var interrupted = false
            var terminated = false
            // Waits one day at a time until the executor terminates.
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1L, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    // Only the first interrupt triggers shutdownNow; later interrupts just keep
                    // the wait going.
                    if (!interrupted) {
                        executor.shutdownNow()
                        interrupted = true
                    }
                }
            }
            // Restores the interrupt flag that the caught exceptions cleared.
            if (interrupted) Thread.currentThread().interrupt()
        } else if (resource is TypedArray) {
            (resource as TypedArray).recycle()
        } else {
            ErrorLogger.v()
        }
    }

    fun parseAttributeEnum(attes: Attributes, idx: Int): Int {
        return PhotoType.fromString(attes.getLocalName(idx)).ordinal
    }

    fun setDrawableColor(
        color: String,
        drawable: GradientDrawable,
        context: Context,
        radius: Float
    ): Int {
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string, and
        // in that case no size is computed.
        drawable.setColor(Color.parseColor(color))
        return Dimensions.dpToPx(context, radius)
    }

    fun createTransformer(id: String, fqName: FqName): FqName {
        val fqNamePart = Name.identifier(id)
        // Appends one segment, so "a.b" with id "c" gives "a.b.c".
        return fqName.child(fqNamePart)
    }

    /**
     * The result is a mutable HashMap, so callers may add entries to it.
     */
    fun singletonMap(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[key] = value
        return map
    }

    fun releaseAll(
        slot1: Int,
        slot2: Int,
        slot3: Int,
        slot4: Int,
        slot5: Int
    ) {
        // Slots are released in argument order, from slot1 to slot5.
        Slots.release(slot1)
        Slots.release(slot2)
        Slots.release(slot3)
        Slots.release(slot4)
        Slots.release(slot5)
    }
}
