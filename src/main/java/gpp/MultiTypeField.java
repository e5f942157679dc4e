package gpp;

import com.iab.gpp.encoder.error.DecodingException;
import com.iab.gpp.encoder.error.EncodingException;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import codecs.BitfieldCodec;
import codecs.DatetimeCodec;
import codecs.FibonacciRangePattern;
import codecs.FixedLongPattern;
import codecs.FixedStringPattern;
import codecs.IntegerCodec;
import codecs.IntegerListCodec;
import codecs.NumericCodec;
import app.util.CodecHelpers;

/**
 * Field whose encoding depends on its type: 0 boolean, 1 datetime, 2 Fibonacci integer range,
 * 3 fixed integer range, 4 fixed string, any other value optimized integer range.
 */
public final class MultiTypeField extends EncodableField {

  /*
   * Type of encoding used by this field
   * */
  public final int type;

  /**
   * Multi-type field of the given type.
   */
  public MultiTypeField(final int type) {
    // Type is fixed for the field's life. Any value outside 0..4 uses the optimized range
    // encoding, but getValue and setValue copy and sort lists only for 2, 3 and 5.
    this.type = type;
  }

  /**
   * Multi-type field with a boolean value.
   */
  public MultiTypeField(final Boolean value) {
    this.type = 0;
    // Assigned directly; setValue would store the same value for this type.
    this.value = value;
  }

  /**
   * Multi-type field with a ZonedDateTime value.
   */
  public MultiTypeField(final ZonedDateTime value) {
    this.type = 1;
    this.value = value;
  }

  /**
   * Multi-type field with an ArrayList (of integer values) value.
   */
  public MultiTypeField(final ArrayList<Integer> value) {
    // Goes through setValue so the list is sorted and deduplicated, e.g. [3, 1, 3] is stored as
    // [1, 3].
    this.type = 5;
    this.setValue(value);
  }

  /**
   * Multi-type field with a String value.
   */
  public MultiTypeField(final String value) {
    this.type = 4;
    this.value = value;
  }

