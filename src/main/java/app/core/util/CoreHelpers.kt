package app.core.util

import contentmodules.ContentModule

/**
 * [CoreHelpers] provide implementations for reused interfaces, the behaviour being selected by [kind].
 * Kinds 23 and 20 are the search and content-rating modules of AppComponent.
 */
class CoreHelpers(val kind: Int) : ContentModule
