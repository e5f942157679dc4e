package gpp;

import com.iab.gpp.encoder.error.DecodingException;
import com.iab.gpp.encoder.error.EncodingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import codecs.BitfieldCodec;
import codecs.FixedIntegerPattern;
import codecs.NumericCodec;

/**
 * Field with a fixed size regardless of its value: a bitfield (type 0), an integer (type 1) or a
 * fixed integer list (type 2).
 */
public final class SizedField extends EncodableField {

  /*
  This corresponds to the size of the field (either bitfield or fixedIntegerList)
   */
  public final int size;

  /*
  Keeps track the type of encoding we're supporting
   */
  public final int type;

  /**
   * Sized field with a list value of the given type.
   */
  public SizedField(final List value, final int type) {
    this.type = type;
    // Size is fixed from the initial list length, and later setValue calls pad or truncate to it.
    this.size = value.size();
    // Called after size is assigned, because setValue pads and truncates to size.
    this.setValue(value);
  }

  /**
   * Sized field with a MaxID Value.
   */
  public SizedField(final int size, final Integer value) {
    // Type 1 holds an integer encoded in exactly size bits.
    this.type = 1;
    this.size = size;
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public final void decode(String input) throws DecodingException {
    switch (type) {
      case 0:
        // Need to convert boolean value to arraylist
        this.value = BitfieldCodec.decode(input);
        break;
      case 1:
        this.value = NumericCodec.decode(input);
        break;
      default:
        // Break the input down into components of length 2
        final List<Integer> sectionedInput = new ArrayList<>();
        if (!FixedIntegerPattern.pattern.matcher(input).matches()) {
          throw new DecodingException("Undecodable FixedIntegerList '" + input + "'");
        }
        // Input longer than two bits per entry is rejected, so the truncation below never applies
        // to accepted input.
        if (input.length() > 2 * this.size) {
          throw new DecodingException("Undecodable FixedIntegerList '" + input + "'");
        }
        // Entries are two bits each, so the length must be even.
        if ((input.length() % 2) != 0) {
          throw new DecodingException("Undecodable FixedIntegerList '" + input + "'");
        }

        // add padding if needed
        while (input.length() < (this.size * 2)) {
          // Missing entries decode as 0, e.g. size 3 with "01" gives [1, 0, 0].
          input = input.concat("0");
        }
        if (input.length() > (this.size * 2)) {
          input = input.substring(0, this.size * 2);
        }

        int currentPlace = 0;
        while (currentPlace < input.length()) {
          sectionedInput.add(
              NumericCodec.decode(input.substring(currentPlace, currentPlace + 2)));
          currentPlace += 2;
        }
        // Need to make sure the size of our result matches the intended size
        while (sectionedInput.size() < this.size) {
          sectionedInput.add(0);
        }
        this.value = sectionedInput;
    }
  }

  @SuppressWarnings("unchecked")
  public final String encode() throws EncodingException {
    switch (type) {
      case 0:
        return BitfieldCodec.encode(this.size, (List<Boolean>) this.value);
      case 1:
        return NumericCodec.encode((int) this.value, this.size);
      default:
        // Encode the FixedIntegerList
        String fixedEncoding = "";
        final List<Integer> currentFixed = (List<Integer>) this.value;

        int fixedCounter = 0;
        while (fixedCounter < currentFixed.size()) {
          // Each entry is written in two bits.
          fixedEncoding = new StringBuilder(fixedEncoding).append(NumericCodec.encode(currentFixed.get(fixedCounter), 2)).toString();
          fixedCounter++;
        }
        // Pad encoding here if needed
        while (fixedEncoding.length() < (2 * this.size)) {
          // A list shorter than size is padded with zero bits to 2 * size.
          fixedEncoding = fixedEncoding.concat("0");
        }
        return fixedEncoding;
    }
  }

  /**
   * Overriding the class attribute getter to copy list values.
   *
   * @return a copy of the list (if Bitfield or FixedIntegerList), otherwise the value
   */
  public Object getValue() {
    switch (type) {
      case 0:
        // Bitfield and fixed-list values are returned as copies; the integer type returns the
        // stored value.
        return new ArrayList<>((Collection<Boolean>) this.value);
      case 2:
        return new ArrayList<>((Collection<Integer>) this.value);
      default:
        return super.getValue();
    }
  }

  /**
   * Overriding the class attribute setter to support override of List objects.
   *
   * @param value object to be set as the class attribute
   */
  @SuppressWarnings("unchecked")
  public void setValue(Object value) {
    switch (type) {
      case 0:
        ArrayList<Boolean> result = new ArrayList<>((List<Boolean>) value);
        // Adjust the input to be the right size.
        for (int i = result.size(); i < this.size; i++) {
          // Pads with false up to size.
          result.add(false);
        }
        // Truncate if the list is longer than the field size
        if (result.size() > this.size) {
          // subList is a view of a fresh copy, so the caller's list is never shared.
          this.value = result.subList(0, this.size);
        } else {
          this.value = result;
        }
        break;
      case 2:
        ArrayList<Integer> fixedResult = new ArrayList<>((List<Integer>) value);
        // Adjust the input to be the right size.
        for (int i = fixedResult.size(); i < this.size; i++) {
          fixedResult.add(0);
        }
        // Truncate if the list is longer than the field size
        if (fixedResult.size() > this.size) {
          this.value = fixedResult.subList(0, this.size);
        } else {
          this.value = fixedResult;
        }
        break;
      default:
        super.setValue(value);
        break;
    }
  }

  @Override
  public final String extractSegment(int index, String sectionString) {
    switch (type) {
      case 0:
        return sectionString.substring(index, index + this.size);
      case 1:
        return sectionString.substring(index, index + this.size); // Fixed sized field
      default:
        // Two bits per entry.
        return sectionString.substring(index, index + 2 * this.size);
    }
  }

}
