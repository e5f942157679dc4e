package zapping

/** Switches the player between neighbouring channels or programmes. */
interface ZappingHelper
