// Stand-in for the consent SDK's (InMobi Choice CMP, not served) US-regulation consent data: passed
// to the app's callbacks, which read none of its members.
package com.inmobi.cmp.core.model.mspa

class USRegulationData
