package unnamed

/**
 * Int stack backed by a growable array. Values can also be pushed in groups of
 * three or four, and groups of three can be sorted in place.
 */
class IntStack {
  var elements: IntArray = IntArray(10)
  var size: Int = 0

  constructor()

  constructor(initialCapacity: Int) {
    elements = IntArray(initialCapacity)
  }


  /**
   * Returns defaultValue when the stack is empty.
   */
  fun peekOr(defaultValue: Int): Int {
    val index = size - 1
    return if (index >= 0) elements[index] else defaultValue
  }

  fun push(value: Int) {
    if (size >= elements.size) {
      elements = elements.copyOf(elements.size * 2)
    }
    elements[size++] = value
  }

  fun push(a: Int, b: Int, c: Int) {
    if (size + 3 >= elements.size) {
      elements = elements.copyOf(elements.size * 2)
    }
    // The first two values are offset by c. For example, push(2, 5, 10) stores 12, 15, 10.
    elements[size++] = a + c
    elements[size++] = b + c
    elements[size++] = c
  }

  fun push(a: Int, b: Int, c: Int, e: Int) {
    if (size + 4 >= elements.size) {
      elements = elements.copyOf(elements.size * 2)
    }
    elements[size++] = a
    elements[size++] = b
    elements[size++] = c
    elements[size++] = e
  }

  /**
   * The stack must not be empty.
   */
  fun pop(): Int = elements[--size]

  /**
   * Sorts the triples starting between [low] and [high] by their first value, then by their second.
   */
  fun quickSort(low: Int, high: Int) {
    if (low < high) {
      val p: Int = partition(low, high)
      quickSort(low, p - 3)
      quickSort(p + 3, high)
    }
  }

  private fun partition(low: Int, high: Int): Int {
    // The last triple is the pivot. Its third value plays no part in comparisons but moves with
    // its triple.
    val pivotA: Int = elements[high]
    var i: Int = low - 3
    // j visits each triple start before the pivot.
    for (j: Int in low..(high - 1) step 3) {
      val cmp1: Int = elements[j]
      val cmp2: Int = elements[j + 1]
      if (cmp1 < pivotA || (cmp1 == pivotA && cmp2 <= elements[high + 1])) {
        i += 3
        swapEntries(i, j)
      }
    }
    swapEntries(i + 3, high)
    return i + 3
  }

  /**
   * Swaps whole triples, so both indices must be triple starts.
   */
  fun swapEntries(first: Int, second: Int) {
    var temp: Int = elements[first]
    elements[first] = elements[second]
    elements[second] = temp
    temp = elements[first + 1]
    elements[first + 1] = elements[second + 1]
    elements[second + 1] = temp
    temp = elements[first + 2]
    elements[first + 2] = elements[second + 2]
    elements[second + 2] = temp
  }
}
