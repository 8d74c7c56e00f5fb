/*
 * Represents a signed time span packed into one Long, with addition, negation, conversion to a
 * unit, ordering and a compact text form. Arithmetic keeps nanosecond precision while the amount
 * fits and moves to milliseconds beyond that. toString splits the absolute value through
 * unaryMinus, toLong and nanosecondsPart into day, hour, minute, second and sub-second parts.
 */
package app.timing

import com.bytedance.sdk.openadsdk.g0_2
import errors.Errors
import kotlin.text.v_2

// The lowest bit of rawValue selects the unit (0 for nanoseconds, 1 for milliseconds);
// the remaining bits hold the amount.
@JvmInline
value class Duration(val rawValue: Long) : Comparable<Duration> {

  val isInfinite: Boolean
    get() = rawValue == INFINITE.rawValue || rawValue == MINUS_INFINITE.rawValue

  val nanosecondsPart: Int
    get() {
      if (isInfinite) return 0
      // A millisecond amount keeps only its leftover milliseconds, so 1500 ms gives 500000000. A
      // nanosecond amount keeps what lies below a second, so 2000000123 gives 123.
      return (if ((rawValue.toInt() and 1) == 1) (rawValue shr 1) % 1000 * 1000000 else (rawValue shr 1) % 1000000000).toInt()
    }

  private fun addMixedUnits(millis: Long, nanos: Long): Duration {
    val nanosPerMilli = 1000000L
    // Whole milliseconds are moved out of nanos first: millis 2 and nanos 3500000 give millisSum 5
    // and then fromNanos(5000000 + 500000).
    val nanosAsMillis = nanos / nanosPerMilli
    val millisSum = millis + nanosAsMillis
    // Within this range, millisSum * 1000000 plus the rest fits a nanosecond amount; outside it,
    // the sum stays in milliseconds.
    if (millisSum in -4611686018426L until 4611686018427L) {
      return fromNanos(millisSum * nanosPerMilli + (nanos - nanosAsMillis * nanosPerMilli))
    }
    return fromMillis(g0_2.j(millisSum, -4611686018427387903L, 4611686018427387903L))
  }

  private fun appendFractional(
    builder: StringBuilder,
    whole: Int,
    fractional: Int,
    fractionalSize: Int,
    unit: String,
    keepAllDigits: Boolean,
  ) {
    builder.append(whole)
    if (fractional != 0) {
      builder.append('.')
      val fractionalString = v_2.U(fractionalSize, fractional.toString())
      var lastNonZero = -1
      for (index in fractionalString.length - 1 downTo 0) {
        if (fractionalString[index] != '0') {
          lastNonZero = index
          break
        }
      }
      // Trailing zeros are dropped. With keepAllDigits false and at most two significant digits,
      // those digits print as they are, so "500000" gives "5".
      val significantDigits = lastNonZero + 1
      if (!keepAllDigits && significantDigits < 3) {
        builder.append(fractionalString, 0, significantDigits)
      } else {
        // Otherwise the digits are cut to a multiple of three: "123400" has lastNonZero 3 and
        // keeps (3 + 3) / 3 * 3 = 6 digits.
        builder.append(fractionalString, 0, (lastNonZero + 3) / 3 * 3)
      }
    }
    builder.append(unit)
  }

  operator fun plus(other: Duration): Duration {
    if (isInfinite) {
      // The xor of the raw values is negative only when their sign bits differ.
      if (other.isInfinite && (other.rawValue xor rawValue) < 0L) {
        Errors.fail("Summing infinite durations of different signs yields an undefined result.")
        return Duration(0L)
      }
      return this
    }
    if (other.isInfinite) {
      return other
    }
    val unitBit = rawValue.toInt() and 1
    if (unitBit == (other.rawValue.toInt() and 1)) {
      val sum = (rawValue shr 1) + (other.rawValue shr 1)
      if (unitBit == 0) {
        // Two nanosecond amounts stay in nanoseconds while the sum is in range; otherwise the sum
        // is divided down to whole milliseconds.
        if (sum in -4611686018426999999L until 4611686018427000000L) {
          return fromNanos(sum)
        }
        return fromMillis(sum / 1000000)
      }
      return fromMillisNormalized(sum)
    }
    if (unitBit == 1) {
      return addMixedUnits(rawValue shr 1, other.rawValue shr 1)
    }
    return addMixedUnits(other.rawValue shr 1, rawValue shr 1)
  }

  fun toLong(unit: DurationUnit): Long {
    if (rawValue == INFINITE.rawValue) return Long.MAX_VALUE
    if (rawValue == MINUS_INFINITE.rawValue) return Long.MIN_VALUE
    val value = rawValue shr 1
    val sourceUnit = if ((rawValue.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
    return unit.timeUnit.convert(value, sourceUnit.timeUnit)
  }

  /** Returns the negative of this duration. */
  operator fun unaryMinus(): Duration = Duration((-(rawValue shr 1) shl 1) + (rawValue.toInt() and 1))

  override fun compareTo(other: Duration): Int {
    val otherValue = other.rawValue
    val signDiff = rawValue xor otherValue
    // A non-negative, odd xor means equal signs but different units. The millisecond value then
    // counts as larger in magnitude, so it compares greater when positive and smaller when
    // negative.
    if (signDiff >= 0L && (signDiff.toInt() and 1) != 0) {
      // same sign, different units
      val unitDiff = (rawValue.toInt() and 1) - (otherValue.toInt() and 1)
      return if (rawValue < 0L) -unitDiff else unitDiff
    }
    return rawValue.compareTo(otherValue)
  }

  override fun toString(): String {
    val value = rawValue
    if (value == 0L) return "0s"
    if (value == INFINITE.rawValue) return "Infinity"
    if (value == MINUS_INFINITE.rawValue) return "-Infinity"
    val negative = value < 0L
    val builder = StringBuilder()
    if (negative) {
      builder.append('-')
    }
    val absolute = if (value < 0L) -this else this
    val days = absolute.toLong(DurationUnit.DAYS)
    val hours = if (absolute.isInfinite) 0 else (absolute.toLong(DurationUnit.HOURS) % 24).toInt()
    val minutes = if (absolute.isInfinite) 0 else (absolute.toLong(DurationUnit.MINUTES) % 60).toInt()
    val seconds = if (absolute.isInfinite) 0 else (absolute.toLong(DurationUnit.SECONDS) % 60).toInt()
    val nanoseconds = absolute.nanosecondsPart
    val hasDays = days != 0L
    val hasHours = hours != 0
    val hasMinutes = minutes != 0
    val hasSeconds = seconds != 0 || nanoseconds != 0
    var components = 0
    if (hasDays) {
      builder.append(days)
      builder.append('d')
      components = 1
    }
    // Hours also print as zero between days and a later part, so one day and five minutes reads
    // "1d 0h 5m".
    if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
      if (components++ > 0) builder.append(' ')
      builder.append(hours)
      builder.append('h')
    }
    if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
      if (components++ > 0) builder.append(' ')
      builder.append(minutes)
      builder.append('m')
    }
    if (hasSeconds) {
      if (components++ > 0) builder.append(' ')
      // Only a span under one second uses ms, us or ns: 1500000 ns becomes appendFractional(1,
      // 500000, 6, "ms"), which prints "1.5ms".
      if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
        if (nanoseconds >= 1000000) {
          appendFractional(builder, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms", false)
        } else if (nanoseconds >= 1000) {
          appendFractional(builder, nanoseconds / 1000, nanoseconds % 1000, 3, "us", false)
        } else {
          builder.append(nanoseconds)
          builder.append("ns")
        }
      } else {
        appendFractional(builder, seconds, nanoseconds, 9, "s", false)
      }
    }
    // Index 1 follows the minus sign, so a negative multi-part value reads like "-(1h 30m)".
    if (negative && components > 1) {
      builder.insert(1, '(').append(')')
    }
    return builder.toString()
  }

  companion object {
    val INFINITE: Duration = fromMillis(4611686018427387903L)
    val MINUS_INFINITE: Duration = fromMillis(-4611686018427387903L)
  }
}
