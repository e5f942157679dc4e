package gpp;

import com.iab.gpp.encoder.error.DecodingException;
import com.iab.gpp.encoder.error.EncodingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntSupplier;

import codecs.BitfieldCodec;

/**
 * Bitfield field type.
 */
public final class SizedBitfieldField extends EncodableField {

  // Function object that returns values that would indicate the size of the bitfield
  public final IntSupplier sizeSupplier;

  /**
   * sizeSupplier must be set before setValue, which reads it.
   */
  public SizedBitfieldField(IntSupplier sizeSupplier, ArrayList<Boolean> value) {
    this.sizeSupplier = sizeSupplier;
    this.setValue(value);
  }

  /**
   * The decoded list keeps the input's length, with no padding or truncation to the supplier's
   * size.
   */
  public final void decode(final String input) throws DecodingException {
    // Need to convert boolean value to arraylist
    this.value = BitfieldCodec.decode(input);
  }

  @SuppressWarnings("unchecked")
  public final String encode() throws EncodingException {
    // Encode the bitfield
    final List<Boolean> currentBit = (List<Boolean>) this.value;
    // Size is read at encode time and can differ from the size the value was padded to.
    return BitfieldCodec.encode(this.sizeSupplier.getAsInt(), currentBit);
  }

  /**
   * Overriding the class attribute getter to return a copy of the bitfield.
   *
   * @return a copy of the bitfield list
   */
  public final Object getValue() {
    return new ArrayList<>((Collection<Boolean>) this.value);
  }

  /**
   * Overriding the class attribute setter to support override of List objects.
   *
   * @param value object to be set as the class attribute
   */
  @SuppressWarnings("unchecked")
  public final void setValue(Object value) {
    // The supplier is read once here; if the size changes later, the stored list is not adjusted
    // until the next setValue.
    int size = this.sizeSupplier.getAsInt();
    ArrayList<Boolean> result = new ArrayList<>((List<Boolean>) value);
    // Adjust the input to be the right size.
    for (int i = result.size(); i < size; i++) {
      result.add(false);
    }
    // Truncate if the list is longer than the field size
    if (result.size() > size) {
      this.value = result.subList(0, size);
    } else {
      this.value = result;
    }
  }

  @Override
  public final String extractSegment(int index, String sectionString) {
    // Width comes from the supplier at call time.
    return sectionString.substring(index, index + this.sizeSupplier.getAsInt());
  }

}
