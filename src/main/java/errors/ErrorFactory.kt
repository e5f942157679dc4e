package errors

/**
 * Errors for entities that a shared Room statement class has no statement for.
 */
object ErrorFactory {
    @JvmStatic
    fun forEntity(entity: Any?): RuntimeException =
        IllegalArgumentException("No statement for entity type ${entity?.javaClass?.name}")
}
