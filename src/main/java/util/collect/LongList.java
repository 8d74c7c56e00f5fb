package util.collect;

import java.util.Arrays;

import errors.ErrorLogger;

public final class LongList {
  /**
   * Only the first size slots hold values; the remaining slots are spare capacity.
   */
  public long[] elements;

  /**
   * In mode 0, add(long) skips values already present; any other mode appends duplicates.
   */
  public int mode;
  public int size;

  public LongList(int size) {
    this.mode = 1;
    this.elements = new long[size];
  }

  public void add(long value) {
    switch (this.mode) {
      case 0:
        if (contains(value)) {
          return;
        } else {
          break;
        }
      default:
        {
          long[] array = this.elements;
          if (this.size == array.length) {
            this.elements = Arrays.copyOf(array, this.size * 2);
          }
          this.elements[this.size++] = value;
          return;
        }
    }
    // Growth takes the larger of one extra slot or doubling, e.g. capacity 32 grows to 64.
    int i = this.size;
    long[] array = this.elements;
    if (i >= array.length) {
      long[] grown = Arrays.copyOf(array, Math.max(i + 1, array.length * 2));
      this.elements = grown;
      array = grown;
    }
    array[i] = value;
    if (i >= this.size) {
      this.size = i + 1;
    }
  }

  public boolean contains(long j) {
    int i = this.size;
    for (int index = 0; index < i; index++) {
      if (this.elements[index] == j) {
        return true;
      }
    }
    return false;
  }

  public long get(int i) {
    if (i >= 0 && i < this.size) {
      return this.elements[i];
    }
    // An out-of-range read is reported and returns 0, which cannot be told apart from a stored 0.
    ErrorLogger.reportError(android.support.v4.media.session.a_2.r(i, "Invalid index ", ", size is "), this.size);
    return 0L;
  }

  /**
   * Removes only the first match, shifting later elements left so order is kept; an absent value
   * changes nothing.
   */
  public void remove(long j) {
    int i = this.size;
    for (int index = 0; index < i; index++) {
      if (j == this.elements[index]) {
        int last = this.size - 1;
        while (index < last) {
          long[] array = this.elements;
          array[index] = array[index + 1];
          index++;
        }
        this.size--;
        return;
      }
    }
  }

  /**
   * Bulk add never deduplicates, even in mode 0. Capacity 32 with size 30 plus 10 ids grows to
   * max(64, 40) = 64.
   */
  public void add(long[] ids) {
    int length = this.size + ids.length;
    long[] array = this.elements;
    if (length > array.length) {
      this.elements = Arrays.copyOf(array, Math.max(array.length * 2, length));
    }
    System.arraycopy(ids, 0, this.elements, this.size, ids.length);
    this.size = length;
  }

  public LongList(byte marker, int mode) {
    this.mode = mode;
    if (mode == 1) {
      this.elements = new long[32];
    }
  }
}
