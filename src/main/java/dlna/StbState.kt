package dlna

/**
 * What DlnaManager remembers about the bound set-top box between callbacks (DlnaManager.stbCache).
 * Nothing reads it yet.
 */
class StbState
