package gpp;

import com.iab.gpp.encoder.error.DecodingException;
import com.iab.gpp.encoder.error.EncodingException;

/**
 * Base class for all types of fields that can be processed by the encoder
 */
public abstract class EncodableField {

  /**
   * Public and untyped; writing it directly skips the conversion, sorting and padding that
   * subclass setValue overrides apply.
   */
  public Object value; // This is the field's value

  /**
   * Retrieve the field's value
   * @return the field's value
   */
  public Object getValue() {
    // Returns the stored reference itself; list subclasses override this to return copies.
    return this.value;
  }

  /**
   * Set the field's value
   * @param newValue the value to modify the field to
   */
  public void setValue(Object newValue) {
    // Stores the given reference without copying, so the caller and the field share the object.
    this.value = newValue;
  }

  /**
   * Encode the field to a string
   * @return the encoded string
   * @throws EncodingException if the field cannot be encoded to a string successfully
   */
  public abstract String encode() throws EncodingException;

  /**
   * Attempts to decode the given value into the field's internal value. This could throw an exception and the EncodableField is
   * not responsible for reverting any changes mid decoding.
   * 
   * @param value encoded value to decode
   * @throws DecodingException if the field fails to decode the value
   */
  public abstract void decode(String value) throws DecodingException;

  /**
   * Grabs the section of a string that represents the encoded value of the field
   * 
   * @param index the start index of this field's value
   * @param section the full string to be extracted
   * @return the substring representing this field's value
   * @throws DecodingException if the field fails to decode a valid segment of the string
   */
  public abstract String extractSegment(int index, String section) throws DecodingException;

}