  /**
   * Decode to value from supplied string.
   */
  @SuppressWarnings("unchecked")
  public final void decode(final String input) throws DecodingException {

    // Need to decode into appropriate values depending on the field type
    switch (type) {
      case 0:
        this.value = CodecHelpers.decodeBoolean(input);
        break;
      case 1: // ZonedDateTime type
        // A datetime is exactly 36 bits and must also match the fixed-long pattern.
        if (!DatetimeCodec.pattern.matcher(input).matches() || input.length() != 36) {
          throw new DecodingException("Undecodable Datetime '" + input + "'");
        }
        if (!FixedLongPattern.pattern.matcher(input).matches()) {
          throw new DecodingException("Undecodable FixedLong '" + input + "'");
        }
        long longValue = 0L;
        // The last character is bit 0, e.g. a value ending in "101" with all other bits 0 is 5,
        // giving 500 ms after epoch.
        for (int i = 0; i < input.length(); ++i) {
          if (input.charAt(input.length() - i - 1) == '1') {
            longValue += 1L << (i);
          }
        }

        // A long value of 1 corresponds to a 100 millisecond offset from epoch
        this.value = ZonedDateTime.ofInstant(Instant.ofEpochMilli(100L * longValue), androidx.browser.trusted.b_2.v());
        break;
      case 2: // Fibonacci Encoding type
        // At least the 12-bit entry count must be present.
        if (!FibonacciRangePattern.pattern.matcher(input).matches() || input.length() < 12) {
          throw new DecodingException("Undecodable FibonacciIntegerRange '" + input + "'");
        }
        List<Integer> fibonacciResult = new ArrayList<>();
        // Reading starts after the 12-bit count. Each value is stored as a delta from the previous
        // one, so fibonacci holds the running total.
        int counter = 12, fibonacci = 0, first, last;

        // Initialize the number of encoded entries (12 bit value)
        final int entries = NumericCodec.decode(input.substring(0, 12));
        for (int i = 0; i < entries; i++) {

          // Range flag is set
          if (CodecHelpers.decodeBoolean(input.substring(counter, ++counter))) {
            // Each Fibonacci code ends in "11", so the position after the first "11" ends the
            // code. A range is start = previous + delta, end = start + length, e.g. after 5,
            // deltas 2 and 3 give 7..10.
            fibonacci += IntegerCodec.decode(input.substring(counter, counter = input.indexOf("11", counter) + 2));
            first = fibonacci;
            fibonacci += IntegerCodec.decode(input.substring(counter, counter = input.indexOf("11", counter) + 2));
            last = fibonacci;
            // Range bounds share the 16 bit id space of the other integer range encodings
            if (first < 0 || last < first || last > 0xFFFF) {
              throw new DecodingException("Undecodable FibonacciIntegerRange '" + input + "'");
            }
            // Both bounds are inclusive.
            for (int j = first; j <= last; j++) {
              fibonacciResult.add(j);
            }
          } else { // Individual integer
            fibonacci += IntegerCodec.decode(input.substring(counter, counter = input.indexOf("11", counter) + 2));
            fibonacciResult.add(fibonacci);
          }
        }
        this.value = fibonacciResult;
        break;
      case 3: // Fixed integer range
        this.value = IntegerListCodec.decode(input);
        break;
      case 4: // String type
        // Each character takes 6 bits.
        if (!FixedStringPattern.pattern.matcher(input).matches() || input.length() % 6 != 0) {
          throw new DecodingException("Undecodable FixedString '" + input + "'");
        }
        String stringVal = "";
        int index = 0;
        while (index < input.length()) {
          int currentVal = NumericCodec.decode(input.substring(index, index + 6)); // 6 bits
          if (currentVal == 63) // 63 = Space representation
          {
            stringVal = stringVal + " ";
          } else {
            // 0 maps to 'A' and 25 to 'Z', e.g. 000010 decodes to 'C'.
            stringVal = new StringBuilder(stringVal).append((char) (currentVal + 65)).toString();
          }
          index += 6;
        }
        // Trim all of the extra spaces
        stringVal = stringVal.trim();
        // After trim, the padding spaces added by encode are gone, and so are any leading or
        // trailing spaces in the original, e.g. "A " decodes to "A".
        this.value = stringVal;
        break;
      default:
        // Bits 0..15 hold the max id. Bit 16 selects range encoding (1) or bitfield (0), matching
        // encode.
        if (input.charAt(16) == '1') {
          this.value = IntegerListCodec.decode(input.substring(17));
        } else {
          ArrayList<Integer> arr = new ArrayList<>();
          final ArrayList<Boolean> bareBone = BitfieldCodec.decode(input.substring(17));
          for (int i = 0; i < bareBone.size(); i++) {
            if (bareBone.get(i)) {
              // Bitfield ids are 1-based: bit i set means id i + 1.
              arr.add(i + 1);
            }
          }
          this.value = arr;
        }
    }
  }

