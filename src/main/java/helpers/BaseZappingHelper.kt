package helpers

import com.lorlerex.common.data.models.ui.SimpleChannelWithNowProgramsUI
import zapping.ZappingHelper

/**
 * Base of the zapping helpers: holds the channels with their current programmes that zapping
 * moves through. kind tells the subclasses' variants apart.
 */
abstract class BaseZappingHelper(val kind: Int) : ZappingHelper {
    var channelsWithNowPrograms: List<SimpleChannelWithNowProgramsUI>? = null
}
