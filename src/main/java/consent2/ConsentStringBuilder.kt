/*
 * Appends a restriction section as bits to the shared consentRef string. The section holds the
 * purpose id and restriction type decoded from the hash, then an entry count, then the vendor
 * entries. Each field width comes from IndexedLambda.fieldLengths, and a missing key gives width
 * 0.
 */
package consent2

import bitstring.BitstringField
import bitutil.toBitString
import encoding.IndexedLambda
import kotlin.jvm.internal.Ref
import restrictions.ClassDescriptorFactory

class ConsentStringBuilder(
    private val consentRef: Ref.ObjectRef<String>
) : (String, Set<Int>) -> Unit {

    override fun invoke(hash: String, vendorIds: Set<Int>) {
        val refs = ClassDescriptorFactory.decode(hash)
        consentRef.element += refs.purposeId.toBitString(IndexedLambda.fieldLengths[BitstringField.PURPOSE_ID] ?: 0)
        consentRef.element += refs.restrictionType.value.toBitString(IndexedLambda.fieldLengths[BitstringField.RESTRICTION_TYPE] ?: 0)

        var section2 = ""
        var range = 0
        val list = vendorIds.toList()

        var i = 0
        var prev = 0

        // Each entry: a range flag, the start id, and the end id when it spans several consecutive ids
        while (i < list.size) {
            val start = i
            val currentId = list[i]
            if (prev == 0) {
                range++
                prev = currentId
            }

            // A run continues while the next id is at most the current id plus one, taken in the
            // set's iteration order.
            if (i != list.size - 1 && list[i + 1] <= currentId + 1) {
                i++
                continue
            }

            // For ids 3, 4, 5, 9, the first entry closes at 5: the flag is 1, then 3 and 5 are
            // written. Then 9 is written alone with flag 0, and range ends at 2.
            val isRange = currentId != prev
            var s = section2
            s += if (isRange) "1" else "0"
            s += prev.toBitString(IndexedLambda.fieldLengths[BitstringField.VENDOR_ID] ?: 0)
            if (isRange) {
                s += currentId.toBitString(IndexedLambda.fieldLengths[BitstringField.VENDOR_ID] ?: 0)
            }
            section2 = s

            // Resetting prev lets the next id start a new entry and increment the count.
            prev = 0
            i = start + 1
        }

        // The count goes before the entries, so all of them are buffered in section2 first. An
        // empty set writes a count of 0 and no entries.
        consentRef.element += range.toBitString(IndexedLambda.fieldLengths[BitstringField.NUM_ENTRIES] ?: 0)
        consentRef.element += section2
    }
}