  @SuppressWarnings({"unchecked", "StringBuilderForLoopTestCondition"})
  public final String encode() throws EncodingException {
    // Need to encode into appropriate format depending on the field type
    switch (type) {
      case 0:
        return CodecHelpers.encodeBoolean((Boolean) this.value);
      case 1: // ZonedDateTime type
        return DatetimeCodec.encode((ZonedDateTime) this.value);
      case 2: // Fibonacci Encoding type
        List<Integer> ints = (List<Integer>) this.value;
        // Sorts the stored list in place, because run detection below needs ascending order even
        // if the value was assigned directly.
        Collections.sort(ints); // Make sure the fibonacci numbers are sorted before they're encoded
        StringBuilder binaryBuilder = new StringBuilder();
        ArrayList<List<Integer>> ranges = new ArrayList<>();
        int x = 0;

        // Store the Array ranges of our outer loop
        while (x < ints.size()) {
          int k = x;
          // Extends the run while values are consecutive, e.g. [1, 2, 3, 7] splits into [1, 2, 3]
          // and [7].
          while (k < ints.size() - 1 && ints.get(k) + 1 == ints.get(k + 1)) {
            k++;
          }

          // Add to our array range
          ranges.add(ints.subList(x, k + 1));
          x = k + 1;
        }

        // We now need to encode the length of our ranges to the 12 bit value
        binaryBuilder.append(NumericCodec.encode(ranges.size(), 12));
        // Deltas are taken from the end of the previous run. [1, 2, 3, 7] encodes count 2, then
        // "1" with codes for 1 and 2, then "0" with the code for 4; decode rebuilds 1..3 and 7.
        int lastEncodedFib = 0;
        for (int y = 0; y < ranges.size(); y++) {
          int difference; // Used to encode our fibonacci value

          // Single Fibonacci Encoding
          if (ranges.get(y).size() == 1) {
            difference = ranges.get(y).get(0) - lastEncodedFib;
            lastEncodedFib = ranges.get(y).get(0);
            binaryBuilder.append("0" + IntegerCodec.encode(difference));
          } else // Range Fibonacci

          {
            difference = ranges.get(y).get(0) - lastEncodedFib;
            int range = ranges.get(y).get(0);
            int lengthRange = ranges.get(y).get(ranges.get(y).size() - 1) - range;
            lastEncodedFib = ranges.get(y).get(ranges.get(y).size() - 1);
            binaryBuilder.append("1" + IntegerCodec.encode(difference) + IntegerCodec.encode(lengthRange));
          }
        }
        return binaryBuilder.toString();
      case 3: // Fixed integer range type
        return IntegerListCodec.encode((List<Integer>) this.value);
      case 4: // String type
        String input = (String) this.value;
        // A short string is padded to two characters, the 12 bits extractSegment reads for this
        // type.
        while (input.length() < 2) // Pad out the string to force a minimum of 2 characters
        {
          input += " ";
        }
        String binaryResult = "";
        for (int i = 0; i < input.length(); i++) {
          // Space is encoded as 63, which decode maps back to a space.
          if (input.charAt(i) == 32) {
            binaryResult = new StringBuilder(binaryResult).append(NumericCodec.encode(63, 6)).toString();
          } else if (input.charAt(i) >= 'A') {
            // 'A' encodes as 0 and 'Z' as 25.
            binaryResult = new StringBuilder(binaryResult).append(NumericCodec.encode(((int) input.charAt(i) - 65), 6)).toString();
          } else {
            throw new EncodingException(
                "Unencodable FixedString '" + input + "'");
          }
        }
        return binaryResult;
      default:
        // Optimized range type
        final List<Integer> listVal = (List<Integer>) this.value;
        // The last element is the max only because the list is sorted ascending. An empty list
        // gives 0, so the bitfield branch is taken with no bits.
        int maxInt = 0;

        // Handle Empty List
        if (listVal.size() > 0) {
          maxInt = listVal.get(listVal.size() - 1);
        }

        // Build the fixed integer range representation
        String abstractBinary = IntegerListCodec.encode(listVal);

        // Use the range encoding if it is no longer than the bitfield would be
        if (abstractBinary.length() <= maxInt) {
          // Output is the 16-bit max id, flag 1, then the range list. For 1..100 the list takes 12
          // + 33 = 45 bits, less than the 100-bit bitfield.
          return NumericCodec.encode(maxInt, 16) + "1" + abstractBinary;
        } else {
          // Generate the Bitfield values
          ArrayList<Boolean> boolArray = new ArrayList<>();
          int index = 0;

          // Walks ids 1..maxInt and advances index on each match, e.g. [2, 4] gives false, true,
          // false, true. Index stays in bounds because the last element equals maxInt.
          for (int k = 0; k < maxInt; k++) {
            if (k == listVal.get(index) - 1) {
              boolArray.add(true);
              index++;
            } else {
              boolArray.add(false);
            }
          }
          return NumericCodec.encode(maxInt, 16) + "0" + BitfieldCodec.encode(maxInt, boolArray);
        }
    }
  }

  /**
   * Overriding the class attribute getter to return a copy of list values.
   */
  public Object getValue() {
    // Returns copies, so callers cannot change the stored list.
    switch (type) {
      case 2:
        return new ArrayList<>((Collection<Integer>) this.value);
      case 3:
        return new ArrayList<>((Collection<Integer>) this.value);
      case 5:
        return new ArrayList<>((Collection<Integer>) this.value);
      default:
        return super.getValue();
    }
  }

