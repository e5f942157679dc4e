package predicates

import com.lorlerex.common.data.models.Playable

/** Tests on playables used to pick items out of lists. */
object PlayablePredicates {
    /** The programme running now. */
    val predicate: (Playable) -> Boolean = { it.isCurrent() }
}