  /**
   * Overriding the class attribute setter to support conversion of List objects into ArrayList
   * objects.
   *
   * <p>In addition, if the list is unsorted, it will be sorted - duplicate values are removed.
   *
   * @param value The supplied list should be sorted, but if it is not (or has duplicate values),
   *              the setValue should deal with this.
   */
  @SuppressWarnings("unchecked")
  public void setValue(Object value) {
    // TreeSet sorts and removes duplicates; a null element makes it throw.
    switch (type) {
      case 2:
        this.value = new ArrayList<>(new TreeSet<>((List<Integer>) value));
        break;
      case 3:
        this.value = new ArrayList<>(new TreeSet<>((List<Integer>) value));
        break;
      case 5:
        this.value = new ArrayList<>(new TreeSet<>((List<Integer>) value));
        break;
      default:
        super.setValue(value);
        break;
    }
  }

  @Override
  public final String extractSegment(int index, String sectionString) throws DecodingException {
    int length;
//            We need to be able to dynamically return the length of our value so that we know where
//            we should grab from (Only grab values in this String)

    switch (type) {
      case 0:
//              boolean only takes the single value corresponding to the index of the string
        return sectionString.substring(index, index + 1);
      case 1:
//              This is dependent on the structure of the datetime implementation - assuming
//              constant length
        return sectionString.substring(index, index + 36);
      case 2:
//              Return Fibonacci Value here
        length = NumericCodec.decode(sectionString.substring(index, index + 12));
        // Mirrors decode: each entry is a flag bit followed by one Fibonacci code, or two for a
        // range, each ending in "11".
        int counter = index + 12;
        for (int i = 0; i < length; i++) {
          // For a range, skip the flag and the first code, then find the second code's terminator.
          // The shared += 2 below steps past it.
          if (sectionString.charAt(counter) == '1') {
            counter++;
            counter = sectionString.indexOf("11", counter) + 2;
            counter = sectionString.indexOf("11", counter);
          } else {
            counter++;
            counter = sectionString.indexOf("11", counter);
          }
          counter += 2;
        }
        return sectionString.substring(index, counter);
      case 3:
//              Return fixed integer range value here
        length = NumericCodec.decode(sectionString.substring(index, index + 12));
        // After the 12-bit count, range entries take 33 bits and single entries 17, e.g. count 2
        // with one of each spans 12 + 33 + 17 = 62 bits.
        counter = index + 12;
        for (int i = 0; i < length; i++) {
          if (sectionString.charAt(counter) == '1') {
            counter += 33;
          } else {
            counter += 17;
          }
        }
        return sectionString.substring(index, counter);
      case 4:
//              strings take a fixed 12 bits
        return sectionString.substring(index, index + 12);
      default:
        // The 16-bit max id comes first, and the flag bit follows at index + 16.
        length = NumericCodec.decode(sectionString.substring(index, index + 16));
        String result = "";
        counter = index + 16;
        if (sectionString.charAt(counter) == '1') {
          // Range branch: copy the max and the flag, then read the 12-bit entry count that follows
          // the flag.
          result = new StringBuilder(result).append(sectionString.substring(index, counter + 1)).toString();
          int bitCount = NumericCodec.decode(sectionString.substring(counter + 1, counter + 13));
          int counter2 = counter + 13;
          for (int i = 0; i < bitCount; i++) {
            // This is a range flag
            if (sectionString.charAt(counter2) == '1') {
              counter2 += 33;
            }
            // This is a single value flag
            else {
              counter2 += 17;
            }
          }
          result = new StringBuilder(result).append(sectionString.substring(counter + 1, counter2)).toString();
        } else {
          // Bitfield branch spans 16 + 1 + max bits, e.g. max 10 gives 27 bits.
          result = new StringBuilder(result).append(sectionString.substring(index, index + length + 17)).toString();
        }
        return result;
    }
  }
  
}
